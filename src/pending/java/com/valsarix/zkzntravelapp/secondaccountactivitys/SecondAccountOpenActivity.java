// Shell of a screen another issue brings into the build (issue 5: second-class account): only so that the wallet
// screens that start it compile (pom: -sourcepath). Delete it when the real class is in the build.
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import com.valsarix.zkzntravelapp.BaseActivity;

public class SecondAccountOpenActivity extends BaseActivity {
}
