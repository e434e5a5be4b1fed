/*
 * Caches one non-cancelable loading dialog per Context. The first request builds a progress
 * spinner with a label, and later requests reuse that dialog.
 */
package com.valsarix.zkzntravelapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.WeakHashMap;

/**
 * 加载中对话框，每个页面一个
 */
public class MyDialog {
    private static final WeakHashMap<Context, Dialog> dialogs = new WeakHashMap<>();

    public static Dialog getInstance(Context context) {
        Dialog dialog = dialogs.get(context);
        if (dialog == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            // Padding is given in raw pixels, not dp.
            layout.setPadding(40, 40, 40, 40);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText("加载中...");
            layout.addView(text);
            dialog = new Dialog(context);
            dialog.setContentView(layout);
            // Back presses and outside taps cannot close it, so each show needs a matching dismiss
            // from the caller.
            dialog.setCancelable(false);
            dialogs.put(context, dialog);
        }
        return dialog;
    }
}
