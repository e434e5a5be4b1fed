/*
 * Shows a prompt dialog with one confirm button that forwards to a View listener, and rounds
 * decimal strings to two places.
 */
package com.valsarix.zkzntravelapp.nfc.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.math.BigDecimal;

public class CommonUtil {

    /**
     * 提示框，点击确定后执行listener
     */
    public static AlertDialog alert(Activity activity, String msg, final View.OnClickListener listener) {
        // Because it is not cancelable, the back key cannot close it; only the confirm button
        // does, and that calls the listener, which must not be null.
        return new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener receives the clicked positive Button as its View.
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .show();
    }

    /**
     * 金额保留两位小数
     */
    public static String formatnum(String num) {
        // HALF_UP rounding turns "1.005" into "1.01" and "2" into "2.00"; text that is not a
        // number throws NumberFormatException.
        return new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }
}
