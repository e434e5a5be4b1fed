/*
 * Shows an NFC transit card's number, balance and transaction history, and starts the top-up flow.
 * On create it renders whatever card info ContentManager already holds. A card touch opens a
 * channel; onConnected then runs SmxNFCCardBaseInfoRequest, and onCompleted stores the resulting
 * CardBaseInfoResponse in ContentManager and renders again. refreshCardInfo turns the card's trade
 * records into TradeInfoResponse rows with year, month and day header flags, which
 * TradeInfoAdapter reads to show or hide header views. The recharge button asks the server on a
 * worker thread about pending orders, then offers card writing, opens the top-up screen or does
 * nothing, depending on the returned status.
 */
package com.valsarix.zkzntravelapp.nfc.yw.smx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.exception.CardInfoException;
import com.valsarix.zkzntravelapp.nfc.exception.OpenChannelException;
import com.valsarix.zkzntravelapp.nfc.model.TradeInfoResponse;
import com.valsarix.zkzntravelapp.nfc.tech.ApduResponse;
import com.valsarix.zkzntravelapp.nfc.tech.CardBaseInfoResponse;
import com.valsarix.zkzntravelapp.nfc.tech.SmxNFCCardBaseInfoRequest;
import com.valsarix.zkzntravelapp.nfc.utils.CommonUtil;
import com.valsarix.zkzntravelapp.nfc.utils.Commons;
import com.valsarix.zkzntravelapp.nfc.utils.DateUtil;
import com.valsarix.zkzntravelapp.nfc.utils.L;
import com.valsarix.zkzntravelapp.nfc.utils.MoneyUtils;
import com.valsarix.zkzntravelapp.nfc.yw.BaseNFCActivity;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class SmxNFCCardInfoActivity extends BaseNFCActivity implements View.OnClickListener {

    /**
     * Request code passed to connect. onConnected takes a requestCode but does not check it, so
     * every connection opened here runs the base-info request.
     */
    private static final int READ_CARD = 0x01;

    ListView lvTradeInfo;
    TradeInfoAdapter mTradeAdapter;

    /**
     * Rows shown by TradeInfoAdapter, which reads this field directly. refreshCardInfo clears and
     * refills it, then notifies the adapter.
     */
    private List<TradeInfoResponse> mData = new ArrayList<>();

    LinearLayout ivBack;
    TextView tvTitle;
    Button btRecharge;
    TextView tvCardNo;
    TextView tvBalanceNo;
    TextView tradeTxt;


    //充值支付相关
    private List<TradeInfoResponse> mMDatarecharge = new ArrayList<>();
    private List<TradeInfoResponse> mMDatapay = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_info);
        ButterKnife.bind(this);
        initView();
        // The adapter must exist before initData runs, because refreshCardInfo ends with
        // mTradeAdapter.notifyDataSetChanged() and would throw on a null adapter.
        mTradeAdapter = new TradeInfoAdapter();
        lvTradeInfo.setAdapter(mTradeAdapter);

        // Renders from ContentManager's stored base info, which refreshCardInfo dereferences
        // without a null check, so card info must already be set when this screen opens.
        initData();

        initListener();
    }

    @Override
    protected void onCardTouch() {
        try {
            // Success is reported later through onStart and onConnected. If the channel cannot be
            // opened, only the exception message is shown as a toast.
            mNFCApduExecutor.connect(READ_CARD);
        } catch (OpenChannelException e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    protected void initView(){

        tvTitle.setText("贴片卡交易记录");
    }

    public void onClick() {
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        btRecharge.setOnClickListener(this);
        // When this flag is set, the screen is read-only: the recharge button is removed and its
        // click path cannot be reached.
        if (Commons.OnlyCardInfo){
            btRecharge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Returns to the reading screen and finishes this one, so this screen is not left
                // on the back stack.
                Intent intent = new Intent(this, SmxNFCReadCardActivity.class);
                startActivity(intent);
                finish();

                break;
            case R.id.bt_recharge:
                // Cards that cannot pay get an alert whose confirm button closes this screen; no
                // network request is made.
                if (!ContentManager.getInstance().isCardCanPay()) {
                    CommonUtil.alert(SmxNFCCardInfoActivity.this, "本卡暂不支持充值", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SmxNFCCardInfoActivity.this.finish();
                        }
                    });
                } else {
                    // Read on the UI thread and captured as final so the worker thread below sees
                    // the card that was shown when the button was pressed.
                    final CardBaseInfoResponse.CeardBean ceardBean = ContentManager.getInstance().getNFCCardBaseInfo().getCeardBean();
                    // OkGo's execute() is a blocking call, so the request runs on its own thread.
                    // Dialogs and toasts are posted back with runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Gson gson = new Gson();
                                Map data = new HashMap<String, String>();
                                data.put("cardNo", ceardBean.getAPPSID() + "");

                                Map all = new HashMap<String, Map>();
                                all.put("params", data);

                                // The body has the form {"params":{"cardNo":"<APPSID>"}}. The card
                                // number is made a string by concatenating it with "".
                                String json = gson.toJson(all);
                                Response response = OkGo.post(Urls.NFC_URLTqueryOrder)
                                        .upJson(json)
                                        .execute();
                                String result = response.body().string();
                                Log.i("输出网络请求结果判断是否能充值", "" + result);

                                gson = new Gson();
                                // Parsing into a raw Map makes Gson turn JSON numbers into Double.
                                // This is why status is compared as "2.0" to "5.0" and "0.0". Only
                                // a code that arrives as the JSON string "200" matches; any other
                                // code skips every branch without a message.
                                Map map = gson.fromJson(result, Map.class);
                                if ("200".equals(map.get("code"))) {
                                    final Map resultMap = (Map) map.get("result");

                                    // Statuses 2 to 5 mean a paid order that has not been written
                                    // to the card. The user confirms in a dialog and is then sent
                                    // to the write-card screen with that order's details.
                                    if ("2.0".equals(String.valueOf(resultMap.get("status"))) ||
                                            "3.0".equals(String.valueOf(resultMap.get("status"))) ||
                                            "4.0".equals(String.valueOf(resultMap.get("status"))) ||
                                            "5.0".equals(String.valueOf(resultMap.get("status")))) {
                                        // 去写卡
                                        Log.i("输出网络请求结果判断是否能充值", "status2" + resultMap.get("status"));
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                CommonUtil.alert(SmxNFCCardInfoActivity.this, "存在支付未写卡的订单，可直接点击确定去写卡", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        String order_id = (String) resultMap.get("orderId");
                                                        String txn_time = (String) resultMap.get("createDate");
                                                        // Money goes through String.valueOf because Gson
                                                        // gives a Double: a JSON value of 10 is passed on as
                                                        // "10.0". orderId and createDate are cast, so they
                                                        // must be JSON strings or null.
                                                        String cardFee = String.valueOf(resultMap.get("money"));
                                                        Intent intent = new Intent(SmxNFCCardInfoActivity.this, SmxNFCWriteCardActivity.class);
                                                        intent.putExtra("order_id", order_id);
                                                        intent.putExtra("txn_time", txn_time);
                                                        intent.putExtra("cardFee", cardFee);
                                                        startActivity(intent);
                                                        SmxNFCCardInfoActivity.this.finish();
                                                    }
                                                });
                                            }
                                        });


                                    } else if ("0.0".equals(String.valueOf(resultMap.get("status")))) {
                                        Log.i("输出网络请求结果判断是否能充值", "status1" + resultMap.get("status"));
                                        Intent intent = new Intent(SmxNFCCardInfoActivity.this, SmxNFCChongZhiActivity.class);
                                        startActivity(intent);
                                        SmxNFCCardInfoActivity.this.finish();
                                    } else {

                                        Log.i("输出网络请求结果判断是否能充值", "status1111" + resultMap.get("status"));

                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, Commons.NetError, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();
                }
        }
    }

    protected void initData() {
        refreshCardInfo();
    }

    @Override
    public void onStart(int requestCode) {

    }

    @Override
    public void onConnected(int requestCode) {

        // The outcome arrives later through onCompleted, or through onNFCFailed if the request
        // fails.
        mNFCApduExecutor.runApdu(new SmxNFCCardBaseInfoRequest());
    }

    @Override
    public void onCompleted(ApduResponse response) {
        // Other response types are ignored. A base-info response replaces the stored card info and
        // redraws the whole screen.
        if (response instanceof CardBaseInfoResponse) {
            ContentManager.getInstance().setNFCCardBaseInfo((CardBaseInfoResponse) response);
            refreshCardInfo();
        }
    }

    @Override
    public void onNFCFailed(Exception e) {
        L.i("fengtianle", "异常是：" + e.getMessage());
        if (e instanceof CardInfoException) {
            CardInfoException exception = (CardInfoException) e;
            // Only a lost card is shown to the user; every other failure is only logged.
            if (exception.getErrorCode() == CardInfoException.CARD_LOST) {
                Toast.makeText(mContext, exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void refreshCardInfo() {
        CardBaseInfoResponse cardBaseInfoResponse = ContentManager.getInstance().getNFCCardBaseInfo();
        tvCardNo.setText(cardBaseInfoResponse.getCardAsn());
        // The balance is not formatted here; MoneyUtils.getfen2Yuan produces the text that is
        // displayed.
        tvBalanceNo.setText(MoneyUtils.getfen2Yuan(cardBaseInfoResponse.getBalance()));

        /**
         * 设置交易信息
         */
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }

        List<CardBaseInfoResponse.Trade> trades = cardBaseInfoResponse.getTradeInfo();
        // The empty check uses the raw record count, before records dated "00000000" are dropped
        // below. A card whose records all have that date therefore shows an empty list instead of
        // the no-records text. getTradeInfo must not return null.
        if (trades.size() == 0) {
            tradeTxt.setVisibility(View.VISIBLE);
            lvTradeInfo.setVisibility(View.GONE);
        } else {
            tradeTxt.setVisibility(View.GONE);
            lvTradeInfo.setVisibility(View.VISIBLE);
        }
        //标记第一次显示的item
        String trade_year = "";
        String trade_month = "";
        String trade_day = "";


        for (int i = 0; i < trades.size(); i++) {
            TradeInfoResponse tradeinfoResponse = new TradeInfoResponse();
            CardBaseInfoResponse.Trade trade = trades.get(i);
            // Records with the all-zero date are skipped and get no row. They also do not change
            // the header tracking below.
            if (!"00000000".equals(trade.getTradeDate())) {
                try {
                    // The time is reformatted, so "093015" becomes "09:30:15". If parsing fails,
                    // an alert is shown but the row is still added without a time, and the loop
                    // goes on.
                    tradeinfoResponse.setTradeTime(DateUtil.parseTime(trade.getTradeTime(), "HHmmss", "HH:mm:ss"));
                } catch (ParseException e) {
                    showAlertDialog("读卡出现问题，请重试！", false);
                }
                tradeinfoResponse.setTradeType(trade.getTradeType());
                tradeinfoResponse.setTradeMoney(trade.getTradeMoney());
                // The date is read as yyyyMMdd by position, so it must be at least 8 characters.
                // The day keeps its leading zero ("07"). The month goes through parseInt and loses
                // it: "05" becomes "005", which parses to 5 and is stored as "5".
                tradeinfoResponse.setTradeDay(trade.getTradeDate().substring(6, 8));
                tradeinfoResponse.setTradeMonth(Integer.parseInt("0" + trade.getTradeDate().substring(4, 6)) + "");
                tradeinfoResponse.setTradeYear(trade.getTradeDate().substring(0, 4));

                // Each header flag is true for the first kept record and whenever that field
                // differs from the previous kept record. A new year also starts a new month
                // header; day is compared on its own.
                if (trade_year.equals(tradeinfoResponse.getTradeYear())) {
                    tradeinfoResponse.setYear(false);
                } else {
                    tradeinfoResponse.setYear(true);
                    trade_year = tradeinfoResponse.getTradeYear();
                    trade_month = "";
                }

                if (trade_month.equals(tradeinfoResponse.getTradeMonth())) {
                    tradeinfoResponse.setMonth(false);
                } else {
                    tradeinfoResponse.setMonth(true);
                    trade_month = tradeinfoResponse.getTradeMonth();
                }

                // Because the day is compared on its own, kept records on day 07 of month 5 and
                // then day 07 of month 6 produce a month header on the second row but no day
                // header.
                if (trade_day.equals(tradeinfoResponse.getTradeDay())) {
                    tradeinfoResponse.setDay(false);
                } else {
                    tradeinfoResponse.setDay(true);
                    trade_day = tradeinfoResponse.getTradeDay();
                }

                mData.add(tradeinfoResponse);
            }
        }

        // Redraws the list from the rebuilt mData.
        mTradeAdapter.notifyDataSetChanged();
    }

    /**
     * Binds each mData row to a recycled item view. A row with its year flag set starts a year
     * section, and a row with its month flag set shows the month block.
     */
    class TradeInfoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids are only stable until mData is rebuilt.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // Views are inflated and looked up once per new item. Recycled items return their
            // cached ViewHolder from the tag.
            if (convertView == null) {
                convertView = View.inflate(SmxNFCCardInfoActivity.this, R.layout.item_tradeinfo, null);
                holder = new ViewHolder();
                holder.ll_trade_title = convertView.findViewById(R.id.ll_trade_title);
                holder.ll_trade_content = convertView.findViewById(R.id.ll_trade_content);
                holder.ll_month = convertView.findViewById(R.id.ll_month);
                holder.tv_year = convertView.findViewById(R.id.tv_year);
                holder.tv_month = convertView.findViewById(R.id.tv_month);
                holder.tv_day = convertView.findViewById(R.id.tv_day);
                holder.tv_time = convertView.findViewById(R.id.tv_time);
                holder.tv_type = convertView.findViewById(R.id.tv_type);
                holder.tv_money = convertView.findViewById(R.id.tv_money);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //设置年月
            if (mData.get(position).isYear()) {
                holder.ll_trade_title.setVisibility(View.VISIBLE);
                holder.ll_trade_content.setVisibility(View.VISIBLE);
                holder.tv_year.setText(mData.get(position).getTradeYear());
            } else {
                holder.ll_trade_title.setVisibility(View.GONE);
                holder.ll_trade_content.setVisibility(View.VISIBLE);
            }


            if (mData.get(position).isMonth()) {
                holder.ll_month.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, so the month block keeps its space in rows that do not
                // start a new month.
                holder.ll_month.setVisibility(View.INVISIBLE);
            }


            holder.tv_month.setText(mData.get(position).getTradeMonth());
            holder.tv_day.setText(mData.get(position).getTradeDay());
            holder.tv_time.setText(mData.get(position).getTradeTime());


            // Only type "02" is shown as a recharge, in orange. Every other type code is shown as
            // a purchase, in blue.
            if ("02".equals(mData.get(position).getTradeType())) {
                holder.tv_type.setText("充值");
                holder.tv_type.setTextColor(Color.parseColor("#e16531"));
                holder.tv_money.setTextColor(Color.parseColor("#e16531"));
            } else {
                holder.tv_type.setText("消费");
                holder.tv_type.setTextColor(Color.parseColor("#278eed"));
                holder.tv_money.setTextColor(Color.parseColor("#278eed"));
            }

            // If the amount cannot be parsed, value stays 0 and the raw string still goes to
            // getfen2Yuan. Only a parsed negative amount, such as "-1", shows the read-error text.
            int value = 0;
            try {
                value = Integer.parseInt(mData.get(position).getTradeMoney());
            } catch (Exception e) {
            }
            if (value < 0) {
                holder.tv_money.setText("读卡异常");
            } else {
                holder.tv_money.setText(MoneyUtils.getfen2Yuan(mData.get(position).getTradeMoney()) + " 元");
            }
            return convertView;
        }
    }

    /**
     * Caches the looked-up views of one item layout so that recycled rows skip findViewById.
     */
    private static class ViewHolder {
        public LinearLayout ll_trade_title;
        public LinearLayout ll_trade_content;
        public LinearLayout ll_month;
        public TextView tv_year;
        public TextView tv_month;
        public TextView tv_day;
        public TextView tv_time;
        public TextView tv_type;
        public TextView tv_money;
    }
}
