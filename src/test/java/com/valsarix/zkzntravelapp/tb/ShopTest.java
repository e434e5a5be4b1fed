package com.valsarix.zkzntravelapp.tb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.PicassoProvider;
import com.valsarix.zkzntravelapp.AppTestSupport;
import com.valsarix.zkzntravelapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTestSupport {

    private TaoBaoMarketActivity openShop() {
        // the provider Picasso's AAR manifest declares (library manifests are not merged here)
        Robolectric.setupContentProvider(PicassoProvider.class);
        context().getSharedPreferences("logininfo", 0).edit().putString("phone", "13800138000").commit();
        server.tickets.put("U10001", "t1");
        login("U10001", "t1");
        TaoBaoMarketActivity shop = Robolectric.buildActivity(TaoBaoMarketActivity.class).setup().get();
        waitFor(() -> goods(shop).getAdapter() != null && goods(shop).getAdapter().getItemCount() > 0);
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
        goods(shop).scrollBy(0, dy < 0 ? 100000 : -100000);
        View layout = shop.findViewById(R.id.smartrefresh);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
        waitFor(() -> true);
    }

    @Test
    public void showsCategoriesAsTabsAndOpensOneGoods() {
        TaoBaoMarketActivity shop = openShop();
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
        TaoBaoMarketActivity shop = openShop();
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
}
