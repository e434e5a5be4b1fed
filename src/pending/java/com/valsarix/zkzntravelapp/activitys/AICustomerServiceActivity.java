// Shell of a screen another issue brings into the build (issue 9): only so that the function router
// compiles (pom: -sourcepath). Delete it when the real class is in the build.
package com.valsarix.zkzntravelapp.activitys;

import com.valsarix.zkzntravelapp.BaseActivity;

public class AICustomerServiceActivity extends BaseActivity {
}
