// Shell of a screen another issue brings into the build (issue 9: messages): only so that the web screens
// that start it compile (pom: -sourcepath). Delete it when the real class is in the build.
package com.valsarix.zkzntravelapp.activitys;

import com.valsarix.zkzntravelapp.BaseActivity;

public class SystemMessageListActivity extends BaseActivity {
}
