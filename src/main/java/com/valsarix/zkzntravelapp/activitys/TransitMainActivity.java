/*
 * Entry page for the bus services, with a list of the user's ride cards below the entries.
 * onCreate binds views, sets the title from the style extra and attaches an inline RecyclerView
 * adapter over cards. Each onResume empties cards and, if a login id is present, getCardList
 * appends the server's dsCard list and refreshes the adapter. Tapping a card opens
 * CardBagsDSInfoActivity with that card's id. Tapping an entry other than back passes the view's
 * tag to ActivityUtils.JumpToFuncationActivity.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.ActivityUtils;
import com.valsarix.zkzntravelapp.utils.ApiPost;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 公交服务：乘车码、乘车券、实时公交、充值等功能入口(经ActivityUtils按功能名称打开)，以及用户的乘车卡
 */
public class TransitMainActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_edit)
    TextView searchEdit;
    @BindView(R.id.search_voice)
    ImageView searchVoice;
    @BindView(R.id.ll_chengchema)
    LinearLayout llChengchema;
    @BindView(R.id.ll_chengchequan)
    LinearLayout llChengchequan;
    @BindView(R.id.ll_transit_shishi)
    LinearLayout llTransitShishi;
    @BindView(R.id.ll_transitnetwork)
    LinearLayout llTransitnetwork;
    @BindView(R.id.ll_transit_dingzhiservice)
    LinearLayout llTransitDingzhiservice;
    @BindView(R.id.ll_chognzhi_tieka)
    LinearLayout llChognzhiTieka;
    @BindView(R.id.ll_chognzhi_bluetooth)
    LinearLayout llChognzhiBluetooth;
    @BindView(R.id.ll_transit_zhongchirecord)
    LinearLayout llTransitZhongchirecord;
    @BindView(R.id.ll_findOwner)
    LinearLayout llFindOwner;
    @BindView(R.id.ll_transit_cardquan)
    LinearLayout llTransitCardquan;
    @BindView(R.id.ll_shualianRenZheng)
    LinearLayout llShualianRenZheng;
    @BindView(R.id.ll_hasopenline)
    LinearLayout llHasopenline;
    @BindView(R.id.ll_transit_chengcherecord)
    LinearLayout llTransitChengcherecord;
    @BindView(R.id.ll_riding)
    LinearLayout llRiding;
    @BindView(R.id.CardRView)
    RecyclerView CardRView;

    /**
     * Backing data for the card adapter. It is emptied on every resume and refilled only by
     * getCardList, so it always reflects the latest fetch.
     */
    private final List<Map<String, Object>> cards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transit_main);
        ButterKnife.bind(this);
        String style = getIntent().getStringExtra("style");
        ((TextView) findViewById(R.id.title_name)).setText(TextUtils.isEmpty(style) ? "公交" : style);
        CardRView.setLayoutManager(new LinearLayoutManager(this));
        CardRView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps each inflated card
                // row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(TransitMainActivity.this)
                        .inflate(R.layout.item_card_bags, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Captured as final so the click listener below opens the card this row was bound
                // to.
                final Map<String, Object> card = cards.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_card_name)).setText(card.get("cardName") + "");
                ((TextView) holder.itemView.findViewById(R.id.tvCardBalance)).setText(card.get("cardBalance") + "");
                // A new listener is set on every bind, because recycled rows are bound to
                // different cards.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is sent as a string; a card without an id sends the text null.
                        startActivity(new Intent(TransitMainActivity.this, CardBagsDSInfoActivity.class)
                                .putExtra("id", card.get("id") + ""));
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Zero while cards is empty, so the list shows nothing for logged-out users.
                return cards.size();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is cleared and refreshed before any request, so stale cards don't stay on
        // screen while loading or after logout.
        cards.clear();
        CardRView.getAdapter().notifyDataSetChanged();
        // Without a login id no request is sent and the card list stays empty.
        if (!TextUtils.isEmpty(mLoginId)) {
            getCardList();
        }
    }

    /**
     * 用户的乘车卡
     */
    private void getCardList() {
        new ApiPost(this) {
            @Override
            public void onResult(Object result) {
                // Appends rather than replaces, relying on the clear in onResume. The response
                // must hold a dsCard list, or addAll throws.
                cards.addAll((List<Map<String, Object>>) ((Map) result).get("dsCard"));
                CardRView.getAdapter().notifyDataSetChanged();
            }
        }.post(Urls.CardList, mLoginId, mTicket, cityCode, new HashMap());
    }

    @OnClick({R.id.back, R.id.ll_chengchema, R.id.ll_chengchequan, R.id.ll_transit_shishi, R.id.ll_transitnetwork,
            R.id.ll_transit_dingzhiservice, R.id.ll_chognzhi_tieka, R.id.ll_chognzhi_bluetooth, R.id.ll_transit_zhongchirecord,
            R.id.ll_findOwner, R.id.ll_transit_cardquan, R.id.ll_shualianRenZheng, R.id.ll_hasopenline,
            R.id.ll_transit_chengcherecord, R.id.ll_riding})
    public void onViewClicked(View view) {
        // Back closes the page directly. Every other listed entry is dispatched by its tag.
        if (view.getId() == R.id.back) {
            finish();
        } else {
            // 功能名称即布局中该入口的tag
            ActivityUtils.JumpToFuncationActivity(this, (String) view.getTag());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity so a late card list doesn't refresh a
        // destroyed page.
        OkGo.getInstance().cancelTag(this);
    }
}
