package com.valsarix.zkzntravelapp.activitys;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.MyDialog;
import com.valsarix.zkzntravelapp.utils.Urls;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 地市卡退款:退还卡内全部余额
 */
public class DSCardTuiKuanActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "DSCardTuiKuan";

    LinearLayout back;
    TextView titleName;
    TextView tvBalance;
    Button btnTuiKuan;

    private String mCardId;
    private String mCityCode;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dscard_tuikuan);
        back = findViewById(R.id.back);
        titleName = findViewById(R.id.title_name);
        tvBalance = findViewById(R.id.tvBalance);
        btnTuiKuan = findViewById(R.id.btnTuiKuan);
        titleName.setText("退款");

        mCardId = getIntent().getStringExtra("CardId");
        mCityCode = getIntent().getStringExtra("CityCode");
        tvBalance.setText(getIntent().getStringExtra("Balance"));
        back.setOnClickListener(this);
        btnTuiKuan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnTuiKuan:
                tuiKuan();
                break;
        }
    }

    private void tuiKuan() {
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", mCardId);
        Map<String, Object> map = new HashMap<>();
        map.put("params", params);
        String json = new Gson().toJson(map);

        dialog = MyDialog.getInstance(this);
        dialog.show();
        OkGo.<String>post(Urls.DsCardRefund)
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", mCityCode)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.dismiss();
                        Log.i(TAG, "退款: " + response.body());
                        Map map = new Gson().fromJson(response.body(), Map.class);
                        String code = (String) map.get("code");
                        String msg = (String) map.get("msg");
                        if ("000".equals(code)) {
                            Toast.makeText(DSCardTuiKuanActivity.this, "退款成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if ("109".equals(code)) {
                            Utils.getDeviceAuth(DSCardTuiKuanActivity.this, msg);
                        } else {
                            Toast.makeText(DSCardTuiKuanActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        Toast.makeText(DSCardTuiKuanActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
