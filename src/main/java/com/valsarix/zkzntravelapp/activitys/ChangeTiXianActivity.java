/*
 * Withdrawal screen: it loads the user's balance, checks the typed amount against it, and posts a
 * withdrawal to a stored payout account. onCreate reads the account and holder name from the
 * "aliyUserInfo" preferences and shows them masked, then fetches the balance into jinETiXian,
 * which every later check compares against. Pressing btnTiXian validates the amount, shows a
 * progress dialog and calls GoToAliyTiXian, which sends the amount in cents and opens
 * ChangeTiXianSuccessActivity on code "000". tvEdit opens AliyAccountInputActivity for a result,
 * and onActivityResult saves the returned account back to the same preferences. In both requests
 * code "109" goes to Utils.getDeviceAuth and any other code shows the server's msg.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.valsarix.zkzntravelapp.utils.MyDialog;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 */
public class ChangeTiXianActivity extends BaseActivity {
    public static final String TAG = "ChangeTiXianActivity";
    LinearLayout back;
    TextView titleName;
    LinearLayout llCanTiXian;
    TextView tvTotalJinE;
    EditText editShuRuJinE;
    TextView tvEdit;
    TextView aliyAccount;
    TextView RealName;
    TextView tvLine;
    TextView tvTiXian;
    Button btnTiXian;
    /**
     * Withdrawable balance parsed from the server; it stays 0.0 until the balance request
     * succeeds, so an entry of 5 before then fails the "greater than balance" check.
     */
    double jinETiXian;
    TextView tvAllCanTiXian;
    RelativeLayout rlCount;
    /**
     * Raw balance string from the last successful balance response.
     */
    String result;
    LinearLayout llTiXian;
    private String mAliyAccount;
    private String mAliUserName;
    TextView TvAllInTo;
    /**
     * Created in the btnTiXian branch and dismissed by whichever GoToAliyTiXian callback runs.
     */
    private Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_ti_xian);
        ButterKnife.bind(this);
        titleName.setText("提现");
        //获取支付宝 账号和名称
        SharedPreferences sharedPreferences = getSharedPreferences("aliyUserInfo", Context.MODE_PRIVATE);
        mAliyAccount = sharedPreferences.getString("aliyAccount", "");
        mAliUserName = sharedPreferences.getString("aliyUsername", "");
        // Masking runs only when both values are stored; the account must have at least 11
        // characters, so 13812345678 shows as 138****5678 and a name shows its first character
        // plus "**".
        if (!TextUtils.isEmpty(mAliyAccount) && !TextUtils.isEmpty(mAliUserName)) {
            Log.i(TAG, "onCreate: " + mAliyAccount.substring(0, 3) + "," + mAliyAccount.substring(7, 11));
            aliyAccount.setText(mAliyAccount.substring(0, 3) + "****" + mAliyAccount.substring(7, 11));
            Log.i(TAG, "onCreate: " + mAliUserName.substring(0, 1));
            RealName.setText(mAliUserName.substring(0, 1) + "**");
        }
        getUserYuE();
    }

    //获取用户余额
    private void getUserYuE() {
        // Tagged with this activity so the request can be cancelled by tag; the loginId, ticket
        // and cityCode headers carry the session values the activity holds.
        OkGo.<String>post("https://api.example:9020/zkcx_api/user/getBalanceByLoginId")
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "onSuccess: " + response.body());
                        Map<String, Object> map = new HashMap<>();
                        Gson gson = new Gson();
                        // Gson parses the body into a generic Map; String.valueOf turns code into
                        // text whatever its JSON type, and turns a missing key into "null".
                        map = gson.fromJson(response.body(), Map.class);
                        String code = String.valueOf(map.get("code"));
                        final String message = String.valueOf(map.get("msg"));

                        if (code.equals("000")) {
                            result = (String) map.get("result");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvAllCanTiXian.setText(result);
                                    // The balance is parsed back from the displayed text, so
                                    // "12.5" becomes 12.5 and the label reads "总金额12.5元，";
                                    // non-numeric text would throw here.
                                    String money = tvAllCanTiXian.getText().toString();
                                    jinETiXian = Double.parseDouble(money);
                                    tvTotalJinE.setText("总金额" + jinETiXian + "元，");
                                }
                            });


                        } else if (code.equals("109")) {
                            // Code "109" is handed to Utils.getDeviceAuth with the server message
                            // instead of a toast.
                            Utils.getDeviceAuth(ChangeTiXianActivity.this, message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ChangeTiXianActivity.this, message, Toast.LENGTH_SHORT).show();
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
                                Toast.makeText(ChangeTiXianActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            /*去修改支付宝账号和真实姓名*/
            case R.id.tvEdit:
                startActivityForResult(new Intent(this, AliyAccountInputActivity.class), 1000);
                break;
            /*提现*/
            case R.id.btnTiXian:
                // An empty field is rejected before parsing so the user sees a specific message.
                if (editShuRuJinE.getText().toString().equals("")) {
                    Toast.makeText(this, "提现金额未填写", Toast.LENGTH_SHORT).show();
                    return;
                }
                final double jine;
                try {
                    // Text that is not a number, such as "abc", throws NumberFormatException and
                    // is reported as an invalid amount.
                    jine = Double.parseDouble(editShuRuJinE.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checks run in order: with balance 10, input 20 fails here; with balance 0.5,
                // input 0.3 fails the next check; with balance 10, input 0.5 fails the one after;
                // only then is the account checked.
                if (jine > jinETiXian) {
                    Toast.makeText(this, "当前输入金额不能大于可提现金额", Toast.LENGTH_SHORT).show();
                    return;
                } else if (jinETiXian < 1) {
                    Toast.makeText(this, "可提现金额不能小于1元", Toast.LENGTH_SHORT).show();
                    return;
                } else if (jinETiXian >= 1 && jine < 1) {
                    Toast.makeText(this, "可提现金额最小为1元", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(mAliyAccount) || TextUtils.isEmpty(mAliUserName)) {
                    Toast.makeText(this, "到账人信息不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The dialog is shown before the request so the user sees progress until a
                    // callback dismisses it.
                    dialog = MyDialog.getInstance(this);
                    dialog.show();
                    GoToAliyTiXian(jine);
                }

                break;

            /*输入框全部填充*/
            case R.id.TvAllInTo:
                // Fills in the balance using Double's text form, so 12.5 becomes "12.5" and 100
                // becomes "100.0"; the cursor is then put at the end of that text.
                editShuRuJinE.setText(""+jinETiXian);
                Log.i("edit", "onViewClicked: "+String.valueOf(jinETiXian).length());
                editShuRuJinE.setSelection(String.valueOf(jinETiXian).length());
                break;
        }
    }

    private void GoToAliyTiXian(final double jine) {


        Map<String, Object> params = new HashMap<>();
        params.put("payType", "1");
        // amount in cents
        params.put("money", "" + Math.round(jine * 100));
        params.put("account", mAliyAccount);
        params.put("accountName", mAliUserName);
        Log.i(TAG, "GoToAliyTiXian: " + mAliUserName + ",aliyAccount=" + mAliyAccount);
        Map<String, Object> bodyMap = new HashMap<>();
        // The server expects the fields nested under a "params" key, e.g.
        // {"params":{"payType":"1","money":"1234",...}}.
        bodyMap.put("params", params);

        Gson gson = new Gson();
        String json = gson.toJson(bodyMap);
        OkGo.<String>post("https://api.example:9020/zkcx_api/user/depositBalance")
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("转账", "onSuccess: " + response.body());
                        // Dismissed first, so the dialog closes whatever code the server returns.
                        dialog.dismiss();

                        Map<String, Object> map = new HashMap<>();
                        Gson gson = new Gson();
                        map = gson.fromJson(response.body(), Map.class);
                        // Unlike the balance request, code and msg are cast straight to String.
                        String code = (String) map.get("code");
                        final String msg = (String) map.get("msg");

                        if (code.equals("000")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The success screen receives the amount as text, e.g. "12.5",
                                    // plus the full account.
                                    startActivity(new Intent(ChangeTiXianActivity.this, ChangeTiXianSuccessActivity.class)
                                            .putExtra("jine", "" + jine)
                                            .putExtra("AliyAccount", mAliyAccount));
                                    finish();
                                }
                            });
                        } else if (code.equals("109")) {
                            Utils.getDeviceAuth(ChangeTiXianActivity.this, msg);
                        } else {
                            Toast.makeText(ChangeTiXianActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ChangeTiXianActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000, started from tvEdit, with result code 100 is handled; any other
        // result, including a cancel, keeps the current account and name.
        if (requestCode == 1000 && resultCode == 100) {
            mAliyAccount = data.getStringExtra("aliyAccount");
            mAliUserName = data.getStringExtra("realName");
            Log.i("数据返回", "onCreate: " + mAliyAccount.substring(0, 3) + "," + mAliyAccount.substring(7, 11));
            // The same masking as in onCreate, so the returned account must also have at least 11
            // characters.
            aliyAccount.setText(mAliyAccount.substring(0, 3) + "****" + mAliyAccount.substring(7, 11));
            Log.i("数据返回", "onCreate: " + mAliUserName.substring(0, 1));
            RealName.setText(mAliUserName.substring(0, 1) + "**");

            //支付宝 账号和名称存储到本地
            SharedPreferences sharedPreferences = getSharedPreferences("aliyUserInfo", Context.MODE_PRIVATE);
            // Saving the new values means the next onCreate shows them without asking again;
            // commit writes synchronously.
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("aliyAccount", mAliyAccount);
            edit.putString("aliyUsername", mAliUserName);
            edit.commit();

        }
    }
}
