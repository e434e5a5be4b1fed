/*
 * Card information screen shared by the cities. It draws the card cached in ContentManager when it
 * is created and refreshes it each time a card is tapped. A tap calls connect(1); once onConnected
 * fires, readRequest runs, and the CardBaseInfoResponse is stored back into ContentManager and
 * redrawn. Subclasses name the pages for back and recharge and may replace the read request. Every
 * failure is logged, but only a CardInfoException is shown to the user.
 */
package com.valsarix.zkzntravelapp.nfc.yw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.exception.CardInfoException;
import com.valsarix.zkzntravelapp.nfc.exception.OpenChannelException;
import com.valsarix.zkzntravelapp.nfc.tech.ApduRequest;
import com.valsarix.zkzntravelapp.nfc.tech.ApduResponse;
import com.valsarix.zkzntravelapp.nfc.tech.CardBaseInfoResponse;
import com.valsarix.zkzntravelapp.nfc.tech.SmxNFCCardBaseInfoRequest;
import com.valsarix.zkzntravelapp.nfc.utils.DateUtil;
import com.valsarix.zkzntravelapp.nfc.utils.L;
import com.valsarix.zkzntravelapp.nfc.utils.MoneyUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 各市卡片信息：余额、卡号、交易记录；贴卡重新读卡，充值打开本市的支付页面，返回打开本市的读卡页面。
 * 公有字段由各市的 _ViewBinding 写入，页面按 id 取视图。
 */
public abstract class NFCCardInfoActivity extends BaseNFCActivity implements View.OnClickListener {

    public LinearLayout ivBack;
    public TextView tvTitle;
    public TextView tvBalanceNo;
    public TextView tvCardNo;
    public ListView lvTradeInfo;
    public Button btRecharge;
    public TextView tradeTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_info);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title_name)).setText("卡片信息");
        findViewById(R.id.back).setOnClickListener(this);
        // Null means no card has been read yet, so the layout's default text stays until a tap.
        CardBaseInfoResponse info = ContentManager.getInstance().getNFCCardBaseInfo();
        if (info != null) {
            showCardInfo(info);
        }
    }

    /**
     * Page opened by the back button.
     */
    protected abstract Class<?> readActivity();

    /**
     * Page opened by the no-argument onClick.
     */
    protected abstract Class<?> payActivity();

    /**
     * Subclasses override this to read another card type, as HbNFCReadCardActivity does.
     */
    protected ApduRequest readRequest() {
        return new SmxNFCCardBaseInfoRequest();
    }

    /**
     * 充值
     */
    public void onClick() {
        // finish removes this page from the stack, so leaving the pay flow does not come back
        // here.
        startActivity(new Intent(this, payActivity()));
        finish();
    }

    /**
     * 返回读卡
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, readActivity()));
        finish();
    }

    @Override
    protected void onCardTouch() {
        try {
            // Request code 1 comes back in onStart and onConnected; only a failure to open the
            // channel is handled here, as a toast.
            mNFCApduExecutor.connect(1);
        } catch (OpenChannelException e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart(int requestCode) {
    }

    @Override
    public void onConnected(int requestCode) {
        // The read starts only once the executor reports an open channel.
        mNFCApduExecutor.runApdu(readRequest());
    }

    @Override
    public void onCompleted(ApduResponse response) {
        if (response instanceof CardBaseInfoResponse) {
            // Caching before drawing lets a later recharge order built by NFCRechargePay.params
            // use this card.
            ContentManager.getInstance().setNFCCardBaseInfo((CardBaseInfoResponse) response);
            showCardInfo((CardBaseInfoResponse) response);
        }
    }

    @Override
    public void onNFCFailed(Exception e) {
        L.i("nfc_debug", "异常是：" + e.getMessage());
        // Other exceptions are logged but show nothing.
        if (e instanceof CardInfoException) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one row per trade. A trade of type "02" with money "1050" shows "充值 10.50 元", and any
     * other type is labelled "消费". Date and time are joined and parsed again as yyyyMMddHHmmss; if
     * that fails, the raw parts are shown with a space between them.
     */
    private void showCardInfo(CardBaseInfoResponse info) {
        ((TextView) findViewById(R.id.tv_card_no)).setText(info.getCardAsn());
        ((TextView) findViewById(R.id.tv_balance_no)).setText(MoneyUtils.getfen2Yuan(info.getBalance()));
        List<Map<String, String>> rows = new ArrayList<>();
        // getTradeInfo must not be null, or the loop throws.
        for (CardBaseInfoResponse.Trade trade : info.getTradeInfo()) {
            Map<String, String> row = new HashMap<>();
            row.put("money", ("02".equals(trade.getTradeType()) ? "充值 " : "消费 ") + MoneyUtils.getfen2Yuan(trade.getTradeMoney()) + " 元");
            try {
                row.put("time", DateUtil.parseTime(trade.getTradeDate() + trade.getTradeTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
            } catch (ParseException e) {
                row.put("time", trade.getTradeDate() + " " + trade.getTradeTime());
            }
            rows.add(row);
        }
        TextView tradeTxt = (TextView) findViewById(R.id.trade_txt);
        // The text is reset on every draw, so a prompt set by a subclass is replaced once a card
        // is read. The text shows only when there are no trades, and the list only when there are.
        tradeTxt.setText("暂无交易记录");
        tradeTxt.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        ListView trades = (ListView) findViewById(R.id.lv_trade_info);
        trades.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        // "money" fills the first line of each row and "time" the second.
        trades.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"money", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
