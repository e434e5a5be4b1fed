/*
 * Robolectric tests of MainActivity against the ApiServer. They cover tab switching and the login
 * gate on the Discover tab, and a location fix resolved through the geocoder into city
 * preferences, the city table and a broadcast. They also cover the location permission prompt, the
 * version check dialogs and error codes, the ad switch, and leaving the app by pressing Back
 * twice. Location is shaped through the shadow LocationManager and geocoder, and server answers
 * through fields of the ApiServer.
 */
package com.valsarix.zkzntravelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.amap.api.location.AMapLocationClient;
import com.valsarix.zkzntravelapp.activitys.LoginEntryActivity;
import com.valsarix.zkzntravelapp.dbhelper.AllDao;
import com.valsarix.zkzntravelapp.fragment.BusFragment;
import com.valsarix.zkzntravelapp.fragment.CiXingFragment;
import com.valsarix.zkzntravelapp.fragment.DiscoverFragment;
import com.valsarix.zkzntravelapp.fragment.MineFragment;
import com.valsarix.zkzntravelapp.fragment.TravelFragment;
import com.valsarix.zkzntravelapp.model.GetCityListBean;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    private MainActivity start() {
        // setup() creates, starts and resumes the activity, so it is ready for taps.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static boolean shown(MainActivity activity, Class<?> fragment) {
        // A tab counts as shown when a fragment of that class is attached and visible; hidden tab
        // fragments stay in the manager.
        return activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> fragment.isInstance(f) && f.isVisible());
    }

    private static void grantLocation() {
        // Grants the two permissions whose absence makes MainActivity prompt, as tested in
        // withoutPermissionPromptsAndReportsLocationError.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void startsOnHomeTabAndSwitchesTabs() {
        MainActivity activity = start();
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_cixing)).isChecked());
        assertTrue(shown(activity, CiXingFragment.class));
        click(activity, R.id.rb_bus);
        assertTrue(shown(activity, BusFragment.class));
        // Switching tabs hides the previous tab's fragment.
        assertFalse(shown(activity, CiXingFragment.class));
        click(activity, R.id.rb_travel);
        assertTrue(shown(activity, TravelFragment.class));
        click(activity, R.id.rb_mine);
        assertTrue(shown(activity, MineFragment.class));
        click(activity, R.id.rb_cixing);
        assertTrue(shown(activity, CiXingFragment.class));
    }

    @Test
    public void discoverNeedsLogin() {
        MainActivity activity = start();
        click(activity, R.id.rb_discover);
        assertEquals("未登录，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginEntryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The refused tap on Discover leaves the home tab checked and shown.
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_cixing)).isChecked());
        assertTrue(shown(activity, CiXingFragment.class));

        login("U10001", "t");
        activity = start();
        click(activity, R.id.rb_discover);
        // With loginId and ticket stored, a new activity lets Discover through.
        assertTrue(shown(activity, DiscoverFragment.class));
    }

    /** The GPS fix and the address the geocoder gives for it. */
    private static void locateAt(double lat, double lng, String city, String district) {
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // Enables GPS with the given last known fix, and makes the geocoder answer with one
        // address carrying the city, the district and the fixed province.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setSubLocality(district);
        address.setAdminArea("河南省");
        address.setLatitude(lat);
        address.setLongitude(lng);
        shadowOf(AMapLocationClient.getGeocoder(context())).setFromLocation(Collections.singletonList(address));
    }

    @Test
    public void locationFixFindsCityAndBroadcastsIt() {
        grantLocation();
        locateAt(34.77, 111.2, "三门峡市", "湖滨区");
        // Seeds one other city so the test can check where the located city is inserted.
        new AllDao(context()).insertCity(new GetCityListBean.ResultBean("鹤壁市", "410600"));

        start();
        Application app = (Application) context();
        // The city reaches the home screen by broadcast, so the test waits for it and then reads
        // the first such intent.
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.homefragment.currentcity".equals(i.getAction())));
        Intent city = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.homefragment.currentcity".equals(i.getAction())).findFirst().get();
        assertEquals("三门峡市", city.getStringExtra("cityName"));
        assertEquals("411200", city.getStringExtra("cityCode"));
        // The located city code, district and latitude are stored as strings in "SPLocation"; the
        // latitude 34.77 is kept as "34.77".
        assertEquals("411200", context().getSharedPreferences("SPLocation", Context.MODE_PRIVATE).getString("cityCode", ""));
        assertEquals("湖滨区", context().getSharedPreferences("SPLocation", Context.MODE_PRIVATE).getString("subCityName", ""));
        assertEquals("34.77", context().getSharedPreferences("SPLocation", Context.MODE_PRIVATE).getString("Latitude", ""));
        // The located city is placed first in the city table, next to the seeded one, giving 2
        // rows.
        assertEquals("三门峡市", AllDao.getInstance().SearchAllCity().get(0).getName());
        assertEquals(2, AllDao.getInstance().SearchAllCity().size());
    }

    @Test
    public void fixInACityTheDistrictSearchDoesNotKnowKeepsTheCity() {
        grantLocation();
        locateAt(34.62, 112.45, "洛阳市", "西工区");
        start();
        // Waits for the log written under the "切换数据" tag, which marks that location handling has
        // finished.
        waitFor(() -> !ShadowLog.getLogsForTag("切换数据").isEmpty());
        // For a district the search does not know, the "locaiton" preferences keep "411200", no
        // district is stored and no city broadcast is sent.
        assertEquals("411200", context().getSharedPreferences("locaiton", Context.MODE_PRIVATE).getString("cityCode", ""));
        assertEquals("", context().getSharedPreferences("SPLocation", Context.MODE_PRIVATE).getString("subCityName", ""));
        assertFalse(shadowOf((Application) context()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.homefragment.currentcity".equals(i.getAction())));
    }

    @Test
    public void withoutPermissionPromptsAndReportsLocationError() {
        MainActivity activity = start();
        // Without the permission, the app still reports a location error by broadcast, alongside
        // showing the prompt.
        waitFor(() -> shadowOf((Application) context()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.homefragment.locationerror".equals(i.getAction())));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        // Confirming the prompt requests both location permissions together.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);

        activity.onRequestPermissionsResult(MainActivity.MY_PERMISSION_REQUEST_CODE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("去设置", settings.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(0, context().getSharedPreferences("isFirst", Context.MODE_PRIVATE).getInt("Permissions", -1));

        // asked once already: no prompt on the next start
        ShadowAlertDialog.reset();
        start();
        // That stored value stops the prompt on later starts, so this start shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Drains the main looper so the work posted by the button's handler runs before the test
        // checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog updateDialog() {
        // Waits for the dialog titled "提示", skipping any other dialog shown first.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "提示".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void forcedUpdateShowsRemarkAndLaterLeavesTheApp() {
        grantLocation();
        // Setting both the minimum and the latest version to 2.0.0 makes the check treat the
        // update as required.
        server.versionControl.get("1").minVersion = "2.0.0";
        server.versionControl.get("1").latestVersion = "2.0.0";
        MainActivity activity = start();
        AlertDialog dialog = updateDialog();
        assertEquals(server.versionControl.get("1").remark, shadowOf(dialog).getMessage().toString());
        // On a required update the negative button leaves the app through System.exit, and the
        // activity is finishing.
        assertTrue(exits(() -> press(dialog, AlertDialog.BUTTON_NEGATIVE)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionalUpdateNowClearsDataAndOpensTheDownload() {
        grantLocation();
        // Raising only the latest version makes the update optional, so the negative button
        // neither exits nor finishes.
        server.versionControl.get("1").latestVersion = "1.2.0";
        new AllDao(context()).insertCity(new GetCityListBean.ResultBean("鹤壁市", "410600"));
        MainActivity activity = start();
        AlertDialog dialog = updateDialog();
        assertFalse(exits(() -> press(dialog, AlertDialog.BUTTON_NEGATIVE)));
        assertFalse(activity.isFinishing());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The positive button opens the server's download link with ACTION_VIEW and first empties
        // the city table seeded above.
        assertEquals(server.versionControl.get("1").downloadLink, open.getDataString());
        assertTrue(AllDao.getInstance().SearchAllCity().isEmpty());
    }

    @Test
    public void versionCheckErrorCodes() {
        grantLocation();
        // With no version entries on the server, the app shows the "暂无版本信息" toast.
        server.versionControl.clear();
        start();
        waitForToast("暂无版本信息");

        ShadowAlertDialog.reset();
        // A revoked device authorization takes the Utils.getDeviceAuth path: its toast, the login
        // screen and no update dialog.
        server.deviceAuthRevoked = true;
        MainActivity activity = start();
        waitForToast("设备授权已失效，请重新登录");
        assertEquals(LoginEntryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void adSwitchPicksTheAdNetwork() {
        grantLocation();
        // The value 2.0 selects the ad network whose failure appears as a toast starting with
        // "onNoAD"; 1.0 selects the one whose failure is logged under MainActivity.TAG.
        server.adStatus.put("chaPing1", 2.0);
        start();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("onNoAD"));

        server.adStatus.put("chaPing1", 1.0);
        start();
        waitFor(() -> ShadowLog.getLogsForTag(MainActivity.TAG).stream()
                .anyMatch(l -> l.msg.startsWith("Callback --> onError")));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        grantLocation();
        MainActivity activity = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back press is consumed and only shows the hint toast.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second press within the hint's window calls System.exit; exits catches that call, and
        // the activity is left finishing.
        assertTrue(exits(() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertTrue(activity.isFinishing());
    }
}
