package com.valsarix.zkzntravelapp.tb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.OkGo;
import com.squareup.picasso.PicassoProvider;
import com.valsarix.zkzntravelapp.AppTestSupport;
import com.valsarix.zkzntravelapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTestSupport {

    private ActivityController<TaoBaoMarketActivity> openShop() {
        // the provider Picasso's AAR manifest declares (library manifests are not merged here)
        Robolectric.setupContentProvider(PicassoProvider.class);
        context().getSharedPreferences("logininfo", Context.MODE_PRIVATE).edit().putString("phone", "13800138000").commit();
        server.tickets.put("U10001", "t1");
        login("U10001", "t1");
        ActivityController<TaoBaoMarketActivity> shop = Robolectric.buildActivity(TaoBaoMarketActivity.class).setup();
        waitFor(() -> goods(shop.get()).getAdapter() != null && goods(shop.get()).getAdapter().getItemCount() > 0);
        return shop;
    }

    /** The goods list of the tab on show. */
    private static RecyclerView goods(TaoBaoMarketActivity shop) {
        View list = shop.findViewById(R.id.rView);
        return list == null ? new RecyclerView(shop) : (RecyclerView) list;
    }

    private static ViewPager banner(TaoBaoMarketActivity shop) {
        return (ViewPager) ((ViewGroup) shop.findViewById(R.id.banner)).getChildAt(0);
    }

    /** The user pulls the goods list up (dy < 0, at its end) or down (dy > 0, at its top) by dy pixels. */
    private static void pull(TaoBaoMarketActivity shop, int dy) {
        drag(shop, dy);
        waitFor(() -> true);
    }

    /** The finger's moves of a pull; the list asks for its page as the finger lifts. */
    private static void drag(TaoBaoMarketActivity shop, int dy) {
        goods(shop).scrollBy(0, dy < 0 ? 100000 : -100000);
        View layout = shop.findViewById(R.id.smartrefresh);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    @Test
    public void showsCategoriesAsTabsAndOpensOneGoods() {
        TaoBaoMarketActivity shop = openShop().get();
        TabLayout tabs = shop.findViewById(R.id.tab_goods);
        assertEquals(2, tabs.getTabCount());
        assertEquals("精选好物", tabs.getTabAt(0).getText().toString());
        assertEquals("居家日用", tabs.getTabAt(1).getText().toString());

        RecyclerView list = goods(shop);
        assertEquals(10, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("保温杯", text(row, R.id.tv_good_title));
        assertEquals("3元券", text(row, R.id.tv_good_coupon));
        assertEquals("16.90", text(row, R.id.tv_good_after));
        assertEquals("¥19.90", text(row, R.id.tv_good_ori));
        // the banner shows the recommended goods through PicassoImageLoader
        waitFor(() -> banner(shop).getAdapter() != null && banner(shop).getAdapter().getCount() == 2);

        row.performClick();
        Intent detail = shadowOf(shop).getNextStartedActivity();
        assertEquals(TaoBaoGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        waitFor(() -> server.shop.opened.size() == 1);
        assertEquals("600000200101", server.shop.opened.get(0).get("itemId"));
        assertEquals("13800138000", server.shop.opened.get(0).get("userPhone"));

        TaoBaoGoodsDetailActivity page = Robolectric.buildActivity(TaoBaoGoodsDetailActivity.class, detail).setup().get();
        assertEquals("保温杯", text(page.getWindow().getDecorView(), R.id.tv_good_title));
        assertEquals("16.90", text(page.getWindow().getDecorView(), R.id.tv_good_after));
        page.findViewById(R.id.tv_buy).performClick();
        assertEquals("https://shop.example/coupon?itemId=600000200101", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void pagesThroughTheGoodsAndRetriesAFailedPage() {
        TaoBaoMarketActivity shop = openShop().get();
        // page 2 fails: the same page is asked again next time
        java.util.List<java.util.Map<String, String>> all = server.shop.goods.remove("2001");
        pull(shop, -250);
        waitForToast("该分类不存在");
        server.shop.goods.put("2001", all);
        pull(shop, -250);
        waitFor(() -> goods(shop).getAdapter().getItemCount() == 12);
        pull(shop, -250);
        waitForToast("暂无更多商品了...");
        assertEquals(12, goods(shop).getAdapter().getItemCount());

        // pull to refresh: page 1 again
        ShadowToast.reset();
        pull(shop, 250);
        waitFor(() -> goods(shop).getAdapter().getItemCount() == 10);
    }

    @Test
    public void aTabShownAgainAfterTheUserPagedOnListsItsGoodsOnce() {
        Map<String, String> third = new HashMap<>();
        third.put("favorites_id", "2003");
        third.put("favorites_title", "数码家电");
        server.shop.favorites.add(third);
        TaoBaoMarketActivity shop = openShop().get();
        pull(shop, -250);
        waitFor(() -> goods(shop).getAdapter().getItemCount() == 12);

        // two tabs on, the first tab's page is dropped (at once: pages are not drawn here, so a
        // smooth scroll would not end); back on it, the page is built anew
        ((ViewPager) shop.findViewById(R.id.vp_goods)).setCurrentItem(2, false);
        waitFor(() -> true);
        ((TabLayout) shop.findViewById(R.id.tab_goods)).getTabAt(0).select();
        View first = shop.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_goods + ":0").getView();
        RecyclerView list = first.findViewById(R.id.rView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aGoodsPageAnsweredAfterTheUserLeftTheShopIsDropped() {
        ActivityController<TaoBaoMarketActivity> shop = openShop();
        server.shop.goods.remove("2001"); // the next page fails
        drag(shop.get(), -250);
        shop.pause().stop().destroy(); // left before the answer
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        waitFor(() -> true); // the answer reaches the main looper, with no screen left to show it
    }
}
