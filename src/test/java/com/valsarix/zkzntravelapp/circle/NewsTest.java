/*
 * Checks the news list and the invite page while U10001 is logged in on the fake server. Tapping a
 * news item starts WebViewActivity with the item's kind, id and title. The invite page shows the
 * user's code, a count of 2 invitees and their records with masked phone numbers.
 */
package com.valsarix.zkzntravelapp.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.AppTestSupport;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.AllNewsActivity;
import com.valsarix.zkzntravelapp.activitys.WelcomeHasGiftActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTestSupport {
    @Before
    public void logIn() {
        server.tickets.put("U10001", "T1");
        login("U10001", "T1");
    }

    @Test
    public void newsOpenInTheNewsWebView() {
        // setup() takes the activity through create, start and resume to visible, so the list is
        // loading by the time it is read.
        AllNewsActivity news = Robolectric.buildActivity(AllNewsActivity.class).setup().get();
        ListView list = news.findViewById(R.id.lvNews);
        waitFor(() -> list.getAdapter().getCount() == 4);
        // Passing a null convertView makes the adapter inflate a fresh row, so the title can be
        // read without a layout pass.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("天鹅湖景区迎来观鸟季", ((TextView) row.findViewById(R.id.tvNewsTitle)).getText().toString());
        list.performItemClick(row, 1, 1);
        Intent web = shadowOf(news).getNextStartedActivity();
        // The target is compared by class name string rather than by class.
        assertEquals("com.valsarix.zkzntravelapp.activitys.WebViewActivity", web.getComponent().getClassName());
        assertEquals("新闻详情", web.getStringExtra("item"));
        assertEquals("N2", web.getStringExtra("id"));
        assertEquals("天鹅湖景区迎来观鸟季", web.getStringExtra("title"));
    }

    @Test
    public void invitePageShowsTheUsersRecords() {
        WelcomeHasGiftActivity gift = Robolectric.buildActivity(WelcomeHasGiftActivity.class).setup().get();
        ListView records = gift.findViewById(R.id.lvRecord);
        TextView code = gift.findViewById(R.id.tvInviteCode);
        // Waits until both the records and the invite code are filled in before asserting either
        // one.
        waitFor(() -> records.getAdapter().getCount() == 2 && code.length() > 0);
        // The invite code shown is the logged-in user's id.
        assertEquals("我的邀请码：U10001", code.getText().toString());
        assertEquals("已邀请 2 人", ((TextView) gift.findViewById(R.id.tvInviteNum)).getText().toString());
        View first = records.getAdapter().getView(0, null, records);
        assertEquals("139****0001", ((TextView) first.findViewById(R.id.tvPhone)).getText().toString());
        // With records present, the empty-state view stays hidden.
        assertEquals(View.GONE, gift.findViewById(R.id.llNoData).getVisibility());
    }
}
