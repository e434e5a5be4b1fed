/*
 * Resolves the package's launch intent, starts that activity under Robolectric and lets it run for
 * about three seconds before reading the screen. It then prints every visible non-empty text in
 * the window's view tree, with a checked mark on ticked compound buttons. If the latest alert
 * dialog is still showing, it also prints its title, its message and its visible buttons. It
 * prints the latest toast's text if any toast was shown. The test asserts nothing, so its output
 * is its only result.
 */
package com.valsarix.zkzntravelapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): starts the API stand-in, launches the manifest's LAUNCHER activity
 * under Robolectric and prints what the screen shows. Run only by name: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Calls waitFor and sleeps 50 ms in turn until three seconds of wall time have passed, so
        // work the screen starts after setup can finish and reach the views before anything is
        // printed.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            waitFor(() -> true);
            Thread.sleep(50);
        }
        System.out.println("==== " + type.getName() + " ====");
        print(activity.getWindow().getDecorView());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage());
            // Only the negative and positive buttons are read, in that order, so a neutral button
            // is never printed.
            for (int b : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
                Button button = dialog.getButton(b);
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    System.out.println("  [" + button.getText() + "]");
                }
            }
        }
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Walks the tree depth-first in child order; the visibility check comes before the child loop,
     * so a view that is INVISIBLE or GONE hides its whole subtree from the output.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Checkboxes and other CompoundButtons are TextViews too, so they print their label
            // followed by " (checked)" when ticked.
            String checked = view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? " (checked)" : "";
            System.out.println("text: " + ((TextView) view).getText() + checked);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
