/*
 * Tests the city circle screens against the fake server's circle data while the user U10001 is
 * logged in. openFirstPost pages the story list from 10 to 12 items until the last-page toast,
 * then opens post C001 in CommentInfoActivity. The tests check what the post shows, and that
 * liking, collecting, commenting, sharing and reporting update both the screen and server.circle.
 * They end on the author's page.
 */
package com.valsarix.zkzntravelapp.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.valsarix.zkzntravelapp.Screens.next;
import static com.valsarix.zkzntravelapp.Screens.recycler;
import static com.valsarix.zkzntravelapp.Screens.start;
import static com.valsarix.zkzntravelapp.Screens.pull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsarix.zkzntravelapp.AppTestSupport;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.AllCityStoryActivity;
import com.valsarix.zkzntravelapp.activitys.CommentInfoActivity;
import com.valsarix.zkzntravelapp.activitys.CommentReportActivity;
import com.valsarix.zkzntravelapp.activitys.CommentUserCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import apiserver.CircleApi;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleTest extends AppTestSupport {
    @Before
    public void logIn() {
        // The ticket goes into the fake server before login so that the server accepts it.
        server.tickets.put("U10001", "T1");
        login("U10001", "T1");
    }

    /**
     * Item count of the RecyclerView with the given id in that activity.
     */
    private static int count(Activity a, int id) {
        return recycler(a, id).getAdapter().getItemCount();
    }

    private CircleApi.Post post(String id) {
        // Finds the server's post by id. Optional.get throws NoSuchElementException when no post
        // matches.
        return server.circle.posts.stream().filter(p -> p.id.equals(id)).findFirst().get();
    }

    /** The circle's list, paged to its end, then its first post opened. */
    private CommentInfoActivity openFirstPost() {
        AllCityStoryActivity all = start(AllCityStoryActivity.class, new Intent());
        // The first page holds 10 posts. Dragging the refresh layout by -400 loads 2 more, making
        // 12. A further drag gives only the last-page toast.
        waitFor(() -> count(all, R.id.rView) == 10);
        SmartRefreshLayout refresh = all.findViewById(R.id.smartrefresh);
        pull(refresh, -400);
        waitFor(() -> count(all, R.id.rView) == 12);
        pull(refresh, -400);
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled back to the top before row 0 is clicked.
        recycler(all, R.id.rView).scrollToPosition(0);
        recycler(all, R.id.rView).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail screen is started with the exact Intent the list fired.
        return start(CommentInfoActivity.class, next(all, CommentInfoActivity.class));
    }

    @Test
    public void postShowsItsAuthorTextImagesCountsAndPagedComments() {
        CommentInfoActivity info = openFirstPost();
        assertEquals("城市达人", text(info, R.id.userName));
        assertEquals("三门峡出行日记1", text(info, R.id.newsTitle));
        assertEquals("今天坐1路公交去了天鹅湖，风景很好。", text(info, R.id.content));
        // Post C001 carries two images, so the nine-grid has 2 children.
        assertEquals(2, ((NineGridView) info.findViewById(R.id.nineGridView)).getChildCount());
        assertEquals("评论 12", text(info, R.id.commentSum));
        assertEquals("赞 1", text(info, R.id.dianzanSum));
        // Comments page the same way as the posts: 10 first, then 12 after dragging the list.
        waitFor(() -> count(info, R.id.rView) == 10);
        pull(info.findViewById(R.id.smartrefresh), -400);
        waitFor(() -> count(info, R.id.rView) == 12);
    }

    @Test
    public void likeCollectAndComment() {
        CommentInfoActivity info = openFirstPost();
        // Liking toggles: the first tap raises "赞 1" to "赞 2" and records U10001 in thumbsUp, and
        // the second tap brings it back to "赞 1".
        click(info, R.id.ivDianZan);
        waitFor(() -> text(info, R.id.dianzanSum).equals("赞 2"));
        assertTrue(post("C001").thumbsUp.contains("U10001"));
        click(info, R.id.ivDianZan);
        waitFor(() -> text(info, R.id.dianzanSum).equals("赞 1"));
        click(info, R.id.ivCollect);
        ImageView collect = info.findViewById(R.id.ivCollect);
        // Collecting is shown by the icon's drawable changing to collect_selected, and it adds the
        // user to the post's collects.
        waitFor(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.collect_selected);
        assertTrue(post("C001").collects.contains("U10001"));

        // Tapping the comment field reveals llCommentReal. Sending it empty only toasts.
        click(info, R.id.ecitComment);
        assertEquals(View.VISIBLE, info.findViewById(R.id.llCommentReal).getVisibility());
        click(info, R.id.sendComment);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.editComment)).setText("一起去看天鹅");
        click(info, R.id.sendComment);
        waitForToast("评论成功");
        // A sent comment raises the count from 12 to 13 and hides the input bar. It becomes the
        // first entry both on the server and in the list.
        assertEquals("评论 13", text(info, R.id.commentSum));
        assertEquals(View.GONE, info.findViewById(R.id.llCommentReal).getVisibility());
        assertEquals("一起去看天鹅", post("C001").comments.get(0).content);
        waitFor(() -> ((TextView) recycler(info, R.id.rView).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvCommentContent)).getText().toString().equals("一起去看天鹅"));
    }

    @Test
    public void shareReportAndTheAuthorsPage() {
        CommentInfoActivity info = openFirstPost();
        click(info, R.id.ivShare);
        // Sharing starts a system chooser. The wrapped Intent's text ends with the post's detail
        // path, which carries id C001.
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("user/toCircleFriendsDetails?id=C001"));

        click(info, R.id.tvReport);
        CommentReportActivity report = start(CommentReportActivity.class, next(info, CommentReportActivity.class));
        // An empty report only toasts. With a reason, the report succeeds, the report screen
        // finishes, and the server's first report names C001.
        click(report, R.id.btnSubmit);
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.editReport)).setText("广告内容");
        click(report, R.id.btnSubmit);
        waitForToast("举报成功，我们会尽快处理");
        assertTrue(report.isFinishing());
        assertEquals("C001", server.circle.reports.get(0).circleId);

        // The author block opens CommentUserCenterActivity, which lists the author's 4 posts and
        // shows "发布 4".
        click(info, R.id.UserInfo);
        CommentUserCenterActivity author = start(CommentUserCenterActivity.class, next(info, CommentUserCenterActivity.class));
        assertEquals("城市达人", text(author, R.id.ll_userName));
        waitFor(() -> count(author, R.id.UserRView) == 4);
        assertEquals("发布 4", text(author, R.id.fabuSum));
    }
}
