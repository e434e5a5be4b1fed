/*
 * Shows the details of one ride record. onCreate sets up the views and reads the record id from
 * the launching Intent. Each onResume posts that id as JSON and decodes the reply into a Map. On
 * the success code, the reply's result map is stored in a field and initView() copies its entries
 * into the text views on the UI thread. Other codes either go to device authorisation or show the
 * server message as a toast.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class TransitRidingInfoActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife in onCreate; they are null before ButterKnife.bind runs.
     */
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_costType)
    TextView tvCostType;
    @BindView(R.id.tv_costNum)
    TextView tvCostNum;
    @BindView(R.id.tv_dealSuccess)
    TextView tvDealSuccess;
    @BindView(R.id.tv_orderSum)
    TextView tvOrderSum;
    @BindView(R.id.tv_youHuiGongHui)
    TextView tvYouHuiGongHui;
    @BindView(R.id.tv_youHuiDanWei)
    TextView tvYouHuiDanWei;
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;
    @BindView(R.id.tv_payMethod)
    TextView tvPayMethod;
    @BindView(R.id.tv_ridingTime)
    TextView tvRidingTime;
    @BindView(R.id.tv_ridingPlace)
    TextView tvRidingPlace;
    @BindView(R.id.tv_ridingRoute)
    TextView tvRidingRoute;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_lineGonghui)
    TextView tvLineGonghui;
    @BindView(R.id.rl_gonghui_reduce)
    RelativeLayout rlGonghuiReduce;
    @BindView(R.id.rl_company_reduce)
    RelativeLayout rlCompanyReduce;
    /**
     * Read from the Intent extras in onCreate and sent with every detail request.
     */
    private String recordId;
    private String from;
    /**
     * Decoded result object from the last successful response; initView() reads it and runs only
     * after it has been assigned.
     */
    private Map result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transit_riding_info);
        // Binding must follow setContentView, because the lookups search the layout that call
        // inflates.
        ButterKnife.bind(this);
        titleName.setText("乘车详情");
        recordId = getIntent().getStringExtra("recordId");
        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void onResume() {
        // The detail request runs on every resume, not only the first, so returning to this screen
        // re-fetches and redraws the record.
        super.onResume();

        // The body is nested under "params", e.g. recordId "42" serialises to
        // {"params":{"recordId":"42"}}.
        Map params = new HashMap();
        params.put("recordId", recordId);

        Map map = new HashMap();
        map.put("params", params);
        String json = new Gson().toJson(map);
        // The login id, ticket and city code fields are inherited and go out as headers; tag(this)
        // groups the request under this activity for OkGo's tag-based cancel.
        OkGo.<String>post("https://api.transit.example:9020/zkcx_api/gongjiao/getRideRecordDetails")
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("乘车详情", "onSuccess: " +  response.body());
                        // Gson decodes into plain maps, so JSON numbers come back as Double and
                        // strings as String, which is why the fields are cast or converted below.
                        Map map = new Gson().fromJson(response.body(), Map.class);
                        String code = (String) map.get("code");
                        String msg = (String) map.get("msg");
                        // Only code "000" reaches initView(); "109" passes msg to
                        // Utils.getDeviceAuth, and any other code shows msg as a short toast.
                        if (code.equals("000")) {
                            result = (Map) map.get("result");
                            // initView() updates widgets, so it is posted to the UI thread after
                            // result has been set.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initView();
                                }
                            });
                        } else if (code.equals("109")) {
                            Utils.getDeviceAuth(TransitRidingInfoActivity.this, msg);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(TransitRidingInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(TransitRidingInfoActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

    }

    private void initView() {
        Log.i("**11", "initView: " + result.get("payType"));
        Log.i("**22", "initView: " + result.get("costType"));
        String realMoney = (String) result.get("realMoney");
        tvCostNum.setText("- " + realMoney);
        tvOrderSum.setText(result.get("orderMoney") + "");

        Log.i("okgo", "initView: " + Double.parseDouble(String.valueOf(result.get("reduceMoney"))));
        Log.i("okgo", "initView: " + Double.parseDouble(String.valueOf(result.get("companyMoney"))));
        // The amount goes through String.valueOf then parseDouble so a Double and a numeric string
        // both work, e.g. 0.0 gives "0.0" and "0.00" both parse to 0, which hides the matching
        // discount row.
        if (Double.parseDouble(String.valueOf(result.get("reduceMoney"))) == 0) {
            rlGonghuiReduce.setVisibility(View.GONE);
        }
        if (Double.parseDouble(String.valueOf(result.get("companyMoney"))) == 0) {
            rlCompanyReduce.setVisibility(View.GONE);
        }

        // The discount texts are still set when their rows are hidden; the "- " prefix gives e.g.
        // "- 1.5".
        tvYouHuiGongHui.setText("- " + result.get("reduceMoney"));
        tvYouHuiDanWei.setText("- " + result.get("companyMoney"));
        // Appending "" turns each value into text, so a missing key shows as the word "null"
        // instead of throwing.
        tvOrderId.setText(result.get("orderId") + "");
        tvPayMethod.setText(result.get("payType") + "");
        tvRidingTime.setText(result.get("rideDate") + "");
        tvRidingPlace.setText(result.get("cityName") + "");
        tvRidingRoute.setText(result.get("busLine") + "");
        tvCostType.setText(result.get("costType") + "");
        tvCreateTime.setText(result.get("createDate") + "");
    }

    /**
     * Bound to the back view; finish() closes the screen with no result.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
