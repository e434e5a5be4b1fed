package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;

/**
 * 变更手机号----第一步
 */
public class ChangePhoneOldActivity extends BaseActivity {
    LinearLayout back;
    TextView titleName;
    MyCount myCount = new MyCount(90000, 1000);
    EditText editSms;
    Button getSms;
    Button toNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        titleName.setText("更换手机号");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getSms:
                getSms.setClickable(false);
                break;
        }
    }

    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            getSms.setClickable(false);
            getSms.setText(l / 1000 + "s后重新获取");
        }

        @Override
        public void onFinish() {
            getSms.setClickable(true);
            getSms.setText("重新获取");
        }
    }
}
