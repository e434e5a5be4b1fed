/*
 * Shows one circle post passed in the intent under "map", with its author, text, image grid and
 * counts, and a paged comment list below. MapPager loads comments into its own list, which
 * CommentAdapter reads directly and redraws through onPage. Like, collect and comment all go
 * through updateCircle, which posts the action and redraws counts and icons from the post data the
 * server returns. Only a comment also clears the input and reloads the comment list. The bottom
 * bar switches between the action icons and a comment input.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.MapPager;
import com.valsarix.zkzntravelapp.utils.RequestUtils;
import com.valsarix.zkzntravelapp.utils.SerializableMap;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
圈子：动态详情，评论列表、点赞、收藏、评论、分享、举报
 */
public class CommentInfoActivity extends BaseActivity {
    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.fabuTime)
    TextView fabuTime;
    @BindView(R.id.UserInfo)
    LinearLayout UserInfo;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.nineGridView)
    NineGridView nineGridView;
    @BindView(R.id.commentSum)
    TextView commentSum;
    @BindView(R.id.dianzanSum)
    TextView dianzanSum;
    @BindView(R.id.rView)
    RecyclerView rView;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ecitComment)
    TextView ecitComment;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.ivDianZan)
    ImageView ivDianZan;
    @BindView(R.id.sendComment)
    TextView sendComment;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.newsTitle)
    TextView newsTitle;
    @BindView(R.id.ivCommentSum)
    ImageView ivCommentSum;
    @BindView(R.id.tvCommentSum)
    TextView tvCommentSum;
    @BindView(R.id.frameCommentSum)
    FrameLayout frameCommentSum;
    @BindView(R.id.editComment)
    EditText editComment;
    @BindView(R.id.llCommentReal)
    LinearLayout llCommentReal;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * Post data from the launching intent, used for display, sharing and the author page.
     * updateCircle redraws counts from server replies without writing them back here.
     */
    private Map circle;
    /**
     * Post id as text. It keys the comment list request, every update request, the report screen
     * and the share link.
     */
    private String circleId;
    private MapPager pager;
    private CommentAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_info);
        ButterKnife.bind(this);
        circle = ((SerializableMap) getIntent().getExtras().getSerializable("map")).getMap();
        circleId = circle.get("id") + "";

        userName.setText(circle.get("userName") + "");
        fabuTime.setText(circle.get("createDate") + "");
        newsTitle.setText(circle.get("title") + "");
        content.setText(circle.get("content") + "");
        if (!TextUtils.isEmpty(circle.get("headImg") + "")) {
            Glide.with(this).load(circle.get("headImg") + "").into(userImage);
        }
        // setImageLoader is called on the NineGridView class itself, so the loader applies to
        // every NineGridView in the app, not just this screen.
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                Glide.with(context).load(url).into(imageView);
            }
        });
        List<ImageInfo> imageInfos = new ArrayList<>();
        // "images" must be a List. Each URL serves as both the thumbnail and the full-size image.
        for (Object url : (List) circle.get("images")) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(url + "");
            info.setBigImageUrl(url + "");
            imageInfos.add(info);
        }
        nineGridView.setAdapter(new NineGridViewAdapter(this, imageInfos));
        showCircle(circle);

        UserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CommentInfoActivity.this, CommentUserCenterActivity.class)
                        .putExtra("userId", circle.get("userId") + "")
                        .putExtra("userName", circle.get("userName") + "")
                        .putExtra("headImg", circle.get("headImg") + ""));
            }
        });
        findViewById(R.id.tvReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CommentInfoActivity.this, CommentReportActivity.class).putExtra("id", circleId));
            }
        });

        rView.setLayoutManager(new LinearLayoutManager(this));
        // Turning off nested scrolling makes the list scroll together with the NestedScrollView
        // that holds the post, rather than scrolling on its own.
        rView.setNestedScrollingEnabled(false);
        commentAdapter = new CommentAdapter();
        rView.setAdapter(commentAdapter);
        Map params = new HashMap();
        params.put("circleId", circleId);
        // onPage is overridden only to redraw the adapter after each page lands in pager.list; the
        // total it receives is not used.
        pager = new MapPager(this, Urls.GetCommentList, params, smartrefresh) {
            @Override
            protected void onPage(int total) {
                commentAdapter.notifyDataSetChanged();
            }
        };
        // The first load goes through the same refresh path that the SmartRefreshLayout uses.
        pager.onRefresh(smartrefresh);
    }

    /** 评论数、点赞数及点赞/收藏状态 */
    private void showCircle(Map map) {
        // Called first with the intent data and then with each server result, so both must carry
        // commentNum, thumbsUpNum, isThumbsUp and isCollect.
        commentSum.setText("评论 " + map.get("commentNum"));
        tvCommentSum.setText(map.get("commentNum") + "");
        dianzanSum.setText("赞 " + map.get("thumbsUpNum"));
        // Only the string "1" counts as liked or collected; any other value, including a numeric
        // 1, shows the normal icon.
        ivDianZan.setImageResource("1".equals(map.get("isThumbsUp")) ? R.drawable.dianzan_selected : R.drawable.dianzan_normal);
        ivCollect.setImageResource("1".equals(map.get("isCollect")) ? R.drawable.collect_selected : R.drawable.collect_normal);
    }

    /** 点赞、收藏、评论：返回最新的动态数据 */
    private void updateCircle(String url, Map params, final String toast) {
        // circleId is added to whatever parameters the caller supplies, so the like and collect
        // requests send only circleId.
        params.put("circleId", circleId);
        RequestUtils.post(this, url, params, null, new RequestUtils.OnResult() {
            @Override
            public void onSuccess(Map map) {
                // The server reply carries the updated post under "result", which drives the
                // counts and icons.
                showCircle((Map) map.get("result"));
                // A non-null toast marks the comment action; like and collect pass null. Only for
                // a comment is the input cleared and hidden and the comment list reloaded.
                if (toast != null) {
                    Toast.makeText(CommentInfoActivity.this, toast, Toast.LENGTH_SHORT).show();
                    editComment.setText("");
                    hideCommentInput();
                    pager.onRefresh(smartrefresh);
                }
            }
        });
    }

    private void hideCommentInput() {
        llCommentReal.setVisibility(View.GONE);
        llBottom.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.back, R.id.ivShare, R.id.ecitComment, R.id.ivCollect, R.id.ivDianZan, R.id.sendComment, R.id.frameCommentSum, R.id.scrollView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivShare:
                // Shares the post's title and content with a link made from shareUrlCommentCircle
                // plus the circle id as the "id" query parameter.
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(circle.get("title") + "");
                oks.setText(circle.get("content") + "");
                oks.setUrl(Urls.shareUrlCommentCircle + "?id=" + circleId);
                oks.show(this);
                break;
            case R.id.ecitComment:
                // Swaps the action bar for the comment input and focuses it; hideCommentInput
                // reverses this.
                llBottom.setVisibility(View.GONE);
                llCommentReal.setVisibility(View.VISIBLE);
                editComment.requestFocus();
                break;
            case R.id.sendComment:
                // The text is trimmed, so a comment of only spaces is rejected with a toast.
                String text = editComment.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map params = new HashMap();
                params.put("content", text);
                updateCircle(Urls.UserPublishComment, params, "评论成功");
                break;
            case R.id.ivCollect:
                // Like and collect send no extra parameters. The state shown afterward comes from
                // the server reply, not from anything the client tracks.
                updateCircle(Urls.GetUserCollect, new HashMap(), null);
                break;
            case R.id.ivDianZan:
                updateCircle(Urls.getDianZanOrNot, new HashMap(), null);
                break;
            case R.id.frameCommentSum:
                // Scrolls so the top edge of the comment section reaches the top of the view.
                scrollView.smoothScrollTo(0, llComment.getTop());
                break;
            case R.id.scrollView:
                // Tapping the scroll area closes the comment input and brings back the action bar.
                hideCommentInput();
                break;
        }
    }

    /**
     * An inner class so it can read pager, whose list holds one map per comment.
     */
    private class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Row data comes straight from pager.list; missing userName, content or createDate
            // keys display as "null".
            Map map = pager.list.get(position);
            holder.tvCommentUser.setText(map.get("userName") + "");
            holder.tvCommentContent.setText(map.get("content") + "");
            holder.tvCommentTime.setText(map.get("createDate") + "");
        }

        @Override
        public int getItemCount() {
            return pager.list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvCommentUser, tvCommentContent, tvCommentTime;

            ViewHolder(View itemView) {
                super(itemView);
                tvCommentUser = (TextView) itemView.findViewById(R.id.tvCommentUser);
                tvCommentContent = (TextView) itemView.findViewById(R.id.tvCommentContent);
                tvCommentTime = (TextView) itemView.findViewById(R.id.tvCommentTime);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so their callbacks do not run after the
        // screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
