/*
 * Collects the Alipay account and real name for a withdrawal and returns them to the calling
 * screen as the extras "aliyAccount" and "realName". Both fields are trimmed and then checked in
 * order, account first, so only one prompt shows at a time.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;

/**
 * 填写提现到账的支付宝账号和真实姓名,结果(100)交回提现页面
 */
public class AliyAccountInputActivity extends BaseActivity implements View.OnClickListener {

    EditText editAliyAccount;
    EditText editRealName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aliy_account_input);
        ((TextView) findViewById(R.id.title_name)).setText("支付宝账号");
        editAliyAccount = (EditText) findViewById(R.id.editAliyAccount);
        editRealName = (EditText) findViewById(R.id.editRealName);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btnSure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back is handled first; the only other view given this listener is the confirm button,
        // which goes on to validation.
        if (v.getId() == R.id.back) {
            finish();
            return;
        }
        String account = editAliyAccount.getText().toString().trim();
        String realName = editRealName.getText().toString().trim();
        //支付宝账号为手机号或邮箱,不少于11位
        if (account.length() < 11) {
            Toast.makeText(this, "请输入正确的支付宝账号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(realName)) {
            Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
        } else {
            setResult(100, new Intent().putExtra("aliyAccount", account).putExtra("realName", realName));
            finish();
        }
    }
}
