/*
 * Walks MainActivity's four tabs (bus, travel, discover, mine) and the transit hub that the 公交
 * tile opens. Each test logs in when it needs to and seeds shared preferences or server data. It
 * then clicks views and checks each started intent through next(), which consumes the intent, so
 * the clicks in a loop each see only their own result. Several tests use a RecyclerView's adapter
 * count first to know the data has arrived, then wait for laid-out children before reading row
 * text.
 */
package com.valsarix.zkzntravelapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.valsarix.zkzntravelapp.MainActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.AllCityStoryActivity;
import com.valsarix.zkzntravelapp.activitys.AllNewsActivity;
import com.valsarix.zkzntravelapp.activitys.CardBagsDSInfoActivity;
import com.valsarix.zkzntravelapp.activitys.LoginEntryActivity;
import com.valsarix.zkzntravelapp.activitys.OpenedLinesActivity;
import com.valsarix.zkzntravelapp.activitys.RealTimeBusWebViewActivity;
import com.valsarix.zkzntravelapp.activitys.TrafficTransferSearchActivity;
import com.valsarix.zkzntravelapp.activitys.TransitCodeActivity;
import com.valsarix.zkzntravelapp.activitys.TransitMainActivity;
import com.valsarix.zkzntravelapp.activitys.TransitRidingRecordActivity;
import com.valsarix.zkzntravelapp.activitys.WebViewActivity;
import com.valsarix.zkzntravelapp.model.NaviRecordBean;
import com.valsarix.zkzntravelapp.nfc.yw.smx.SmxNFCReadCardActivity;
import com.valsarix.zkzntravelapp.tb.TaoBaoMarketActivity;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabsTest extends HomeTestSupport {

    /**
     * Counts the rows the adapter holds, not the ones laid out, so it turns true as soon as the
     * data arrives.
     */
    private static int rows(android.app.Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void busTabShowsNearbyStationsAndBusEntries() throws Exception {
        start();
        click(main, R.id.rb_bus);
        // With no saved position, the bus tab shows a message instead of stations.
        waitFor(() -> main.findViewById(R.id.tv_no_station).getVisibility() == View.VISIBLE);
        assertEquals("未获取到当前位置", text(main.getWindow().getDecorView(), R.id.tv_no_station));

        // Coordinates are stored as strings under SPLocation. Switching to another tab and back
        // makes the bus tab read them and load four nearby stations.
        context().getSharedPreferences("SPLocation", Context.MODE_PRIVATE).edit().putString("Latitude", "34.7789")
                .putString("Longitude", "111.1930").commit();
        click(main, R.id.rb_cixing);
        click(main, R.id.rb_bus);
        waitFor(() -> rows(main, R.id.rv_station) == 4);
        RecyclerView rv = main.findViewById(R.id.rv_station);
        waitFor(() -> rv.getChildCount() > 0);
        assertEquals("汽车站", text(rv.getChildAt(0), R.id.rl_subwaystation));
        assertEquals(View.GONE, main.findViewById(R.id.tv_no_station).getVisibility());
        rv.getChildAt(0).performClick();
        WebView page = ((RealTimeBusWebViewActivity) open(next(main))).findViewById(R.id.webView);
        // The lat and lng in the url (34.7792, 111.1925) differ from the saved position (34.7789,
        // 111.1930), so they come from the station row, not from the user. cityCode is the 411200
        // that start() writes. loginId is empty because nobody is logged in.
        assertEquals(Urls.RealTransit_NearByStationShuaMa + "?stationName=汽车站&lat=34.7792&lng=111.1925&cityCode=411200&loginId=",
                shadowOf(page).getLastLoadedUrl());

        click(main, R.id.tv_bus_transit);
        assertStarts(main, TransitMainActivity.class);
        click(main, R.id.tv_bus_code);
        // The bus code needs a login, and none was made in this test.
        assertStarts(main, LoginEntryActivity.class);
        click(main, R.id.tv_bus_realtime);
        assertEquals("实时公交", next(main).getStringExtra("item"));
    }

    @Test
    public void transitHubTilesOpenTheirFunctionsAndListTheCards() throws Exception {
        // Logging in before start() lets the hub load the user's cards: six rows.
        loginUser();
        start();
        tile(main, R.id.grid_function, "公交");
        TransitMainActivity hub = open(next(main));
        assertEquals("公交", text(hub.getWindow().getDecorView(), R.id.title_name));
        waitFor(() -> rows(hub, R.id.CardRView) == 6);
        // Each pair is a view id and either the screen class it must start or the item tag of the
        // WebViewActivity page it must open.
        Object[][] tiles = {
                {R.id.ll_riding, TransitCodeActivity.class}, {R.id.ll_chengchema, TransitCodeActivity.class},
                {R.id.ll_chengchequan, "乘车券"}, {R.id.ll_transit_shishi, RealTimeBusWebViewActivity.class},
                {R.id.ll_transitnetwork, "公交网点"}, {R.id.ll_transit_dingzhiservice, "定制公交"},
                {R.id.ll_chognzhi_tieka, SmxNFCReadCardActivity.class}, {R.id.ll_findOwner, "失物招领"},
                {R.id.ll_transit_cardquan, "卡券"}, {R.id.ll_hasopenline, OpenedLinesActivity.class},
                {R.id.ll_transit_chengcherecord, TransitRidingRecordActivity.class}};
        for (Object[] t : tiles) {
            click(hub, (Integer) t[0]);
            Intent started = next(hub);
            if (t[1] instanceof Class) {
                assertEquals(((Class<?>) t[1]).getName(), started.getComponent().getClassName());
            } else {
                assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(t[1], started.getStringExtra("item"));
            }
        }
        // These three entries only show a toast. The toast is read straight after the click, with
        // no wait.
        click(hub, R.id.ll_chognzhi_bluetooth);
        assertEquals("本区域暂未开通蓝牙充值功能", ShadowToast.getTextOfLatestToast());
        click(hub, R.id.ll_shualianRenZheng);
        assertEquals("本区域暂未开通", ShadowToast.getTextOfLatestToast());
        click(hub, R.id.ll_transit_zhongchirecord);
        assertEquals("功能正在开发中...", ShadowToast.getTextOfLatestToast());

        RecyclerView cards = hub.findViewById(R.id.CardRView);
        waitFor(() -> cards.getChildCount() > 0);
        assertEquals("三门峡公交电子卡", text(cards.getChildAt(0), R.id.tv_card_name));
        // The first card row shows the card name and its balance with two decimals. Tapping it
        // passes the card id DS1001 to the detail screen.
        assertEquals("35.50", text(cards.getChildAt(0), R.id.tvCardBalance));
        cards.getChildAt(0).performClick();
        Intent card = next(hub);
        assertEquals(CardBagsDSInfoActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("DS1001", card.getStringExtra("id"));
        click(hub, R.id.back);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void travelTabPlansRoutesAndRepeatsSearches() throws Exception {
        // A saved search list, written as the Gson JSON of one start/end record, gives the travel
        // tab one history row before it opens.
        context().getSharedPreferences("naviAddress", Context.MODE_PRIVATE).edit().putString("naviRecord",
                new Gson().toJson(List.of(new NaviRecordBean("火车站", "市政府")))).commit();
        // The controller is kept so the test can pause and resume MainActivity, as when a user
        // returns from another screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        click(main, R.id.rb_travel);
        assertEquals(View.GONE, main.findViewById(R.id.tv_no_history).getVisibility());
        // the planner sets the rows' shared listener; back on the tab, a row is the tab's again
        click(main, R.id.tv_travel_transit);
        // The planner is actually built here, not just asked for, so that its setup of the shared
        // row listener takes place before the tab resumes.
        open(next(main));
        controller.pause().resume();
        RecyclerView rv = main.findViewById(R.id.rv_history);
        waitFor(() -> rv.getChildCount() == 1);
        // The row repeats the saved search: a 公交换乘 item with the record's start 火车站 and end 市政府.
        rv.getChildAt(0).findViewById(R.id.llAll).performClick();
        Intent search = next(main);
        assertEquals("公交换乘", search.getStringExtra("item"));
        assertEquals("火车站", search.getStringExtra("start"));
        assertEquals("市政府", search.getStringExtra("end"));

        click(main, R.id.tv_travel_drive);
        Intent drive = next(main);
        assertEquals(TrafficTransferSearchActivity.class.getName(), drive.getComponent().getClassName());
        assertEquals("导航", drive.getStringExtra("style"));
        // This link does not start a screen. It switches to the bus tab, which then shows the
        // station list.
        click(main, R.id.tv_travel_bus);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_bus)).isChecked());
        assertTrue(main.findViewById(R.id.rv_station).isShown());
    }

    @Test
    public void discoverTabShowsNewsAndOpensCircleAndShop() {
        loginUser();
        start();
        click(main, R.id.rb_discover);
        ListView news = main.findViewById(R.id.lv_news);
        // Four news items arrive. The first one opens a 新闻详情 page, passing its id and title.
        waitFor(() -> news.getAdapter().getCount() == 4);
        news.performItemClick(null, 0, 0);
        Intent detail = next(main);
        assertEquals("新闻详情", detail.getStringExtra("item"));
        assertEquals("N1", detail.getStringExtra("id"));
        assertEquals("三门峡新增两条公交线路", detail.getStringExtra("title"));
        click(main, R.id.tv_discover_news);
        assertStarts(main, AllNewsActivity.class);
        click(main, R.id.tv_discover_circle);
        assertStarts(main, AllCityStoryActivity.class);
        click(main, R.id.tv_discover_shop);
        assertStarts(main, TaoBaoMarketActivity.class);
    }

    /**
     * Sends a touch-down at y=10 and a touch-up 100 ms later at y=600, a 590-pixel downward pull
     * at the same x. This is enough for swipeRLayout to refresh.
     */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsEntries() {
        loginUser();
        start();
        click(main, R.id.rb_mine);
        View root = main.getWindow().getDecorView();
        // The realname flag is the last field to wait for. Once it reads 已实名, the name and points
        // can be read without waiting.
        waitFor(() -> text(root, R.id.tvIsRealName).equals("已实名"));
        assertEquals("出行用户8000", text(root, R.id.tvName));
        assertEquals("积分 120", text(root, R.id.tv_mine_integral));

        // Changing the first user's nickname on the server is only seen after the pull-down
        // refresh fetches the user again.
        server.users.get(0).nickName = "小张";
        pullDown(main.findViewById(R.id.swipeRLayout));
        waitFor(() -> text(root, R.id.tvName).equals("小张"));

        // Each pair is a view id and the screen it must start. Names ending in Activity are
        // classes; any other name is the item tag of a web page.
        Object[][] entries = {
                {R.id.setting, "SettingActivity"}, {R.id.ll_aboutus, "AboutUsActivity"},
                {R.id.iv_protrait, "UserProtraitModifyActivity"}, {R.id.userinfo, "UserInfoActivity"},
                {R.id.rl_mine_info, "UserInfoActivity"}, {R.id.ll_ecard_deal, "BalenceChangeActivity"},
                {R.id.ll_union_card, "CardBagsActivity"}, {R.id.ll_minefunc_shop, "tb.TaoBaoMarketActivity"},
                {R.id.ll_message, "SystemMessageListActivity"}, {R.id.ll_ai, "AICustomerServiceActivity"},
                {R.id.ll_gift, "WelcomeHasGiftActivity"}, {R.id.ll_mycollect, "AllCityStoryActivity"},
                {R.id.ll_YiKaTong, "漯河企业一卡通"}, {R.id.tv_mine_integral, "积分"}, {R.id.ll_mine_cardcoupon, "卡券"}};
        for (Object[] e : entries) {
            click(main, (Integer) e[0]);
            Intent started = next(main);
            String name = (String) e[1];
            if (name.endsWith("Activity")) {
                // A name with a dot is taken from the app's root package, others from activitys.
                // For example, SettingActivity is checked as
                // com.valsarix.zkzntravelapp.activitys.SettingActivity.
                String pkg = name.contains(".") ? "com.valsarix.zkzntravelapp." : "com.valsarix.zkzntravelapp.activitys.";
                assertEquals(pkg + name, started.getComponent().getClassName());
            } else {
                assertEquals(name, started.getStringExtra("item"));
            }
        }

        // another user: no bank-checked name, no points; logged out: the entries ask for a login
        server.tickets.put("U10002", "t2");
        // U10002 has a live ticket but, as the waits show, no verified name and no points.
        login("U10002", "t2");
        pullDown(main.findViewById(R.id.swipeRLayout));
        waitFor(() -> text(root, R.id.tvIsRealName).equals("未实名"));
        assertEquals("积分 0", text(root, R.id.tv_mine_integral));
        // Empty credentials log the user out. After a refresh the name field offers to log in, and
        // each of these four entries goes to the login screen.
        login("", "");
        pullDown(main.findViewById(R.id.swipeRLayout));
        assertEquals("登录/注册", text(root, R.id.tvName));
        for (int id : new int[]{R.id.rl_mine_info, R.id.ll_message, R.id.ll_ai, R.id.ll_ecard_deal}) {
            click(main, id);
            assertStarts(main, LoginEntryActivity.class);
        }
    }
}
