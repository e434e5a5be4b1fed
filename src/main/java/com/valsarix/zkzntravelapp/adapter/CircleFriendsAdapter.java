/*
 * Binds a list of post maps to RecyclerView rows and opens a detail screen when a row is tapped.
 * The list is kept by reference, so the caller changes it and notifies this adapter. Each row
 * shows the user name, time, title, content and the comment and like counts. A tap wraps that
 * row's map in a SerializableMap under the extra key map and starts CommentInfoActivity from the
 * stored activity.
 */
package com.valsarix.zkzntravelapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.CommentInfoActivity;
import com.valsarix.zkzntravelapp.utils.SerializableMap;

import java.util.List;
import java.util.Map;

/**
 * 圈子动态列表，点击进入动态详情
 */
public class CircleFriendsAdapter extends RecyclerView.Adapter<CircleFriendsAdapter.ViewHolder> {
    private Activity mContext;
    private List<Map> datas;

    public CircleFriendsAdapter(Activity mContext, List<Map> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Fields are converted by string concatenation, so a missing key shows as null. Counts get
        // a prefix; for example, commentNum 5 shows as 评论 5.
        Map map = datas.get(position);
        holder.tvUserName.setText(map.get("userName") + "");
        holder.tvTime.setText(map.get("createDate") + "");
        holder.tvTitle.setText(map.get("title") + "");
        holder.tvContent.setText(map.get("content") + "");
        holder.tvCommentNum.setText("评论 " + map.get("commentNum"));
        holder.tvThumbsUpNum.setText("赞 " + map.get("thumbsUpNum"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SerializableMap myMap = new SerializableMap();
                // The position is read at click time, not captured at bind time, so a row that
                // moved after binding still opens its current item.
                myMap.setMap(datas.get(holder.getAdapterPosition()));
                Bundle bundle = new Bundle();
                bundle.putSerializable("map", myMap);
                mContext.startActivity(new Intent(mContext, CommentInfoActivity.class).putExtras(bundle));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the six text views found once per inflated row, so rebinding a recycled row does not
     * repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvUserName, tvTime, tvTitle, tvContent, tvCommentNum, tvThumbsUpNum;

        ViewHolder(View itemView) {
            super(itemView);
            tvUserName = (TextView) itemView.findViewById(R.id.tvUserName);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvCommentNum = (TextView) itemView.findViewById(R.id.tvCommentNum);
            tvThumbsUpNum = (TextView) itemView.findViewById(R.id.tvThumbsUpNum);
        }
    }
}
