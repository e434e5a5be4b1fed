/*
 * Second step of changing the account phone number: the user types a new number and an SMS code,
 * then submits both to Urls.ModifyPhone. The code request reuses the static
 * ChangePhoneOldActivity.sendSms, passing this screen's SmsCountDown and getSms button so the
 * shared helper drives this screen's timer. On a successful submit the new number is saved under
 * "phone" in the "logininfo" preferences and the screen closes. The timer is created in onCreate
 * and cancelled in onDestroy, together with any OkGo requests tagged with this activity.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.PostUtils;
import com.valsarix.zkzntravelapp.utils.Urls;
import com.valsarix.zkzntravelapp.utils.SmsCountDown;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 变更手机号----第二步
 */
public class ChangePhoneNewActivity extends BaseActivity {
    LinearLayout back;
    TextView titleName;
    EditText editPhone;
    EditText editSms;
    Button getSms;
    Button toSubmit;

    private CountDownTimer myCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_new);
        ButterKnife.bind(this);
        // Created after binding because the countdown needs the already bound getSms button; it
        // runs 90000 ms, which is 90 seconds.
        myCount = new SmsCountDown(getSms, 90000);
        titleName.setText("更换手机号");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getSms:
                if (checkPhone()) {
                    // The button is disabled before the request; sendSms starts the countdown on
                    // success and re-enables the button through its second callback.
                    getSms.setClickable(false);
                    ChangePhoneOldActivity.sendSms(this, editPhone.getText().toString(), myCount, getSms);
                }
                break;
            case R.id.toSubmit:
                // Number validation is delegated to Utils.checkPhone; submit stops here when it
                // returns false.
                if (!checkPhone()) {
                    return;
                }
                if (TextUtils.isEmpty(editSms.getText())) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Captured before the request so the value saved on success is the one sent, even
                // if the field is edited while waiting.
                final String phone = editPhone.getText().toString();
                Map<String, Object> params = new HashMap<>();
                params.put("phone", phone);
                params.put("smsCode", editSms.getText().toString());
                PostUtils.post(this, Urls.ModifyPhone, params, result -> {
                    // commit writes synchronously, so any screen that reads "phone" from
                    // "logininfo" afterwards sees the new number.
                    getSharedPreferences("logininfo", MODE_PRIVATE).edit().putString("phone", phone).commit();
                    Toast.makeText(this, "手机号更换成功", Toast.LENGTH_SHORT).show();
                    finish();
                });
                break;
        }
    }

    private boolean checkPhone() {
        return Utils.checkPhone(this, editPhone.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag drops OkGo requests tagged with this activity so their callbacks do
        // not touch a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        myCount.cancel();
    }
}
