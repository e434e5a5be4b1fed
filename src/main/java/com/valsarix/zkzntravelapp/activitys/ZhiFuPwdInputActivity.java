/*
 * Collects a new payment password after the old one has been verified elsewhere, and submits it
 * straight away. The old password arrives in the pwd extra. When the input widget reports
 * completion, the shared ZhiFuPwdInputAgainActivity.setPayPwd submits the new password together
 * with it, without a second-entry confirmation screen.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.views.PayPwdEditText;

/**
 * 修改支付密码----原密码验证通过后输入新密码
 */
public class ZhiFuPwdInputActivity extends BaseActivity implements PayPwdEditText.OnTextFinishListener {
    private String oldPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_pwd_setting);
        ((TextView) findViewById(R.id.title_name)).setText("支付密码");
        ((TextView) findViewById(R.id.tvHint)).setText("请输入新的支付密码");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Sent as oldPayPassWord. If the extra is absent this is null, and setPayPwd leaves that
        // parameter out.
        oldPwd = getIntent().getStringExtra("pwd");
        PayPwdEditText etPay = findViewById(R.id.et_pay);
        etPay.initStyle(R.color.white, 6, 5, R.color.white, R.color.text_color, 25,
                R.mipmap.zhifupwd_bg, R.mipmap.zhifupwd_bg);
        etPay.setOnTextFinishListener(this);
        etPay.setShowPwd(true);
    }

    @Override
    public void onFinish(String pwd) {
        // setPayPwd finishes this activity only after the server accepts the request.
        ZhiFuPwdInputAgainActivity.setPayPwd(this, pwd, oldPwd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
