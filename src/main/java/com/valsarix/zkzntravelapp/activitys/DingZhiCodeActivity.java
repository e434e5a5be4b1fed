/*
 * Shows the boarding code for a custom bus ticket. The title comes from the "flag" extra and the
 * ticket id from "ticketId"; getQRCode posts the id, then fills in the ticket text and renders the
 * returned "qrCode" string as a QR bitmap, or on failure hides the code and shows the error
 * message. The refresh button reruns the same request.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.ApiPost;
import com.valsarix.zkzntravelapp.utils.QRCodeUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.HashMap;
import java.util.Map;

/**
 * 定制公交车票的乘车码(定制码)：服务器按ticketId生成码串
 */
public class DingZhiCodeActivity extends BaseActivity {
    private ImageView qrCode;
    private TextView tvTicketInfo;
    private View llGetQRCodeErr;
    private TextView tvGetQRCodeErr;
    private String ticketId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingzhi_code);
        ((TextView) findViewById(R.id.title_name)).setText(getIntent().getStringExtra("flag"));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        qrCode = findViewById(R.id.qrCode);
        tvTicketInfo = findViewById(R.id.tvTicketInfo);
        llGetQRCodeErr = findViewById(R.id.ll_GetQRCodeErr);
        tvGetQRCodeErr = findViewById(R.id.tvGetQRCodeErr);
        ticketId = getIntent().getStringExtra("ticketId");
        // Each tap sends a new request, and the view switches to whichever state the callback that
        // answers sets.
        findViewById(R.id.refrashCode).setOnClickListener(v -> getQRCode());
        getQRCode();
    }

    private void getQRCode() {
        Map params = new HashMap();
        params.put("ticketId", ticketId);
        new ApiPost(this) {
            @Override
            public void onResult(Object result) {
                Map ticket = (Map) result;
                // Three lines: line name, "start → end", then the ride time.
                tvTicketInfo.setText(ticket.get("lineName") + "\n" + ticket.get("startPoint") + " → " + ticket.get("endPoint")
                        + "\n乘车时间：" + ticket.get("rideDate"));
                // The code string must be a String in the map; QRCodeUtils draws it with size 600.
                qrCode.setImageBitmap(QRCodeUtils.createQRCode((String) ticket.get("qrCode"), 600));
                qrCode.setVisibility(View.VISIBLE);
                // Hides any earlier error so a successful retry replaces it.
                llGetQRCodeErr.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String msg) {
                tvGetQRCodeErr.setText(msg);
                // Hiding the image keeps a code from an earlier success from showing beside the
                // error.
                qrCode.setVisibility(View.GONE);
                llGetQRCodeErr.setVisibility(View.VISIBLE);
            }
        }.post(Urls.GetQRCode, mLoginId, mTicket, cityCode, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
