/*
 * Signs the user in with a phone number and SMS code, or through QQ or WeChat authorization via
 * ShareSDK, and stores the returned session fields in "logininfo". A picture code is fetched when
 * the screen opens and each time it is tapped, and its answer must be entered before an SMS can be
 * requested. The SMS request body is the DES-encrypted, Base64 JSON of the phone, type, device id
 * and answer. Every server call except the picture code goes through post, which wraps ApiPost
 * with the loading dialog. A third-party account without a bound phone is handed to
 * LoginBindAccountActivity along with its token and type.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.hutool.crypto.SecureUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.ApiPost;
import com.valsarix.zkzntravelapp.utils.MyDialog;
import com.valsarix.zkzntravelapp.utils.Urls;
import com.valsarix.zkzntravelapp.utils.SmsCountDown;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：手机号+短信验证码，或QQ/微信登录（未绑定手机号时去绑定）
 */
public class LoginEntryActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "LoginEntryActivity";
    private EditText editPhone, editImgCode, editSms;
    private ImageView ivImgcode;
    private TextView getSms;
    private Dialog dialog;

    /**
     * Counts down 60 s on the SMS button; it starts only after an SMS request succeeds and is
     * cancelled in onDestroy.
     */
    private CountDownTimer myCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_entry);
        editPhone = findViewById(R.id.phone);
        editImgCode = findViewById(R.id.editImgCode);
        editSms = findViewById(R.id.sms);
        ivImgcode = findViewById(R.id.iv_imgcode);
        getSms = findViewById(R.id.getSms);
        myCount = new SmsCountDown(getSms, 60000);
        for (int id : new int[]{R.id.back, R.id.iv_imgcode, R.id.getSms, R.id.login_btn, R.id.tv_qq, R.id.tv_wechat}) {
            findViewById(id).setOnClickListener(this);
        }
        dialog = MyDialog.getInstance(this);
        // Fetched at once because an answer to it is needed before any SMS can be requested.
        getImgCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_imgcode:
                getImgCode();
                break;
            case R.id.getSms:
                if (checkPhone()) {
                    if (TextUtils.isEmpty(editImgCode.getText())) {
                        Toast.makeText(this, "请输入运算结果", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Disabled to block repeat taps while the request runs; post's onFail turns it
                    // back on, and after success the countdown drives the button.
                    getSms.setClickable(false);
                    sendSms();
                }
                break;
            case R.id.login_btn:
                if (checkPhone()) {
                    if (TextUtils.isEmpty(editSms.getText())) {
                        Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("phone", editPhone.getText().toString());
                    params.put("smsCode", editSms.getText().toString());
                    params.put("loginTerminal", "1");
                    // cityCode comes from BaseActivity; an empty value is replaced by a fixed
                    // default code, the same rule used in post.
                    params.put("cityId", "".equals(cityCode) ? "411200" : cityCode);
                    params.put("deviceId", Utils.getAndroidId(this));
                    post(Urls.Login, params, this::loginSuccess);
                }
                break;
            case R.id.tv_qq:
                // Type "1" is QQ and "2" is WeChat; the same code goes to the server and to the
                // bind screen.
                partyLogin(QQ.NAME, "1");
                break;
            case R.id.tv_wechat:
                partyLogin(Wechat.NAME, "2");
                break;
        }
    }

    private boolean checkPhone() {
        return Utils.checkPhone(this, editPhone.getText().toString());
    }

    /**
     * 图形验证码
     */
    private void getImgCode() {
        Map<String, Object> params = new HashMap<>();
        // The device id, not the phone number, is DES-encrypted and Base64-encoded under "phone",
        // and the map is sent as JSON in the form {"params":{"phone":…}}.
        params.put("phone", SecureUtil.des("DES_KEY_PLACEHOLDER".getBytes()).encryptBase64(Utils.getAndroidId(this)));
        Map<String, Object> body = new HashMap<>();
        body.put("params", params);
        // The response is an image, decoded by BitmapCallback and set as the view's background.
        OkGo.<Bitmap>post(Urls.ImgCode).tag(this).upJson(new Gson().toJson(body)).execute(new BitmapCallback() {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                ivImgcode.setBackground(new BitmapDrawable(getResources(), response.body()));
            }

            @Override
            public void onError(Response<Bitmap> response) {
                super.onError(response);
                Toast.makeText(LoginEntryActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 短信验证码，参数整体DES加密
     */
    private void sendSms() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", editPhone.getText().toString());
        params.put("type", "1");
        params.put("telid", Utils.getAndroidId(this));
        params.put("checkNum", editImgCode.getText().toString());
        // The encrypted string replaces the map, and post hands it to ApiPost as the request body
        // object.
        post(Urls.SendLoginMsg, SecureUtil.des("DES_KEY_PLACEHOLDER".getBytes()).encryptBase64(new Gson().toJson(params)), result -> {
            myCount.start();
            Toast.makeText(LoginEntryActivity.this, "获取验证码成功", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * 第三方授权后查询是否已绑定手机号，未绑定则带上authCode和type去绑定
     */
    private void partyLogin(String platformName, final String type) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                // The token and open id are saved before the server check, so they are kept even
                // when the account still has to be bound.
                final PlatformDb db = plat.getDb();
                getSharedPreferences("logininfo", MODE_PRIVATE).edit()
                        .putString("accessToken", db.getToken())
                        .putString("openId", db.getUserId())
                        .commit();
                Map<String, Object> params = new HashMap<>();
                params.put("type", type);
                params.put("openId", db.getUserId());
                params.put("accessToken", db.getToken());
                params.put("loginTerminal", "1");
                params.put("deviceId", Utils.getAndroidId(LoginEntryActivity.this));
                post(Urls.CheckHasBandAccount, params, result -> {
                    // Only the string "1" counts as bound; any other value, including a missing
                    // one, goes to binding.
                    if ("1".equals(result.get("isBindPhone"))) {
                        loginSuccess(result);
                        return;
                    }
                    Intent intent = new Intent(LoginEntryActivity.this, LoginBindAccountActivity.class);
                    intent.putExtra("authCode", db.getToken());
                    intent.putExtra("type", type);
                    startActivity(intent);
                    // The login screen closes here, leaving LoginBindAccountActivity to finish the
                    // login.
                    finish();
                });
            }

            @Override
            public void onError(Platform plat, int action, Throwable t) {
                Toast.makeText(LoginEntryActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform plat, int action) {
                Toast.makeText(LoginEntryActivity.this, "取消授权", Toast.LENGTH_SHORT).show();
            }
        });
        // Starts authorization and the user-info request; the outcome arrives on the listener set
        // above.
        platform.showUser(null);
    }

    /**
     * Receives the server result already cast to a string map.
     */
    interface OnResult {
        void onResult(Map<String, String> result);
    }

    /**
     * Shows the dialog and dismisses it in onAnswer, passes city and body to ApiPost.post, and
     * forwards the result to onResult after an unchecked cast to Map<String, String>.
     */
    private void post(String url, Object params, final OnResult onResult) {
        dialog.show();
        new ApiPost(this) {
            @Override
            public void onAnswer() {
                dialog.dismiss();
            }

            @Override
            public void onResult(Object result) {
                onResult.onResult((Map<String, String>) result);
            }

            @Override
            public void onFail(String msg) {
                // Re-enables the SMS button whichever request failed, then leaves the default
                // failure handling to ApiPost.
                getSms.setClickable(true);
                super.onFail(msg);
            }
        }.post(url, "", "", "".equals(cityCode) ? "411200" : cityCode, params);
    }

    /**
     * 保存登录信息，回到首页
     */
    private void loginSuccess(Map<String, String> result) {
        SharedPreferences.Editor edit = getSharedPreferences("logininfo", MODE_PRIVATE).edit();
        for (String key : new String[]{"loginId", "ticket", "phone", "accessToken", "openId", "nickName", "headImg"}) {
            // A missing key is stored as "". This overwrites the accessToken and openId saved
            // during third-party authorization, setting them to "" if the server omits them;
            // "phone" is what FaceIdentificatCameraActivity later sends.
            edit.putString(key, result.get(key) == null ? "" : result.get(key));
        }
        edit.commit();
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        // Stops the countdown so it no longer updates the button after the activity is gone.
        myCount.cancel();
    }
}
