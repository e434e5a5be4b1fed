/*
 * Robolectric tests of the login screens driven against the ApiServer. Each flow opens the login
 * screen through MainActivity, solves the image captcha with the answer the server stored under
 * the device's Android ID, and types the SMS code the server recorded for the phone. It then
 * checks the toasts, the started activities and the "logininfo" preferences. The flows cover phone
 * login, the validation messages, third-party login with phone binding, and the popup shown when
 * the account belongs to another device.
 */
package com.valsarix.zkzntravelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.activitys.LoginBindAccountActivity;
import com.valsarix.zkzntravelapp.activitys.LoginEntryActivity;
import com.valsarix.zkzntravelapp.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {
    /**
     * Passes Utils.checkPhone: a 1, then 3, then nine digits.
     */
    private static final String PHONE = "13912345678";

    /** Opens the login screen the way a user does: the Discover tab without a login. */
    private LoginEntryActivity openLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_discover).performClick();
        // With no loginId stored, the Discover tab starts the login screen; that intent is reused
        // so the screen starts exactly as the app starts it.
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(LoginEntryActivity.class, next).setup().get();
    }

    /** Solves the image captcha and asks for an SMS code; returns the code the server sent. */
    private String requestSms(Activity a, String phone) {
        String device = Utils.getAndroidId(a);
        // The captcha answer is keyed by the device ID, and the code also waits until the image
        // has been set on the view, so the screen has finished loading the captcha.
        waitFor(() -> server.captchas.containsKey(device) && a.findViewById(R.id.iv_imgcode).getBackground() != null);
        type(a, R.id.phone, phone);
        type(a, R.id.editImgCode, server.captchas.get(device));
        click(a, R.id.getSms);
        waitForToast("获取验证码成功");
        // A successful request turns the button into a countdown whose text ends with "s后重新获取".
        assertTrue(((TextView) a.findViewById(R.id.getSms)).getText().toString().endsWith("s后重新获取"));
        return server.smsCodes.get(phone);
    }

    @Test
    public void logsInWithPhoneAndSmsCode() {
        LoginEntryActivity login = openLogin();
        type(login, R.id.sms, requestSms(login, PHONE));
        click(login, R.id.login_btn);
        waitForToast("登录成功");
        // A successful login closes the screen and stores the ticket the server issued for that
        // loginId, plus the phone.
        assertTrue(login.isFinishing());
        String loginId = logininfo().getString("loginId", "");
        assertEquals(server.tickets.get(loginId), logininfo().getString("ticket", ""));
        assertEquals(PHONE, logininfo().getString("phone", ""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_discover).performClick();
        // With the login stored, the Discover tab no longer starts any activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void wrongInputGetsTheAppsMessages() {
        LoginEntryActivity login = openLogin();
        click(login, R.id.getSms);
        // Each tap with bad input is checked in order: the empty phone first, then the format,
        // then the empty captcha answer.
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // Eleven digits, but the second digit 2 fails the phone pattern.
        type(login, R.id.phone, "12345678901");
        click(login, R.id.getSms);
        assertEquals("手机号码输入不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone, PHONE);
        click(login, R.id.getSms);
        assertEquals("请输入运算结果", ShadowToast.getTextOfLatestToast());
        type(login, R.id.editImgCode, "-1");
        click(login, R.id.getSms);
        // A wrong captcha answer is only rejected by the server, so this waits for the reply
        // instead of reading the toast at once.
        waitForToast("图形验证码错误");

        // Taps the captcha image before retrying, then solves the current captcha through
        // requestSms.
        click(login, R.id.iv_imgcode);
        String code = requestSms(login, PHONE);
        click(login, R.id.login_btn);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Picks a code that surely differs from the one sent: "111111" if the sent code is
        // "000000", otherwise "000000".
        type(login, R.id.sms, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_btn);
        waitForToast("验证码错误");
        // A rejected code leaves no loginId behind.
        assertEquals("", logininfo().getString("loginId", ""));
    }

    @Test
    public void thirdPartyLoginBindsPhoneThenLogsIn() {
        LoginEntryActivity login = openLogin();
        click(login, R.id.tv_qq);
        // The third-party login answers asynchronously, so this waits until the next activity has
        // been started.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bindIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginBindAccountActivity.class.getName(), bindIntent.getComponent().getClassName());
        // The tv_qq button marks the bind request with type "1".
        assertEquals("1", bindIntent.getStringExtra("type"));

        LoginBindAccountActivity bind = Robolectric.buildActivity(LoginBindAccountActivity.class, bindIntent).setup().get();
        type(bind, R.id.sms, requestSms(bind, PHONE));
        // requestSms just tapped getSms, and the debounce is shared by all buttons, so without
        // this wait the login tap inside that second would be ignored.
        waitOutFastClick();
        click(bind, R.id.login_btn);
        waitForToast("绑定成功");
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        String loginId = logininfo().getString("loginId", "");
        assertEquals(server.tickets.get(loginId), logininfo().getString("ticket", ""));

        // Clears only the login, so the second tap on tv_qq must log in as the account bound above
        // and give back the same loginId.
        logininfo().edit().remove("loginId").remove("ticket").commit();
        LoginEntryActivity again = openLogin();
        click(again, R.id.tv_qq);
        waitForToast("登录成功");
        assertEquals(loginId, logininfo().getString("loginId", ""));
    }

    @Test
    public void bindingAnAccountOfAnotherDeviceShowsThePopup() {
        // Gives the first server user a device ID different from this device's, so binding that
        // user's phone hits the other-device case.
        server.users.get(0).deviceId = "another-device";
        Intent intent = new Intent(context(), LoginBindAccountActivity.class)
                .putExtra("authCode", "token").putExtra("type", "2");
        // Builds the bind screen directly, with type "2" and an openId already in the preferences,
        // instead of going through the login screen.
        logininfo().edit().putString("openId", "Wechat-open-id").commit();
        LoginBindAccountActivity bind = Robolectric.buildActivity(LoginBindAccountActivity.class, intent).setup().get();
        type(bind, R.id.sms, requestSms(bind, server.users.get(0).phone));
        waitOutFastClick();
        click(bind, R.id.login_btn);
        waitFor(() -> shadowOf((Application) context()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf((Application) context()).getLatestPopupWindow();
        TextView text = popup.getContentView().findViewById(R.id.tvBindDeviceId);
        assertTrue(text.getText().toString().contains("其他设备"));
        popup.getContentView().findViewById(R.id.submit).performClick();
        // Confirming the popup dismisses it without storing a login.
        assertFalse(popup.isShowing());
        assertEquals("", logininfo().getString("loginId", ""));
    }
}
