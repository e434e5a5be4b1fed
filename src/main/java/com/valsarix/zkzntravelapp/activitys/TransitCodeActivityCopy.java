/*
 * Reuses the transit code page as is; once the parent's onCreate has built the layout, it hides
 * the view with id bulu.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.view.View;

import com.valsarix.zkzntravelapp.R;

/**
 * 乘车码页面的旧版：同一页面，不绑定健康码提示、刷新栏、补录与实名入口(见其ViewBinding)
 */
public class TransitCodeActivityCopy extends TransitCodeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.bulu).setVisibility(View.GONE);
    }
}
