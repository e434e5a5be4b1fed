/*
 * Lets the user report a circle post: the reason typed into the text box is trimmed and, if not
 * empty, posted together with the post id from the launching intent's "id" extra. On success a
 * toast confirms the report and the screen closes. Requests still pending when the activity is
 * destroyed are cancelled by tag in onDestroy.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.RequestUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.HashMap;
import java.util.Map;

/*
圈子：举报动态
 */
public class CommentReportActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.editReport)
    EditText editReport;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_report);
        ButterKnife.bind(this);
        titleName.setText("举报");
    }

    @OnClick({R.id.back, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnSubmit:
                // Trimming first means a reason made only of spaces counts as empty and is
                // rejected with a prompt instead of being sent.
                String content = editReport.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "请输入举报原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map params = new HashMap();
                // The id comes from the "id" extra; if the caller did not set it, getStringExtra
                // returns null and that is what gets sent.
                params.put("circleId", getIntent().getStringExtra("id"));
                params.put("content", content);
                // Only a success callback is given, so this screen stays open unless the request
                // succeeds.
                RequestUtils.post(this, Urls.GetCommentReport, params, null, new RequestUtils.OnResult() {
                    @Override
                    public void onSuccess(Map map) {
                        Toast.makeText(CommentReportActivity.this, "举报成功，我们会尽快处理", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity, so a late response does not run the
        // toast and finish against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
