/*
 * Moves money between the change balance and the second-class account in the direction given by
 * the static FromRuOrChu of SecondAccountBackCardInfoActivity: "Ru" means into the account and any
 * other value means out. The balance arrives in the "money" intent extra; it is shown in yuan and
 * caps withdrawals. onClick validates the typed yuan amount, converts it to fen, and posts it to
 * the charge or withdrawal endpoint. The screen closes on success.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.PostUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.HashMap;
import java.util.Map;

/**
 * 二类户充值(Ru，零钱转入)和提现(Chu，转出到零钱)，方向见SecondAccountBackCardInfoActivity.FromRuOrChu
 */
public class SecondAccountChargeActivity extends BaseActivity implements View.OnClickListener {

    EditText editMoney;
    private boolean isRu;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_account_charge);
        // Read once at creation, so a later change to FromRuOrChu does not affect this screen.
        isRu = "Ru".equals(SecondAccountBackCardInfoActivity.FromRuOrChu);
        money = getIntent().getStringExtra("money");
        ((TextView) findViewById(R.id.title_name)).setText(isRu ? "充值" : "提现");
        ((TextView) findViewById(R.id.tvHint)).setText(isRu ? "从零钱转入二类户" : "从二类户转出到零钱");
        ((TextView) findViewById(R.id.tvBalance)).setText("账户余额：" + money + "元");
        editMoney = (EditText) findViewById(R.id.editMoney);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btnSure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
            return;
        }
        String amount = editMoney.getText().toString();
        if (amount.equals("")) {
            Toast.makeText(this, isRu ? "充值金额未填写" : "提现金额未填写", Toast.LENGTH_SHORT).show();
        } else if (!amount.matches("^[0-9]+(\\.[0-9]{1,2})?$") || Double.parseDouble(amount) <= 0) {
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
        } else if (!isRu && Double.parseDouble(amount) > Double.parseDouble(money)) {
            Toast.makeText(this, "当前输入金额不能大于账户余额", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("mediumId", getSharedPreferences("userOpenAccountInfo", MODE_PRIVATE).getString("bindMediumid", ""));
            // amount in cents
            params.put("amount", "" + Math.round(Double.parseDouble(amount) * 100));
            // Math.round absorbs floating error, so a product such as 114.99999999999999 is sent
            // as 115. isRu picks the charge or withdrawal endpoint.
            PostUtils.post(this, isRu ? Urls.secondCharge : Urls.secondTiXian, params, new PostUtils.OnResult() {
                @Override
                public void onResult(Object result) {
                    Toast.makeText(SecondAccountChargeActivity.this, isRu ? "充值成功" : "提现成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
