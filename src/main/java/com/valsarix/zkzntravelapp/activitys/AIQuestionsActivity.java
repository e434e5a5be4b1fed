/*
 * Shows the questions that belong to one question type. onCreate reads the saved login id and
 * ticket, and takes the type id and title from the launching Intent. It then starts a POST for
 * that type's questions and sets up the list. When the reply carries code "000", the callback
 * stores result.questionListVOS in questionList and sends getAnswers to mHandler. mHandler copies
 * the data into Questions, which is the list the adapter holds, and refreshes the view. Tapping a
 * row opens AIQuestionDetailActivity with that question's id and name.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.Activity;
import android.content.Context;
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

public class AIQuestionsActivity extends BaseActivity {
    private TextView titleName;
    private SharedPreferences logininfo;
    private RecyclerView rv;
    private QuestionsAdapter questionAdapter;
    /**
     * Backing list shared with QuestionsAdapter. It is only ever cleared and refilled, never
     * replaced, so the adapter's reference to it stays valid.
     */
    private List<Map> Questions = new ArrayList<>();
    /**
     * Latest server reply, written by the network callback and copied into Questions by mHandler.
     * It is null until the first successful reply.
     */
    private List<Map> questionList;
    /**
     * Message code that mHandler reads as "questionList is ready".
     */
    public static final int getAnswers = 1122;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_type);
        
        logininfo = getSharedPreferences("logininfo", Context.MODE_PRIVATE);
        mLoginId = logininfo.getString("loginId", "");
        mTicket = logininfo.getString("ticket", "");
        String questionTypeId = getIntent().getStringExtra("id");
        String questionType = getIntent().getStringExtra("questiontype");
        // The request starts before the RecyclerView and adapter exist. This works because the
        // reply reaches the list through a message on mHandler, which can only be processed after
        // onCreate has returned and questionAdapter is set.
        getQuestionsByType(questionTypeId);
        titleName = (TextView) findViewById(R.id.title_name);
        titleName.setText(questionType);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(AIQuestionsActivity.this));
        rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        questionAdapter = new QuestionsAdapter(this, Questions);
        rv.setAdapter(questionAdapter);

    }

    /**
     * Created in a field initializer on the main thread, so it is bound to the main looper and
     * handleMessage runs on the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == getAnswers) {
                // Clearing and then calling addAll keeps the same list object the adapter was
                // given. Assigning a new list to Questions would leave the adapter showing the old
                // one.
                Questions.clear();
                Questions.addAll(AIQuestionsActivity.this.questionList);
                questionAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Sends {"params":{"questionTypeId":id}} as the JSON body. The login id, ticket and city code
     * go in headers; these fields are not declared in this class.
     */
    private void getQuestionsByType(String questionTypeId) {
        Map map = new HashMap();
        map.put("questionTypeId", questionTypeId);
        Map body = new HashMap();
        body.put("params", map);
        String json = new Gson().toJson(body);
        PostRequest<String> request = OkGo.post("https://api.example:9020/zkcx_api/cusServQuestType/getQuestionsByType");
        // tag(this) labels the request with this activity, so OkGo can find or cancel it by that
        // tag.
        request.tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resultData = response.body();
                        // Parsing into a plain Map makes Gson turn every JSON number into a
                        // Double. For example, a numeric id of 12 later becomes "12.0" once it is
                        // turned into a String.
                        Map responseMap = new Gson().fromJson(resultData, Map.class);//多嵌套的数据结构
                        // String.valueOf turns a missing code into "null", which fails the "000"
                        // test and lands in the error branch.
                        String code = String.valueOf(responseMap.get("code"));
                        String msg = String.valueOf(responseMap.get("msg"));
                        if ("000".equals(code)) {

//                            请求成功
                            Map resultMap = (Map) responseMap.get("result");
                            // Expects result to be an object holding a questionListVOS array; each
                            // element of that array arrives as a Map.
                            questionList = (List<Map>) resultMap.get("questionListVOS");
                            mHandler.sendEmptyMessage(getAnswers);
                        } else {
                            Toast.makeText(AIQuestionsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    // Only shows a network-error toast; the list keeps whatever it showed before.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(AIQuestionsActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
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
            // Appending "" means a missing questionName shows as the text "null" instead of
            // throwing.
            holder.tvQuestion.setText(datas.get(position).get("questionName") + "");

            //            点击事件监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the position at click time through getAdapterPosition, not the bound
                    // position, so the row opened matches the current list contents.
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
