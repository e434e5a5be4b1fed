/*
 * Lists the user's city cards so one can be picked for a top-up, marking the card whose name
 * matches the "dsPayName" extra. The list is fetched once in onCreate into dsCards, which the
 * adapter reads directly, so the callback refills that list in place. Tapping a row calls
 * chooseCard, which returns the card as a Serializable in a Bundle with result code 200 and closes
 * the screen.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.model.CardListInfo;
import com.valsarix.zkzntravelapp.utils.Urls;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值时选择地市卡,选中后把卡信息带回充值页(resultCode 200)
 */
public class ChooseDSCardChongZhiActivity extends BaseActivity {

    public static final String TAG = "ChooseDSCardChongZhi";

    LinearLayout back;
    TextView titleName;
    RecyclerView rv;

    private String dsPayName;//当前选中的卡名
    /**
     * Shared with the adapter by reference, so it is cleared and refilled rather than replaced.
     */
    List<CardListInfo.ResultBean.DsCardBean> dsCards = new ArrayList<>();
    private DSCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_dscard);
        back = findViewById(R.id.back);
        titleName = findViewById(R.id.title_name);
        rv = findViewById(R.id.rv);
        titleName.setText("选择地市卡");
        // May be null when the caller passes no name; in that case no row is marked as selected.
        dsPayName = getIntent().getStringExtra("dsPayName");

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DSCardAdapter(this, dsCards, dsPayName);
        rv.setAdapter(adapter);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list is loaded only once here, not reloaded on resume.
        getDSCardList();
    }

    private void getDSCardList() {
        OkGo.<String>post(Urls.CardList)
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "地市卡列表: " + response.body());
                        // The reply is parsed into the typed CardListInfo. Code "000" fills the
                        // list, "109" goes to Utils.getDeviceAuth, and any other code shows the
                        // server message.
                        CardListInfo info = new Gson().fromJson(response.body(), CardListInfo.class);
                        if ("000".equals(info.getCode())) {
                            dsCards.clear();
                            dsCards.addAll(info.getResult().getDsCard());
                            adapter.notifyDataSetChanged();
                        } else if ("109".equals(info.getCode())) {
                            Utils.getDeviceAuth(ChooseDSCardChongZhiActivity.this, info.getMsg());
                        } else {
                            Toast.makeText(ChooseDSCardChongZhiActivity.this, info.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(ChooseDSCardChongZhiActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 选中一张卡,带回充值页
     */
    private void chooseCard(int position) {
        Bundle bundle = new Bundle();
        // The caller finds the card in the "bundle" extra under the key "dsCardInfo".
        bundle.putSerializable("dsCardInfo", dsCards.get(position));
        // Result code 200 is a custom value rather than RESULT_OK, so the caller must check for
        // 200.
        setResult(200, new Intent().putExtra("bundle", bundle));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * A static nested adapter that holds the activity explicitly so row clicks can call its
     * private chooseCard.
     */
    static class DSCardAdapter extends RecyclerView.Adapter<DSCardAdapter.DSCardHolder> {

        ChooseDSCardChongZhiActivity mContext;
        List<CardListInfo.ResultBean.DsCardBean> data;
        /**
         * Compared with each card's name to pick the selected or normal icon. Matching is by name,
         * so two cards with the same name would both show as selected.
         */
        String checkedName;

        public DSCardAdapter(ChooseDSCardChongZhiActivity mContext, List<CardListInfo.ResultBean.DsCardBean> data, String checkedName) {
            this.mContext = mContext;
            this.data = data;
            this.checkedName = checkedName;
        }

        @Override
        public DSCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DSCardHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_dscard, parent, false));
        }

        @Override
        public void onBindViewHolder(final DSCardHolder holder, int position) {
            CardListInfo.ResultBean.DsCardBean card = data.get(position);
            holder.mCardName.setText(card.getCardName());
            holder.mCardBalance.setText("余额:" + card.getCardBalance() + "元");
            // Each card must have a non-null name, since equals is called on it.
            holder.mChecked.setBackgroundResource(card.getCardName().equals(checkedName) ? R.mipmap.pay_selected : R.mipmap.pay_normal);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time rather than captured at bind time,
                    // so the index stays correct if rows shift after binding.
                    mContext.chooseCard(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared list's current size, so notifyDataSetChanged after a refill shows
            // all the new rows.
            return data.size();
        }

        class DSCardHolder extends RecyclerView.ViewHolder {
            TextView mCardName;
            TextView mCardBalance;
            ImageView mChecked;

            public DSCardHolder(View itemView) {
                super(itemView);
                mCardName = (TextView) itemView.findViewById(R.id.tvCardName);
                mCardBalance = (TextView) itemView.findViewById(R.id.tvCardBalance);
                mChecked = (ImageView) itemView.findViewById(R.id.ivChecked);
            }
        }
    }
}
