/*
 * Tests the general web screen and the hot-news web screen. It covers how each "item" builds its
 * page URL from the login and from the phone, location and city that `userAndPlace` stores, the
 * once-only third-party disclaimer, and back through history and app-scheme links. It also covers
 * the "ZkcxAPP" JavaScript bridge, which reports user info, opens app screens, pays and shares,
 * and a host check that gives the ticket and payments only to the app's own pages. History and URL
 * helpers come from GameAndCardWebViewTest.
 */
package com.valsarix.zkzntravelapp.activitys;

import static com.valsarix.zkzntravelapp.activitys.GameAndCardWebViewTest.loadedUrl;
import static com.valsarix.zkzntravelapp.activitys.GameAndCardWebViewTest.pressBack;
import static com.valsarix.zkzntravelapp.activitys.GameAndCardWebViewTest.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.alipay.sdk.app.PayTask;
import com.valsarix.zkzntravelapp.AppTestSupport;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.SerializableMap;
import com.valsarix.zkzntravelapp.zxing.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Base64;
import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest extends AppTestSupport {
    /**
     * Host of the app's own pages; expected URLs are built on it.
     */
    private static final String BASE = "https://api.transit-app.example:9020";

    @Before
    public void userAndPlace() {
        // Four stores feed the pages: the login and ticket, "logininfo" with the phone,
        // "SPLocation" with coordinates and city, and "locaiton" with city code and name.
        login("U10001", "t1");
        context().getSharedPreferences("logininfo", Context.MODE_PRIVATE).edit().putString("phone", "13800138000").commit();
        context().getSharedPreferences("SPLocation", Context.MODE_PRIVATE).edit().putString("Latitude", "34.77")
                .putString("Longitude", "111.19").putString("locationCity", "三门峡市").commit();
        context().getSharedPreferences("locaiton", Context.MODE_PRIVATE).edit().putString("cityCode", "411200").putString("city", "三门峡市").commit();
    }

    /**
     * Extras come as alternating key and value pairs, so an odd count throws
     * ArrayIndexOutOfBoundsException at extras[i + 1]. For example, open(X, "item", "卡券") puts one
     * extra.
     */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(context(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static WebViewActivity.JavascriptCloseInterface bridge(Activity a) {
        // Returns the object the screen registered under "ZkcxAPP", so tests call bridge methods
        // directly as page script would.
        return (WebViewActivity.JavascriptCloseInterface) shadowOf(((WebView) a.findViewById(R.id.webView)).getView()).getJavascriptInterface("ZkcxAPP");
    }

    /** The next screen a started: its class, checked, and the intent. */
    private static Intent next(Activity a, Class<?> type) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void opensThePageOfEachItemWithTheUserAndPlace() {
        // Each item picks its own path and query: the custom-bus page gets login, phone and
        // coordinates, the ticket page gets the ticket, and transfer gets the start and end
        // extras.
        assertEquals(BASE + "/modular/dzgj/index.html?loginId=U10001&userPhone=13800138000&longitude=111.19&latituede=34.77&cityCode=411200&loginTerminal=1",
                loadedUrl(open(WebViewActivity.class, "item", "定制公交")));
        assertEquals(BASE + "//modular/ticket/index.html?ticket=t1&cityCode=411200&loginId=U10001&loginTerminal=1",
                loadedUrl(open(WebViewActivity.class, "item", "乘车券")));
        assertEquals(BASE + "/modular/gjhc/routerLine.html?lng=111.19&lat=34.77&cityName=三门峡市&start=火车站&end=汽车站",
                loadedUrl(open(WebViewActivity.class, "item", "公交换乘", "start", "火车站", "end", "汽车站")));
        // This item loads the url extra as given and shows the title extra in a visible title bar.
        WebViewActivity play = open(WebViewActivity.class, "item", "游玩", "url", "https://www.transit-app.example:9024/play/1.html", "title", "天鹅湖");
        assertEquals("https://www.transit-app.example:9024/play/1.html", loadedUrl(play));
        assertEquals("天鹅湖", text(play, R.id.title_name));
        assertEquals(View.VISIBLE, play.findViewById(R.id.rl_title).getVisibility());
    }

    @Test
    public void thirdPartyPagesShowTheDisclaimerOnce() {
        // The first train-ticket open shows the disclaimer and sets "huoche" in
        // "ThreePartExemptionSP". A second open shows none, and the flight item, not covered by
        // that flag, shows it again.
        WebViewActivity train = open(WebViewActivity.class, "item", "火车票");
        assertEquals("https://m.ly.com/universal/touch/?refid=YOUR_REF_ID#/index", loadedUrl(train));
        assertEquals("火车票", text(train, R.id.title_name));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("本服务由同程提供"));
        assertTrue(context().getSharedPreferences("ThreePartExemptionSP", Context.MODE_PRIVATE).getBoolean("huoche", false));
        ShadowAlertDialog.reset();
        open(WebViewActivity.class, "item", "火车票");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        open(WebViewActivity.class, "item", "飞机票");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("本服务由同程提供"));
    }

    @Test
    public void backWalksTheHistoryAndAppLinksOpenTheirApp() {
        WebViewActivity news = open(WebViewActivity.class, "item", "新闻头条");
        // After visit the history holds two pages, so the first back stays on the screen and the
        // second finishes it.
        visit(news, BASE + "/NEWS_HTML/news_detail/index.html?id=7");
        pressBack(news);
        assertFalse(news.isFinishing());
        pressBack(news);
        assertTrue(news.isFinishing());

        WebViewActivity shop = open(WebViewActivity.class, "item", "首页商品内容", "url", "https://shop.example/item/1");
        assertEquals(View.VISIBLE, shop.findViewById(R.id.ll_back).getVisibility());
        android.webkit.WebView web = ((WebView) shop.findViewById(R.id.webView)).getView();
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // Web links return false and load in the WebView. Other schemes return true, and the
        // screen starts a view intent with that URI.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://shop.example/item/2"));
        assertTrue(client.shouldOverrideUrlLoading(web, "snssdk1128://goods/1"));
        assertEquals("snssdk1128://goods/1", shadowOf(shop).getNextStartedActivity().getDataString());
        // checkActivities(true) makes starts with no matching activity throw. For the Alipay link
        // the screen then toasts that no client is installed, and the override still returns true.
        shadowOf((Application) context()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp"));
        assertEquals("没有安装客户端", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBridgeOpensTheAppScreens() {
        WebViewActivity page = open(WebViewActivity.class, "item", "卡券");
        WebViewActivity.JavascriptCloseInterface app = bridge(page);
        // UserInfo returns JSON with the login id, ticket, phone, city code, city name and source
        // "android".
        Map user = new Gson().fromJson(app.UserInfo(), Map.class);
        assertEquals("U10001", user.get("loginId"));
        assertEquals("t1", user.get("ticket"));
        assertEquals("13800138000", user.get("userPhone"));
        assertEquals("411200", user.get("cityCode"));
        assertEquals("三门峡市", user.get("cityName"));
        assertEquals("android", user.get("source"));

        // Each bridge call below starts one screen, taken with `next`, with the extras the page
        // passed or fixed ones such as flag 公交码 and messageType 2.
        app.jumpToQRCode();
        Intent code = next(page, TransitCodeActivity.class);
        assertEquals("公交码", code.getStringExtra("flag"));
        assertEquals("乘车券", code.getStringExtra("from"));
        app.jumpToZKCardDetail("{\"cardName\":\"公交月卡\"}");
        assertEquals("公交月卡", ((SerializableMap) next(page, CardBagsInfoActivity.class).getExtras().getSerializable("map")).getMap().get("cardName"));
        app.jumpToCardDetail("DS1003");
        assertEquals("DS1003", next(page, CardBagsDSInfoActivity.class).getStringExtra("id"));
        app.jumpToGame("https://www.transit-app.example:9024/game/1.html");
        assertEquals("https://www.transit-app.example:9024/game/1.html", next(page, GameWebViewActivity.class).getStringExtra("s"));
        app.jumpToDZGJMessage();
        assertEquals(2, next(page, SystemMessageListActivity.class).getIntExtra("messageType", 0));
        app.JumpQrCode("T88");
        Intent dz = next(page, DingZhiCodeActivity.class);
        assertEquals("定制码", dz.getStringExtra("flag"));
        assertEquals("T88", dz.getStringExtra("ticketId"));
        app.goNews("https://www.transit-app.example:9024/hot/1.html");
        Intent hot = next(page, WebViewhotActivity.class);
        assertEquals("热点新闻", hot.getStringExtra("item"));
        assertEquals("https://www.transit-app.example:9024/hot/1.html", hot.getStringExtra("link"));
        // Logged in, captain evaluation opens the scanner with the page URL as comeFrom and
        // finishes the web screen.
        app.jumpToCaptainEval(BASE + "/modular/rideEvaluate/index.html");
        assertEquals(BASE + "/modular/rideEvaluate/index.html", next(page, CaptureActivity.class).getStringExtra("comeFrom"));
        assertTrue(page.isFinishing());

        WebViewActivity other = open(WebViewActivity.class, "item", "特惠卡");
        bridge(other).over();
        assertTrue(other.isFinishing());
        WebViewActivity mine = open(WebViewActivity.class, "item", "积分");
        // jumpLogin opens the login entry and clears the stored loginId. Logged out, captain
        // evaluation then opens login instead and keeps its screen open.
        bridge(mine).jumpLogin();
        next(mine, LoginEntryActivity.class);
        assertEquals("", context().getSharedPreferences("logininfo", Context.MODE_PRIVATE).getString("loginId", ""));
        // logged out, the captain evaluation asks for a login first
        WebViewActivity eval = open(WebViewActivity.class, "item", "车长评价入口");
        bridge(eval).jumpToCaptainEval(BASE + "/modular/rideEvaluate/index.html");
        next(eval, LoginEntryActivity.class);
        assertFalse(eval.isFinishing());
    }

    @Test
    public void pagePaymentsGoThroughThePaySdks() {
        WebViewActivity page = open(WebViewActivity.class, "item", "特惠卡");
        // With no cashier hook the Alipay pay toasts that payment is unfinished. With `paid` set,
        // the result goes back to the page by loading javascript:informPayResult(json); the regex
        // strips that wrapper so the JSON can be parsed, giving code "1" with the success message.
        bridge(page).PayAli("app_id=YOUR_ALIPAY_APP_ID&biz_content=card");
        waitForToast("支付未完成");
        PayTask.cashier = IntelligentCabinetTest::paid;
        try {
            bridge(page).PayAli("app_id=YOUR_ALIPAY_APP_ID&biz_content=card");
            waitFor(() -> loadedUrl(page).startsWith("javascript:informPayResult("));
            Map result = new Gson().fromJson(loadedUrl(page).replaceAll("^javascript:informPayResult\\((.*)\\)$", "$1"), Map.class);
            assertEquals("1", result.get("code"));
            assertEquals("支付成功", result.get("message"));
        } finally {
            PayTask.cashier = null;
        }

        // PayWeiXin stores the amount and order id in "weixinPay" besides starting the payment.
        bridge(page).PayWeiXin("wx1", "SIGN", "P1", "N1", "1700000000", "30.00", "TH1001");
        waitForToast("正常调起支付");
        SharedPreferences pay = context().getSharedPreferences("weixinPay", Context.MODE_PRIVATE);
        assertEquals("30.00", pay.getString("jine", ""));
        assertEquals("TH1001", pay.getString("orderid", ""));
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheUserAndPayments() {
        // A page from another host gets no ticket from UserInfo, and its WeChat payment stores no
        // order id.
        WebViewActivity ad = open(WebViewActivity.class, "item", "广告", "url", "https://ads.example/spring.html");
        assertNull(new Gson().fromJson(bridge(ad).UserInfo(), Map.class).get("ticket"));
        bridge(ad).PayWeiXin("wx1", "SIGN", "P1", "N1", "1700000000", "30.00", "AD1");
        assertEquals("", context().getSharedPreferences("weixinPay", Context.MODE_PRIVATE).getString("orderid", ""));

        // the app's page goes on to a partner's site, then back
        WebViewActivity page = open(WebViewActivity.class, "item", "卡券");
        android.webkit.WebView web = ((WebView) page.findViewById(R.id.webView)).getView();
        // The ticket follows the page last started: a partner URL drops it, and returning to a
        // page under BASE restores it.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://m.ly.com/universal/touch/", null);
        assertNull(new Gson().fromJson(bridge(page).UserInfo(), Map.class).get("ticket"));
        shadowOf(web).getWebViewClient().onPageStarted(web, BASE + "/ZKCX_APP/modular/cardVoucher/index.html", null);
        assertEquals("t1", new Gson().fromJson(bridge(page).UserInfo(), Map.class).get("ticket"));

        // On the hot-news screen the member item gets no ticket and the discount card item does.
        WebViewhotActivity vip = open(WebViewhotActivity.class, "item", "会员");
        WebViewhotActivity card = open(WebViewhotActivity.class, "item", "特惠卡");
        assertNull(new Gson().fromJson(hotBridge(vip).UserInfo(), Map.class).get("ticket"));
        assertEquals("t1", new Gson().fromJson(hotBridge(card).UserInfo(), Map.class).get("ticket"));
    }

    private static WebViewhotActivity.JavascriptCloseInterface hotBridge(Activity a) {
        return (WebViewhotActivity.JavascriptCloseInterface) shadowOf(((WebView) a.findViewById(R.id.webView)).getView()).getJavascriptInterface("ZkcxAPP");
    }

    /** Taps a platform in the share sheet on show; the share stand-in reports it shared. */
    private static Map<String, String> shareTo(int platform) {
        // Takes the share sheet as the latest dialog, taps the platform, waits for the success
        // toast and checks the sheet closed. It returns what OnekeyShare recorded for the last
        // share.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(platform).performClick();
        waitForToast("分享成功");
        assertFalse(sheet.isShowing());
        return OnekeyShare.lastShare();
    }

    @Test
    public void sharingTheLinkOrTheAnnualImage() throws Exception {
        // The share uses the news title and the first of the comma-separated images, and the link
        // gets loginTerminal=3 appended.
        WebViewActivity news = open(WebViewActivity.class, "item", "新闻详情", "id", "7", "title", "城市新闻",
                "imgsurl", "https://img.transit-app.example/n7a.png,https://img.transit-app.example/n7b.png");
        bridge(news).ShareShow(BASE + "/modular/newInfo/share.html?id=7");
        Map<String, String> shared = shareTo(R.id.shareWeiXin);
        assertEquals("Wechat", shared.get("platform"));
        assertEquals("城市新闻", shared.get("title"));
        assertEquals(BASE + "/modular/newInfo/share.html?id=7&loginTerminal=3", shared.get("url"));
        assertEquals("https://img.transit-app.example/n7a.png", shared.get("imageUrl"));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Builds a 40 by 40 PNG in memory and sends it as a base64 data URL. The bridge writes it
        // to AnnualAccountImg/AAImg.jpg under the files dir, and the next share sends that path
        // with no link.
        javax.imageio.ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        bridge(news).getAnnualAccountImg("data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
        File image = new File(news.getFilesDir(), "AnnualAccountImg/AAImg.jpg");
        assertTrue(image.isFile());
        shared = shareTo(R.id.shareQQ);
        assertEquals("QQ", shared.get("platform"));
        assertEquals(image.getAbsolutePath(), shared.get("imagePath"));
        assertNull(shared.get("url"));

        // a link shared after the image is the link again
        bridge(news).ShareShow(BASE + "/modular/newInfo/share.html?id=8");
        shared = shareTo(R.id.shareZone);
        // Sharing a link clears the stored image path again.
        assertEquals(BASE + "/modular/newInfo/share.html?id=8&loginTerminal=3", shared.get("url"));
        assertNull(shared.get("imagePath"));
    }

    @Test
    public void hotNewsScreenHasItsOwnItemsAndBridge() {
        WebViewhotActivity hot = open(WebViewhotActivity.class, "item", "热点新闻", "link", "https://www.citybus.example:9024/hot/1.html");
        // The hot-news screen loads the link extra and its user agent ends with
        // MicroMessenger/4.5.255.
        assertEquals("https://www.citybus.example:9024/hot/1.html", loadedUrl(hot));
        assertTrue(((WebView) hot.findViewById(R.id.webView)).getSettings().getUserAgentString().endsWith("MicroMessenger/4.5.255"));
        WebViewhotActivity.JavascriptCloseInterface app = hotBridge(hot);
        // On this screen jumpToQRCode starts nothing, while goNews opens another hot-news screen
        // with the new link.
        app.jumpToQRCode();
        assertNull(shadowOf(hot).getNextStartedActivity());
        app.goNews("https://www.citybus.example:9024/hot/2.html");
        assertEquals("https://www.citybus.example:9024/hot/2.html", next(hot, WebViewhotActivity.class).getStringExtra("link"));
        // The discount card item on this screen loads from the api.citybus host with the ticket,
        // city code, login id and loginTerminal=1.
        assertEquals("https://api.citybus.example:9020/modular/card/index.html?ticket=t1&cityCode=411200&loginId=U10001&loginTerminal=1",
                loadedUrl(open(WebViewhotActivity.class, "item", "特惠卡")));
    }
}
