/*
 * Shows a list of banks fetched from the server and returns the one the user taps to the calling
 * screen. onCreate reads the previously chosen bank name from the "kaihuhang" extra, connects the
 * adapter to the shared data list, then calls getBankList. The success callback stores the parsed
 * result in list and posts MESSAGE_GETDATA, and mHandler copies list into data and refreshes the
 * adapter. A tap closes the screen with result code 600, carrying the bank name and logo.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.model.BanksBean;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SAccountChooseKaiHuBankActivity extends BaseActivity {


    public static final String TAG = "SAccountChooseKaiHuBank";
    /**
     * Message code mHandler checks for, meaning list now holds a fresh bank list.
     */
    public static final int MESSAGE_GETDATA = 100;

    TextView titleName;
    ListView LView;
    LinearLayout back;
    private BaseLVAdapter adapter;
    /**
     * Name of the bank to mark with a check; it starts as the caller's "kaihuhang" extra and is
     * replaced by the tapped bank's name.
     */
    private String  kaihuhang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_account_choose_bcard);
        ButterKnife.bind(this);

        titleName.setText("选择开户行");
        kaihuhang = getIntent().getStringExtra("kaihuhang");
        // The adapter keeps a reference to data itself, so rows appear only once mHandler adds to
        // data and calls notifyDataSetChanged.
        adapter = new BaseLVAdapter(data, this);
        LView.setAdapter(adapter);
        LView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes data directly, which matches the rows shown because the adapter
                // reads the same list.
                BanksBean.ResultBean bean = data.get(position);
                if (bean.isSelected) {
                    bean.setSelected(false);
                } else {
                    bean.setSelected(true);
                }
                kaihuhang = bean.getBankName();
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
                // The caller receives result code 600 with "bankName" and "bankimg" extras, and
                // finish closes this screen right after the result is set.
                Intent intent = new Intent();
                intent.putExtra("bankName",bean.getBankName());
                intent.putExtra("bankimg",bean.getBankLogo());
                setResult(600,intent);
                finish();
            }
        });
        getBankList();
    }

    /**
     * list holds the latest server result until mHandler appends it to data; data is what the
     * adapter shows.
     */
    List<BanksBean.ResultBean> list;
    List<BanksBean.ResultBean> data = new ArrayList<>();
    /**
     * Posts with the loginId and ticket session headers and no body, then parses the reply as
     * BanksBean.
     */
    private void getBankList() {
        PostRequest<String> request = OkGo.<String>post("https://api.example:9020/zkcx_api/OpenCard/findBankDetail")
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket",mTicket);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("获取列表", "onSuccess: "+response.body());
                BanksBean banksBean = new Gson().fromJson(response.body(), BanksBean.class);
                String code = banksBean.getCode();
                String msg = banksBean.getMsg();
                // Code "000" is success, "109" hands the message to Utils.getDeviceAuth, and any
                // other code shows the server message as a toast.
                if ("000".equals(code)){
                    list = banksBean.getResult();
                    Log.i(TAG, "onSuccess: "+list.size());
                    // The list is handed over through mHandler, so data and the adapter are
                    // changed in handleMessage rather than inside the callback.
                    mHandler.sendEmptyMessage(MESSAGE_GETDATA);
                }else if (code.equals("109")){
                    Utils.getDeviceAuth(SAccountChooseKaiHuBankActivity.this,msg);
                } else{
                    Toast.makeText(SAccountChooseKaiHuBankActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.i(TAG, "onError: "+response.body());
                Toast.makeText(SAccountChooseKaiHuBankActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A Handler built without a Looper uses the looper of the thread that creates it, here the
     * thread running the activity's field initialisers.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_GETDATA) {
                // addAll appends, so every MESSAGE_GETDATA adds the whole list again; getBankList
                // is called only from onCreate.
                data.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * The view binding calls this when back is clicked; it closes the screen without setting a
     * result.
     */
    public void onViewClicked() {
        finish();
    }


    /**
     * Row adapter over a bank list, where item ids are simply the positions.
     */
    class BaseLVAdapter extends BaseAdapter {

        List<BanksBean.ResultBean> list;
        Context mContext;

        public BaseLVAdapter(List<BanksBean.ResultBean> list, Context mContext) {
            this.list = list;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row inflates the item layout once and caches its three views in a ViewHolder
            // stored as the tag; a recycled row reuses that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choosebcard_lv, parent, false);
                holder = new ViewHolder();
                holder.mTvBCard = (TextView) convertView.findViewById(R.id.tvBCard);
                holder.mIvBCard = (ImageView) convertView.findViewById(R.id.ivCBard);
                holder.mIsShowCard = (ImageView) convertView.findViewById(R.id.ivIsShow);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BanksBean.ResultBean bean = list.get(position);
            String bankName = bean.getBankName();
            // A row shows the check icon if it was tapped or if its name matches kaihuhang, so
            // with kaihuhang "X" the row named "X" is checked on first load. Both branches set
            // visibility because a recycled row keeps the state of the row it last showed.
            if (list.get(position).isSelected()||bankName.equals(kaihuhang)){
                holder.mIsShowCard.setVisibility(View.VISIBLE);
            }else {
                holder.mIsShowCard.setVisibility(View.GONE);

            }
            // Glide loads the logo URL from the bean into the row's image view.
            Glide.with(mContext).load(bean.getBankLogo()).into(holder.mIvBCard);
            holder.mTvBCard.setText(bankName);

            return convertView;
        }
    }

    /**
     * Caches one row's views so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        TextView mTvBCard;
        ImageView mIsShowCard;
        ImageView mIvBCard;

    }
}
