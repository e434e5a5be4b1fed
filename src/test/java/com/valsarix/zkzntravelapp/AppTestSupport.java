/*
 * Base class for the Robolectric tests. Before each test it starts a new ApiServer and registers
 * the image-loading provider. Its helpers drain the main looper until a condition holds, read and
 * type into views, seed the "logininfo" preferences the app reads, and report whether an action
 * called System.exit. Waiting matters because HTTP answers arrive on other threads and reach the
 * UI only through main-looper tasks.
 */
package com.valsarix.zkzntravelapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/** Starts the API stand-in for each test and waits on the main looper while HTTP answers arrive. */
public abstract class AppTestSupport {
    /**
     * Replaced before every test; tests read and change its public maps and fields to shape the
     * answers and to check what the app sent.
     */
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // Android creates the manifest's content providers at start; Robolectric does not
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass runs every task queued on the main looper before testing the condition, so
            // work posted by network callbacks gets done.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The deadline is checked only after the condition, so a condition that already holds
            // passes even on a slow first pass.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The short sleep lets background threads make progress between looper passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // Replaces the bare timeout with the expected text and the latest toast, which is
            // usually the app's error message.
            throw new AssertionError("no toast " + text + ", latest: " + ShadowToast.getTextOfLatestToast());
        }
    }

    protected static SharedPreferences logininfo() {
        // Uses the same file and keys that Utils.getDeviceAuth clears, so tests can seed and read
        // the login state.
        return context().getSharedPreferences("logininfo", Context.MODE_PRIVATE);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // A condition that is already true makes waitFor drain the looper once, so work posted by
        // the click runs before the test continues.
        waitFor(() -> true);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Screens ignore a second tap within a second (Utils.isFastClick): wait that long. */
    protected static void waitOutFastClick() {
        try {
            // isFastClick treats a gap below 1000 ms as repeated, so sleeping a full 1000 ms is
            // enough for the next tap to count.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static void login(String loginId, String ticket) {
        // Writes only loginId and ticket, the two keys the tests use to mark a user as logged in.
        logininfo().edit()
                .putString("loginId", loginId).putString("ticket", ticket).commit();
    }

    /** Runs the action and tells whether it called System.exit (stopped before the JVM ends). */
    @SuppressWarnings("removal")
    protected static boolean exits(Runnable action) {
        SecurityManager old = System.getSecurityManager();
        // The replacement allows every other permission and turns only checkExit into a
        // SecurityException, which escapes System.exit before the JVM stops.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            // The previous manager is restored even when the action fails, so later tests run
            // normally.
            System.setSecurityManager(old);
        }
    }
}
