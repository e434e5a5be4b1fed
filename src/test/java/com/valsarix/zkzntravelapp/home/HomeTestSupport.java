package com.valsarix.zkzntravelapp.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.valsarix.zkzntravelapp.AppTestSupport;
import com.valsarix.zkzntravelapp.MainActivity;

import org.robolectric.Robolectric;

/** Starts the app's MainActivity and follows what its screens start. */
abstract class HomeTestSupport extends AppTestSupport {
    protected MainActivity main;

    protected MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        return main;
    }

    /** Logs U10001 in (a live ticket on the stand-in). */
    protected void loginUser() {
        server.tickets.put("U10001", "t1");
        login("U10001", "t1");
    }

    /** The city the router reads (MainActivity writes 三门峡 on each start). */
    protected static void city(String name, String code) {
        context().getSharedPreferences("locaiton", Context.MODE_PRIVATE).edit()
                .putString("city", name).putString("cityCode", code).commit();
    }

    /** Clicks the grid item with this label. */
    protected static void tile(Activity activity, int grid, String label) {
        AdapterView<?> view = activity.findViewById(grid);
        int position = ((ArrayAdapter<String>) view.getAdapter()).getPosition(label);
        view.performItemClick(null, position, position);
        waitFor(() -> true);
    }

    /** The next activity the screen starts (waiting for HTTP answers). */
    protected static Intent next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void assertStarts(Activity activity, Class<?> type) {
        assertEquals(type.getName(), next(activity).getComponent().getClassName());
    }

    /** Starts the screen the intent names, as Android would. */
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }
}
