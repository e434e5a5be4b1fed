/*
 * Amount picker for recharging. It lists fixed amounts in yuan; a tap converts the chosen amount
 * to fen and hands it to NFCRechargePay, with the subclass's write page as the target.
 */
package com.valsarix.zkzntravelapp.nfc.yw;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;

/**
 * 各市支付：列出充值金额，点选后下单并用支付宝支付，支付成功打开本市的写卡页面。
 * 公有字段由各市的 _ViewBinding 写入。
 */
public abstract class NFCPayMentActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Whole yuan; each row's position is its index into this array.
     */
    private static final String[] MONEYS = {"10", "20", "30", "50", "100", "200"};

    public TextView tvTitle;
    public ListView lvOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_payment);
        ButterKnife.bind(this);
        tvTitle.setText("选择充值金额");
        String[] rows = new String[MONEYS.length];
        for (int i = 0; i < MONEYS.length; i++) {
            // "100" becomes "充值 100 元".
            rows[i] = "充值 " + MONEYS[i] + " 元";
        }
        lvOrder.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        lvOrder.setOnItemClickListener(this);
    }

    protected abstract Class<?> writeActivity();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Appending "00" turns yuan into fen: "50" becomes "5000".
        NFCRechargePay.pay(this, MONEYS[position] + "00", writeActivity());
    }

    /**
     * Closes the page without paying.
     */
    public void onClick() {
        finish();
    }
}
