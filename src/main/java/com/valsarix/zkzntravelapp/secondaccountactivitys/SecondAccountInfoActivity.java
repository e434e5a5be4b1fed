/*
 * Shows the second-class account details cached in the userOpenAccountInfo preferences, copies the
 * account number, and closes the account. onViewClicked routes clicks by id, and the close button
 * asks for confirmation before destoryAccount posts the mediumId. On success the cached data is
 * cleared, SecondAccountBackCardInfoActivity is finished through its static mInstance when set,
 * and this screen closes too.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 二类户账户信息：复制卡号，销户
 */
public class SecondAccountInfoActivity extends BaseActivity {
    LinearLayout back;
    TextView titleName;
    TextView tvHint;
    RelativeLayout rlName;
    TextView oneLine;
    TextView tvCardNo;
    RelativeLayout rlCardNo;
    TextView twoLine;
    TextView tvUserName;
    RelativeLayout rlUserName;
    TextView threeLine;
    TextView tvRegisterDate;
    RelativeLayout rlRegisterDate;
    TextView fourLine;
    TextView tvBindCardInfo;
    TextView cardNo;
    Button btnXiaoKa;
    TextView copeCardNo;
    /**
     * Opened in onCreate and used again by destoryAccount for the mediumId and by its callback to
     * clear every key.
     */
    private SharedPreferences userOpenAccountInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_account_info);
        ButterKnife.bind(this);
        titleName.setText("账户信息");
        userOpenAccountInfo = getSharedPreferences("userOpenAccountInfo", MODE_PRIVATE);
        // tvCardNo shows bindMediumid, the same value that is copied and sent as mediumId; cardNo
        // shows bindMedium.
        tvCardNo.setText(userOpenAccountInfo.getString("bindMediumid", ""));
        tvUserName.setText(userOpenAccountInfo.getString("custName", ""));
        // Reads the key creatrTime, the key under which the account-opening screen stores
        // createDate.
        tvRegisterDate.setText(userOpenAccountInfo.getString("creatrTime", ""));
        cardNo.setText(userOpenAccountInfo.getString("bindMedium", ""));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.copeCardNo:
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the displayed text, which is the bindMediumid read in onCreate.
                cm.setPrimaryClip(ClipData.newPlainText("cardNo", tvCardNo.getText()));
                Toast.makeText(this, "卡号已复制", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnXiaoKa:
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("销户后将无法使用该账户，确定销户吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Nothing is sent unless the user confirms; the negative button
                                // only dismisses the dialog.
                                destoryAccount();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    private void destoryAccount() {
        Map<String, Object> params = new HashMap<>();
        params.put("mediumId", userOpenAccountInfo.getString("bindMediumid", ""));
        PostUtils.post(this, Urls.secondAccountDestoryAccount, params, new PostUtils.OnResult() {
            @Override
            public void onResult(Object result) {
                // clear removes every key and commit writes synchronously, so later reads of this
                // file get the empty defaults.
                userOpenAccountInfo.edit().clear().commit();
                Toast.makeText(SecondAccountInfoActivity.this, "销户申请已提交", Toast.LENGTH_SHORT).show();
                //回到钱包页面
                if (SecondAccountBackCardInfoActivity.mInstance != null) {
                    // mInstance may be null when that screen is not alive, hence the check above.
                    SecondAccountBackCardInfoActivity.mInstance.finish();
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
