/*
 * Lets a user who arrives with an authorization code bind a phone number and log in. On start it
 * clears cached card info, loads a stored access token and openId, and fetches an image captcha
 * tied to the device's Android ID. The user enters a phone number and the captcha answer to
 * request an SMS code, which starts a 60-second resend countdown. Entering the code and tapping
 * login posts everything to the bind endpoint. Network callbacks pass results to MyHandler, which
 * opens MainActivity, starts the countdown or shows the server message; mPhone is shared between
 * the SMS step and the login step.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.symmetric.SymmetricCrypto;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.MainActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.MyDialog;
import com.valsarix.zkzntravelapp.utils.PopUpUtils;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements TextWatcher only so editSms can check or uncheck the login button as the code is
 * typed.
 */
public class LoginBindAccountActivity extends BaseActivity implements TextWatcher {
    public static final String TAG = "LoginBindAccountAc";
    @BindView(R.id.phone)
    EditText editPhone;
    @BindView(R.id.sms)
    EditText editSms;
    @BindView(R.id.getSms)
    TextView getSms;
    @BindView(R.id.login_btn)
    RadioButton loginBtn;
    /**
     * Read from the "logininfo" preferences in onCreate, defaulting to "" when absent, and sent
     * unchanged with the bind request.
     */
    private String mAccessToken;
    private String mPhone;
    private String mSms;
    private Dialog loadingDialog;
    /**
     * Taken from the launching Intent extras "type" and "authCode"; either is null if the caller
     * omitted it.
     */
    private String mType;
    private String mOpenId;
    private String mAuthCode;
    /**
     * The "what" codes MyHandler switches on, so they must stay distinct; DATA_SUCCESS_LOGIN_OTHER
     * also carries the server message in obj.
     */
    final int DATA_SUCCESS_LOGIN = 0;
    final int MESSAGE_SUCCEDD_GETSMS = 1;
    final int DATA_SUCCESS_LOGIN_OTHER = 2;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.iv_imgcode)
    ImageView ivImgcode;
    @BindView(R.id.editImgCode)
    EditText editImgCode;
    private String mImgCode;
    /**
     * Progress dialog for the SMS request, kept apart from loadingDialog so each callback
     * dismisses the dialog its own request showed.
     */
    private Dialog dialog;
    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bindaccount);
        ButterKnife.bind(this);
        // Cached card info is wiped every time this screen opens; the device-binding popup's
        // submit button wipes it again.
        getSharedPreferences("QRDSCardInfo", MODE_PRIVATE).edit().clear().commit();
        mAuthCode = getIntent().getStringExtra("authCode");
        mType = getIntent().getStringExtra("type");
        SharedPreferences logininfo = getSharedPreferences("logininfo", MODE_PRIVATE);
        mAccessToken = logininfo.getString("accessToken", "");
        mOpenId = logininfo.getString("openId", "");
        editSms.addTextChangedListener(this);
        getImgCode();
        // A View keeps a single click listener, so this replaces the one ButterKnife attached in
        // bind; a tap on the image therefore reloads the captcha rather than reaching
        // onViewClicked.
        ivImgcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImgCode();
            }
        });
    }

    /**
     * Requests a captcha image keyed to this device, not to the typed phone: the Android ID is
     * DES-encrypted and Base64-encoded, then sent as "phone" inside a {"params":{...}} JSON body.
     * The same Android ID goes out as "telid" in GetSms, which ties the answer to this image.
     */
    private void getImgCode() {
        Map<String, Object> params = new HashMap<>();
        String androidId = Utils.getAndroidId(this);
        SymmetricCrypto aes = SecureUtil.des("DES_KEY_PLACEHOLDER".getBytes());
        String imgCode_phone = aes.encryptBase64(androidId);
        params.put("phone", imgCode_phone);
        Map<String, Object> body = new HashMap<>();
        body.put("params", params);
        String bodyJson = new Gson().toJson(body);
        PostRequest<Bitmap> request = OkGo.<Bitmap>post("https://api.example:9020/zkcx_api/middleWare/image/kaptchaJPG")
                .upJson(bodyJson)
                .tag(this);
        request.execute(new BitmapCallback() {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                Bitmap body = response.body();
                // The bitmap becomes the view's background, so each reload replaces the previous
                // captcha.
                ivImgcode.setBackground(new BitmapDrawable(body));
            }

            @Override
            public void onError(Response<Bitmap> response) {
                super.onError(response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginBindAccountActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks the button only at exactly six characters; typing a seventh leaves it as it was,
        // while deleting down to five ("12345") unchecks it through the next test.
        if (s.toString().length() == 6) {
            loginBtn.setChecked(true);
        }
        if (s.toString().length() >= 0 && s.toString().length() < 6) {
            loginBtn.setChecked(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * iv_imgcode has no case in the switch, so a tap that reaches here for it does nothing.
     */
    @OnClick({R.id.getSms, R.id.login_btn, R.id.back, R.id.iv_imgcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getSms:
                // These fields are what later requests read: login uses mPhone captured here, even
                // if it failed validation below.
                mPhone = editPhone.getText().toString();
                mImgCode = editImgCode.getText().toString();
                mSms = editSms.getText().toString();
                if (TextUtils.isEmpty(mPhone)) {
                    Toast.makeText(LoginBindAccountActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Accepts 11 characters matching the pattern: "13812345678" passes, "12812345678"
                // fails on its second digit, and a 10-digit entry fails the length test first.
                if (mPhone.length() == 11) {
                    if (mPhone.length() == 11 && !(mPhone.matches("^[1][3,4,5,6,7,8,9][0-9]{9}$"))) {
                        Toast.makeText(LoginBindAccountActivity.this, "手机号码输入不正确，请重新输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(LoginBindAccountActivity.this, "手机号码输入不正确，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mImgCode)) {
                    Toast.makeText(this, "请输入运算结果", Toast.LENGTH_SHORT).show();
                    return;
                }

                //向后台接口发送获取验证码请求
                getSms.setClickable(false);
                // getSms stays unclickable from here until the request fails or the countdown
                // finishes.
                dialog = MyDialog.getInstance(this);
                dialog.show();
                GetSms();

                break;
            case R.id.login_btn:
                mSms = editSms.getText().toString();
                // mPhone is set only by a getSms tap, so tapping login first finds it null and
                // shows the empty-phone message even when the field is filled.
                if (TextUtils.isEmpty(mPhone)) {
                    Toast.makeText(LoginBindAccountActivity.this, "手机号码不能为空,请输入", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(mSms)) {
                    Toast.makeText(LoginBindAccountActivity.this, "验证码不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                loadingDialog = MyDialog.getInstance(this);
                loadingDialog.show();
                // The login request is sent only when Utils.isFastClick() returns false.
                if (!Utils.isFastClick()) {
                    Sms_Login();
                }

                break;
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * 绑定手机号登录
     */
    private void Sms_Login() {
        // Posts the authorization code, type, openId, phone, SMS code, access token and Android ID
        // to the bind endpoint, with fixed values for the other fields (loginTerminal "1", the
        // rest empty). The loginId and ticket headers go out empty.
        Map<String, String> params = new HashMap<>();
        params.put("code", mAuthCode);
        params.put("type", mType);
        params.put("openId", mOpenId);
        params.put("phone", mPhone);
        params.put("smsCode", mSms);
        params.put("provinceId", "");
        // An empty cityCode falls back to "411200" here and in the cityCode header below, so both
        // always carry the same value.
        params.put("cityId", "".equals(cityCode) ? "411200" : cityCode);
        params.put("regionId", "");
        params.put("channelId", "");
        params.put("loginTerminal", "1");
        params.put("inviteCode", "");
        params.put("accessToken", mAccessToken);
        String deviceId = Utils.getAndroidId(this);
        params.put("deviceId", deviceId);
        Log.i(TAG, "type=" + mType + ",openId:" + mOpenId +
                ",cityId=" + cityCode + ",regionId=,phone=" + mPhone);
        Map<String, Object> body = new HashMap<>();
        body.put("params", params);
        String bodyJson = new Gson().toJson(body);

        PostRequest<String> request = OkGo.<String>post("https://api.example:9020/zkcx_api/user/bindPhone")
                .tag(this)
                .headers("loginId", "")
                .headers("ticket", "")
                .headers("cityCode", "".equals(cityCode) ? "411200" : cityCode)
                .upJson(bodyJson);
        // The reply is parsed as a raw Map with string "code" and "msg": "000" stores the session
        // and moves on, "118" shows the device-binding popup, "109" goes to Utils.getDeviceAuth,
        // and anything else is shown as a toast through MyHandler.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String jsonData = response.body();
                Gson gson = new Gson();
                Map map = gson.fromJson(jsonData, Map.class);
                String code = (String) map.get("code");
                String msg = (String) map.get("msg");
                if ("000".equals(code)) {
                    Map<String, String> result = (Map<String, String>) map.get("result");
                    Toast.makeText(LoginBindAccountActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                    //保存登录信息
                    SharedPreferences logininfo = getSharedPreferences("logininfo", MODE_PRIVATE);
                    // The accessToken, loginId, openId and ticket from the server's result, plus
                    // the phone typed here, overwrite the stored login info; commit writes
                    // synchronously before MainActivity is started.
                    SharedPreferences.Editor edit = logininfo.edit();
                    edit.putString("accessToken", result.get("accessToken"));
                    edit.putString("phone", mPhone);
                    edit.putString("loginId", result.get("loginId"));
                    edit.putString("openId", result.get("openId"));
                    edit.putString("ticket", result.get("ticket"));
                    edit.commit();

                    MyHandler.sendEmptyMessage(DATA_SUCCESS_LOGIN);
                } else if ("118".equals(code)) {
                    showBindDeviceId(msg);
                } else if ("109".equals(code)) {
                    Utils.getDeviceAuth(LoginBindAccountActivity.this, msg);
                } else {
                    Message message = Message.obtain();
                    message.what = DATA_SUCCESS_LOGIN_OTHER;
                    message.obj = msg;
                    MyHandler.sendMessage(message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginBindAccountActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    /**
     * Shows the server message in a popup centred over the whole window.
     */
    private void showBindDeviceId(String msg) {
        View item = LayoutInflater.from(LoginBindAccountActivity.this).inflate(R.layout.binddeviceid_pop, null);
        popupWindow = PopUpUtils.getPopUp(item, LoginBindAccountActivity.this);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setContentView(item);
        // Touches outside do not close it, so the submit button is the only way out.
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(LoginBindAccountActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView tvBindDeviceId = item.findViewById(R.id.tvBindDeviceId);
        tvBindDeviceId.setText(msg);
        item.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                getSharedPreferences("QRDSCardInfo", MODE_PRIVATE).edit().clear().commit();
            }
        });
    }

    /**
     * Runs the UI step that follows each network result on the main thread.
     */
    Handler MyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_SUCCESS_LOGIN:

                    if (!TextUtils.isEmpty(mPhone)) {
                        Log.i("手机号获取", "handleMessage: " + mPhone);
                    }
                    // Finishes this screen before starting MainActivity, so pressing back from
                    // MainActivity does not return here.
                    finish();
                    Intent intent = new Intent(LoginBindAccountActivity.this, MainActivity.class);
                    startActivity(intent);
                    break;
                case MESSAGE_SUCCEDD_GETSMS://发送验证码
                    // Starting the countdown is what keeps getSms disabled after a successful
                    // send; failures re-enable it directly in GetSms.
                    myCount.start();
                    Toast.makeText(LoginBindAccountActivity.this, "获取验证码成功", Toast.LENGTH_SHORT).show();

                    break;
                case DATA_SUCCESS_LOGIN_OTHER:

                    Toast.makeText(LoginBindAccountActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 获取验证码
     */
    private void GetSms() {
        // Unlike getImgCode, the whole params JSON (phone, type "2", Android ID as telid, captcha
        // answer as checkNum) is DES-encrypted and Base64-encoded, and that string becomes the
        // value of "params". For example {"params":"<base64>"} instead of a nested object.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mPhone);
        params.put("type", "2");
        String androidId = Utils.getAndroidId(this);
        params.put("telid", androidId);
        params.put("checkNum", mImgCode);
        String paramsJson = new Gson().toJson(params);

        SymmetricCrypto aes = SecureUtil.des("DES_KEY_PLACEHOLDER".getBytes());
        String encryptBase64 = aes.encryptBase64(paramsJson);

        Map<String, Object> body = new HashMap<>();
        body.put("params", encryptBase64);
        String bodyJson = new Gson().toJson(body);

        Log.i(TAG, "GetSms: " + bodyJson);
        PostRequest<String> request = OkGo.<String>post("https://api.example:9020/zkcx_api/middleWare/sms/sendCode")
                .tag(this)
                .headers("loginId", "")
                .headers("ticket", "")
                .upJson(bodyJson);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                dialog.dismiss();
                Gson gson = new Gson();
                Map map = gson.fromJson(response.body(), Map.class);
                String code = (String) map.get("code");
                String msg = (String) map.get("msg");
                if ("000".equals(code)) {
                    MyHandler.sendEmptyMessage(MESSAGE_SUCCEDD_GETSMS);
                    return;
                } else if ("109".equals(code)) {
                    // Re-enabled here because only the "000" path starts the countdown, and the
                    // countdown is what re-enables the button after a success.
                    getSms.setClickable(true);
                    Utils.getDeviceAuth(LoginBindAccountActivity.this, msg);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getSms.setClickable(true);
                            Toast.makeText(LoginBindAccountActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.dismiss();
                getSms.setClickable(true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginBindAccountActivity.this, "网络异常，请稍后再试。", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so their callbacks no longer touch its views,
        // and stops the timer so onTick does not write to getSms after destruction.
        OkGo.getInstance().cancelTag(this);
        if (myCount != null)
            myCount.cancel();
    }

    /**
     * 计时器
     */
    MyCount myCount = new MyCount(60000, 1000);

    /**
     * Drives the resend label: created once for 60 s with 1 s ticks and started by MyHandler after
     * a successful send.
     */
    class MyCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getSms.setClickable(false);
            // Whole seconds are truncated: at 45300 ms left, 45300 / 1000 = 45 gives "45s后重新获取".
            getSms.setText(millisUntilFinished / 1000 + "s后重新获取");
        }

        @Override
        public void onFinish() {
            // The only place that makes the button clickable again after a successful send.
            getSms.setClickable(true);
            getSms.setText("重新获取");
        }
    }
}
