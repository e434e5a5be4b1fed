// Shell of a screen another issue brings into the build (issue 10: web screens): only so that the wallet
// screens that start it compile (pom: -sourcepath). Delete it when the real class is in the build.
package com.valsarix.zkzntravelapp.activitys;

import com.valsarix.zkzntravelapp.BaseActivity;

public class WebViewActivity extends BaseActivity {
}
