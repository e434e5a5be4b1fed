/*
 * Customer service screen that loads question categories from the server into a list and lets the
 * user type a free question. The request callback stores the response in typeList and posts a
 * message; the handler then copies it into types, the list the adapter reads, and refreshes the
 * view. Tapping a category opens its question list with the category id and name, while sending
 * text opens a search screen with that text. Requests tagged with the activity are cancelled on
 * destroy.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.decoration.DividerItemDecoration;
import com.valsarix.zkzntravelapp.utils.RequestUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
智能客服：问题类别列表 + 输入问题查询
 */
public class AICustomerServiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code telling the handler that a new category list is waiting in typeList.
     */
    public static final int getTypes = 1121;
    private EditText etQuestion;
    private TypesAdapter typesAdapter;
    /**
     * Backing list for the adapter; in this class it is changed only inside the handler.
     */
    private List<Map> types = new ArrayList<>();
    private List<Map> typeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_customer_service);
        ((TextView) findViewById(R.id.title_name)).setText("智能客服");
        etQuestion = (EditText) findViewById(R.id.etQuestion);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tvSend).setOnClickListener(this);
        findViewById(R.id.tvHelp).setOnClickListener(this);

        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        typesAdapter = new TypesAdapter();
        rv.setAdapter(typesAdapter);
        getQuestTypes();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvSend:
                // The question is trimmed, so input made only of spaces counts as empty and shows
                // the prompt instead of starting a search.
                String question = etQuestion.getText().toString().trim();
                if (TextUtils.isEmpty(question)) {
                    Toast.makeText(this, "请输入您的问题", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(this, AIQuestionsByLikeActivity.class).putExtra("questionLike", question));
                break;
            case R.id.tvHelp:
                startActivity(new Intent(this, HelpAndFaceBackActivity.class));
                break;
        }
    }

    /**
     * The handler is created while the activity is being built on the main thread, so its messages
     * run there and the adapter update happens on the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == getTypes) {
                // Clearing before adding replaces the old categories instead of appending, so
                // repeated loads don't duplicate rows.
                types.clear();
                types.addAll(typeList);
                typesAdapter.notifyDataSetChanged();
            }
        }
    };

    /*
接口:/cusServQuestType/getQuestTypes
 */
    private void getQuestTypes() {
        RequestUtils.post(this, Urls.AiQuestionList, new HashMap(), null, new RequestUtils.OnResult() {
            @Override
            public void onSuccess(Map map) {
                // The server's result array becomes the new category list; the view is not touched
                // here but is left to the handler.
                typeList = (List<Map>) map.get("result");
                mHandler.sendEmptyMessage(getTypes);
            }
        });
    }

    private class TypesAdapter extends RecyclerView.Adapter<TypesAdapter.TypeViewHolder> {
        @Override
        public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TypeViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_questions, parent, false));
        }

        @Override
        public void onBindViewHolder(final TypeViewHolder holder, int position) {
            holder.tvQuestion.setText(types.get(position).get("typeName") + "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time, so the right category
                    // opens even if rows have moved since binding.
                    Map type = types.get(holder.getAdapterPosition());
                    startActivity(new Intent(AICustomerServiceActivity.this, AIQuestionsActivity.class)
                            .putExtra("id", type.get("id") + "")
                            .putExtra("questiontype", type.get("typeName") + ""));
                }
            });
        }

        @Override
        public int getItemCount() {
            return types.size();
        }

        class TypeViewHolder extends RecyclerView.ViewHolder {
            TextView tvQuestion;

            TypeViewHolder(View itemView) {
                super(itemView);
                tvQuestion = (TextView) itemView.findViewById(R.id.tv_question);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests that carry this activity as their tag.
        OkGo.getInstance().cancelTag(this);
    }
}
