/*
 * Lets the user create a payment password or prove they know the current one. On every resume it
 * shows a loading dialog and asks the server whether a password exists. The reply sets pwdState to
 * 3 (none yet) or 4 (one exists) and updates the hint. When the password input reports a finished
 * entry, onFinish reads pwdState. In state 3 the entry goes on to ZhiFuPwdInputAgainActivity; in
 * state 4 it is sent to the server and, if accepted, passed to ZhiFuPwdInputActivity. Both
 * requests are tagged with this activity and canceled in onDestroy.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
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
import com.valsarix.zkzntravelapp.views.PayPwdEditText;

import java.util.HashMap;
import java.util.Map;

public class ZhiFuPwdSettingActivity extends BaseActivity implements PayPwdEditText.OnTextFinishListener {

    /**
     * This and the next three fields are filled by ButterKnife.bind in onCreate; they are null
     * before that call.
     */
    PayPwdEditText etPay;
    TextView titleName;
    LinearLayout back;
    TextView tvHint;

    /**
     * A new loading dialog replaces this on each onResume. onFinish reuses it for the verification
     * request.
     */
    private Dialog dialog;
    /**
     * Stays 0 until the existence check answers, then becomes 3 on "101" or 4 on "000". Any other
     * reply leaves it unchanged, so onFinish ignores entries in state 0.
     */
    int pwdState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_pwd_setting);
        // Must follow setContentView, because the binding looks views up in the window content;
        // the field calls below depend on it.
        ButterKnife.bind(this);
        titleName.setText("支付密码");
        etPay.initStyle(R.color.white, 6, 5, R.color.white, R.color.text_color, 25,
                R.mipmap.zhifupwd_bg, R.mipmap.zhifupwd_bg);
        etPay.setOnTextFinishListener(this);
        etPay.setShowPwd(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown before the request so it covers the wait; each callback branch decides whether to
        // dismiss it.
        dialog = MyDialog.getInstance(this);
        dialog.show();

        // Runs on every resume, not only on creation, so returning to this screen rechecks the
        // server and can change pwdState.
        justifyUserIsHasPwd();
    }

    /**
     * 判断用户是否有支付密码
     */
    private void justifyUserIsHasPwd() {
        // The body is wrapped as {"params": {...}}. The same login id and ticket are also sent as
        // headers.
        Map<String, String> params = new HashMap<>();
        params.put("loginId", mLoginId);
        params.put("loginTerminal", "1");
        params.put("ticket", mTicket);
        Map<String, Map<String, String>> map = new HashMap<>();
        map.put("params", params);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        OkGo
                .<String>post("https://api.example:9020/zkcx_api/perCenter/upDateSetupPayPassWord")
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("支付密码设置", "onSuccess: " + response.body());
                        Gson gson = new Gson();
                        // The reply is parsed into an untyped map, and only its code and msg
                        // entries are read.
                        Map map = gson.fromJson(response.body(), Map.class);
                        String code = (String) map.get("code");
                        final String msg = (String) map.get("msg");
                        // "101" means no password exists yet. State 3 makes the next finished
                        // entry open the confirmation screen.
                        if (code.equals("101")) {
                            dialog.dismiss();
                            //用户没有设置过支付密码
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ZhiFuPwdSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    tvHint.setText("请设置支付密码");
                                    pwdState = 3;
                                }
                            });
                        } else if (code.equals("000")) {
                            // "000" means a password exists. State 4 makes the next finished entry
                            // go to the server for checking.
                            dialog.dismiss();
                            //用户设置过支付密码
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvHint.setText("输入当前支付密码，已验证身份");
                                    pwdState = 4;
                                }
                            });
                        } else if (code.equals("109")) {
                            // For "109" the server message is handed to Utils.getDeviceAuth
                            // instead of being shown here.
                            Utils.getDeviceAuth(ZhiFuPwdSettingActivity.this, msg);
                        } else {
                            // Other codes show the server message and the setup hint but leave
                            // pwdState as it was.
                            dialog.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvHint.setText("请设置支付密码");
                                    Toast.makeText(ZhiFuPwdSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure shows a generic message, and pwdState keeps its
                        // previous value.
                        dialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ZhiFuPwdSettingActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * 验证支付密码
     */
    private void updateZhiFuPwd(String pwd, int type) {
        // params holds objects, so type is serialized as a JSON number; onFinish always passes 1.
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", mLoginId);
        params.put("loginTerminal", "1");
        params.put("ticket", mTicket);
        params.put("payPassWord", pwd);
        params.put("type", type);
        Map<String, Map<String, Object>> map = new HashMap<>();
        map.put("params", params);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        OkGo
                .<String>post("https://api.example:9020/zkcx_api/perCenter/upDateZkUserPayPassWord")
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissed before any branch, so every reply closes the loading dialog.
                        dialog.dismiss();
                        Log.i("支付密码设置", "onSuccess: " + response.body());
                        Gson gson = new Gson();
                        Map map = gson.fromJson(response.body(), Map.class);
                        String code = (String) map.get("code");
                        final String msg = (String) map.get("msg");
                        // On acceptance, the verified password travels as the "pwd" extra. This
                        // screen then finishes, so back does not return here.
                        if (code.equals("000")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ZhiFuPwdSettingActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(ZhiFuPwdSettingActivity.this,
                                            ZhiFuPwdInputActivity.class).putExtra("pwd", pwd));
                                    finish();
                                }
                            });
                        } else if (code.equals("109")) {
                            Utils.getDeviceAuth(ZhiFuPwdSettingActivity.this, msg);
                        } else {
                            // On rejection, only the server message is shown. The state stays 4,
                            // so the user can type again and resend.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ZhiFuPwdSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ZhiFuPwdSettingActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    @Override
    public void onFinish(String pwd) {
        // After a "101" reply the state is 3, and a finished entry opens the confirmation screen
        // without any request. After "000" it is 4, and the entry is checked by the server. In
        // state 0 nothing happens.
        if (pwdState == 3) {
            startActivity(new Intent(ZhiFuPwdSettingActivity.this,
                    ZhiFuPwdInputAgainActivity.class).putExtra("pwd", pwd));
            finish();
        } else if (pwdState == 4) {
            // Shown again to cover the verification request; updateZhiFuPwd's callbacks dismiss
            // it.
            dialog.show();
            updateZhiFuPwd(pwd, 1);
        }
    }

    /**
     * Called by the view binding when the back view is tapped.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under this activity's tag; both requests above use it.
        OkGo.getInstance().cancelTag(this);
    }
}
