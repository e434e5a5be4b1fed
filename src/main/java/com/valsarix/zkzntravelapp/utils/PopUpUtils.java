/*
 * Shows a given view in a full-window, focusable PopupWindow centred on the activity. The window
 * is returned already showing, so the caller must dismiss it.
 */
package com.valsarix.zkzntravelapp.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopUpUtils {
    /**
     * 在页面中央弹出view
     */
    public static PopupWindow getPopUp(View view, Activity activity) {
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return popupWindow;
    }
}
