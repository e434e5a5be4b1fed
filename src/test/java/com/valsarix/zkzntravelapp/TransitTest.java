/*
 * Robolectric tests of the ride-code, custom-bus-code, opened-lines, ride-record, expired-login
 * and real-time-bus screens. Before each test the "locaiton" prefs are set to city code 411200 /
 * 三门峡市 and user U10001 is signed in. Tests start each activity directly with the extras its caller
 * would send and wait for the responses to reach the views. They then check the screen and the
 * rider state held in server.transit. The QR image on screen is decoded back to text with zxing,
 * so the shown code can be compared with the one the server issued.
 */
package com.valsarix.zkzntravelapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.activitys.DingZhiCodeActivity;
import com.valsarix.zkzntravelapp.activitys.LoginEntryActivity;
import com.valsarix.zkzntravelapp.activitys.OpenedLinesActivity;
import com.valsarix.zkzntravelapp.activitys.RealTimeBusWebViewActivity;
import com.valsarix.zkzntravelapp.activitys.TransitCodeActivity;
import com.valsarix.zkzntravelapp.activitys.TransitCodeActivityCopy;
import com.valsarix.zkzntravelapp.activitys.TransitHasOpenLineInfoActivity;
import com.valsarix.zkzntravelapp.activitys.TransitRidingInfoActivity;
import com.valsarix.zkzntravelapp.activitys.TransitRidingRecordActivity;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.TransitApi;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransitTest extends AppTestSupport {
    /**
     * The order matters: choose compares the city dialog's items to this array element by element.
     */
    private static final String[] CITIES = {"三门峡市", "焦作市", "漯河市"};
    /**
     * The exact items and order of the pay-method dialog while the city is 三门峡市, compared element
     * by element by choose.
     */
    private static final String[] SMX_PAY = {"零钱支付", "地市卡支付(三门峡公交电子卡)", "地市卡支付(三门峡公交卡)", "地市卡支付(三门峡老年卡)"};

    /**
     * Runs before every test, so each test starts in 三门峡市 with U10001 signed in; tests that need
     * another user call signIn again.
     */
    @Before
    public void inSanmenxia() {
        context().getSharedPreferences("locaiton", Context.MODE_PRIVATE).edit()
                .putString("cityCode", "411200").putString("city", "三门峡市").commit();
        signIn("U10001");
    }

    /**
     * Puts ticket "t-"+loginId for the user into server.tickets and logs in with that same ticket.
     * anExpiredLoginSendsTheUserToLogin instead logs in with a ticket that was never put there.
     */
    private void signIn(String loginId) {
        server.tickets.put(loginId, "t-" + loginId);
        login(loginId, "t-" + loginId);
    }

    /**
     * setClass replaces any component already on the intent, so a caller can pass an intent
     * captured from another screen and only its extras are used; the intent object itself is
     * changed.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(context(), cls)).setup().get();
    }

    /** The ride code screen as the router's 乘车码 item opens it. */
    private static <T extends Activity> T openCode(Class<T> cls) {
        // flag "公交码" with from "点击公交码" gives the user's own code in their current pay method, in
        // contrast with from "地市卡", which names a card.
        return start(cls, new Intent().putExtra("flag", "公交码").putExtra("from", "点击公交码"));
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Checks the entries of the dialog that just opened and taps one. */
    private static void choose(String item, String... items) {
        // Waits until some alert dialog exists, asserts that its entries equal items in order,
        // then taps the index of item within items.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String[] shownItems = Arrays.stream(shadowOf(dialog).getItems()).map(CharSequence::toString).toArray(String[]::new);
        assertArrayEquals(items, shownItems);
        shadowOf(dialog).clickOnItem(Arrays.asList(items).indexOf(item));
        // Clears the remembered latest dialog, so the next choose waits for a dialog opened after
        // this tap instead of finding this one again.
        ShadowAlertDialog.reset();
        waitFor(() -> true);
    }

    /** The text of the QR image on screen, read back with zxing once a new one is shown. */
    private static String shownCode(Activity a, String before) {
        ImageView view = a.findViewById(R.id.qrCode);
        String[] code = new String[1];
        // The one-element array lets the lambda store the decoded text. decode runs only once a
        // drawable is set, because && short-circuits. The wait ends when the text differs from
        // before, so passing "" accepts the first readable code, and passing the previous code
        // waits for a regenerated one.
        waitFor(() -> view.getDrawable() != null && !(code[0] = decode(view)).equals(before));
        return code[0];
    }

    private static String decode(ImageView view) {
        // The cast expects the QR image to be set as a BitmapDrawable; pixels are copied out row
        // by row with stride w for zxing's luminance source.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            // PURE_BARCODE tells zxing that the image holds only the code, without a photo around
            // it.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (Exception e) {
            // A decode failure becomes an AssertionError carrying the zxing exception as its
            // cause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void opensRideCodeOnlyWithTheAgreementTicked() {
        // U10002 is signed in fresh here and starts with isOpen "0", so the screen shows the
        // not-yet-opened panel.
        signIn("U10002");
        TransitCodeActivity a = openCode(TransitCodeActivity.class);
        waitFor(() -> shown(a, R.id.ll_NotKaiTong));
        assertEquals("三门峡市", text(a, R.id.tv_citychange));
        click(a, R.id.tvKaiTongCode);
        assertEquals("请先阅读并同意《乘车码用户服务协议》", ShadowToast.getTextOfLatestToast());
        // The first tap is rejected on the phone alone: the agreement box is unticked, so only the
        // toast appears and the server state stays "0".
        assertEquals("0", server.transit.rider("U10002").isOpen);

        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        click(a, R.id.tvKaiTongCode);
        waitForToast("开通成功");
        String code = shownCode(a, "");
        // The code shown must be exactly the one the server issued for this user, which also
        // proves the QR image was rendered from the response.
        assertEquals(server.transit.codes.get("U10002"), code);
        assertEquals("1", server.transit.rider("U10002").isOpen);
        assertTrue(shown(a, R.id.ll_KaiTong) && !shown(a, R.id.ll_NotKaiTong));
        assertEquals("零钱支付", text(a, R.id.payMethodContent));
    }

    @Test
    public void refreshMakesANewCodeAndThePayMethodIsChangedOnTheServer() {
        TransitCodeActivity a = openCode(TransitCodeActivity.class);
        String first = shownCode(a, "");
        // A wallet code starts with "ZK", then the city code from the prefs, then the login id.
        assertTrue(first.startsWith("ZK411200U10001"));
        click(a, R.id.refrashCode);
        // Passing first makes shownCode wait for a regenerated image; the new one must equal the
        // server's latest code for the user.
        String second = shownCode(a, first);
        assertEquals(server.transit.codes.get("U10001"), second);

        click(a, R.id.ll_pay);
        choose("地市卡支付(三门峡公交卡)", SMX_PAY);
        waitForToast("支付方式已更换");
        TransitApi.Rider rider = server.transit.rider("U10001");
        // Choosing a city card sets rideType "2" and that card's id on the server, and the code
        // prefix becomes "DS", then the city code, then the card id.
        assertEquals("2", rider.rideType);
        assertEquals("DS001", rider.cardId);
        assertTrue(shownCode(a, second).startsWith("DS411200DS001"));
        assertEquals("地市卡支付(三门峡公交卡)", text(a, R.id.payMethodContent));
        assertEquals("地市卡乘车码", text(a, R.id.tvCardType));

        // a card without balance: the server refuses its code and the error view says why
        click(a, R.id.ll_pay);
        // The old-age card entry, the last item in SMX_PAY, is the one the server refuses.
        choose("地市卡支付(三门峡老年卡)", SMX_PAY);
        waitFor(() -> shown(a, R.id.ll_GetQRCodeErr));
        assertEquals("该卡余额不足，请及时充值", text(a, R.id.tvGetQRCodeErr));
        assertTrue(!shown(a, R.id.llQRCode));
        // The same Rider reference fetched earlier now reads DS002, so the switch is stored on the
        // server even though the code request that followed failed.
        assertEquals("DS002", rider.cardId);
    }

    @Test
    public void showsACityCardsCodeAndSwitchesCity() {
        // from the card detail: that card's code, whatever the user's pay method is
        TransitCodeActivity a = start(TransitCodeActivity.class, new Intent().putExtra("from", "地市卡")
                .putExtra("flag", "公交码").putExtra("cardId", "DS001").putExtra("cardName", "三门峡公交卡"));
        // The intent names card DS001, so its DS code is shown while rideType stays "1"; opening
        // from a card leaves the user's pay method on the server unchanged.
        String code = shownCode(a, "");
        assertTrue(code.startsWith("DS411200DS001"));
        assertEquals("地市卡支付(三门峡公交卡)", text(a, R.id.payMethodContent));
        assertEquals("1", server.transit.rider("U10001").rideType);

        click(a, R.id.rl_citychange);
        choose("漯河市", CITIES);
        // 漯河市 is offered in the city list but has no pay method available, so the QR panel is
        // hidden and the not-available view is shown.
        waitFor(() -> shown(a, R.id.rl_notAvailPayMethod));
        assertEquals("漯河市", text(a, R.id.tv_citychange));
        assertTrue(!shown(a, R.id.llQRCode));

        click(a, R.id.rl_citychange);
        choose("三门峡市", CITIES);
        // Switching back to 三门峡市 drops the card passed in the intent and shows the user's own ZK
        // code again.
        code = shownCode(a, code);
        assertTrue(code.startsWith("ZK411200U10001"));
        click(a, R.id.ll_pay);
        choose("地市卡支付(三门峡公交卡)", SMX_PAY);
        code = shownCode(a, code);

        // 焦作: the chosen card is 三门峡's, so the user picks one of 焦作's cards
        click(a, R.id.rl_citychange);
        // At this point the chosen card belongs to 三门峡市, so after switching to 焦作市 the screen asks
        // for one of 焦作市's cards instead of showing a code.
        choose("焦作市", CITIES);
        waitFor(() -> shown(a, R.id.rl_notChooseDSCard));
        click(a, R.id.tvToChoosePayMethod);
        // The pay dialog now lists only wallet pay and 焦作市's card. Picking the card makes the code
        // prefix carry 焦作市's city code and card DS003.
        choose("地市卡支付(焦作公交卡)", "零钱支付", "地市卡支付(焦作公交卡)");
        assertTrue(shownCode(a, code).startsWith("DS410800DS003"));
        assertEquals("DS003", server.transit.rider("U10001").cardId);
    }

    @Test
    public void theOldCopyReadsTheRideParamsTheCardDetailLeft() {
        // Kept as a controller so the same activity instance can later be paused and resumed.
        ActivityController<TransitCodeActivityCopy> c = Robolectric.buildActivity(TransitCodeActivityCopy.class,
                new Intent().putExtra("flag", "公交码").putExtra("from", "点击公交码")).setup();
        String code = shownCode(c.get(), "");
        assertTrue(code.startsWith("ZK411200"));
        assertTrue(!shown(c.get(), R.id.bulu));
        // CardBagsDSInfoActivity (opened from the home ride scan) stores these and finishes
        context().getSharedPreferences("shuamaParams", Context.MODE_PRIVATE).edit().putString("flag", "公交码")
                .putString("from", "地市卡").putString("cardId", "DS001").putString("cardName", "三门峡公交卡").commit();
        // The pause/resume cycle makes the screen read the shuamaParams prefs, which were written
        // after setup, and switch to card DS001's code.
        c.pause().resume();
        assertTrue(shownCode(c.get(), code).startsWith("DS411200DS001"));
        // After reading, cardId is emptied in the prefs, so the card request applies only once.
        assertEquals("", context().getSharedPreferences("shuamaParams", Context.MODE_PRIVATE).getString("cardId", ""));
    }

    @Test
    public void customBusTicketCode() {
        // The same Intent object is used for both screens. The second putExtra replaces ticketId
        // T2001 with T9999, and flag "定制码" is kept.
        Intent intent = new Intent().putExtra("flag", "定制码");
        DingZhiCodeActivity a = start(DingZhiCodeActivity.class, intent.putExtra("ticketId", "T2001"));
        // A custom bus code starts with "DZ", then the city code, then the ticket id.
        assertTrue(shownCode(a, "").startsWith("DZ411200T2001"));
        assertEquals("定制码", text(a, R.id.title_name));
        assertTrue(text(a, R.id.tvTicketInfo).startsWith("定制公交1号线\n湖滨区政府 → 三门峡职业技术学院"));

        // T9999 is not known to the server, so the error view shows the server's message instead
        // of a code.
        DingZhiCodeActivity other = start(DingZhiCodeActivity.class, intent.putExtra("ticketId", "T9999"));
        waitFor(() -> shown(other, R.id.ll_GetQRCodeErr));
        assertEquals("未找到该车票", text(other, R.id.tvGetQRCodeErr));
    }

    @Test
    public void openedLinesOpenALinesDetail() {
        OpenedLinesActivity list = start(OpenedLinesActivity.class, new Intent());
        ListView lv = list.findViewById(R.id.lv);
        // The list fills asynchronously; two lines exist for city 411200.
        waitFor(() -> lv.getAdapter().getCount() == 2);
        shadowOf(lv).performItemClick(0);
        // Reads the intent started by tapping row 0; its lineId extra is what the detail screen
        // loads.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("L101", next.getStringExtra("lineId"));

        // The captured intent is reused, and start resets its class to the detail screen.
        TransitHasOpenLineInfoActivity a = start(TransitHasOpenLineInfoActivity.class, next);
        waitFor(() -> shown(a, R.id.llContent) && text(a, R.id.tv_lineName).length() > 0);
        assertEquals("1路", text(a, R.id.tv_lineName));
        assertEquals("票价：1.00元", text(a, R.id.tv_price));
        assertEquals("火车站", text(a, R.id.startPoint));
        assertEquals("开发区管委会", text(a, R.id.endPoint));
        assertEquals("首班 06:00", text(a, R.id.tv_shou_summer));
        assertEquals("末班 21:30", text(a, R.id.tv_mo_summer));
        assertEquals("首班 06:30", text(a, R.id.tv_shou_winner));
        assertEquals("末班 20:30", text(a, R.id.tv_mo_winner));
        assertEquals("8分钟", text(a, R.id.tv_interval));
        assertEquals("共5站", text(a, R.id.tv_stationsum));
        // Adapter item 2 is the third station of line L101's five.
        assertEquals("市政府", ((ListView) a.findViewById(R.id.lv)).getAdapter().getItem(2));
        assertTrue(!shown(a, R.id.ll_lvNoData));
    }

    @Test
    public void lineScreensShowNoStationsUnknownLineNoNetworkAndNoLines() {
        // L111 exists but has no stations: the count reads "共0站" and the empty-list view is shown.
        TransitHasOpenLineInfoActivity noStations = start(TransitHasOpenLineInfoActivity.class, new Intent().putExtra("lineId", "L111"));
        waitFor(() -> shown(noStations, R.id.ll_lvNoData));
        assertEquals("共0站", text(noStations, R.id.tv_stationsum));

        // L999 is unknown: the server's message is shown as a toast, the content is hidden and the
        // empty view is shown.
        TransitHasOpenLineInfoActivity unknown = start(TransitHasOpenLineInfoActivity.class, new Intent().putExtra("lineId", "L999"));
        waitFor(() -> shown(unknown, R.id.rlEmpty));
        assertTrue(!shown(unknown, R.id.llContent));
        assertEquals("线路不存在", ShadowToast.getTextOfLatestToast());

        // the stand-in answers one request at a time: holding it keeps the request open while the
        // connection drops
        OpenedLinesActivity offline;
        synchronized (server) {
            offline = start(OpenedLinesActivity.class, new Intent());
            // Requests OkGo tagged with the screen are cancelled while the server is still held,
            // so the list request ends in the failure path rather than with an answer.
            OkGo.getInstance().cancelTag(offline);
        }
        waitFor(() -> shown(offline, R.id.ll_noNetWork));
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The retry tap comes after the monitor is released, so the second request is answered and
        // both lines appear.
        click(offline, R.id.ll_noNetWork);
        waitFor(() -> shown(offline, R.id.lv) && ((ListView) offline.findViewById(R.id.lv)).getAdapter().getCount() == 2);

        // Only cityCode changes; city 411100 has no opened lines, so the no-data view appears, not
        // the no-network view.
        context().getSharedPreferences("locaiton", Context.MODE_PRIVATE).edit().putString("cityCode", "411100").commit();
        OpenedLinesActivity none = start(OpenedLinesActivity.class, new Intent());
        waitFor(() -> shown(none, R.id.ll_noData));
    }

    @Test
    public void rideRecordsPageAndOpenTheirDetail() {
        TransitRidingRecordActivity list = start(TransitRidingRecordActivity.class, new Intent());
        ListView lv = list.findViewById(R.id.lv);
        // The first page holds ten records; with the footer the adapter count is 11.
        waitFor(() -> lv.getAdapter().getCount() == 11); // 10 records and the footer
        // Position 10 is the footer. getView returns the footer view itself, so clicks and text on
        // it act on the real footer.
        TextView more = (TextView) lv.getAdapter().getView(10, null, lv);
        assertEquals("加载更多", more.getText().toString());
        more.performClick();
        // The next page adds two records (12 plus the footer). Because the server has no further
        // page, the footer then reads "没有更多了" and is disabled.
        waitFor(() -> lv.getAdapter().getCount() == 13);
        assertEquals("没有更多了", more.getText().toString());
        assertTrue(!more.isEnabled());

        shadowOf(lv).performItemClick(0);
        // Row 0's detail intent is taken from the list screen and started directly.
        TransitRidingInfoActivity a = start(TransitRidingInfoActivity.class, shadowOf(list).getNextStartedActivity());
        waitFor(() -> text(a, R.id.tv_orderId).length() > 0);
        assertEquals("乘车详情", text(a, R.id.title_name));
        assertEquals("- 1.30", text(a, R.id.tv_costNum));
        assertEquals("2.00", text(a, R.id.tv_orderSum));
        assertEquals("- 0.50", text(a, R.id.tv_youHuiGongHui));
        assertEquals("- 0.20", text(a, R.id.tv_youHuiDanWei));
        assertEquals("GJ2026121120012", text(a, R.id.tv_orderId));
        assertEquals("零钱支付", text(a, R.id.tv_payMethod));
        assertEquals("2026-12-17 08:12:00", text(a, R.id.tv_ridingTime));
        assertEquals("三门峡市", text(a, R.id.tv_ridingPlace));
        assertEquals("1路", text(a, R.id.tv_ridingRoute));
        assertEquals("扫码乘车", text(a, R.id.tv_costType));
        assertEquals("2026-12-17 08:12:05", text(a, R.id.tv_createTime));
        assertTrue(shown(a, R.id.rl_gonghui_reduce) && shown(a, R.id.rl_company_reduce));

        // Record R0011 carries neither reduction, so both reduction rows are hidden.
        TransitRidingInfoActivity plain = start(TransitRidingInfoActivity.class, new Intent().putExtra("recordId", "R0011"));
        waitFor(() -> text(plain, R.id.tv_orderId).length() > 0);
        assertTrue(!shown(plain, R.id.rl_gonghui_reduce) && !shown(plain, R.id.rl_company_reduce));
    }

    @Test
    public void anExpiredLoginSendsTheUserToLogin() {
        // Replaces the ticket set up in inSanmenxia with "stale", which the server never issued,
        // so the next request is rejected as an expired login.
        login("U10001", "stale");
        TransitRidingRecordActivity list = start(TransitRidingRecordActivity.class, new Intent());
        waitForToast("登录已失效，请重新登录");
        assertEquals(LoginEntryActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // After redirecting to LoginEntryActivity the screen clears loginId from the logininfo
        // prefs.
        assertEquals("", context().getSharedPreferences("logininfo", Context.MODE_PRIVATE).getString("loginId", ""));
    }

    @Test
    public void realTimeBusShowsItsPage() {
        // Latitude and longitude come from the SPLocation prefs, while cityCode still comes from
        // the "locaiton" prefs set before the test.
        context().getSharedPreferences("SPLocation", Context.MODE_PRIVATE).edit()
                .putString("Latitude", "34.77").putString("Longitude", "111.2").commit();
        RealTimeBusWebViewActivity a = start(RealTimeBusWebViewActivity.class, new Intent().putExtra("item", "实时公交"));
        WebView web = a.findViewById(R.id.webView);
        // The whole URL is compared as a string, so the query parameters must appear in exactly
        // this order: cityCode, lat, lng, loginId.
        assertEquals(Urls.RealTransit + "?cityCode=411200&lat=34.77&lng=111.2&loginId=U10001", shadowOf(web).getLastLoadedUrl());
        assertEquals("实时公交", text(a, R.id.title_name));
    }
}
