/*
 * Refunds a city card's balance. The card id, city code and balance text arrive in the intent, and
 * the balance is shown exactly as given. Tapping the button shows a progress dialog and posts the
 * card id through ApiPost with the intent's city code; onAnswer dismisses the dialog, and on
 * success a toast confirms the refund and the screen closes.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.ApiPost;
import com.valsarix.zkzntravelapp.utils.MyDialog;
import com.valsarix.zkzntravelapp.utils.Urls;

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
        // This city code, not BaseActivity's cityCode, is what the refund request sends.
        mCityCode = getIntent().getStringExtra("CityCode");
        // The balance is the caller's text and is not reloaded from the server here.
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
        // Each tap assigns a new dialog to the field, which is the one onAnswer dismisses.
        dialog = MyDialog.getInstance(this);
        dialog.show();
        new ApiPost(this) {
            @Override
            public void onAnswer() {
                dialog.dismiss();
            }

            @Override
            public void onResult(Object result) {
                Toast.makeText(DSCardTuiKuanActivity.this, "退款成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }.post(Urls.DsCardRefund, mLoginId, mTicket, mCityCode, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
