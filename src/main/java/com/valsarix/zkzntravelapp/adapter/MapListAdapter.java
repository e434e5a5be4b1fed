/*
 * Base ListView adapter over a list of maps, where each row inflates one layout and the subclass
 * fills it in bind. The list is held by reference, so callers mutate it and then call
 * notifyDataSetChanged.
 */
package com.valsarix.zkzntravelapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;

/**
 * 接口返回的 List&lt;Map&gt; 列表，每行一个布局，子类填充
 */
public abstract class MapListAdapter extends BaseAdapter {
    private final List<Map> data;
    private final int layoutId;

    public MapListAdapter(List<Map> data, int layoutId) {
        this.data = data;
        this.layoutId = layoutId;
    }

    protected abstract void bind(View view, Map map);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change when rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so bind must set every view in the row or old values
        // remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }
        bind(convertView, data.get(position));
        return convertView;
    }
}
