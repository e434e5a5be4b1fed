/*
 * Shows the user's balance and routes to related screens. Each time the screen resumes, it reads
 * the stored phone number and posts a balance query that carries the session headers. The click
 * handler either toggles the llShow panel or opens another screen. The second-account entry shows
 * a loading dialog, asks the server whether this phone number has opened that account, saves the
 * returned card details when it has, and opens either the card-info screen or the opening screen.
 * Every request is tagged with this activity so that onDestroy can cancel any still pending.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.secondaccountactivitys.SecondAccountBackCardInfoActivity;
import com.valsarix.zkzntravelapp.secondaccountactivitys.SecondAccountOpenActivity;
import com.valsarix.zkzntravelapp.utils.MyDialog;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class BalenceChangeActivity extends BaseActivity {

    /**
     * Log tag used by both response callbacks.
     */
    public static final String TAG = "BalenceChangeActivity"    ;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_chongzhi)
    TextView btnChongZhi;
    @BindView(R.id.tvtixian)
    TextView btnTiXian;
    @BindView(R.id.tvDealInfo)
    TextView tvDealInfo;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.tvChengcheQuan)
    TextView tvChengcheQuan;
    @BindView(R.id.tvCardBags)
    TextView tvCardBags;
    @BindView(R.id.tvTwoAccount)
    TextView tvTwoAccount;
    @BindView(R.id.btnFinish)
    Button btnFinish;
    @BindView(R.id.llShow)
    LinearLayout llShow;

    /**
     * Latest balance text from the server; kept as a field so the Runnable posted in getUserYuE
     * can read it.
     */
    private String result;
    /**
     * Filled in onResume and sent as mobile_no by findUserIsOpenSecondAccount; it is the empty
     * string if no phone was ever stored.
     */
    private String phone;
    private SharedPreferences userInfo;
    /**
     * Created on each tvTwoAccount click and dismissed in both callbacks of the second-account
     * request.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balence_change);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the preferences here rather than in onCreate refreshes the phone and the balance
        // each time the user comes back from another screen.
        userInfo = getSharedPreferences("logininfo", Context.MODE_PRIVATE);
        phone = userInfo.getString("phone", "");
        getUserYuE();//查询余额
    }

    /**
     * 查询余额
     */
    private void getUserYuE() {
        // tag(this) links the request to the cancelTag call in onDestroy; the three headers come
        // from the base activity's session state.
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://api.travel.example:9020/zkcx_api/user/getBalanceByLoginId")
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode);

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(TAG, "onSuccess: " + response);
                Map<String, String> map = new HashMap<>();
                Gson gson = new Gson();
                // Gson reads the body into an untyped map, so JSON numbers arrive as Double and
                // strings as String.
                map = gson.fromJson(response.body(), Map.class);
                // String.valueOf turns a missing code into "null", which falls through to the
                // toast branch with msg also "null".
                String code = String.valueOf(map.get("code"));
                final String msg = String.valueOf(map.get("msg"));
                if (code.equals("000")) {
                    // Only code "000" updates the balance; on any other code tvChange keeps its
                    // previous text.
                    result = map.get("result");
                    // runOnUiThread posts the view update to the main thread, or runs it at once
                    // if already there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvChange.setText(result);
                        }
                    });


                } else if (code.equals("109")) {//设备没有授权
                    // Code 109 means the device is not authorised, and the server message is
                    // handed to the shared device-auth helper instead of being toasted.
                    Utils.getDeviceAuth(BalenceChangeActivity.this, msg);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BalenceChangeActivity.this, msg, Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(BalenceChangeActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    /**
     * One handler serves all eight views bound with onViewClicked; tv_chongzhi and btnFinish only
     * show and hide the llShow panel without leaving the screen.
     */
    @OnClick({R.id.back, R.id.tv_chongzhi, R.id.tvtixian, R.id.tvDealInfo, R.id.tvChengcheQuan, R.id.tvCardBags, R.id.tvTwoAccount,R.id.btnFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnFinish:
                llShow.setVisibility(View.GONE);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_chongzhi:
                llShow.setVisibility(View.VISIBLE);
                break;
            case R.id.tvtixian:
                startActivity(new Intent(BalenceChangeActivity.this, ChangeTiXianActivity.class));
                break;
            case R.id.tvDealInfo:
                startActivity(new Intent(BalenceChangeActivity.this, ChangeDealRecordActivity.class));
                break;
            case R.id.tvChengcheQuan:
                // WebViewActivity receives the "item" extra that selects which page to load.
                startActivity(new Intent(BalenceChangeActivity.this, WebViewActivity.class).putExtra("item", "乘车券"));
                break;
            case R.id.tvCardBags:
                startActivity(new Intent(BalenceChangeActivity.this, CardBagsActivity.class));
                break;
            case R.id.tvTwoAccount:
                // The dialog must exist before the request starts, because both callbacks call
                // dismiss on it.
                dialog = MyDialog.getInstance(this);
                dialog.show();
                findUserIsOpenSecondAccount();
                break;
        }
    }


    /**
     * 查询用户是否开过二类户
     */
    public void findUserIsOpenSecondAccount() {


        // Builds the body {"params":{"mobile_no":phone}}: the phone is wrapped one level down
        // under the "params" key.
        HashMap<String, Object> params = new HashMap<>();

        params.put("mobile_no", phone);
        HashMap<String, Object> map = new HashMap<>();
        map.put("params", params);
        String json = new Gson().toJson(map);
        PostRequest<String> postRequest =
                OkGo.<String>post("https://api.travel.example:9020/zkcx_api/OpenCard/findUserInfo")
                        .tag(this)
                        .headers("loginId", mLoginId)
                        .headers("ticket", mTicket)
                        .headers("cityCode", cityCode)
                        .upJson(json);


        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(TAG, "onSuccess: " + response.body());
                // Dismissed before parsing, so the dialog closes whatever the response code is.
                dialog.dismiss();
                String code;
                String msg;
                Map<String, Object> value;
                Gson gson = new Gson();

                value = gson.fromJson(response.body(), Map.class);
                code = (String) value.get("code");
                msg = (String) value.get("msg");

                if ("000".equals(code)) {
                    // If code is "000" but result is null, nothing further happens and the user
                    // stays on this screen.
                    Map<String, Object> result = (Map<String, Object>) value.get("result");
                    if (result != null) {
                        //接口正常
                        Double isOpenSucc = (Double) result.get("isOpenSucc");
                        String returnMsg = (String) result.get("returnMsg");
                        String returnCode = (String) result.get("returnCode");
                        if (isOpenSucc.intValue() == 1) {
                            //开过卡并且该卡处于成功状态

                            //保存开户成功后的主卡信息
                            SharedPreferences.Editor editor = getSharedPreferences("userOpenAccountInfo", MODE_PRIVATE).edit();
                            // Concatenating with "" stores a missing key as the string "null"
                            // rather than skipping it; note that createDate is saved under the key
                            // creatrTime.
                            editor.putString("certNo", result.get("certNo") + "");
                            editor.putString("bindMedium", result.get("bindMedium") + "");//卡介质号
                            editor.putString("bindMediumid", result.get("bindMediumid") + "");
                            editor.putString("custName", result.get("custName") + "");//开户人姓名
                            editor.putString("creatrTime", result.get("createDate") + "");//开户时间

                            // commit writes synchronously, so the values are on disk before the
                            // next activity starts and can read them.
                            editor.commit();
                            Intent intent = new Intent(BalenceChangeActivity.this, SecondAccountBackCardInfoActivity.class);
                            startActivity(intent);

                        } else if (isOpenSucc.intValue() == 0) {
                            //来到开户页面
                            Intent intent = new Intent(BalenceChangeActivity.this, SecondAccountOpenActivity.class);
                            startActivity(intent);
                        } else {
                            //正在销户
                            Toast.makeText(BalenceChangeActivity.this, "正在销户中", Toast.LENGTH_SHORT).show();
                        }
                    }


                } else if ("119".equals(code)) {
                    //未开过户
                    Intent intent = new Intent(BalenceChangeActivity.this, SecondAccountOpenActivity.class);
                    startActivity(intent);
                } else if (code.equals("109")) {//设备没有授权
                    Utils.getDeviceAuth(BalenceChangeActivity.this, msg);
                } else {
                    //接口异常
                    Toast.makeText(BalenceChangeActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Dismissing here as well keeps the dialog from staying up after a failed request.
                dialog.dismiss();
                Toast.makeText(BalenceChangeActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();

            }
        });


    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity销毁时，销毁当前页面的Http请求
        OkGo.getInstance().cancelTag(this);
    }
}
