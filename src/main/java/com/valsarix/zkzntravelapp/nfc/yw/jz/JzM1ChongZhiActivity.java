/*
 * Recharge page that keeps the parent's behaviour and supplies JzNFCWriteCardActivity as its write
 * page. The fields hold view references for ButterKnife.
 */
package com.valsarix.zkzntravelapp.nfc.yw.jz;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valsarix.zkzntravelapp.nfc.yw.smx.SmxNFCChongZhiActivity;

/**
 * 焦作：充值（与三门峡相同的选择金额与支付），支付成功后去焦作写卡
 */
public class JzM1ChongZhiActivity extends SmxNFCChongZhiActivity {

    TextView cardNo;
    TextView cardBalance;
    TextView tvChooseMoney;
    EditText etInputMoney;
    LinearLayout llChongzhiInput;
    TextView rechargeMoney10;
    TextView rechargeMoney20;
    TextView rechargeMoney30;
    TextView rechargeMoney50;
    TextView rechargeMoney100;
    TextView rechargeMoney200;
    ImageView ivPaytypechoose;
    LinearLayout llChongzhiPaytype;
    Button btRecharge;
    LinearLayout activityRecharge;
    LinearLayout ivBack;
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs the layout in place, so it runs after the parent's onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected Class<?> writeActivity() {
        return JzNFCWriteCardActivity.class;
    }
}
