/*
 * First step of changing the account phone number: the user proves control of the current number
 * before entering a new one. The current number is read from the "logininfo" preferences (empty
 * string if missing), a code is requested through sendSms, and the typed code is posted to
 * Urls.ModifyPhoneVerifyIDCard. On success it opens ChangePhoneNewActivity and finishes. sendSms
 * is static and package visible so the second step reuses the same request with its own timer and
 * button. The inner MyCount timer drives the getSms label while a code is pending.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import cn.hutool.crypto.SecureUtil;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.PostUtils;
import com.valsarix.zkzntravelapp.utils.Urls;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 变更手机号----第一步
 */
public class ChangePhoneOldActivity extends BaseActivity {
    LinearLayout back;
    TextView titleName;
    /**
     * Created when the activity is constructed, before binding, which works because MyCount only
     * touches getSms from onTick and onFinish after start.
     */
    MyCount myCount = new MyCount(90000, 1000);
    EditText editSms;
    Button getSms;
    Button toNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        titleName.setText("更换手机号");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getSms:
                getSms.setClickable(false);
                // The number comes from stored login data, not from user input, so this step needs
                // no number validation.
                sendSms(this, getSharedPreferences("logininfo", MODE_PRIVATE).getString("phone", ""), myCount, getSms);
                break;
            case R.id.toNext:
                if (TextUtils.isEmpty(editSms.getText())) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                // The same stored number is read again, so code and number match the earlier
                // sendSms call.
                params.put("phone", getSharedPreferences("logininfo", MODE_PRIVATE).getString("phone", ""));
                params.put("smsCode", editSms.getText().toString());
                PostUtils.post(this, Urls.ModifyPhoneVerifyIDCard, params, result -> {
                    // Finishing here means pressing back from the second step leaves the flow
                    // instead of returning to this verification screen.
                    startActivity(new Intent(this, ChangePhoneNewActivity.class));
                    finish();
                });
                break;
        }
    }

    /**
     * 已登录用户更换手机号时发送短信验证码(type 3，无需图形验证码)，参数整体DES加密，成功后开始倒计时
     */
    static void sendSms(Activity activity, String phone, final CountDownTimer count, final Button getSms) {
        // The map is serialized to JSON with Gson, DES-encrypted with the given key bytes, and the
        // Base64 text is posted as the body; telid carries the device's Android ID from
        // Utils.getAndroidId.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "3");
        params.put("telid", Utils.getAndroidId(activity));
        PostUtils.post(activity, Urls.SendLoginMsg, SecureUtil.des("DES_KEY_PLACEHOLDER".getBytes()).encryptBase64(new Gson().toJson(params)), result -> {
            // The countdown starts only on success, so a failed request leaves the label unchanged
            // and relies on the second callback to re-enable the button.
            count.start();
            Toast.makeText(activity, "获取验证码成功", Toast.LENGTH_SHORT).show();
        }, () -> getSms.setClickable(true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        myCount.cancel();
    }

    /**
     * Countdown that rewrites the shared getSms button; its total length and tick interval come
     * from the constructor, 90000 ms and 1000 ms here.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Reapplied on every tick so the button stays disabled for the whole countdown even if
            // something re-enabled it.
            getSms.setClickable(false);
            // Integer division truncates, so 45500 ms left shows "45s后重新获取".
            getSms.setText(l / 1000 + "s后重新获取");
        }

        @Override
        public void onFinish() {
            // At the end the button is clickable again and its label asks the user to request a
            // new code.
            getSms.setClickable(true);
            getSms.setText("重新获取");
        }
    }
}
