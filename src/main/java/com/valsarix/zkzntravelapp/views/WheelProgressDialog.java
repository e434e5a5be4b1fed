/*
 * A dialog whose content is built in code: a vertical, centred layout with 48-pixel padding holds
 * a ProgressBar above a TextView. The indeterminate flag is fixed at construction, and the message
 * can be replaced later.
 */
package com.valsarix.zkzntravelapp.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 转圈进度框：一个进度轮加一行提示文字
 */
public class WheelProgressDialog extends Dialog {

    private ProgressBar mProgressBar;
    private TextView mMessage;

    public WheelProgressDialog(Context context, String message, boolean indeterminate) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(indeterminate);
        mMessage = new TextView(context);
        mMessage.setText(message);
        layout.addView(mProgressBar);
        layout.addView(mMessage);
        setContentView(layout);
    }

    public void clearProgress() {
        // The bar is private and nothing else in this class sets its progress, so this 0 is the
        // only value the class ever writes.
        mProgressBar.setProgress(0);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }
}
