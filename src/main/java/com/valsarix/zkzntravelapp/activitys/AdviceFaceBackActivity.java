/*
 * Feedback screen: it loads the feedback categories as radio buttons, loads the user's past
 * feedback into a list, and submits new feedback with the chosen category and text. All three
 * calls go through RequestUtils, and a successful submit clears the input and reloads the record
 * list so the new entry appears. Requests tagged with the activity are cancelled on destroy.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.adapter.MapListAdapter;
import com.valsarix.zkzntravelapp.utils.RequestUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
意见反馈：选择类型、填写内容提交，下方为我的反馈记录
 */
public class AdviceFaceBackActivity extends BaseActivity implements View.OnClickListener {
    private RadioGroup rgType;
    private EditText etContent;
    private MapListAdapter recordAdapter;
    /**
     * Shared with recordAdapter, so the list is refilled in place rather than replaced.
     */
    private List<Map> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_faceback);
        ((TextView) findViewById(R.id.title_name)).setText("意见反馈");
        rgType = (RadioGroup) findViewById(R.id.rgType);
        etContent = (EditText) findViewById(R.id.etContent);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        recordAdapter = new MapListAdapter(records, R.layout.item_feedback_record) {
            @Override
            protected void bind(View view, Map map) {
                ((TextView) view.findViewById(R.id.tvType)).setText(map.get("typeName") + "");
                ((TextView) view.findViewById(R.id.tvContent)).setText(map.get("content") + "");
                ((TextView) view.findViewById(R.id.tvTime)).setText(map.get("createDate") + "");
                // An empty reply shows the waiting label; otherwise the reply gets a prefix, so
                // "ok" is shown as 回复：ok.
                String reply = map.get("reply") + "";
                ((TextView) view.findViewById(R.id.tvReply)).setText(TextUtils.isEmpty(reply) ? "待回复" : "回复：" + reply);
            }
        };
        ((ListView) findViewById(R.id.lvRecord)).setAdapter(recordAdapter);
        getFeedbackTypes();
        getFeedbackList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnSubmit:
                submitFeedback();
                break;
        }
    }

    /*
接口:/perCenter/zkFeedbackType 反馈类型
 */
    private void getFeedbackTypes() {
        RequestUtils.post(this, Urls.AdviceFaceList, new HashMap(), null, new RequestUtils.OnResult() {
            @Override
            public void onSuccess(Map map) {
                // Old buttons are removed first so a repeated load doesn't duplicate the
                // categories.
                rgType.removeAllViews();
                for (Map type : (List<Map>) map.get("result")) {
                    RadioButton rb = new RadioButton(AdviceFaceBackActivity.this);
                    // The group tracks its checked button by view id, so each new button gets a
                    // distinct generated id, which submitFeedback later uses for its lookup.
                    rb.setId(View.generateViewId());
                    rb.setText(type.get("typeName") + "");
                    // The category id is kept in the tag as text and sent as typeId on submit.
                    rb.setTag(type.get("id") + "");
                    rgType.addView(rb);
                }
            }
        });
    }

    /*
接口:/perCenter/submitFeedback 提交反馈
 */
    private void submitFeedback() {
        String content = etContent.getText().toString().trim();
        // Content is checked before the category, so when both are missing only the content prompt
        // shows.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // With nothing checked the group reports -1, for which findViewById returns null; that
        // null is how a missing category is detected.
        View checked = rgType.findViewById(rgType.getCheckedRadioButtonId());
        if (checked == null) {
            Toast.makeText(this, "请选择反馈类型", Toast.LENGTH_SHORT).show();
            return;
        }
        Map params = new HashMap();
        params.put("typeId", checked.getTag());
        params.put("content", content);
        RequestUtils.post(this, Urls.AdviceSubmit_problem, params, null, new RequestUtils.OnResult() {
            @Override
            public void onSuccess(Map map) {
                Toast.makeText(AdviceFaceBackActivity.this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                // Once the text is cleared, a repeat tap hits the empty-content check instead of
                // sending the feedback again; the chosen category stays selected.
                etContent.setText("");
                getFeedbackList();
            }
        });
    }

    /*
接口:/perCenter/feedbackList 我的反馈记录
 */
    private void getFeedbackList() {
        RequestUtils.post(this, Urls.AdviceFBRecord, new HashMap(), null, new RequestUtils.OnResult() {
            @Override
            public void onSuccess(Map map) {
                // The list is cleared before adding, so each reload replaces the records.
                records.clear();
                records.addAll((List<Map>) map.get("result"));
                recordAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
