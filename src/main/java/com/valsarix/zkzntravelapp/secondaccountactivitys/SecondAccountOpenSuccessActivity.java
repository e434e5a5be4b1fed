/*
 * Shows the result screen after a second account is opened. It reads a ticket count from the
 * launching intent and reveals the gift section when that count is not "0". Clicks either close
 * the screen, move to SecondAccountBackCardInfoActivity, or open WebViewActivity with an item
 * extra. Its view fields are filled by ButterKnife.bind through
 * SecondAccountOpenSuccessActivity_ViewBinding, which is why they are package-private and have no
 * initializers. getQuanZengSongShu posts a JSON body with the mLoginId, mTicket and cityCode
 * values inherited from BaseActivity and reports failures by toast.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class SecondAccountOpenSuccessActivity extends BaseActivity {
    public static final String TAG = "SAccountOpenSuccess";
    ImageView back;
    TextView finish;
    RelativeLayout title;
    LinearLayout llOpenAccountSuccess;
    TextView tvQuanSum;
    TextView toSeeQuan;
    LinearLayout llSongQuan;
    private String quanNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_account_open_success);
        // bind must follow setContentView so the binding can find every required id. After it
        // returns, llSongQuan and tvQuanSum are usable.
        ButterKnife.bind(this);
        // A missing extra gives null, which also passes the check below, so the section is shown
        // with an empty count text.
        quanNum = getIntent().getStringExtra("ticketNum");
        //未开通为0
        if (!"0".equals(quanNum)) {
            llSongQuan.setVisibility(View.VISIBLE);
            tvQuanSum.setText(quanNum);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Called by the binding's debounced listeners for back, finish and toSeeQuan. The forward
     * branches call finish() after starting the next screen, so Back does not return here.
     * finish() in this method is Activity.finish, not the field of the same name.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.finish:
                startActivity(new Intent(SecondAccountOpenSuccessActivity.this, SecondAccountBackCardInfoActivity.class));
                finish();
                break;
            case R.id.toSeeQuan:
                // Passes a fixed label under the key "item" along with the launch.
                startActivity(new Intent(SecondAccountOpenSuccessActivity.this, WebViewActivity.class).putExtra("item", "乘车券"));
                finish();
                break;
        }
    }

    private void getQuanZengSongShu() {
        // The body is a map with one params entry, turned into JSON by Gson.
        Map paramMap = new HashMap();
        paramMap.put("params","");
        String json = new Gson().toJson(paramMap);
        // tag(this) marks the request with this activity, so OkGo can cancel requests made from
        // here as a group by that tag.
        OkGo.<String>post("https://api.travel.example:9020/zkcx_api/middleWare/sanlei/createTicket")
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        Log.i(TAG, "onSuccess: "+response.body());
                        // Gson parses the body into a generic Map, and code and msg are cast to
                        // String, so a non-string code would throw ClassCastException inside this
                        // callback. A code of "000" counts as success.
                        Gson gson = new Gson();
                        Map map = gson.fromJson(response.body(), Map.class);
                        final String code = (String) map.get("code");
                        final String msg = (String) map.get("msg");
                        if ("000".equals(code)){
                            Map result = (Map) map.get("result");
                            // Updates go through runOnUiThread so they run on the main thread,
                            // whichever thread the callback arrives on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvQuanSum.setText("4");
                                }
                            });
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SecondAccountOpenSuccessActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The failure path shows the net_error string resource rather than any
                        // server message.
                        super.onError(response);
                        Log.i(TAG, "onError: "+response.message());
                        Toast.makeText(SecondAccountOpenSuccessActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
