/*
 * Intro screen shown before a second-class account exists. onViewClicked routes the back button
 * and the open button by id. The open button starts SecondAccountTianUserInfoActivity and finishes
 * this screen.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;

/**
 * 未开通二类户：介绍页，去填写开户信息
 */
public class SecondAccountOpenActivity extends BaseActivity {
    ImageView back;
    RelativeLayout includetitle;
    Button btnToWriteOpenUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_account_open);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnToWriteOpenUserInfo:
                startActivity(new Intent(this, SecondAccountTianUserInfoActivity.class));
                // Finishing here means back from the form does not return to this intro.
                finish();
                break;
        }
    }
}
