/*
 * Robolectric tests of the home/company address, route planner, place search and nearby-station
 * flows. Screens are chained by hand. A test taps, reads the intent the tap started and opens the
 * target activity with it. For screens that return a result, the returned intent is fed back to
 * the caller with receiveResult. The current location exists only after locate() writes it to the
 * SPLocation prefs. Picked addresses are checked in the homeaddressinfo and companyaddressinfo
 * prefs, and recent places in AllDao.
 */
package com.valsarix.zkzntravelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.activitys.GoHomeOrCompanySettingActivity;
import com.valsarix.zkzntravelapp.activitys.HomeAndCompanyAddressSearchActivity;
import com.valsarix.zkzntravelapp.activitys.HomeSearchActivity;
import com.valsarix.zkzntravelapp.activitys.MapChooseAddressActivity;
import com.valsarix.zkzntravelapp.activitys.RealTimeBusWebViewActivity;
import com.valsarix.zkzntravelapp.activitys.TrafficTransferSearchActivity;
import com.valsarix.zkzntravelapp.adapter.RecyclerSubwayAdapter;
import com.valsarix.zkzntravelapp.dbhelper.AllDao;
import com.valsarix.zkzntravelapp.model.NearByStationBean;
import com.valsarix.zkzntravelapp.utils.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TripsTest extends AppTestSupport {
    /**
     * The route and transfer taps are checked against this class name string, and the web screen
     * itself is never started.
     */
    private static final String WEB = "com.valsarix.zkzntravelapp.activitys.WebViewActivity";
    /**
     * The address locate() stores; picking "current location" returns it as the place name.
     */
    private static final String HERE = "河南省三门峡市湖滨区六峰路";

    /** The fix MainActivity stores, at 三门峡汽车站. */
    private static void locate() {
        // Writes latitude 34.7789, longitude 111.1930, the address and the city. Tests that never
        // call this see no location, as addressNeedsAFixAFoundPlaceAndBothAddresses relies on.
        context().getSharedPreferences("SPLocation", Context.MODE_PRIVATE).edit().putString("Latitude", "34.7789")
                .putString("Longitude", "111.1930").putString("address", HERE).putString("locationCity", "三门峡市").commit();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(context(), cls);
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static ListView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static Poi poi(Activity a) {
        // The picked place is the "poi" Parcelable in the intent the screen set with setResult.
        return shadowOf(a).getResultIntent().getParcelableExtra("poi");
    }

    /** Types into the search box, waits for the tips and taps the first; returns the number listed. */
    private static int pickFirst(Activity a, String keyword) {
        ((EditText) a.findViewById(R.id.search_input)).setText(keyword);
        // The wait also requires the first tip's name to contain the keyword, so a list still
        // showing recent history is not tapped by mistake.
        ListView lv = list(a, R.id.resultList);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0
                && ((Tip) lv.getAdapter().getItem(0)).getName().contains(keyword));
        // The count is taken before the tap, which finishes the screen; performItemClick with a
        // null view still runs the item listener for position 0.
        int count = lv.getAdapter().getCount();
        lv.performItemClick(null, 0, 0);
        waitFor(a::isFinishing);
        return count;
    }

    /** Taps the nearest place the map screen lists and hands its answer back to the screen that asked. */
    private static void pickOnMap(Activity caller, Intent toMap) {
        // The map screen is opened with the very intent the caller started.
        MapChooseAddressActivity map = open(MapChooseAddressActivity.class, toMap);
        ListView near = list(map, R.id.lv_poi);
        waitFor(() -> near.getAdapter() != null);
        near.performItemClick(null, 0, 0);
        // receiveResult matches toMap to the caller's pending request, so onActivityResult gets
        // the request code the caller used along with the map screen's result.
        shadowOf(caller).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    @Test
    public void homeAndCompanyAddressesOpenTheCommuteRoute() {
        locate();
        // Kept as a controller so the screen can be paused and resumed to pick up addresses saved
        // by the search screens.
        ActivityController<GoHomeOrCompanySettingActivity> controller =
                Robolectric.buildActivity(GoHomeOrCompanySettingActivity.class).setup();
        GoHomeOrCompanySettingActivity go = controller.get();

        click(go, R.id.ll_home);
        Intent toHome = next(go);
        // modifyType 1 means home and 2 means company; the search screen answers with result code
        // 10000 for home and 10001 for company.
        assertEquals(1, toHome.getIntExtra("modifyType", 0));
        HomeAndCompanyAddressSearchActivity home = open(HomeAndCompanyAddressSearchActivity.class, toHome);
        pickFirst(home, "万达");
        assertEquals(10000, shadowOf(home).getResultCode());
        assertEquals("三门峡万达广场", poi(home).getName());
        // Latitude is saved as a string, here "34.764" for the picked place.
        assertEquals("34.764", context().getSharedPreferences("homeaddressinfo", Context.MODE_PRIVATE).getString("homeLatitude", ""));

        click(go, R.id.ll_company);
        HomeAndCompanyAddressSearchActivity company = open(HomeAndCompanyAddressSearchActivity.class, next(go));
        // Before anything is typed, the company search already lists the place just picked for
        // home, so that pick was kept in the recent addresses.
        assertEquals("三门峡万达广场", ((Tip) list(company, R.id.resultList).getAdapter().getItem(0)).getName());
        click(company, R.id.mapchooseAddress);
        Intent toMap = next(company);
        assertEquals(2, toMap.getIntExtra("modifyType", 0));
        pickOnMap(company, toMap);
        assertEquals(10001, shadowOf(company).getResultCode());
        assertEquals("三门峡汽车站", poi(company).getName());

        // Resuming reloads both addresses from the prefs into the labels.
        controller.pause().resume();
        assertEquals("三门峡万达广场", text(go, R.id.tv_home_address));
        assertEquals("三门峡汽车站", text(go, R.id.tv_company_address));
        click(go, R.id.btn_route);
        Intent web = next(go);
        assertEquals(WEB, web.getComponent().getClassName());
        assertEquals("上下班", web.getStringExtra("item"));
        // The data extra is JSON; the values compared here are strings, and location and city come
        // from SPLocation while home and company come from the address prefs.
        Map<?, ?> data = new Gson().fromJson(web.getStringExtra("data"), Map.class);
        assertEquals("34.764", data.get("homeLatitude"));
        assertEquals("111.193", data.get("companyLongitude"));
        assertEquals("34.7789", data.get("locationLatitude"));
        assertEquals("三门峡市", data.get("cityName"));
    }

    @Test
    public void addressNeedsAFixAFoundPlaceAndBothAddresses() {
        HomeAndCompanyAddressSearchActivity company = open(HomeAndCompanyAddressSearchActivity.class,
                intent(HomeAndCompanyAddressSearchActivity.class).putExtra("modifyType", 2));
        // No location has been written yet, so the current-location tap shows a toast and leaves
        // the screen open.
        click(company, R.id.currentLoca);
        assertEquals("定位失败,请先开启定位权限", ShadowToast.getTextOfLatestToast());
        assertFalse(company.isFinishing());

        // The only tip for 1路 is a bus line without a point: nothing to pick.
        ((EditText) company.findViewById(R.id.search_input)).setText("1路");
        waitFor(() -> company.findViewById(R.id.tv_msg).getVisibility() == View.VISIBLE);
        assertEquals("抱歉，没有搜索到结果，请换个关键词试试", text(company, R.id.tv_msg));

        // With the location written, the same tap returns HERE under result code 10001 for company
        // and stores it in companyaddressinfo.
        locate();
        click(company, R.id.currentLoca);
        assertEquals(10001, shadowOf(company).getResultCode());
        assertEquals(HERE, poi(company).getName());
        assertEquals(HERE, context().getSharedPreferences("companyaddressinfo", Context.MODE_PRIVATE).getString("companyAddress", ""));

        // Only the company address is set, so the route tap stops at a toast and starts nothing;
        // next returns null.
        GoHomeOrCompanySettingActivity go = open(GoHomeOrCompanySettingActivity.class, intent(GoHomeOrCompanySettingActivity.class));
        click(go, R.id.btn_route);
        assertEquals("请先设置家和公司的地址", ShadowToast.getTextOfLatestToast());
        assertNull(next(go));
    }

    @Test
    public void recentAddressTheSearchNoLongerFindsIsPickedAtItsOwnPoint() {
        // A recent address with its own point; the search service does not know it, so the pick
        // must use the point stored with it.
        Tip old = new Tip();
        old.setName("老厂区");
        old.setAddress("湖滨区");
        old.setPostion(new LatLonPoint(34.75, 111.17));
        old.setID("B0SMX09999");
        new AllDao(context()).insertRecentAddress(old);
        HomeAndCompanyAddressSearchActivity home = open(HomeAndCompanyAddressSearchActivity.class,
                intent(HomeAndCompanyAddressSearchActivity.class));
        // Row 0 is the stored recent address, listed before any typing.
        list(home, R.id.resultList).performItemClick(null, 0, 0);
        waitFor(home::isFinishing);
        assertEquals(10000, shadowOf(home).getResultCode());
        assertEquals("老厂区", poi(home).getName());
        // The saved latitude "34.75" is the stored point's, which shows the pick did not go
        // through a new search.
        assertEquals("34.75", context().getSharedPreferences("homeaddressinfo", Context.MODE_PRIVATE).getString("homeLatitude", ""));
    }

    @Test
    public void routePlannerSearchesAndKeepsHistory() {
        locate();
        ActivityController<TrafficTransferSearchActivity> controller = Robolectric.buildActivity(
                TrafficTransferSearchActivity.class, intent(TrafficTransferSearchActivity.class).putExtra("style", "步行")).setup();
        TrafficTransferSearchActivity t = controller.get();
        assertTrue(t.findViewById(R.id.iv_walk).isSelected());
        assertEquals(HERE, text(t, R.id.mylocation));
        click(t, R.id.ll_transit);
        assertTrue(t.findViewById(R.id.tv_transit).isSelected());
        assertFalse(t.findViewById(R.id.tv_walk).isSelected());
        click(t, R.id.iv_search);
        // Searching with no destination is refused with a toast, even though the start is filled
        // with the current address.
        assertEquals("请选择起点和终点", ShadowToast.getTextOfLatestToast());

        click(t, R.id.edit_destination);
        Intent toSearch = next(t);
        HomeSearchActivity search = open(HomeSearchActivity.class, toSearch);
        pickFirst(search, "虢国");
        // The destination screen returns RESULT_OK with the place, which fills the destination
        // field.
        shadowOf(t).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("虢国博物馆", text(t, R.id.edit_destination));
        click(t, R.id.iv_search);
        // The transfer search opens the web screen with item "公交换乘" and the start and end names as
        // extras.
        Intent web = next(t);
        assertEquals(WEB, web.getComponent().getClassName());
        assertEquals("公交换乘", web.getStringExtra("item"));
        assertEquals(HERE, web.getStringExtra("start"));
        assertEquals("虢国博物馆", web.getStringExtra("end"));

        // iv_change swaps the start and destination texts.
        click(t, R.id.iv_change);
        assertEquals("虢国博物馆", text(t, R.id.mylocation));
        assertEquals(HERE, text(t, R.id.edit_destination));

        // Home not set: the address screen; set: it becomes the destination.
        click(t, R.id.tv_home_address);
        // Each tap starts the address screen, and next reads that started intent, so the two
        // checks do not interfere.
        assertEquals(1, next(t).getIntExtra("modifyType", 0));
        click(t, R.id.iv_modify_company);
        assertEquals(2, next(t).getIntExtra("modifyType", 0));
        context().getSharedPreferences("homeaddressinfo", Context.MODE_PRIVATE).edit().putString("homeAddress", "三门峡万达广场").commit();
        controller.pause().resume();
        click(t, R.id.tv_home_address);
        assertEquals("三门峡万达广场", text(t, R.id.edit_destination));

        // The search is kept: a new planner lists it, and its row fills start and end again.
        TrafficTransferSearchActivity again = open(TrafficTransferSearchActivity.class, intent(TrafficTransferSearchActivity.class));
        // A new planner lists the single search saved above.
        RecyclerView history = again.findViewById(R.id.recycler_record);
        waitFor(() -> history.getChildCount() == 1);
        // The fields are swapped first so the row tap is seen to restore start and end as they
        // were saved, overwriting both.
        click(again, R.id.iv_change);
        history.getChildAt(0).performClick();
        assertEquals(HERE, text(again, R.id.mylocation));
        assertEquals("虢国博物馆", text(again, R.id.edit_destination));

        login("U10001", "ticket");
        // After login, resuming lets the ride tap open the ride code screen instead of going to
        // login.
        controller.pause().resume();
        click(t, R.id.ll_shuamaRiding);
        Intent code = next(t);
        assertEquals("com.valsarix.zkzntravelapp.activitys.TransitCodeActivity", code.getComponent().getClassName());
        assertEquals("公交码", code.getStringExtra("flag"));
    }

    @Test
    public void placeSearchListsHistoryAndPlaces() {
        locate();
        AllDao dao = new AllDao(context());
        // Inserted oldest to newest, so 虢国博物馆, the last one, is the newest.
        for (String name : new String[]{"三门峡站", "三门峡南站", "陕州地坑院", "虢国博物馆"}) {
            Tip tip = new Tip();
            tip.setName(name);
            tip.setPostion(new LatLonPoint(34.77, 111.19));
            dao.insertRecentAddress(tip);
        }
        HomeSearchActivity search = open(HomeSearchActivity.class, intent(HomeSearchActivity.class));
        ListView lv = list(search, R.id.resultList);
        // The list shows only the three newest entries, newest first, until it is expanded.
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("虢国博物馆", ((Tip) lv.getAdapter().getItem(0)).getName());
        click(search, R.id.rl_updateDataThreeOrAll);
        // Expanding shows all four and flips the label to "收起".
        assertEquals(4, lv.getAdapter().getCount());
        assertEquals("收起", text(search, R.id.tv_threeOrAll));
        // Clearing empties the history and hides the clear button.
        click(search, R.id.clear);
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals(View.GONE, search.findViewById(R.id.clear).getVisibility());

        // Seven places of 三门峡 (the bus line tip has no point); the one picked joins the history.
        assertEquals(7, pickFirst(search, "三门峡"));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("三门峡站", poi(search).getName());
        // The pick is saved as the newest recent address.
        assertEquals("三门峡站", dao.SearchAllRecentAddress().get(0).getName());

        HomeSearchActivity here = open(HomeSearchActivity.class, intent(HomeSearchActivity.class));
        // With a location written, the current-location tap returns HERE as the place.
        click(here, R.id.currentLoca);
        assertEquals(HERE, poi(here).getName());

        HomeSearchActivity onMap = open(HomeSearchActivity.class, intent(HomeSearchActivity.class));
        click(onMap, R.id.mapchooseAddress);
        pickOnMap(onMap, next(onMap));
        assertEquals("三门峡汽车站", poi(onMap).getName());
        // The map screen's answer is passed back through the search screen, which then finishes.
        assertTrue(onMap.isFinishing());

        HomeSearchActivity cancelled = open(HomeSearchActivity.class, intent(HomeSearchActivity.class));
        click(cancelled, R.id.cancel);
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void nearbyStationsOpenTheRealTimeBusScreen() throws Exception {
        String body = "{\"params\":{\"lat\":\"34.7789\",\"lng\":\"111.1930\"}}";
        NearByStationBean bean = new Gson().fromJson(
                OkGo.<String>post(Urls.getNearbyStation).upJson(body).execute().body().string(), NearByStationBean.class);
        // A response code of "000" is treated as success here, and four stations are returned.
        assertEquals("000", bean.getCode());
        List<NearByStationBean.ResultBean> stations = bean.getResult();
        assertEquals(4, stations.size());
        assertEquals("市政府", stations.get(3).getStationName());

        // A bare Activity hosts the adapter so its rows can be built and tapped on their own.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        rv.setAdapter(new RecyclerSubwayAdapter(stations, host));
        host.setContentView(rv);
        waitFor(() -> rv.getChildCount() == 4);
        View row = rv.getChildAt(0);
        assertEquals("汽车站", text(row, R.id.rl_subwaystation));
        assertEquals("57 m", text(row, R.id.rl_licheng));
        ViewGroup tags = row.findViewById(R.id.flowLayout);
        // Child 1 of the flow layout is a line tag; its text is the line number followed by " 路".
        assertEquals("11 路", ((TextView) tags.getChildAt(1)).getText().toString());

        tags.getChildAt(1).performClick();
        Intent line = next(host);
        assertEquals(RealTimeBusWebViewActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("首页附近站点", line.getStringExtra("item"));
        // The lat extra is not the 34.7789 sent in the request.
        assertEquals("34.7792", line.getStringExtra("lat"));
        assertEquals("11", line.getStringExtra("lineNo"));

        row.performClick();
        Intent station = next(host);
        // A tap on the row itself opens the same web screen with item "首页刷码页面" and the whole
        // station in the "data" entry of the "bundle" extra.
        assertEquals("首页刷码页面", station.getStringExtra("item"));
        NearByStationBean.ResultBean data =
                (NearByStationBean.ResultBean) station.getBundleExtra("bundle").getSerializable("data");
        assertEquals("汽车站", data.getStationName());
    }
}
