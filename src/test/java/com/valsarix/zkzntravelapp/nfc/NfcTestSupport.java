package com.valsarix.zkzntravelapp.nfc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;

import com.alipay.sdk.app.PayTask;
import com.valsarix.zkzntravelapp.AppTestSupport;

import devices.nfc.TransitCard;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Cards held to the phone, screens started as their callers start them, and an Alipay that pays. */
public abstract class NfcTestSupport extends AppTestSupport {
    protected static final String SMX = "04112000000000012345";

    @After
    public void noCashier() {
        PayTask.cashier = null;
    }

    /** Holds the card to the phone while the screen is in front: Android hands the tag to it. */
    protected static void tap(ActivityController<? extends Activity> screen, TransitCard card) {
        screen.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, card.tag()));
    }

    protected static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Waits until the screen has started the next one, and opens it. */
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Waits for an alert with this message and presses its OK. */
    protected static void confirm(String message) {
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && message.equals(shadowOf(d).getMessage().toString());
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** Plays the Alipay app: pays the order and tells the merchant's notify_url, as Alipay does. */
    protected static void alipayPays() {
        PayTask.cashier = orderInfo -> {
            Map<String, String> q = new HashMap<>();
            for (String pair : orderInfo.split("&")) q.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            String notice = "{\"params\":{\"out_trade_no\":\"" + q.get("out_trade_no") + "\",\"total_amount\":\""
                    + q.get("total_amount") + "\",\"trade_status\":\"TRADE_SUCCESS\"}}";
            try {
                new OkHttpClient().newCall(new Request.Builder().url(q.get("notify_url"))
                        .post(RequestBody.create(MediaType.get("application/json"), notice)).build()).execute().close();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", "{\"out_trade_no\":\"" + q.get("out_trade_no") + "\"}");
            result.put("memo", "");
            return result;
        };
    }
}
