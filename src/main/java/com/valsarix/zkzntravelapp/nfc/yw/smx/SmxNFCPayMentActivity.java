/*
 * Posts the logged-in phone number, read from the "logininfo" preferences, as
 * {"params":{"mobile":...}} to the recharge record endpoint and lists the returned orders in a
 * two-line list. Gson parses the response into an untyped Map. showOrders treats the string code
 * "200" as success and reads the "result" list. ButterKnife.bind must run before tvTitle is used,
 * and onClick closes the screen.
 */
package com.valsarix.zkzntravelapp.nfc.yw.smx;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.utils.Commons;
import com.valsarix.zkzntravelapp.nfc.utils.MoneyUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值订单记录（当前登录手机号的NFC充值订单）
 */
public class SmxNFCPayMentActivity extends BaseActivity {

    TextView tvTitle;
    ListView lvOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_payment);
        ButterKnife.bind(this);
        tvTitle.setText("充值记录");
        // With no stored phone an empty string is sent.
        String phone = getSharedPreferences("logininfo", MODE_PRIVATE).getString("phone", "");
        Map<String, Object> body = new HashMap<>();
        body.put("params", java.util.Collections.singletonMap("mobile", phone));
        // tag(this) ties the request to this activity so it can be cancelled by tag.
        OkGo.<String>post(Urls.NFC_URLRechargewriteCardRechargeRecord).tag(this)
                .upJson(new Gson().toJson(body))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Gson maps JSON numbers in an untyped Map to Double, which is why money
                        // is cast to Double below.
                        showOrders(new Gson().fromJson(response.body(), Map.class));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(SmxNFCPayMentActivity.this, Commons.NetError, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showOrders(Map map) {
        // code must be the string "200". A numeric code in the JSON would parse as a Double and
        // not equal it.
        if (!"200".equals(map.get("code"))) {
            Toast.makeText(this, "" + map.get("message"), Toast.LENGTH_SHORT).show();
            return;
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Object o : (List) map.get("result")) {
            Map order = (Map) o;
            Map<String, String> row = new HashMap<>();
            // intValue drops any fraction before the value is passed to MoneyUtils.getfen2Yuan as
            // a string, e.g. 1500.0 becomes "1500".
            row.put("title", order.get("orderId") + "  " + MoneyUtils.getfen2Yuan(String.valueOf(((Double) order.get("money")).intValue())) + "元");
            row.put("info", order.get("cardNo") + "  " + order.get("statusName") + "  " + order.get("createDate"));
            rows.add(row);
        }
        // The keys title and info fill text1 and text2 of the platform's simple_list_item_2 row.
        lvOrder.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "info"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    public void onClick() {
        finish();
    }
}
