package com.valsarix.zkzntravelapp.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.valsarix.zkzntravelapp.AppTestSupport;
import com.valsarix.zkzntravelapp.R;

import org.junit.Before;
import org.robolectric.Robolectric;

/** A logged-in user (U10001, 13800138000) and the clicks, texts and screens the account tests use. */
public abstract class AccountTestSupport extends AppTestSupport {
    static final String PHONE = "13800138000";

    @Before
    public void logIn() {
        server.tickets.put("U10001", "ticket-1");
        login("U10001", "ticket-1");
        logininfo().edit().putString("phone", PHONE).commit();
        context().getSharedPreferences("locaiton", Context.MODE_PRIVATE).edit().putString("cityCode", "411200").commit();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context(), type));
    }

    /** Types the digits into the pay-password box (its hidden input is its first child). */
    static void typePayPwd(Activity a, String pwd) {
        ((EditText) ((ViewGroup) a.findViewById(R.id.et_pay)).getChildAt(0)).setText(pwd);
        waitFor(() -> true);
    }

    /** The screen the activity started next, checked by class; null fails. */
    static Intent next(Activity a, Class<?> type) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static PopupWindow popup() {
        return shadowOf((Application) context()).getLatestPopupWindow();
    }
}
