/*
 * Counts down on a TextView in one-second ticks. The view stays unclickable while the timer runs
 * and becomes clickable again when it ends. The caller must start the timer.
 */
package com.valsarix.zkzntravelapp.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中不可点击，结束后显示“重新获取”
 */
public class SmsCountDown extends CountDownTimer {
    private final TextView getSms;

    public SmsCountDown(TextView getSms, long millisInFuture) {
        super(millisInFuture, 1000);
        this.getSms = getSms;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        getSms.setClickable(false);
        // Seconds are truncated, so 59500 ms left shows "59s".
        getSms.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        getSms.setClickable(true);
        getSms.setText("重新获取");
    }
}
