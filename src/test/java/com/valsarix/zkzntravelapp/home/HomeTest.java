/*
 * Drives MainActivity's home screen under Robolectric and checks where its city label, banner and
 * function grid lead. Each test calls start() for a fresh MainActivity and then changes state
 * through shared preferences, a broadcast, the login or the server's ticket map. It taps a view
 * and reads the started intent with next(), which also removes that intent from the queue. The
 * last test edits the grid in EditFunctionActivity, then starts the home screen again to check
 * that the new order was kept.
 */
package com.valsarix.zkzntravelapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.DSCardListActivity;
import com.valsarix.zkzntravelapp.activitys.EditFunctionActivity;
import com.valsarix.zkzntravelapp.activitys.LoginEntryActivity;
import com.valsarix.zkzntravelapp.activitys.TrafficTransferSearchActivity;
import com.valsarix.zkzntravelapp.activitys.TransitMainActivity;
import com.valsarix.zkzntravelapp.activitys.WebViewActivity;
import com.valsarix.zkzntravelapp.nfc.yw.smx.SmxNFCReadCardActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends HomeTestSupport {

    /**
     * Reads the labels in adapter order, so comparing them with a List checks both content and
     * order. Items are cast to String, the same ArrayAdapter<String> that tile() relies on.
     */
    private List<String> tiles(int grid) {
        GridView view = main.findViewById(grid);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) labels.add((String) view.getAdapter().getItem(i));
        return labels;
    }

    @Test
    public void homeShowsCityBannerAndFunctions() {
        start();
        // no location permission here: MainActivity reports the error, then a fix names the city
        assertEquals("定位失败", text(main.getWindow().getDecorView(), R.id.tv_city));
        main.sendBroadcast(new Intent("com.homefragment.currentcity").putExtra("cityName", "湖滨区"));
        // The condition is already true, so the wait only gives the broadcast's delivery a chance
        // to run before the label is read.
        waitFor(() -> true);
        assertEquals("湖滨区", text(main.getWindow().getDecorView(), R.id.tv_city));
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // With both the GPS and network providers off, a tap on the city label is expected to open
        // the system location settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        click(main, R.id.tv_city);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(main).getAction());

        ViewGroup banner = main.findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The pager is the banner's first child, and its pages come from the server's answer. The
        // wait therefore covers both the adapter being set and the first page being laid out.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Intent web = next(main);
        assertEquals("轮播图", web.getStringExtra("item"));
        // The first page opens a web screen tagged 轮播图, with the url of the first banner the
        // server returned.
        assertEquals(server.home.banners.get(0).url, web.getStringExtra("url"));

        assertEquals(List.of("乘车码", "公交", "实时公交", "贴卡充值", "定制公交", "乘车券", "圈子", "全部"),
                tiles(R.id.grid_function));
        // 全部 is the last tile in the default order and opens the editor.
        tile(main, R.id.grid_function, "全部");
        assertStarts(main, EditFunctionActivity.class);
    }

    @Test
    public void tilesRunTheRoutersGates() {
        start();
        tile(main, R.id.grid_function, "乘车码");
        assertStarts(main, LoginEntryActivity.class);

        loginUser();
        // The city is written after start(), because start() overwrites it. With code 410100 the
        // 公交 tile only shows a toast.
        city("郑州市", "410100");
        tile(main, R.id.grid_function, "公交");
        waitForToast("当前城市暂未开通此服务");
        city("三门峡市", "411200");
        tile(main, R.id.grid_function, "公交");
        Intent transit = next(main);
        assertEquals(TransitMainActivity.class.getName(), transit.getComponent().getClassName());
        assertEquals("公交", transit.getStringExtra("style"));

        // 贴卡充值 asks whether the user holds the city's card
        tile(main, R.id.grid_function, "贴卡充值");
        // For city 411200, 贴卡充值 opens the NFC read screen directly.
        assertStarts(main, SmxNFCReadCardActivity.class);
        city("漯河市", "411100");
        tile(main, R.id.grid_function, "贴卡充值");
        waitForToast("您的乘车卡已被冻结");
        city("鹤壁市", "410600");
        tile(main, R.id.grid_function, "贴卡充值");
        // For 410600 the user has no card, so a popup offers one. Its submit button must close the
        // popup before the card list opens.
        waitFor(() -> shadowOf((Application) context()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf((Application) context()).getLatestPopupWindow();
        assertEquals("您还没有本城市的乘车卡，是否去领卡？", text(popup.getContentView(), R.id.tv_del));
        popup.getContentView().findViewById(R.id.submit).performClick();
        assertFalse(popup.isShowing());
        assertStarts(main, DSCardListActivity.class);

        // 定制公交 asks whether the city has custom buses
        tile(main, R.id.grid_function, "定制公交");
        // The city is still 410600 here, which has no custom buses.
        waitForToast("本区域暂未开通！");
        city("三门峡市", "411200");
        tile(main, R.id.grid_function, "定制公交");
        Intent custom = next(main);
        assertEquals(WebViewActivity.class.getName(), custom.getComponent().getClassName());
        assertEquals("定制公交", custom.getStringExtra("item"));

        // The app still holds its login, but the server no longer accepts the ticket, so the gate
        // sends the user to log in.
        server.tickets.clear(); // the login ended elsewhere
        tile(main, R.id.grid_function, "定制公交");
        assertStarts(main, LoginEntryActivity.class);
    }

    @Test
    public void editFunctionsKeepsTheUsersChoice() throws Exception {
        start();
        tile(main, R.id.grid_function, "全部");
        EditFunctionActivity edit = open(next(main));
        // Outside edit mode, the 步行 row starts its search screen at once.
        click(edit, R.id.rl_walk);
        Intent walk = next(edit);
        assertEquals(TrafficTransferSearchActivity.class.getName(), walk.getComponent().getClassName());
        assertEquals("步行", walk.getStringExtra("style"));

        // In edit mode the button reads 完成, and each function shows an add mark unless it is
        // already in the user's grid.
        click(edit, R.id.edit_tv);
        assertEquals("完成", text(edit.getWindow().getDecorView(), R.id.edit_tv));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_walk).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.iv_erweima).getVisibility()); // 乘车码 is already there
        click(edit, R.id.rl_walk);
        assertEquals(View.GONE, edit.findViewById(R.id.iv_walk).getVisibility());
        // In edit mode, tapping a grid_my tile removes it instead of opening it. The null check
        // below confirms that none of these taps started a screen.
        tile(edit, R.id.grid_my, "乘车码");
        click(edit, R.id.edit_tv);
        assertEquals("编辑", text(edit.getWindow().getDecorView(), R.id.edit_tv));
        assertTrue(shadowOf(edit).getNextStartedActivity() == null);
        tile(edit, R.id.grid_my, "步行");
        assertStarts(edit, TrafficTransferSearchActivity.class);

        // A new MainActivity reads the saved choice: 乘车码 is gone and 步行 now sits just before 全部.
        start();
        assertEquals(List.of("公交", "实时公交", "贴卡充值", "定制公交", "乘车券", "圈子", "步行", "全部"),
                tiles(R.id.grid_function));
    }
}
