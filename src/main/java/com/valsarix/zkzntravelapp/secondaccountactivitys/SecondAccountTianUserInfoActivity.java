/*
 * Collects identity, job, bank card and phone details, sends an SMS code and opens a second-class
 * account. onViewClicked routes every click: the sex icons set the sex code, the validity fields
 * open a date picker, and job and bank are picked on other screens whose results return through
 * onActivityResult under codes 700 and 600. checkInfo validates the fields in order and reports
 * only the first problem. openAccount then posts them, stores the returned account data in
 * userOpenAccountInfo for the other account screens, and opens the success screen. The SMS
 * countdown and tagged requests are cancelled in onDestroy.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 填写开户信息，开通二类户
 */
public class SecondAccountTianUserInfoActivity extends BaseActivity {
    ImageView back;
    RelativeLayout title;
    EditText edName;
    LinearLayout llName;
    TextView oneLine;
    LinearLayout llSex;
    TextView twoLine;
    EditText edIdcard;
    LinearLayout llIdcard;
    TextView threeLine;
    TextView edIdcardvalitateQian;
    TextView edIdcardvalitateHou;
    LinearLayout llIdcardvalitate;
    TextView fourLine;
    TextView edJob;
    LinearLayout llJob;
    TextView fiveLine;
    EditText edCardno;
    LinearLayout llCardno;
    TextView sixLine;
    EditText edUserphone;
    LinearLayout llUserphone;
    TextView sevenLine;
    EditText edUsersms;
    TextView getSms;
    LinearLayout llUsersms;
    CheckBox checkbox;
    TextView tvCodeXieYi;
    Button btnOpenAccount;
    ImageView ivSexNan;
    ImageView ivSexNv;
    TextView edBank;
    //性别 1男 2女
    private String sex = "";

