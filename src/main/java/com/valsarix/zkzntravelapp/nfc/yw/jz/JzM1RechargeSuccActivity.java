/*
 * Shows the result of a completed card recharge from values passed in the launching Intent, and
 * stores the returned balance in the shared ContentManager. ButterKnife binds the views before
 * initView and initData read them. Back, the back bar and continue-recharge reopen the NFC
 * card-reading screen. Back-to-main only closes this screen.
 */
package com.valsarix.zkzntravelapp.nfc.yw.jz;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * M1卡：充值成功
 */
public class JzM1RechargeSuccActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Package-private so the binding class in this package can assign them; they stay null until
     * ButterKnife.bind runs.
     */
    TextView txtTradeMoney;
    TextView txtOrderNo;
    TextView txtCardNo;
    TextView txtPayType;
    TextView txtCardBalance;
    TextView txtTradeDate;
    LinearLayout ivBack;
    TextView tvTitle;
    private String orderMoney;
    private String orderno;
    private String cardno;
    private String balance;
    private String payType;
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_succ);
        // Must come before initView and initData, which dereference the bound TextViews.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected void initView() {
        tvTitle.setText("充值成功");
    }

    protected void initData() {
        // getExtras returns null when the Intent carries no extras, so callers must always supply
        // them or the next line throws.
        Bundle bundle = getIntent().getExtras();
        orderno = bundle.getString("orderno");
        cardno = bundle.getString("cardno");
        balance =bundle.getString("balance");
        payType = bundle.getString("paytype");
        // Only the exact code "01" selects the first label; any other value, null included, shows
        // the second.
        txtPayType.setText("01".equals(payType)?"和包支付":"支付宝");
        date = bundle.getString("date");
        orderMoney = bundle.getString("orderMoney");
        // Amounts arrive as strings and go through Utils.fen2Yuan; a null or empty value skips the
        // conversion and shows blank.
        txtTradeMoney.setText(!TextUtils.isEmpty(orderMoney)?(Utils.fen2Yuan(orderMoney)+"元"):"");
        txtCardBalance.setText(!TextUtils.isEmpty(balance)?(Utils.fen2Yuan(balance)+"元"):"");
        // Stored even when null or empty, replacing whatever balance ContentManager held before.
        ContentManager.getInstance().setBalance(balance);
        txtCardNo.setText(!TextUtils.isEmpty(cardno)? cardno :"");
        // The trade date shown is the device's current time when this screen opens, formatted with
        // a fixed pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String dateStr = sdf.format(new Date());
        txtTradeDate.setText(dateStr);
        txtOrderNo.setText(!TextUtils.isEmpty(orderno)?orderno:"");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_recharge_success_continueRecharge:
                startActivity(new Intent(this, JzNFCReadCardActivity.class));
                finish();
                break;
            case R.id.activity_recharge_success_backToMain:
                finish();
                break;
            // A clicked view without an id is handled like back-to-main and just closes the
            // screen.
            case View.NO_ID:
                finish();
                break;
            case R.id.back:
                startActivity(new Intent(this, JzNFCReadCardActivity.class));
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the card-reading screen first and then passes on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, JzNFCReadCardActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
