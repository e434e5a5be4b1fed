/*
 * Lists the bank cards bound to the second-class account. onCreate sets up a RecyclerView whose
 * adapter reads the shared cards list. getCards then posts the stored bindMediumid to the
 * queryAccount endpoint and appends the returned "cards" entries before notifying the adapter.
 * OkGo requests tagged with this activity are cancelled in onDestroy.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.PostUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二类户绑定的银行卡(OpenCard/queryAccount的cards)
 */
public class SecondAccountBankCardActivity extends BaseActivity {
    RecyclerView rView;
    ImageView back;
    RelativeLayout title;
    /**
     * Shared by getCards and the adapter. It starts empty, so the list shows nothing until the
     * response arrives.
     */
    private final List<Map<String, Object>> cards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_account_bank_card);
        ButterKnife.bind(this);
        rView.setLayoutManager(new LinearLayoutManager(this));
        rView.setAdapter(new CardAdapter());
        getCards();
    }

    private void getCards() {
        Map<String, Object> params = new HashMap<>();
        // bindMediumid is written to userOpenAccountInfo when an account is opened; an empty
        // string is sent if it is absent.
        params.put("mediumId", getSharedPreferences("userOpenAccountInfo", MODE_PRIVATE).getString("bindMediumid", ""));
        PostUtils.post(this, Urls.secondQueryAccount, params, new PostUtils.OnResult() {
            @Override
            public void onResult(Object result) {
                // Entries are appended rather than replacing the list. The result must be a Map
                // whose "cards" value is a list of maps.
                cards.addAll((List<Map<String, Object>>) ((Map) result).get("cards"));
                rView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Binds one row per entry in cards. It reads the list at bind time, so it must be notified
     * after each change.
     */
    class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

        @Override
        public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_bank_card, parent, false));
        }

        @Override
        public void onBindViewHolder(CardHolder holder, int position) {
            // The values are cast to String, so each card map must hold strings under bankName and
            // cardNo.
            holder.tvBankName.setText((String) cards.get(position).get("bankName"));
            holder.tvBankCardNo.setText((String) cards.get(position).get("cardNo"));
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        class CardHolder extends RecyclerView.ViewHolder {
            TextView tvBankName;
            TextView tvBankCardNo;

            CardHolder(View itemView) {
                super(itemView);
                tvBankName = (TextView) itemView.findViewById(R.id.tvBankName);
                tvBankCardNo = (TextView) itemView.findViewById(R.id.tvBankCardNo);
            }
        }
    }
}