    /**
     * Built in onCreate on the getSms view with 60000 ms and started only after the SMS request
     * succeeds.
     */
    private CountDownTimer myCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_account_tian_user_info);
        ButterKnife.bind(this);
        myCount = new SmsCountDown(getSms, 60000);
        edBank = (TextView) findViewById(R.id.ed_bank);
        // edBank is looked up and wired by hand but goes through the same click router.
        edBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_sex_nan:
            case R.id.iv_sex_nv:
                // Both icons share this branch: the clicked id picks "1" or "2" and both icons are
                // redrawn, so only the chosen one shows as selected.
                sex = view.getId() == R.id.iv_sex_nan ? "1" : "2";
                ivSexNan.setBackgroundResource("1".equals(sex) ? R.mipmap.pay_selected : R.mipmap.pay_normal);
                ivSexNv.setBackgroundResource("2".equals(sex) ? R.mipmap.pay_selected : R.mipmap.pay_normal);
                break;
            case R.id.ed_idcardvalitate_qian:
            case R.id.ed_idcardvalitate_hou:
                chooseDate((TextView) view);
                break;
            case R.id.ed_job:
                // Request code 700 must match onActivityResult, and the job screen must also
                // return result code 700.
                startActivityForResult(new Intent(this, UserJobChooseActivity.class), 700);
                break;
            case R.id.ed_bank:
                startActivityForResult(new Intent(this, SAccountChooseKaiHuBankActivity.class)
                        .putExtra("kaihuhang", edBank.getText().toString()), 600);
                break;
            case R.id.getSms:
                if (Utils.checkPhone(this, edUserphone.getText().toString())) {
                    // Disabling the button before the request blocks a second send while it is in
                    // flight.
                    getSms.setClickable(false);
                    sendSms();
                }
                break;
            case R.id.btnOpenAccount:
                if (checkInfo()) {
                    openAccount();
                }
                break;
        }
    }

    /**
     * 证件有效期：选择日期
     */
    private void chooseDate(final TextView tv) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1. Zero padding gives a fixed
                // yyyy-MM-dd shape that checkInfo compares as a string.
                tv.setText(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void sendSms() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_no", edUserphone.getText().toString());
        PostUtils.post(this, Urls.secondSmsVerity, params, new PostUtils.OnResult() {
            @Override
            public void onResult(Object result) {
                myCount.start();
                Toast.makeText(SecondAccountTianUserInfoActivity.this, "获取验证码成功", Toast.LENGTH_SHORT).show();
            }
        }, new Runnable() {
            @Override
            public void run() {
                // This Runnable, the second callback given to PostUtils, is the only place that
                // makes getSms clickable again.
                getSms.setClickable(true);
            }
        });
    }

    /**
     * Checks run top to bottom and stop at the first failure, whose message is toasted; returns
     * true only when every check passes.
     */
    private boolean checkInfo() {
        String msg = null;
        String qian = edIdcardvalitateQian.getText().toString();
        String hou = edIdcardvalitateHou.getText().toString();
        if (TextUtils.isEmpty(edName.getText().toString().trim())) {
            msg = "请输入姓名";
        } else if (TextUtils.isEmpty(sex)) {
            msg = "请选择性别";
        } else if (!edIdcard.getText().toString().matches("^[1-9][0-9]{16}[0-9Xx]$")) {
            msg = "请输入正确的身份证号码";
        } else if (TextUtils.isEmpty(qian) || TextUtils.isEmpty(hou)) {
            msg = "请选择证件有效期";
        } else if (hou.compareTo(qian) <= 0) {
            msg = "证件有效期截止日期应晚于起始日期";
        } else if (TextUtils.isEmpty(edJob.getText())) {
            msg = "请选择职业";
        } else if (!edCardno.getText().toString().matches("^[0-9]{16,19}$")) {
            msg = "请输入正确的银行卡号";
        } else if (TextUtils.isEmpty(edBank.getText())) {
            msg = "请选择开户行";
        } else if (!Utils.checkPhone(this, edUserphone.getText().toString())) {
            return false;
        } else if (TextUtils.isEmpty(edUsersms.getText())) {
            msg = "验证码不能为空";
        } else if (!checkbox.isChecked()) {
            msg = "请先阅读并同意《电子账户服务协议》";
        }
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        return msg == null;
    }

    private void openAccount() {
        Map<String, Object> params = new HashMap<>();
        params.put("custName", edName.getText().toString().trim());
        params.put("sex", sex);
        // Uppercasing sends a lowercase x as X.
        params.put("certNo", edIdcard.getText().toString().toUpperCase());
        params.put("certStartDate", edIdcardvalitateQian.getText().toString());
        params.put("certEndDate", edIdcardvalitateHou.getText().toString());
        params.put("occupation", edJob.getText().toString());
        params.put("bindCardNo", edCardno.getText().toString());
        params.put("bankName", edBank.getText().toString());
        params.put("mobile_no", edUserphone.getText().toString());
        params.put("smsCode", edUsersms.getText().toString());
        PostUtils.post(this, Urls.secondAccountOpen, params, new PostUtils.OnResult() {
            @Override
            public void onResult(Object result) {
                Map map = (Map) result;
                //保存开户成功后的主卡信息(同钱包页面)
                SharedPreferences.Editor editor = getSharedPreferences("userOpenAccountInfo", MODE_PRIVATE).edit();
                // Each value is stored as a string; a missing key is saved as "null" through
                // string concatenation.
                for (String key : new String[]{"certNo", "bindMedium", "bindMediumid", "custName"}) {
                    editor.putString(key, map.get(key) + "");
                }
                // createDate is saved under creatrTime, the key SecondAccountInfoActivity reads.
                // commit writes all five values at once.
                editor.putString("creatrTime", map.get("createDate") + "").commit();
                startActivity(new Intent(SecondAccountTianUserInfoActivity.this, SecondAccountOpenSuccessActivity.class)
                        .putExtra("ticketNum", (String) map.get("ticketNum")));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and result codes must match. Any other result, such as a cancel, leaves
        // the fields unchanged and data untouched.
        if (requestCode == 700 && resultCode == 700) {
            edJob.setText(data.getStringExtra("job"));
        } else if (requestCode == 600 && resultCode == 600) {
            edBank.setText(data.getStringExtra("bankName"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        // Stops the countdown so it no longer updates getSms after the screen is gone.
        myCount.cancel();
    }
}
