// Shell of a screen another issue brings into the build (issue 13: the transit hub): only so that the
// Bluetooth top-up receipt that starts it compiles (pom: -sourcepath). Delete it when the real class is in the build.
package com.valsarix.zkzntravelapp.activitys;

import com.valsarix.zkzntravelapp.BaseActivity;

public class TransitMainActivity extends BaseActivity {
}
