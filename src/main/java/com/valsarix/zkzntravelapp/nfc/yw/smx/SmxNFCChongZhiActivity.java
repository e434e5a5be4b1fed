/*
 * Shows the NFC card number and balance from the card info cached in ContentManager, lets the user
 * pick a preset amount or type one, and passes the amount in fen to NFCRechargePay.pay together
 * with the write-card screen. onCreate sends every click to onClick, which routes by view id.
 * chooseMoney keeps the chip highlight and the visibility of tvChooseMoney and etInputMoney in
 * step. getOrderSign then reads the input box when it is visible and the chip text otherwise. The
 * pay-type toggle must be on for payment to start.
 */
package com.valsarix.zkzntravelapp.nfc.yw.smx;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.tech.CardBaseInfoResponse;
import com.valsarix.zkzntravelapp.nfc.utils.MoneyUtils;
import com.valsarix.zkzntravelapp.nfc.yw.NFCRechargePay;

/**
 * 说明: 读卡-充值。选择或输入金额，下单后用支付宝支付（NFCRechargePay），支付成功去写卡
 */
public class SmxNFCChongZhiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Ids of the preset amount chips. chooseMoney walks this array to reset or highlight each one,
     * and onClick treats any id outside its named cases as one of these chips.
     */
    private static final int[] MONEY_IDS = {R.id.recharge_money_10, R.id.recharge_money_20, R.id.recharge_money_30,
            R.id.recharge_money_50, R.id.recharge_money_100, R.id.recharge_money_200};

    TextView tvChooseMoney;
    EditText etInputMoney;
    ImageView ivPaytypechoose;
    //支付方式选中状态
    private boolean payTypeState = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_recharge);
        // The card info must already be cached before this screen opens. The card number and
        // balance are read once here, and the balance goes through MoneyUtils.getfen2Yuan.
        CardBaseInfoResponse mCardInfo = ContentManager.getInstance().getNFCCardBaseInfo();
        tvChooseMoney = (TextView) findViewById(R.id.tv_choose_money);
        etInputMoney = (EditText) findViewById(R.id.et_input_money);
        ivPaytypechoose = (ImageView) findViewById(R.id.iv_paytypechoose);
        ((TextView) findViewById(R.id.title_name)).setText("NFC贴卡充值");
        ((TextView) findViewById(R.id.card_no)).setText(mCardInfo.getCardAsn());
        ((TextView) findViewById(R.id.card_balance)).setText(MoneyUtils.getfen2Yuan(mCardInfo.getBalance()));
        for (int id : MONEY_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_chongzhi_input).setOnClickListener(this);
        findViewById(R.id.ll_chongzhi_paytype).setOnClickListener(this);
        findViewById(R.id.btn_recharge).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_chongzhi_input://选择输入金额
                chooseMoney(null);
                break;
            case R.id.ll_chongzhi_paytype://切换支付方式
                payTypeState = !payTypeState;
                // Only flips the icon; getOrderSign refuses to pay while payTypeState is false.
                ivPaytypechoose.setBackground(getResources().getDrawable(payTypeState ? R.mipmap.pay_selected : R.mipmap.pay_normal));
                break;
            case R.id.btn_recharge://充值
                getOrderSign();
                break;
            default://金额
                // Only the chips listed in MONEY_IDS and the four named ids get this listener, so
                // the cast to TextView holds here.
                chooseMoney((TextView) v);
                break;
        }
    }

    /**
     * 选中一个金额；chip 为 null 时改为手动输入
     */
    private void chooseMoney(TextView chip) {
        for (int id : MONEY_IDS) {
            TextView money = (TextView) findViewById(id);
            // The comparison is by reference, so only the clicked chip gets the selected frame and
            // white text. With null no chip matches and all of them are reset.
            money.setBackground(getResources().getDrawable(money == chip ? R.mipmap.recharge_kuang_selected : R.mipmap.recharge_kuang_normal));
            money.setTextColor(getResources().getColor(money == chip ? R.color.white : R.color.nfc_color_blue));
        }
        // Any 元 in the label is stripped so only the yuan digits remain; getOrderSign later
        // appends "00" to turn them into fen.
        tvChooseMoney.setText(chip == null ? "" : chip.getText().toString().replace("元", ""));
        tvChooseMoney.setVisibility(chip == null ? View.GONE : View.VISIBLE);
        etInputMoney.setVisibility(chip == null ? View.VISIBLE : View.GONE);
    }

    /**
     * 支付成功后打开的写卡页面
     */
    protected Class<?> writeActivity() {
        return SmxNFCWriteCardActivity.class;
    }

    private void getOrderSign() {
        String cardFee;
        // The visible field decides where the amount comes from: the typed yuan value or the
        // chosen chip.
        if (etInputMoney.getVisibility() == View.VISIBLE) {//输入框是否可见
            String cardMoney = etInputMoney.getText().toString().trim();
            if ("".equals(cardMoney)) {
                Toast.makeText(this, "请选择支付金额！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Typed yuan becomes fen by multiplying by 100, e.g. "30" gives "3000". Only whole
            // yuan parse as an integer.
            cardFee = "" + Integer.parseInt(cardMoney) * 100;   //以分为单位
        } else {
            // Chip text gets "00" appended, so "50" becomes "5000". Empty chip text yields "00".
            cardFee = tvChooseMoney.getText().toString().trim() + "00";
        }
        // "00" (no chip text) and "0" (a typed 0) both count as no amount chosen.
        if ("00".equals(cardFee) || "0".equals(cardFee)) {
            Toast.makeText(this, "请选择支付金额！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!payTypeState) {
            Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The fen string and the write-card class go to NFCRechargePay. A subclass can change the
        // target screen by overriding writeActivity.
        NFCRechargePay.pay(this, cardFee, writeActivity());
    }
}
