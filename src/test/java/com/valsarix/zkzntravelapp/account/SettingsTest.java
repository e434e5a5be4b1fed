/*
 * Tests for the settings, safety, log-off, about-us and agreement screens, run against the fake
 * server and the app's preferences, cache files and database. Log-out and log-off tests also start
 * `MainActivity` first, to show that only the settings screens finish while the main screen stays.
 * Settings screens are started directly; where a later state change must be re-read on resume, the
 * test keeps an `ActivityController`. Results are checked through popups, dialogs, toasts, started
 * intents and the login preferences.
 */
package com.valsarix.zkzntravelapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.valsarix.zkzntravelapp.MainActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.AboutUsActivity;
import com.valsarix.zkzntravelapp.activitys.ChangePhoneOldActivity;
import com.valsarix.zkzntravelapp.activitys.LogOffAccountActivity;
import com.valsarix.zkzntravelapp.activitys.SafeSettingActivity;
import com.valsarix.zkzntravelapp.activitys.SettingActivity;
import com.valsarix.zkzntravelapp.activitys.UserInfoActivity;
import com.valsarix.zkzntravelapp.activitys.WxGzhActivity;
import com.valsarix.zkzntravelapp.activitys.XieYiWebViewActivity;
import com.valsarix.zkzntravelapp.activitys.ZhiFuPwdSettingActivity;
import com.valsarix.zkzntravelapp.dbhelper.DBHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountTestSupport {

    @Test
    public void settingsClearCacheOpenRowsAndLogOut() throws Exception {
        // 1536 bytes is 1.5 KB, which the screen shows as "1.50KB".
        Files.write(new File(context().getCacheDir(), "img.cache").toPath(), new byte[1536]);
        context().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("k", "v").commit();
        // Opening the database creates its file, so the test can check that clearing the cache
        // deletes it.
        new DBHelper(context()).getWritableDatabase();
        MainActivity main = start(MainActivity.class);
        SettingActivity setting = start(SettingActivity.class);
        assertEquals("1.50KB", text(setting, R.id.cacheSum));

        click(setting, R.id.rl_clearcache);
        // Cancel leaves the cache untouched; only submit clears the cache files, the database file
        // and the `config` preferences.
        popup().getContentView().findViewById(R.id.cancel).performClick();
        assertEquals("1.50KB", text(setting, R.id.cacheSum));
        click(setting, R.id.rl_clearcache);
        popup().getContentView().findViewById(R.id.submit).performClick();
        assertEquals("0B", text(setting, R.id.cacheSum));
        assertFalse(context().getDatabasePath(DBHelper.DB_NAME).exists());
        assertFalse(context().getSharedPreferences("config", Context.MODE_PRIVATE).contains("k"));

        // The two arrays are parallel: tapping `rows[i]` must start `screens[i]`, and `next`
        // checks the class.
        int[] rows = {R.id.ll_user_info, R.id.ll_safesetting, R.id.ll_about_us, R.id.ll_logoff};
        Class<?>[] screens = {UserInfoActivity.class, SafeSettingActivity.class, AboutUsActivity.class, LogOffAccountActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            next(setting, screens[i]);
        }

        click(setting, R.id.exitLogin);
        PopupWindow exit = popup();
        // Used for log-out, the popup shows its login text and hides its delete text.
        assertEquals(View.VISIBLE, exit.getContentView().findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, exit.getContentView().findViewById(R.id.tv_del).getVisibility());
        exit.getContentView().findViewById(R.id.submitDel).performClick();
        assertFalse(exit.isShowing());
        assertTrue(setting.isFinishing());
        assertFalse(main.isFinishing());
        // Logging out removes both `loginId` and `ticket` from the login preferences.
        assertFalse(logininfo().contains("loginId"));
        assertFalse(logininfo().contains("ticket"));
    }

    @Test
    public void safetySettingsOpenPayPasswordAndPhoneChange() {
        SafeSettingActivity safe = start(SafeSettingActivity.class);
        click(safe, R.id.ll_zhifupwd);
        next(safe, ZhiFuPwdSettingActivity.class);
        click(safe, R.id.ll_changephone);
        next(safe, ChangePhoneOldActivity.class);
    }

    @Test
    public void accountCancellationAsksThenLogsOut() {
        MainActivity main = start(MainActivity.class);
        LogOffAccountActivity logOff = start(LogOffAccountActivity.class);
        click(logOff, R.id.btn_logoff);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Declining keeps the user logged in as U10001 and leaves the screen open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertEquals("U10001", logininfo().getString("loginId", ""));
        assertFalse(logOff.isFinishing());

        click(logOff, R.id.btn_logoff);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertFalse(logininfo().contains("loginId"));
        assertTrue(logOff.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aboutUsShowsVersionPhoneUpdateAndOpensItsRows() {
        // With a minimum version of "2.0.0" above the app's "V1.0.0", the screen shows the
        // new-version marker, and checking for updates opens a dialog with the server's remark.
        server.versionControl.get("1").minVersion = "2.0.0";
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        AboutUsActivity about = controller.get();
        assertEquals("V1.0.0", text(about, R.id.tv_app_version));
        waitFor(() -> "0398-2988000".equals(text(about, R.id.waitor_phone)));
        waitFor(() -> about.findViewById(R.id.ll_new).getVisibility() == View.VISIBLE);
        click(about, R.id.ll_checkupdate);
        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(server.versionControl.get("1").remark, shadowOf(update).getMessage().toString());
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertFalse(update.isShowing());

        server.versionControl.get("1").minVersion = "1.0.0";
        // After the minimum is lowered to "1.0.0", resume re-queries the server, the marker
        // disappears, and checking for updates gives an "already latest" toast.
        controller.pause().resume();
        waitFor(() -> about.findViewById(R.id.ll_new).getVisibility() == View.GONE);
        click(about, R.id.ll_checkupdate);
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());

        click(about, R.id.llServiceXieYi);
        // The service agreement row opens type 1 and the privacy row opens type 2.
        assertEquals(1, next(about, XieYiWebViewActivity.class).getIntExtra("type", 0));
        click(about, R.id.llYinSiXieYi);
        assertEquals(2, next(about, XieYiWebViewActivity.class).getIntExtra("type", 0));
        click(about, R.id.rl_waitorphone);
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The service row opens the dialer with a `tel:` URI built from the number shown on
        // screen.
        assertEquals(Uri.parse("tel:0398-2988000"), dial.getData());
        click(about, R.id.rl_wxgzh);
        next(about, WxGzhActivity.class);
    }

    @Test
    public void aboutUsWithoutAServicePhoneShowsTheServersMessage() {
        // With this city code in the `locaiton` preferences, the server has no service phone, so
        // the screen shows the server's message and tapping the row starts nothing.
        context().getSharedPreferences("locaiton", Context.MODE_PRIVATE).edit().putString("cityCode", "100000").commit();
        AboutUsActivity about = start(AboutUsActivity.class);
        waitForToast("该城市暂未开通客服电话");
        click(about, R.id.rl_waitorphone);
        assertEquals(null, shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void agreementScreenShowsTheAgreementOfItsType() {
        // Type 5 gives the face-service agreement title, and the agreement text is loaded into the
        // web view with `loadDataWithBaseURL`.
        Intent intent = new Intent(context(), XieYiWebViewActivity.class).putExtra("type", 5);
        XieYiWebViewActivity xieYi = start(XieYiWebViewActivity.class, intent);
        waitFor(() -> "刷脸服务协议".equals(text(xieYi, R.id.title_name)));
        WebView web = xieYi.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("人脸照片仅用于乘车时的身份核验"));
    }
}
