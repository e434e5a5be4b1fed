// Stand-in for the XPopup dialog library: a confirm popup handed on to android.app.AlertDialog (title, message,
// negative button = cancel text unless hidden, positive button = confirm text).
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView {
    private final AlertDialog dialog;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean autoDismiss;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel, boolean autoDismiss) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.autoDismiss = autoDismiss;
        // The popup is a plain platform AlertDialog with its default look, unlike XPopup's own
        // centred popup view, so the library's layout, animation and style settings have no effect
        // here.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(TextUtils.isEmpty(confirmText) ? "确定" : confirmText, null);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (!isHideCancel) builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, null);
        dialog = builder.create();
    }

    /** Shows the popup; button clicks go to the listeners, then close it when autoDismiss is on. */
    public ConfirmPopupView show() {
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) confirmListener.onConfirm();
                if (autoDismiss) dialog.dismiss();
            }
        });
        View cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) cancelListener.onCancel();
                    if (autoDismiss) dialog.dismiss();
                }
            });
        }
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
