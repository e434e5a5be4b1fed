/*
 * Shows the share-with-gift page: invitation details in fixed text views and the user's invite
 * records in a list. Two independent requests are sent in onCreate, and their replies may arrive
 * in either order because each callback touches only its own views. The records list is handed to
 * the adapter by reference, so the second callback refills it in place and notifies the adapter
 * instead of building a new one. OkGo requests tagged with this activity are cancelled in
 * onDestroy.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
分享有礼：邀请页信息 + 我的邀请记录
 */
public class WelcomeHasGiftActivity extends BaseActivity {
    /**
     * Shared with the adapter; replacing this reference instead of mutating it would leave the
     * list showing stale rows.
     */
    private List<Map> records = new ArrayList<>();
    private MapListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_has_gift);
        ((TextView) findViewById(R.id.title_name)).setText("分享有礼");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each row binds phone, createDate and gift from one record map, with a missing key shown
        // as null.
        adapter = new MapListAdapter(records, R.layout.item_invite_record) {
            @Override
            protected void bind(View view, Map map) {
                ((TextView) view.findViewById(R.id.tvPhone)).setText(map.get("phone") + "");
                ((TextView) view.findViewById(R.id.tvTime)).setText(map.get("createDate") + "");
                ((TextView) view.findViewById(R.id.tvGift)).setText(map.get("gift") + "");
            }
        };
        ((ListView) findViewById(R.id.lvRecord)).setAdapter(adapter);

        RequestUtils.post(this, Urls.UserInviteHasGift, new HashMap(), null, new RequestUtils.OnResult() {
            @Override
            public void onSuccess(Map map) {
                // The invitation info sits under result; for example, inviteNum 4 shows as 已邀请 4
                // 人.
                Map result = (Map) map.get("result");
                ((TextView) findViewById(R.id.tvGiftName)).setText("邀请好友得" + result.get("giftName"));
                ((TextView) findViewById(R.id.tvInviteRule)).setText(result.get("inviteRule") + "");
                ((TextView) findViewById(R.id.tvInviteCode)).setText("我的邀请码：" + result.get("inviteCode"));
                ((TextView) findViewById(R.id.tvInviteNum)).setText("已邀请 " + result.get("inviteNum") + " 人");
            }
        });
        RequestUtils.post(this, Urls.UserInviteRecordList, new HashMap(), null, new RequestUtils.OnResult() {
            @Override
            public void onSuccess(Map map) {
                // Clearing first means a repeated reply replaces the rows rather than appending to
                // them.
                records.clear();
                records.addAll((List<Map>) map.get("result"));
                adapter.notifyDataSetChanged();
                // The empty-state view is shown only when the reply carries no records.
                findViewById(R.id.llNoData).setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
