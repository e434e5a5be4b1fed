/*
 * Adapts a list of map search tips for a list widget, showing each tip's name on one line and its
 * address below. The adapter keeps the caller's list object itself, so the caller changes that
 * list and then calls notifyDataSetChanged to refresh the rows.
 */
package com.valsarix.zkzntravelapp.AMap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.valsarix.zkzntravelapp.R;

import java.util.List;

/**
 * 地址搜索结果：名称、地址
 */
public class SearchResultAdapter extends BaseAdapter {
    private Context mContext;
    private List<Tip> mListData;

    public SearchResultAdapter(Context context, List<Tip> listData) {
        mContext = context;
        mListData = listData;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Tip getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to its row only while the list order
        // does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder is stored in the
        // view's tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_result, parent, false);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvAddress = convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Tip tip = mListData.get(position);
        holder.tvName.setText(tip.getName());
        holder.tvAddress.setText(tip.getAddress());
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvAddress;
    }
}
