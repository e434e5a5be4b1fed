/*
 * Binds a list of navigation records to rows that show a start and end address, inflating
 * item_route_recycler for each holder. The list and Context come in through the constructor and
 * are read again on every bind, so changes to the list show only after the RecyclerView is
 * notified. A tap on a row's llAll layout calls the listener with that row's position and
 * R.id.llAll.
 */
package com.valsarix.zkzntravelapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.model.NaviRecordBean;

import java.util.List;

/**
 * Each row shows a start and end address from the NaviRecordBean list; rows report clicks through
 * the adapter's listener.
 */
public class HomeHistoryRecordAdapter extends RecyclerView.Adapter<HomeHistoryRecordAdapter.HomeHistoryRecordHolder>{
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so its
     * size must match what the RecyclerView was last told.
     */
    List<NaviRecordBean> list;
    Context mCOntext;

    /**
     * Each adapter has its own listener, set by setItemClickListener.
     */
    public OnItemClickListener mItemClickListener;
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public HomeHistoryRecordAdapter(List<NaviRecordBean> list, Context mCOntext) {
        this.list = list;
        this.mCOntext = mCOntext;
    }

    @Override
    public HomeHistoryRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so the RecyclerView can add the row
        // itself.
        return new HomeHistoryRecordHolder(LayoutInflater.from(mCOntext).inflate(R.layout.item_route_recycler,parent,false));
    }

    @Override
    public void onBindViewHolder(final HomeHistoryRecordHolder holder, final int position) {
        NaviRecordBean bean = list.get(position);
        holder.startName.setText(bean.getStartAddress());
        holder.endName.setText(bean.getEndAddress());
        holder.mLlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The position is the one captured when the row was bound. The listener is not
                    // null-checked, so setItemClickListener must be called before any row is
                    // tapped.
                    mItemClickListener.setOnItemClick(position,R.id.llAll);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class HomeHistoryRecordHolder extends RecyclerView.ViewHolder{
        TextView startName,endName;
        LinearLayout mLlAll;
        public HomeHistoryRecordHolder(View itemView) {
            super(itemView);
            startName = itemView.findViewById(R.id.tv_from);
            endName = itemView.findViewById(R.id.tv_to);
            mLlAll = itemView.findViewById(R.id.llAll);
        }
    }
    /**
     * Passes both the position and the id of the clicked view, so one handler can tell different
     * views in a row apart.
     */
    public interface  OnItemClickListener{
        void setOnItemClick(int position,int id);
    }
}
