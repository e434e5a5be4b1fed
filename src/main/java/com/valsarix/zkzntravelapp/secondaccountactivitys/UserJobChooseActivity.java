/*
 * Shows the job names from the user_jobs string array in a list. Tapping one sends it back to the
 * calling screen under the "job" extra with result code 700, then closes this screen.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;

/**
 * 开户信息：选择职业，结果(700，"job")交回开户页面
 */
public class UserJobChooseActivity extends BaseActivity {
    ImageView back;
    RelativeLayout title;
    ListView lvJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_job_choose);
        ButterKnife.bind(this);
        // Declared final so the click listener reads the same array that backs the adapter, which
        // lets a list position index straight into it.
        final String[] jobs = getResources().getStringArray(R.array.user_jobs);
        lvJob.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, jobs));
        lvJob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result code is 700 rather than RESULT_OK, so the caller must check for 700
                // before it reads "job" in its result handler.
                setResult(700, new Intent().putExtra("job", jobs[position]));
                finish();
            }
        });
    }

    public void onViewClicked() {
        finish();
    }
}
