/*
 * Help and feedback menu. Each of the six topic rows calls getBangzhu with a type code from "1" to
 * "6" and a title, and the feedback link opens AdviceFaceBackActivity. getBangzhu posts the type
 * to Urls.AdviceFaceBack through RequestUtils and shows the returned help items in a dialog titled
 * with the topic name. OkGo requests tagged with the activity are cancelled in onDestroy.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.RequestUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
帮助与反馈：各类问题的帮助 + 意见反馈入口
 */
public class HelpAndFaceBackActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_chongzhi)
    LinearLayout llChongzhi;
    @BindView(R.id.ll_yue)
    LinearLayout llYue;
    @BindView(R.id.ll_tuikuan)
    LinearLayout llTuikuan;
    @BindView(R.id.ll_otherproblem)
    LinearLayout llOtherproblem;
    @BindView(R.id.ll_erweima)
    LinearLayout llErweima;
    @BindView(R.id.ll_voicehint)
    LinearLayout llVoicehint;
    @BindView(R.id.tv_advicefaceback)
    TextView tvAdvicefaceback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_faceback);
        // Must come after setContentView so the @BindView fields and @OnClick targets can be found
        // in the layout.
        ButterKnife.bind(this);
        titleName.setText("帮助与反馈");
    }

    @OnClick({R.id.back, R.id.ll_chongzhi, R.id.ll_yue, R.id.ll_tuikuan, R.id.ll_otherproblem, R.id.ll_erweima, R.id.ll_voicehint, R.id.tv_advicefaceback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_chongzhi:
                getBangzhu("1", "充值问题");
                break;
            case R.id.ll_yue:
                getBangzhu("2", "余额问题");
                break;
            case R.id.ll_tuikuan:
                getBangzhu("3", "退款问题");
                break;
            case R.id.ll_otherproblem:
                getBangzhu("4", "其他问题");
                break;
            case R.id.ll_erweima:
                getBangzhu("5", "二维码问题");
                break;
            case R.id.ll_voicehint:
                getBangzhu("6", "语音提示");
                break;
            case R.id.tv_advicefaceback:
                startActivity(new Intent(this, AdviceFaceBackActivity.class));
                break;
        }
    }

    /*
接口:/perCenter/getBangzhu 某类问题的帮助
 */
    private void getBangzhu(String type, final String typeName) {
        // Only the type code is sent; typeName is kept for the dialog title.
        Map params = new HashMap();
        params.put("type", type);
        RequestUtils.post(this, Urls.AdviceFaceBack, params, null, new RequestUtils.OnResult() {
            @Override
            public void onSuccess(Map map) {
                // Requires "result" to be a list of maps, each read for "title" and "content".
                List<Map> list = (List<Map>) map.get("result");
                StringBuilder text = new StringBuilder();
                for (Map item : list) {
                    // Each item becomes its title, a newline, its content and a blank line. For
                    // example, two items give "T1\nC1\n\nT2\nC2\n\n", and trim removes the
                    // trailing newlines.
                    text.append(item.get("title")).append("\n").append(item.get("content")).append("\n\n");
                }
                // An empty list shows a placeholder message instead of an empty dialog.
                new AlertDialog.Builder(HelpAndFaceBackActivity.this)
                        .setTitle(typeName)
                        .setMessage(list.isEmpty() ? "暂无相关帮助" : text.toString().trim())
                        .setPositiveButton("我知道了", null)
                        .show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this activity when it closes.
        OkGo.getInstance().cancelTag(this);
    }
}
