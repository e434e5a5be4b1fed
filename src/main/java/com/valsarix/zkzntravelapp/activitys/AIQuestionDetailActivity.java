/*
 * Shows one question with its answer and lets the user mark the answer useful or not. The question
 * text comes straight from the "question" extra, while the answer is loaded from the server with
 * the "id" extra, and both feedback buttons send that same id.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.RequestUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.HashMap;
import java.util.Map;

/*
智能客服--问题答案，有用/没用
 */
public class AIQuestionDetailActivity extends BaseActivity implements View.OnClickListener {
    private String questionId;
    private TextView tvAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        // Kept in a field because the feedback requests in onClick send the same id.
        questionId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.title_name)).setText("问题详情");
        ((TextView) findViewById(R.id.tvQuestion)).setText(getIntent().getStringExtra("question"));
        tvAnswer = (TextView) findViewById(R.id.tvAnswer);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tvUseful).setOnClickListener(this);
        findViewById(R.id.tvUseless).setOnClickListener(this);

        Map params = new HashMap();
        params.put("id", questionId);
        RequestUtils.post(this, Urls.AiQuestionDetail, params, null, new RequestUtils.OnResult() {
            @Override
            public void onSuccess(Map map) {
                // The answer is read from the response's result object and turned into text for
                // display.
                tvAnswer.setText(((Map) map.get("result")).get("answer") + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvUseful:
            // Both buttons share one request and differ only in the type value, which depends on
            // the clicked view; tapping tvUseless sends type "2".
            case R.id.tvUseless:
                //type 1:有用 2:没用
                Map params = new HashMap();
                params.put("id", questionId);
                params.put("type", v.getId() == R.id.tvUseful ? "1" : "2");
                RequestUtils.post(this, Urls.AiQuestionUsefulOrNot, params, null, new RequestUtils.OnResult() {
                    @Override
                    public void onSuccess(Map map) {
                        Toast.makeText(AIQuestionDetailActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
