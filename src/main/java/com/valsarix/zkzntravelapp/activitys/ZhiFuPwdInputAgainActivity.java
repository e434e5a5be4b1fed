/*
 * Asks for the payment password a second time and submits it only when it matches the first entry.
 * It also hosts the static setPayPwd used by the change-password screen. The first entry comes in
 * the pwd extra; onFinish compares the two, clears the input on a mismatch, and on a match calls
 * setPayPwd without an old password.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.PostUtils;
import com.valsarix.zkzntravelapp.utils.Urls;
import com.valsarix.zkzntravelapp.views.PayPwdEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置支付密码----再次输入，两次一致后提交
 */
public class ZhiFuPwdInputAgainActivity extends BaseActivity implements PayPwdEditText.OnTextFinishListener {
    LinearLayout back;
    TextView titleName;
    TextView tvHint;
    PayPwdEditText etPay;

    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_pwd_setting);
        ButterKnife.bind(this);
        titleName.setText("支付密码");
        tvHint.setText("请再次输入支付密码");
        // If this extra is absent, pwd is null and no entry can equal it.
        pwd = getIntent().getStringExtra("pwd");
        etPay.initStyle(R.color.white, 6, 5, R.color.white, R.color.text_color, 25,
                R.mipmap.zhifupwd_bg, R.mipmap.zhifupwd_bg);
        etPay.setOnTextFinishListener(this);
        etPay.setShowPwd(true);
    }

    @Override
    public void onFinish(String pwdAgain) {
        if (!pwdAgain.equals(pwd)) {
            Toast.makeText(this, "两次输入的支付密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
            // Clearing lets the user retry on this screen instead of starting again from the first
            // entry.
            etPay.clearText();
            return;
        }
        setPayPwd(this, pwdAgain, null);
    }

    /**
     * 设置支付密码(type 2)；修改时带上原密码oldPayPassWord
     */
    static void setPayPwd(final BaseActivity activity, String pwd, String oldPwd) {
        // Login id and ticket come from the logininfo preferences and default to empty strings
        // when absent; loginTerminal and type are fixed at 1 and 2.
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", activity.getSharedPreferences("logininfo", MODE_PRIVATE).getString("loginId", ""));
        params.put("loginTerminal", "1");
        params.put("ticket", activity.getSharedPreferences("logininfo", MODE_PRIVATE).getString("ticket", ""));
        params.put("payPassWord", pwd);
        params.put("type", 2);
        // Only the change flow passes an old password, so a plain set request carries no
        // oldPayPassWord key.
        if (oldPwd != null) {
            params.put("oldPayPassWord", oldPwd);
        }
        PostUtils.post(activity, Urls.ZhiFuPwdSetting, params, result -> {
            Toast.makeText(activity, "支付密码设置成功", Toast.LENGTH_SHORT).show();
            // The activity passed in is the one finished, so whichever screen called this closes
            // on success.
            activity.finish();
        });
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
