/*
 * Shows the first page of news in a list and opens a tapped item in the web view screen. The list
 * is loaded once in onCreate and replaced on success; a tap passes the item's id, title and image
 * url along with the fixed "新闻详情" label. Requests tagged with the activity are cancelled on
 * destroy.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
全部新闻，点击进入新闻详情(WebViewActivity "新闻详情")
 */
public class AllNewsActivity extends BaseActivity {
    /**
     * Backing list shared with the adapter and also used to find the tapped item.
     */
    private List<Map> news = new ArrayList<>();
    private MapListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_news);
        ((TextView) findViewById(R.id.title_name)).setText("全部新闻");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView lvNews = (ListView) findViewById(R.id.lvNews);
        adapter = new MapListAdapter(news, R.layout.item_news) {
            @Override
            protected void bind(View view, Map map) {
                ((TextView) view.findViewById(R.id.tvNewsTitle)).setText(map.get("title") + "");
                ((TextView) view.findViewById(R.id.tvNewsSource)).setText(map.get("source") + "  " + map.get("createDate"));
            }
        };
        lvNews.setAdapter(adapter);
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added to the list, so the click position indexes news
                // directly.
                Map map = news.get(position);
                Intent intent = new Intent(AllNewsActivity.this, WebViewActivity.class);
                intent.putExtra("item", "新闻详情");
                intent.putExtra("id", map.get("id") + "");
                intent.putExtra("title", map.get("title") + "");
                // Each value is turned into text with + "", so WebViewActivity receives strings
                // even for numeric ids.
                intent.putExtra("imgsurl", map.get("imgsurl") + "");
                startActivity(intent);
            }
        });
        // Only page 1 is requested, and its result replaces whatever the list held.
        RequestUtils.post(this, Urls.GetNews, new HashMap(), RequestUtils.page(1), new RequestUtils.OnResult() {
            @Override
            public void onSuccess(Map map) {
                news.clear();
                news.addAll((List<Map>) map.get("result"));
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
