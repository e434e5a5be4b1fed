/*
 * Lists questions whose names match a search phrase, and shows an empty-state layout when there
 * are none. The phrase comes from the questionLike extra and serves both as the screen title and
 * as questionName in the POST body. A "000" reply stores the result array in questionList and
 * posts getAnswers. mHandler then shows or hides llNoData based on the list's size and copies the
 * results into Questions, the list the adapter shows. Any other code shows the server's msg and
 * posts noAnswers, which only reveals llNoData. Tapping a row opens AIQuestionDetailActivity with
 * that question's id and name.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AIQuestionsByLikeActivity extends BaseActivity {
    private TextView titleName;
    private SharedPreferences logininfo;
    private RecyclerView rv;
    private QuestionsAdapter questionAdapter;
    /**
     * Backing list handed to QuestionsAdapter. It is refilled in place so the adapter's reference
     * stays the same object.
     */
    private List<Map> Questions = new ArrayList<>();
    /**
     * Written by the network callback and read by mHandler; it is null until a "000" reply
     * arrives.
     */
    private List<Map> questionList;
    private LinearLayout llNoData;
    public static final int getAnswers = 1122;
    /**
     * Message code for a failed lookup. The screen shows the empty-state layout without touching
     * the list.
     */
    public static final int noAnswers = 1123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_type);

        logininfo = getSharedPreferences("logininfo", MODE_PRIVATE);
        mLoginId = logininfo.getString("loginId", "");
        mTicket = logininfo.getString("ticket", "");
        String question = getIntent().getStringExtra("questionLike");
        // The request is sent before llNoData, rv and the adapter are looked up. This is fine
        // because the reply is applied through mHandler, whose messages run only after onCreate
        // returns.
        getQuestionsByLike(question);
        titleName = (TextView) findViewById(R.id.title_name);
        titleName.setText(question);
        findViewById(R.id.back).setOnClickListener(v -> finish());

        rv = (RecyclerView) findViewById(R.id.rv);
        llNoData = (LinearLayout) findViewById(R.id.llNoData);
        rv.setLayoutManager(new LinearLayoutManager(AIQuestionsByLikeActivity.this));
        rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        questionAdapter = new QuestionsAdapter(this, Questions);
        rv.setAdapter(questionAdapter);

    }

    /**
     * Built on the main thread, so its messages run on the UI thread, where views may be changed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Example: an empty result array makes size() 0, so llNoData becomes visible, yet
                // Questions is still cleared and the adapter refreshed to show no rows.
                case getAnswers:
                    if (questionList.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                    }
                    // Clearing and refilling the same list, instead of assigning a new one, keeps
                    // the adapter and Questions pointing at one object.
                    Questions.clear();
                    Questions.addAll(AIQuestionsByLikeActivity.this.questionList);
                    questionAdapter.notifyDataSetChanged();
                    break;
                case noAnswers:
                    // Questions is left as is; on this screen's single request it is still empty
                    // at this point.
                    llNoData.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Wraps the phrase as {"params":{"questionName":phrase}} and sends the login id, ticket and
     * city code as headers.
     */
    private void getQuestionsByLike(String question) {
        Map map = new HashMap();
        map.put("questionName", question);
        Map body = new HashMap();
        body.put("params", map);
        String json = new Gson().toJson(body);
        PostRequest<String> request = OkGo.post("https://api.example:9020/zkcx_api/cusServQuest/getKeFuAnswerLike");
        request.tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resultData = response.body();
                        // Gson parses into plain Maps and Lists here, so numeric fields such as id
                        // come back as Doubles.
                        Map responseMap = new Gson().fromJson(resultData, Map.class);//多嵌套的数据结构
                        String code = String.valueOf(responseMap.get("code"));
                        String msg = String.valueOf(responseMap.get("msg"));
                        if ("000".equals(code)) {
                            // Here result is the array itself, whereas the by-type request nests
                            // it under questionListVOS.
                            questionList = (List<Map>) responseMap.get("result");
                            mHandler.sendEmptyMessage(getAnswers);
                        } else {
                            Toast.makeText(AIQuestionsByLikeActivity.this, msg, Toast.LENGTH_SHORT).show();
                            // Posting noAnswers after the toast makes the empty-state layout
                            // appear for any non-"000" code.
                            mHandler.sendEmptyMessage(noAnswers);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(AIQuestionsByLikeActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.QuestionsViewHolder> {
        private List<Map> datas;
        private Activity mContext;

        public QuestionsAdapter(Activity mActivity, List<Map> datas) {
            this.datas = datas;
            this.mContext = mActivity;
        }

        @Override
        public QuestionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new QuestionsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_questions, parent, false));
        }

        @Override
        public void onBindViewHolder(final QuestionsViewHolder holder, int position) {
            holder.itemView.setTag(position);
            // Appending "" turns a missing questionName into the text "null" instead of throwing.
            holder.tvQuestion.setText(datas.get(position).get("questionName") + "");

            //点击事件监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition is read when the click happens, so the extras come from
                    // the row's current place in datas.
                    mContext.startActivity(new Intent(mContext, AIQuestionDetailActivity.class)
                            .putExtra("id", datas.get(holder.getAdapterPosition()).get("id") + "")
                            .putExtra("question", datas.get(holder.getAdapterPosition()).get("questionName") + ""));

                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        private class QuestionsViewHolder extends RecyclerView.ViewHolder {
            TextView tvQuestion;

            public QuestionsViewHolder(View itemView) {
                super(itemView);
                tvQuestion = (TextView) itemView.findViewById(R.id.tv_question);

            }
        }
    }
}
