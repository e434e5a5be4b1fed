/*
 * Lists nearby stations, one row per station with its distance, its name and a flow of tags for
 * the lines that stop there. Rows come from mAllData, and each row's tags are built by a
 * TagAdapter over that station's line list. Tapping a tag opens RealTimeBusWebViewActivity with
 * the station's coordinates and that tag's line number. Tapping the llClick layout opens the same
 * screen with the whole station bean in a Bundle.
 */
package com.valsarix.zkzntravelapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.RealTimeBusWebViewActivity;
import com.valsarix.zkzntravelapp.flowlayout.FlowLayout;
import com.valsarix.zkzntravelapp.flowlayout.TagAdapter;
import com.valsarix.zkzntravelapp.flowlayout.TagFlowLayout;
import com.valsarix.zkzntravelapp.model.NearByStationBean;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.List;

public class RecyclerSubwayAdapter extends RecyclerView.Adapter<RecyclerSubwayAdapter.ViewHolder> {
    List<NearByStationBean.ResultBean.LineListBean> list;
    List<NearByStationBean.ResultBean> mAllData;
    Activity mInstance;
public interface OnItemClickListener{
    void onItemClick(int position,int id);
}
    public OnItemClickListener mItemClickListener;

    /**
     * mAllData is kept by reference and drives getItemCount. mInstance must be an Activity because
     * the click handlers start activities from it.
     */
    public RecyclerSubwayAdapter(List<NearByStationBean.ResultBean> mAllData, Activity mInstance) {
        this.mAllData = mAllData;
        this.mInstance = mInstance;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerSubwayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subway_recycler,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NearByStationBean.ResultBean bean = mAllData.get(position);
        Log.i("附近站点", "onBindViewHolder: "+bean.toString());
        // The distance is turned into a string and passed through Utils.formatnum, and the result
        // gets a " m" suffix.
        holder.mTvLiCheng.setText(Utils.formatnum(bean.getDistance()+"")+" m");
        holder.mTvSubwayStation.setText(bean.getStationName());
        // Captured as final so that the tag adapter and the tag click listener both index the same
        // list by tag position.
        final List<NearByStationBean.ResultBean.LineListBean> lineList = bean.getLineList();
        //适配数据
        holder.mFlowLayout.setAdapter(new TagAdapter<NearByStationBean.ResultBean.LineListBean>(lineList) {
            @Override
            public View getView(FlowLayout parent, int position, NearByStationBean.ResultBean.LineListBean o) {
                // Each tag inflates item_subweyroute against the row's flow layout without
                // attaching it. It is labelled with the line number followed by " 路".
                TextView subwayLine = (TextView) LayoutInflater.from(mInstance).inflate(R.layout.item_subweyroute, holder.mFlowLayout, false);
                subwayLine.setText(lineList.get(position).getLineNo() + " 路");

                return subwayLine;
            }
        });
        //点击跳转代码
        holder.mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Latitude and longitude stay strings. They go out with lineNo under the extras
                // lat, lng and lineNo, and the item extra carries a fixed label for the
                // nearby-stations entry.
                String startLat = bean.getLat();
                String startLon = bean.getLng();
                Intent intent = new Intent(mInstance, RealTimeBusWebViewActivity.class);
                intent.putExtra("lat",startLat);
                intent.putExtra("lng",startLon);
                intent.putExtra("lineNo",lineList.get(position).getLineNo());
                intent.putExtra("item","首页附近站点");
                mInstance.startActivity(intent);
                // Returns false to TagFlowLayout for every tag tap, after the activity has been
                // started.
                return false;
            }
        });
        //全部跳转代码
        holder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, RealTimeBusWebViewActivity.class);
                intent.putExtra("item","首页刷码页面");
                Bundle bundle= new Bundle();
                // The whole ResultBean is put in the bundle with putSerializable, so that bean
                // type must implement Serializable for this call to compile.
                bundle.putSerializable("data", bean);
                intent.putExtra("bundle",bundle);
                mInstance.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mAllData.size();
    }

    /**
     * Looks up each row's views once, so that binding only sets texts, the tag adapter and the
     * listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView mTvSubwayStation,mTvLiCheng;
        com.valsarix.zkzntravelapp.flowlayout.TagFlowLayout mFlowLayout;
        LinearLayout  mLlSubWay,llClick;
        public ViewHolder(View view){
            super(view);
            mTvSubwayStation = (TextView) view.findViewById(R.id.rl_subwaystation);
            mTvLiCheng = (TextView) view.findViewById(R.id.rl_licheng);
            mFlowLayout = (com.valsarix.zkzntravelapp.flowlayout.TagFlowLayout) view.findViewById(R.id.flowLayout);
            mLlSubWay = (LinearLayout) view.findViewById(R.id.llSubWay);
            llClick = (LinearLayout) view.findViewById(R.id.llClick);

        }
    }
}
