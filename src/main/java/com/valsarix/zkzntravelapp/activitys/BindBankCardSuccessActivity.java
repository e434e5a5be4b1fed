/*
 * Confirmation screen shown after a bank card is bound; ButterKnife binds its views once the
 * layout is set, and the back and complete buttons both simply close it.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;

/**
 * 银行卡绑定成功
 */
public class BindBankCardSuccessActivity extends BaseActivity {
    LinearLayout back;
    TextView titleName;
    LinearLayout lltwo;
    Button btnComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card_success);
        // This must follow setContentView, since binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        titleName.setText("绑定银行卡");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.btnComplete:
                finish();
                break;
        }
    }
}
