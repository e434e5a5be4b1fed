package com.valsarix.zkzntravelapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.ChangePhoneNewActivity;
import com.valsarix.zkzntravelapp.activitys.ChangePhoneOldActivity;
import com.valsarix.zkzntravelapp.activitys.ZhiFuPwdInputActivity;
import com.valsarix.zkzntravelapp.activitys.ZhiFuPwdInputAgainActivity;
import com.valsarix.zkzntravelapp.activitys.ZhiFuPwdSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneAndPayPwdTest extends AccountTestSupport {
    private static final String NEW_PHONE = "13912345678";

    private String sendSms(ChangePhoneOldActivity a) {
        click(a, R.id.getSms);
        waitForToast("获取验证码成功");
        assertTrue(text(a, R.id.getSms).endsWith("s后重新获取"));
        return server.smsCodes.get(PHONE);
    }

    @Test
    public void changesThePhoneInTwoSteps() {
        ChangePhoneOldActivity old = start(ChangePhoneOldActivity.class);
        click(old, R.id.toNext);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(old, R.id.editSms, sendSms(old));
        click(old, R.id.toNext);
        waitFor(old::isFinishing);
        ChangePhoneNewActivity step2 = start(ChangePhoneNewActivity.class, next(old, ChangePhoneNewActivity.class));

        click(step2, R.id.getSms);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.editPhone, "12345678901");
        click(step2, R.id.toSubmit);
        assertEquals("手机号码输入不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.editPhone, NEW_PHONE);
        ShadowToast.reset(); // the old phone's step showed the same toast: wait for this one's
        click(step2, R.id.getSms);
        waitForToast("获取验证码成功");
        String code = server.smsCodes.get(NEW_PHONE);
        click(step2, R.id.toSubmit);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.editSms, code.equals("000000") ? "111111" : "000000");
        click(step2, R.id.toSubmit);
        waitForToast("验证码错误");
        type(step2, R.id.editSms, code);
        click(step2, R.id.toSubmit);
        waitForToast("手机号更换成功");
        assertEquals(NEW_PHONE, server.users.get(0).phone);
        assertEquals(NEW_PHONE, logininfo().getString("phone", ""));
        assertTrue(step2.isFinishing());
    }

    @Test
    public void phoneChangeRulesAndBack() {
        ChangePhoneNewActivity step2 = start(ChangePhoneNewActivity.class);
        type(step2, R.id.editPhone, NEW_PHONE);
        type(step2, R.id.editSms, "123456");
        click(step2, R.id.toSubmit);
        waitForToast("请先验证原手机号");
        click(step2, R.id.back);
        assertTrue(step2.isFinishing());

        ChangePhoneOldActivity old = start(ChangePhoneOldActivity.class);
        String code = sendSms(old);
        type(old, R.id.editSms, code.equals("000000") ? "111111" : "000000");
        click(old, R.id.toNext);
        waitForToast("验证码错误");
        assertFalse(old.isFinishing());
        type(old, R.id.editSms, sendSms(old));
        click(old, R.id.toNext);
        waitFor(old::isFinishing);

        apiserver.ApiServer.User other = new apiserver.ApiServer.User();
        other.phone = NEW_PHONE;
        other.loginId = "U19999";
        server.users.add(other);
        step2 = start(ChangePhoneNewActivity.class);
        type(step2, R.id.editPhone, NEW_PHONE);
        ShadowToast.reset(); // the old phone's step showed the same toast: wait for this one's
        click(step2, R.id.getSms);
        waitForToast("获取验证码成功");
        type(step2, R.id.editSms, server.smsCodes.get(NEW_PHONE));
        click(step2, R.id.toSubmit);
        waitForToast("该手机号已绑定其他账号");
        assertEquals(PHONE, server.users.get(0).phone);
    }

    @Test
    public void setsThePayPasswordTwiceAndChangesIt() {
        ZhiFuPwdSettingActivity setting = start(ZhiFuPwdSettingActivity.class);
        waitForToast("您还未设置支付密码");
        assertEquals("请设置支付密码", text(setting, R.id.tvHint));
        typePayPwd(setting, "123456");
        Intent again = next(setting, ZhiFuPwdInputAgainActivity.class);
        assertEquals("123456", again.getStringExtra("pwd"));
        assertTrue(setting.isFinishing());

        ZhiFuPwdInputAgainActivity input = start(ZhiFuPwdInputAgainActivity.class, again);
        typePayPwd(input, "654321");
        assertEquals("两次输入的支付密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        typePayPwd(input, "123456");
        waitForToast("支付密码设置成功");
        assertTrue(input.isFinishing());
        assertEquals("123456", server.account.payPasswords.get("U10001"));

        setting = start(ZhiFuPwdSettingActivity.class);
        ZhiFuPwdSettingActivity verify = setting;
        waitFor(() -> "输入当前支付密码，已验证身份".equals(text(verify, R.id.tvHint)));
        typePayPwd(setting, "111111");
        waitForToast("支付密码错误");
        typePayPwd(setting, "123456");
        waitForToast("验证成功");
        Intent change = next(setting, ZhiFuPwdInputActivity.class);
        ZhiFuPwdInputActivity newPwd = start(ZhiFuPwdInputActivity.class, change);
        typePayPwd(newPwd, "888888");
        waitForToast("支付密码设置成功");
        assertEquals("888888", server.account.payPasswords.get("U10001"));
    }
}
