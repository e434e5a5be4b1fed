package com.valsarix.zkzntravelapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;

/** Small steps of driving a screen: start it, tap, read, follow to the next screen. */
public final class Screens {
    private Screens() {
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the last tap started, after checking its class. */
    public static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The list laid out on a phone-sized screen, so that its rows exist. */
    public static RecyclerView recycler(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** A finger pulling the list up from its last row (dy < 0), or down from its first (dy > 0). */
    public static void pull(SmartRefreshLayout layout, float dy) {
        View content = layout.getChildAt(0);
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            list.setSelection(dy < 0 ? list.getCount() - 1 : 0);
        } else {
            RecyclerView list = (RecyclerView) content;
            list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        }
        AppTestSupport.waitFor(() -> true);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        AppTestSupport.waitFor(() -> true);
    }
}
