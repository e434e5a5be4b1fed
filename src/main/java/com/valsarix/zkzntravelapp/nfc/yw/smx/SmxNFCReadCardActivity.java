/*
 * Spins a card image while waiting for an NFC card, and when a card touches opens a channel, runs
 * a base-info request and, on success, stores the card data in ContentManager and moves to
 * SmxNFCCardInfoActivity. The steps follow the callbacks: onCardTouch connects with READ_CARD,
 * onConnected sends the request, and onCompleted or onNFCFailed receive the outcome. A
 * payment-history link is hidden on create but still has a click handler that requires a stored
 * phone number.
 */
package com.valsarix.zkzntravelapp.nfc.yw.smx;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.exception.CardInfoException;
import com.valsarix.zkzntravelapp.nfc.exception.OpenChannelException;
import com.valsarix.zkzntravelapp.nfc.tech.ApduResponse;
import com.valsarix.zkzntravelapp.nfc.tech.CardBaseInfoResponse;
import com.valsarix.zkzntravelapp.nfc.tech.SmxNFCCardBaseInfoRequest;
import com.valsarix.zkzntravelapp.nfc.utils.L;
import com.valsarix.zkzntravelapp.nfc.yw.BaseNFCActivity;

/**
 * 读卡中心
 */
public class SmxNFCReadCardActivity extends BaseNFCActivity implements View.OnClickListener {

    /**
     * Request code passed to connect; onConnected here does not check its requestCode, so it sends
     * the same request whatever code arrives.
     */
    private static final int READ_CARD = 1;
    /**
     * Gates the animation restart in onAnimationEnd; while true the card image keeps spinning.
     */
    private boolean cardTouch = true;
    ImageView ivCard, ivNfc;
    TextView tvPayment;
    ImageView ivBack;
    TextView tvTitle;

    private SharedPreferences preferences;
    private String user_phone;
    long firstTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_recharge);
        ButterKnife.bind(this);
        // An empty phone string, the default when the key is absent, is treated by onClick as not
        // logged in.
        preferences = this.getSharedPreferences("logininfo", MODE_PRIVATE);
        user_phone = preferences.getString("phone", "");
        // Hidden before initListener attaches its listener, so the payment branch in onClick runs
        // only if the view is made visible again.
        tvPayment.setVisibility(View.GONE);
        initView();
        initListener();

    }

    @Override
    public void onStart(int requestCode) {
    }

    @Override
    public void onConnected(int requestCode) {
        // Sends the base-info APDU request; its result arrives in onCompleted, or a failure in
        // onNFCFailed.
        mNFCApduExecutor.runApdu(new SmxNFCCardBaseInfoRequest());
    }

    @Override
    public void onCompleted(ApduResponse response) {

        // Responses of other types are ignored, so the screen stays open waiting for another
        // touch.
        if (response instanceof CardBaseInfoResponse) {
            CardBaseInfoResponse cardBaseInfo = (CardBaseInfoResponse) response;
            ContentManager.getInstance().setNFCCardBaseInfo(cardBaseInfo);
            com.valsarix.zkzntravelapp.nfc.utils.L.i("UI", "接受到卡得信息");
            //读卡成功跳转页面
            startActivity(new Intent(this, SmxNFCCardInfoActivity.class));
            // Finishing removes the read screen, so going back from the card info screen does not
            // return here.
            finish();
        }
    }

    @Override
    public void onNFCFailed(Exception e) {
        L.i("nfc_debug", "异常是：" + e.getMessage());
        // Only a CARD_LOST error is shown to the user; every other exception is only logged and
        // the screen stays as it was.
        if (e instanceof CardInfoException) {
            CardInfoException exception = (CardInfoException) e;
            if (exception.getErrorCode() == CardInfoException.CARD_LOST) {
                Toast.makeText(mContext, exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCardTouch() {
        // A failed channel open says why, and the user touches the card again.
        try {
            mNFCApduExecutor.connect(READ_CARD);
        } catch (OpenChannelException e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    protected void initView() {
        tvTitle.setText("读卡");
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.read_anim);
        // With an infinite repeat count the animation ends only if it is cancelled or cleared; the
        // listener then restarts it on ivCard while cardTouch is true.
        rotateAnim.setFillAfter(true);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setRepeatMode(Animation.RESTART);
        rotateAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (cardTouch) {
                    ivCard.startAnimation(animation);
                }

            }
        });
        ivCard.startAnimation(rotateAnim);

    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        tvPayment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_payment:
                // An empty phone means no saved login, so the toast asks the user to log in
                // instead of opening the payment list.
                if (user_phone.equals("")) {
                    Toast.makeText(getApplicationContext(), "请先登陆,稍后重试！", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(this, SmxNFCPayMentActivity.class));
                }
                break;
        }
    }
}
