/*
 * Opens one H5 page in an X5 web view, picked by the "item" extra, and lets that page call back
 * into native code. onCreate reads location, city and login values from several SharedPreferences
 * files and builds the page address for the item. initWebView then sets up the view and loads that
 * address. Pages call the methods registered as ZkcxAPP to read user data, open native screens,
 * pay with Alipay or WeChat Pay, or share. User data and payments are refused unless the page that
 * last started is on one of APP_HOSTS. Alipay results return through mHandler, and shares go
 * through a bottom sheet into ShareSDK, either as a link or as an image saved from the page.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valsarix.zkzntravelapp.AppManager;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.MyApp;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.alipay.PayResult;
import com.valsarix.zkzntravelapp.utils.SerializableMap;
import com.valsarix.zkzntravelapp.utils.Urls;
import com.valsarix.zkzntravelapp.utils.Util;
import com.valsarix.zkzntravelapp.utils.Utils;
import com.valsarix.zkzntravelapp.zxing.android.CaptureActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载各类 H5 页面的 WebView 界面，按 "item" 选择要打开的地址
 */

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "WebViewActivity";
    /**
     * What-value for mHandler that starts an Alipay payment from mInfoSign. It must differ from
     * SDK_PAY_FLAG (1), which carries the result back.
     */
    public static final int GET_ORDER_INFO_Ali = 0;     //支付宝

    private LinearLayout llBack;
    private RelativeLayout mRl, rlTitle;
    private TextView tvTitle, tvTitleName;
    WebView wvContent;
    BottomSheetDialog BottomDialog;
    /**
     * url becomes the page that initWebView loads. latitude, longitude and locationCity come from
     * the SPLocation preferences and are empty strings when absent.
     */
    private String title, url, latitude, longitude, locationCity;
    /**
     * cityCode comes from the "locaiton" preferences file and phone from "logininfo". Both are
     * sent to pages in query strings and through UserInfo.
     */
    private String cityCode, phone;

    /**
     * Holds one flag per outside service, recording that its notice has already been shown.
     */
    private SharedPreferences spThreePart;

    /**
     * Image decoded by getAnnualAccountImg, kept until the next image replaces it.
     */
    private Bitmap bitmap;
    /**
     * 用来标记是分享文本 还是分享文件
     */
    private boolean isShareOnlyPic = false;
    /**
     * 生成的图片的路径，当分享的只有一张文件的时候 就会用的到这个
     */
    private String filePath;
    /**
     * 本应用自己的 H5 页面所在的主机，只有这些页面能通过js接口取用户信息、发起支付
     */
    private static final List<String> APP_HOSTS = Arrays.asList("api.transit-app.example", "www.transit-app.example",
            Uri.parse(Urls.BaseUrl_H5).getHost(), Uri.parse(Urls.BaseUrl_H5_xy).getHost());
    /**
     * 当前页面的地址，由WebViewClient记下（js接口不在主线程调用，不能在那里读wvContent.getUrl()）
     */
    private volatile String pageUrl;

    /**
     * Stored values are read first because every item's address is built from them. The address is
     * then chosen by item and loaded. An item not listed loads the "url" extra as it is.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        AppManager.getAppManager().addActivity(this);
        Intent intent = getIntent();
        String item = intent.getStringExtra("item");

        // A missing key yields an empty string, which then appears as an empty query parameter,
        // e.g. "&longitude=&latituede=".
        SharedPreferences sharedPreferences = getSharedPreferences("SPLocation", Context.MODE_PRIVATE);
        latitude = sharedPreferences.getString("Latitude", "");
        longitude = sharedPreferences.getString("Longitude", "");
        locationCity = sharedPreferences.getString("locationCity", "");

        spThreePart = getSharedPreferences("ThreePartExemptionSP", Context.MODE_PRIVATE);
        SharedPreferences sp = getSharedPreferences("locaiton", Context.MODE_PRIVATE);
        cityCode = sp.getString("cityCode", "");

        // mLoginId and mTicket are assigned here and reused later by UserInfo, by the login check
        // in jumpToCaptainEval and by the page addresses below.
        SharedPreferences loginInfo = getSharedPreferences("logininfo", Context.MODE_PRIVATE);
        mLoginId = loginInfo.getString("loginId", "");
        mTicket = loginInfo.getString("ticket", "");
        phone = loginInfo.getString("phone", "");

        rlTitle = findViewById(R.id.rl_title);
        // Both the back button and the ll_back layout finish the activity at once. The hardware
        // back key first walks the web history in onKeyDown.
        findViewById(R.id.back).setOnClickListener(view -> finish());
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(view -> finish());
        tvTitleName = findViewById(R.id.title_name);

        Log.i(TAG, "loginId: " + mLoginId);
        Log.i(TAG, "cityCode: " + cityCode);
        Log.i(TAG, "item: " + item);
        // Each case sets url, and some also show the title bar or the back layout. Values are
        // concatenated as stored, and loginTerminal=1 is appended to most of the app's own pages.
        switch (item) {
            case "定制公交":
                Log.i(TAG, "onCreate: " + mLoginId);
                url = "https://api.transit-app.example:9020/modular/dzgj/index.html?loginId=" + mLoginId +
                        "&userPhone=" + phone + "&longitude=" + longitude + "&latituede=" + latitude +
                        "&cityCode=" + cityCode + "&loginTerminal=1";
                break;
            case "公交换乘":
                // start and end come from the launching intent. A missing extra is appended as the
                // text "null".
                String start = getIntent().getStringExtra("start");
                String end = getIntent().getStringExtra("end");
                url = "https://api.transit-app.example:9020/modular/gjhc/routerLine.html?" + "lng=" + longitude
                        + "&lat=" + latitude + "&cityName=" + locationCity + "&start=" + start
                        + "&end=" + end;
                break;
            case "上下班":
                String data = getIntent().getStringExtra("data");
                Log.i(TAG, "onCreate:data " + data);
                Log.i(TAG, "onCreate: " + mLoginId);

                // Gson turns the "data" JSON into a Map, so JSON numbers come back as Double. A
                // companyLatitude of 34 is written as 34.0, while 34.56 stays 34.56. A key missing
                // from the JSON is written as "null".
                Map dataMap = new Gson().fromJson(data, Map.class);
                url = "https://api.transit-app.example:9020/modular/quickFunction/quickFunction_bus.html?" +
                        "companyLatitude=" + dataMap.get("companyLatitude") + "&homeLatitude=" + dataMap.get("homeLatitude") +
                        "&companyAddress=" + dataMap.get("companyAddress") + "&locationLatitude=" + dataMap.get("locationLatitude") +
                        "&locationLongitude=" + dataMap.get("locationLongitude") + "&companyLongitude=" + dataMap.get("companyLongitude") +
                        "&trafficType=" + dataMap.get("trafficType") + "&homeLongitude=" + dataMap.get("homeLongitude") +
                        "&homeAddress=" + dataMap.get("homeAddress") + "&cityName=" + dataMap.get("cityName") +
                        "&loginTerminal=1";
                break;
            case "乘车券":
                url = "https://api.transit-app.example:9020//modular/ticket/index.html?ticket=" + mTicket
                        + "&cityCode=" + cityCode + "&loginId=" + mLoginId + "&loginTerminal=1";
                break;
            case "路况":
                url = "https://api.transit-app.example:9020/yongdu.html?longitude=" + longitude + "&latituede=" + latitude +
                        "&loginTerminal=1";
                Log.i(TAG, "onCreate: " + url);
                break;
            case "首页卡券":
                url = "https://api.transit-app.example:9020/ZKCX_APP/modular/cardVoucher/index.html?loginId=" + mLoginId +
                        "&ticket=" + mTicket + "&loginTerminal=1&cityCode=" + cityCode;
                break;
            case "失物招领":
                url = "https://api.transit-app.example:9020/modular/lostReceive/index.html?cityCode=" + cityCode + "&ticket=" + mTicket +
                        "&loginId=" + mLoginId + "&loginTerminal=1";
                break;
            case "公交网点":
                Log.i(TAG, "onCreate: " + longitude + "," + latitude + "," + cityCode);
                url = "https://api.transit-app.example:9020/modular/bluetooth/index.html?" + "cityCode=" + cityCode +
                        "&longitude=" + longitude + "&latituede=" + latitude + "&loginTerminal=1";
                break;
            case "广告":
                title = "广告";
                url = getIntent().getStringExtra("url");
                break;
            case "新闻资讯":
                title = "新闻资讯";
                url = getIntent().getStringExtra("url");
                break;
            case "热点新闻":
                title = "热点新闻";
                url = getIntent().getStringExtra("link");
                break;
            case "公交商城":
                url = "https://api.transit-app.example:9020/modular/lh_card/shangcheng/index.html?user_phone=" + phone;
                break;
            case "漯河企业一卡通":
                url = "https://api.transit-app.example:9020/modular/lh_card/index.html?user_phone=" + phone;
                break;
            case "车长评价":
                String content = getIntent().getStringExtra("content");
                // content is appended after "&" as a ready-made query fragment. For example,
                // "busId=7" gives "...&busId=7&loginTerminal=1".
                url = "https://api.transit-app.example:9020/modular/rideEvaluate/scanOver.html?ticket=" + mTicket + "&loginId=" + mLoginId
                        + "&cityCode=" + cityCode + "&userPhone=" + phone + "&" + content
                        + "&loginTerminal=1";
                break;
            case "车长评价入口":
                url = "https://api.transit-app.example:9020/modular/rideEvaluate/index.html";
                break;
            case "新闻头条":
                url = "https://api.transit-app.example:9020/NEWS_HTML/news_list/index.html?type=" + "1";
                break;
            case "头条内容":
                // The id extra is appended directly after "?", so the caller passes the whole
                // query fragment.
                url = "https://api.transit-app.example:9020/NEWS_HTML/news_detail/index.html?" + getIntent().getStringExtra("id");
                break;
            case "积分":
                url = "https://api.transit-app.example:9020/modular/integral/index.html?type=" + "h5";
                break;
            case "特惠卡":
                url = "https://api.transit-app.example:9020/modular/card/index.html?ticket=" + mTicket
                        + "&cityCode=" + cityCode + "&loginId=" + mLoginId + "&loginTerminal=1";
                break;
            case "中国移动":
                // The notice for an outside service is shown once. Its flag is committed
                // synchronously right after the dialog is requested, so later openings skip the
                // notice. The other outside services below repeat this with their own keys, and
                // most also show the title bar with a fixed name.
                if (!spThreePart.getBoolean("cmcc", false)) {
                    showAlertDialogWarn("本服务由中国移动提供。相关服务和责任将由该第三方承担。如有问题请咨询该公司客服。");
                    spThreePart.edit().putBoolean("cmcc", true).commit();
                }
                rlTitle.setVisibility(View.VISIBLE);
                tvTitleName.setText("中国移动");
                url = "http://mobile-partner.example/alipay/mobile/activity/mobileBusiness/index.html?sellerId=YOUR_SELLER_ID&channel=YOUR_CHANNEL_ID";
                break;
            case "首页商品内容":
                // This item shows the back layout instead of the title bar.
                if (!spThreePart.getBoolean("shangpin1", false)) {
                    showAlertDialogWarn("本服务由抖音提供。相关服务和责任将由该第三方承担。如有问题请咨询该公司客服。");
                    spThreePart.edit().putBoolean("shangpin1", true).commit();
                }
                llBack.setVisibility(View.VISIBLE);
                url = getIntent().getStringExtra("url");
                break;
            case "智能柜":
                String orderId = getIntent().getStringExtra("content");
                url = "https://api.transit-app.example:9020/modular/AppZhiNengGui/indexAli.html?loginId=" + mLoginId
                        + "&loginTerminal=1&ticket=" + mTicket + "&"
                        + orderId;
                break;
            case "智能柜首页":
                url = "https://api.transit-app.example:9020/modular/AppZhiNengGui/index.html?loginId=" + mLoginId +
                        "&ticket=" + mTicket + "&loginTerminal=1";
                break;
            case "火车票":
                if (!spThreePart.getBoolean("huoche", false)) {
                    showAlertDialogWarn("本服务由同程提供。相关服务和责任将由该第三方承担。如有问题请咨询该公司客服。");
                    spThreePart.edit().putBoolean("huoche", true).commit();
                }
                rlTitle.setVisibility(View.VISIBLE);
                tvTitleName.setText("火车票");
                url = "https://m.ly.com/universal/touch/?refid=YOUR_REF_ID#/index";
                break;
            case "飞机票":
                if (!spThreePart.getBoolean("feiji", false)) {
                    showAlertDialogWarn("本服务由同程提供。相关服务和责任将由该第三方承担。如有问题请咨询该公司客服。");
                    spThreePart.edit().putBoolean("feiji", true).commit();
                }
                rlTitle.setVisibility(View.VISIBLE);
                tvTitleName.setText("飞机票");
                url = "https://m.ly.com/kylintouch/cindex?refid=YOUR_REF_ID";
                break;
            case "新闻详情":
                // mId, newsTitle and imgsurl are kept for sharing. ShareShow and showShare read
                // them later. For every other item they stay null, so a link share has no title
                // and uses the default logo image.
                mId = getIntent().getStringExtra("id");
                newsTitle = getIntent().getStringExtra("title");
                imgsurl = getIntent().getStringExtra("imgsurl");
                Log.i("分享获取", "id: " + mId + ",newTitle=" + newsTitle + ",imgsurl=" + imgsurl);
                url = "https://api.transit-app.example:9020/modular/newInfo/index.html?id=" + mId + "&ticket=" + mTicket +
                        "&cityCode=" + cityCode + "&loginId=" + mLoginId + "&loginTerminal=1";
                break;
            case "游玩":
                rlTitle.setVisibility(View.VISIBLE);
                // The header text is taken from the "title" extra.
                tvTitleName.setText(getIntent().getStringExtra("title"));
                url = getIntent().getStringExtra("url");
                break;
            case "游玩h5":
                rlTitle.setVisibility(View.VISIBLE);
                tvTitleName.setText(getIntent().getStringExtra("title"));
                url = "https://api.transit-app.example:9020/modular/newInfo/travelPlayDetail.html?id=" +
                        getIntent().getStringExtra("id") + "&cityCode=" + cityCode;
                break;
            case "轮播图":
                url = getIntent().getStringExtra("url");
                Log.i("轮播图11", "onCreate: " + url);
                break;
            case "休闲游戏":
                if (!spThreePart.getBoolean("game", false)) {
                    showAlertDialogWarn("部分游戏由“乐趣游戏”提供，相关服务和责任由游戏提供方承担，如您在游戏中遇到问题可联系游戏内客服协助解决。");
                    spThreePart.edit().putBoolean("game", true).commit();
                }
                rlTitle.setVisibility(View.VISIBLE);
                tvTitleName.setText("休闲游戏");
                url = "https://www.transit-app.example:9024/otherFront/game_list/index.html?type=2";
                break;
            case "游戏":
                url = "https://api.transit-app.example:9020/zkcx_api/index.html";
                break;
            case "卡券":
                url = "https://api.transit-app.example:9020/ZKCX_APP/modular/cardVoucher/myCouponOrElectronicCard.html?loginId=" + mLoginId
                        + "&ticket=" + mTicket + "&loginTerminal=1" + "&cityCode=" + cityCode;
                break;
            case "景点门票":
                rlTitle.setVisibility(View.VISIBLE);
                tvTitleName.setText("景点门票");
                url = "https://tickets-shop.example/Miniwx/Index/";
                break;
            default:
                // Any item not matched above loads the "url" extra directly.
                url = getIntent().getStringExtra("url");
                break;
        }
        // 只记录地址部分，查询参数里带有 ticket
        Log.i("webview", "网络地址" + (url == null ? null : url.split("\\?")[0]));

        // Must run after the switch, because initWebView loads url.
        initWebView();
    }

    /**
     * 初始化webview，加载网络链接
     */
    private void initWebView() {
        // Finds the view and sets its clients, settings and listeners. It registers the JavaScript
        // bridge and calls loadUrl last, so everything is in place before the first request.
        wvContent = findViewById(R.id.webView);
        WebViewClient wc = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        };
        wvContent.setWebViewClient(wc);
        //x5内核
        IX5WebViewExtension ix5 = wvContent.getX5WebViewExtension();
        // The extension object can be null, so the scroll bar is hidden only when one is returned.
        if (ix5 != null) {
            Log.i("appX5-------", "initWebView: " + ix5);

            ix5.setVerticalScrollBarEnabled(false);
        }

        WebSettings settings = wvContent.getSettings();
        //允许执行js
        settings.setJavaScriptEnabled(true);
        // SINGLE_COLUMN, a wide viewport and overview mode together fit pages that are laid out
        // for a wide viewport to the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setUseWideViewPort(true);
        //缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);
        // DOM storage lets the H5 pages keep localStorage data between loads.
        settings.setDomStorageEnabled(true);
        //设置WebView可触摸放大缩小
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        //允许访问本地文件
        //允许通过file url加载的Javascript访问其他的源,包括其他的文件和http,https等其他的源
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        // Media may start playing without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);

        //设置webview不可长按
        wvContent.setOnLongClickListener(new View.OnLongClickListener() {
            // Returning true consumes the long press, so no context menu or text selection starts.
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Downloads are not handled inside the view. The file URL is handed to whatever browsable
        // app resolves it.
        wvContent.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        // Links with the weixin, alipays, mqqapi or snssdk1128 schemes go to the external app. Any
        // other URL returns false and loads in this view.
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading: " + url);
                //如果是支付宝支付和微信支付则单独处理
                if (url.startsWith("weixin://")) {
                    // startActivity throws when no app handles the scheme, and the catch shows a
                    // "no client installed" toast. True is still returned, so the view never tries
                    // to load a scheme it cannot render. The three blocks below follow the same
                    // pattern.
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(i);
                        return true;
                    } catch (Exception e) {
                        Toast.makeText(WebViewActivity.this, "没有安装客户端", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                //支付宝支付
                if (url.startsWith("alipays://")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(i);
                        return true;
                    } catch (Exception e) {
                        Toast.makeText(WebViewActivity.this, "没有安装客户端", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                //QQ
                if (url.startsWith("mqqapi://")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(i);
                        return true;
                    } catch (Exception e) {
                        Toast.makeText(WebViewActivity.this, "没有安装客户端", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                //抖音
                if (url.startsWith("snssdk1128://")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(i);
                        return true;
                    } catch (Exception e) {
                        Toast.makeText(WebViewActivity.this, "没有安装客户端", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                return false;
            }

            // Records the address of each page as it starts, which isAppPage checks later.
            // Navigating to another host updates it, so the bridge checks follow the page that is
            // actually loading.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
            }
        });

        //注册名为“ZkcxAPP”的js接口，处理js传过来的调用
        wvContent.addJavascriptInterface(new JavascriptCloseInterface(), "ZkcxAPP");
        // Set before loadUrl so that isAppPage already sees the first address before onPageStarted
        // fires for it.
        pageUrl = url;
        wvContent.loadUrl(url);
    }

    /**
     * 当前页面是否本应用自己的 H5 页面
     */
    private boolean isAppPage() {
        String page = pageUrl;
        return page != null && APP_HOSTS.contains(Uri.parse(page).getHost());
    }

    /**
     * 客户端与js交互类
     */
    public class JavascriptCloseInterface {

        /**
         * Lets the page close this screen.
         */
        @JavascriptInterface
        public void over() {
            finish();
        }

        /**
         * Pages outside APP_HOSTS get "{}". App pages get a JSON string with loginId, ticket,
         * userPhone, cityCode, cityName and source. Only the key names are logged.
         */
        @JavascriptInterface
        public String UserInfo() {
            if (!isAppPage()) {
                return "{}";
            }
            Map<String, String> map = new HashMap<>();
            map.put("loginId", mLoginId);
            map.put("ticket", mTicket);
            map.put("userPhone", phone);
            map.put("cityCode", cityCode);
            map.put("cityName", mCityName);
            map.put("source", MyApp.source);
            String json = new Gson().toJson(map);
            Log.i("TAG--json", "UserInfo: " + map.keySet());
            return json;
        }

        /**
         * Opens the transit code screen, passing fixed "flag" and "from" extras.
         */
        @JavascriptInterface
        public void jumpToQRCode() {
            Intent intent = new Intent(WebViewActivity.this, TransitCodeActivity.class);
            intent.putExtra("flag", "公交码");
            intent.putExtra("from", "乘车券");
            startActivity(intent);
        }

        /**
         * Parses the page's JSON into a Map and wraps it in SerializableMap so it can travel in
         * the Bundle under "map". Text that is not valid JSON makes Gson throw.
         */
        @JavascriptInterface
        public void jumpToZKCardDetail(String jsonStr) {
            Log.i("TAG", "jumpToZKCardDetail: " + jsonStr);
            Intent intent = new Intent(WebViewActivity.this, CardBagsInfoActivity.class);
            SerializableMap serializableMap = new SerializableMap();
            Map map = new Gson().fromJson(jsonStr, Map.class);
            serializableMap.setMap(map);
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", serializableMap);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        /**
         * Passes the page's order id on as the "id" extra.
         */
        @JavascriptInterface
        public void jumpToCardDetail(String orderID) {
            Intent intent = new Intent(WebViewActivity.this, CardBagsDSInfoActivity.class);
            intent.putExtra("id", orderID);
            startActivity(intent);
        }

        /**
         * Hands the full link to the game screen under the extra "s".
         */
        @JavascriptInterface
        public void jumpToGame(String fullLink) {
            Intent intent = new Intent(WebViewActivity.this, GameWebViewActivity.class);
            intent.putExtra("s", fullLink);
            startActivity(intent);
        }

        /**
         * Clears every saved login value, closes all activities except the main one through
         * AppManager, then opens the login entry screen.
         */
        @JavascriptInterface
        public void jumpLogin() {
            SharedPreferences sp = getSharedPreferences("logininfo", Context.MODE_PRIVATE);
            sp.edit().clear().commit();
            AppManager.getAppManager().finishAllActivityButMain();
            startActivity(new Intent(WebViewActivity.this, LoginEntryActivity.class));
        }

        /**
         * Opens the system message list with messageType 2.
         */
        @JavascriptInterface
        public void jumpToDZGJMessage() {
            Intent intent = new Intent(WebViewActivity.this, SystemMessageListActivity.class);
            intent.putExtra("messageType", 2);
            startActivity(intent);
        }

        /**
         * Opens the custom-route code screen with the page's ticketId.
         */
        @JavascriptInterface
        public void JumpQrCode(String ticketId) {
            Intent intent = new Intent(WebViewActivity.this, DingZhiCodeActivity.class);
            intent.putExtra("flag", "定制码");
            intent.putExtra("ticketId", ticketId);
            startActivity(intent);
        }

        /**
         * 充值
         */
        @JavascriptInterface
        public void PayAli(String sign) {
            // Ignored for pages outside APP_HOSTS. Otherwise the order string is stored in
            // mInfoSign and a GET_ORDER_INFO_Ali message is sent. mHandler then handles it on the
            // main thread instead of the bridge thread.
            if (!isAppPage()) {
                return;
            }
            mInfoSign = sign;
            Log.i("充值-----------", "onSuccess:------------------------" + mInfoSign);
            mHandler.sendEmptyMessage(GET_ORDER_INFO_Ali);

        }

        /**
         * Ignored for pages outside APP_HOSTS. The amount and order id are committed to the
         * "weixinPay" preferences before the request is sent. The other five values go into the
         * PayReq built by goToWeiXinPay.
         */
        @JavascriptInterface
        public void PayWeiXin(String prepareid, String sign, String partnerid, String noncestr, String timestamp, String jine, String orderid) {
            if (!isAppPage()) {
                return;
            }
            Log.i("微信支付", "goToWeiXinPay: ");
            Log.i("微信支付", "goToWeiXinPay: " + prepareid + ",sign=" + sign + ",partnerid=" + partnerid + ",noncestr=" + noncestr + ",timestamp=" + timestamp + ",jine=" + jine + ",orderId=" + orderid);
            SharedPreferences shareCzMoney = getSharedPreferences("weixinPay", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shareCzMoney.edit();
            editor.putString("jine", jine);
            editor.putString("orderid", orderid);
            editor.commit();
            goToWeiXinPay(prepareid, sign, partnerid, noncestr, timestamp);
        }

        //分享的详细页面的
        @JavascriptInterface
        public void ShareShow(String fullSharUrl) {
            isShareOnlyPic = false;
            shareUrl = fullSharUrl+"&loginTerminal=3";
            Log.i("分享地址", "ShareShow: " + fullSharUrl+",title="+newsTitle);
            Log.i("分享地址", "ShareShow: " + shareUrl);
            showSharePop();
        }

        //车长评价的
        @JavascriptInterface
        public void jumpToCaptainEval(String fullLink) {
            // With no saved loginId the login screen opens and this page stays. Otherwise the
            // scanner opens with the link under "comeFrom" and this screen closes.
            Log.i("TAG--评价", "jumpToCaptainEval: " + fullLink);
            if (TextUtils.isEmpty(mLoginId)) {
                startActivity(new Intent(WebViewActivity.this, LoginEntryActivity.class));
            } else {
                startActivity(new Intent(WebViewActivity.this, CaptureActivity.class).putExtra("comeFrom", fullLink));
                finish();
            }
        }

        /**
         * 将js传来的base64图片保存到本地后分享
         */
        @JavascriptInterface
        public void getAnnualAccountImg(String value) {//若要传递字符串可以定义对应字符串类型参数，也可以自行转换
            // The flag is set first, so the share buttons send the saved file instead of a link.
            isShareOnlyPic = true;
            // Drops the data-URL header ahead of the first comma. The kept substring starts at
            // that comma.
            String base64Img = value.substring(value.indexOf(","), value.length());
            bitmap = Utils.base64ToBitmap(base64Img);
            //将Bitmap保存到本地
            filePath = getFilesDir().getAbsolutePath() + "/AnnualAccountImg/AAImg.jpg";
            // The share sheet opens only after the bitmap has been written. A failed save shows a
            // toast instead.
            if (Util.saveBitmap(filePath, bitmap)) {
                showSharePop();
            } else {
                Toast.makeText(WebViewActivity.this, "图片生成失败", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * 跳转热点新闻
         */
        @JavascriptInterface
        public void goNews(String link) {
            // Opens the hot-news screen with the same "item" and "link" extras that the matching
            // case in onCreate reads.
            Log.i("TAG--goNews", "jumpToNewsContent: " + link);
            startActivity(new Intent(WebViewActivity.this, WebViewhotActivity.class)
                    .putExtra("item", "热点新闻")
                    .putExtra("link", link));
        }

    }

    /**
     * 分享的parem
     */
    String mId, newsTitle, imgsurl, shareUrl;

    /**
     * 分享的bottomDialog
     */
    public void showSharePop() {
        // Each call inflates a fresh sheet and stores it in BottomDialog, so onClick and the share
        // callbacks dismiss the latest one. The design_bottom_sheet container is made transparent,
        // so only the inflated layout's own background shows. The listeners are attached after
        // show, and all five buttons route to onClick.
        Log.e(TAG, "showPopUpWindow: ");

        View sharePop = LayoutInflater.from(this).inflate(R.layout.item_share_pop, null);
        BottomDialog = new BottomSheetDialog(this);
        BottomDialog.setContentView(sharePop);

        BottomDialog.getDelegate().findViewById(R.id.design_bottom_sheet)
                .setBackgroundColor(getResources().getColor(android.R.color.transparent));
        BottomDialog.show();

        sharePop.findViewById(R.id.shareCancel).setOnClickListener(this);
        sharePop.findViewById(R.id.shareWeiXin).setOnClickListener(this);
        sharePop.findViewById(R.id.shareWeiXinQuan).setOnClickListener(this);
        sharePop.findViewById(R.id.shareQQ).setOnClickListener(this);
        sharePop.findViewById(R.id.shareZone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each platform button dismisses the sheet and then shares either the saved image or the
        // link. The choice follows isShareOnlyPic as last set by ShareShow or getAnnualAccountImg.
        // Cancel only dismisses.
        switch (v.getId()) {
            case R.id.shareWeiXin:
                BottomDialog.dismiss();
                if (isShareOnlyPic) {
                    showShare(Wechat.NAME, isShareOnlyPic);
                } else {
                    showShare(Wechat.NAME);
                }
                break;
            case R.id.shareWeiXinQuan:
                BottomDialog.dismiss();
                if (isShareOnlyPic) {
                    showShare(WechatMoments.NAME, isShareOnlyPic);
                } else {
                    showShare(WechatMoments.NAME);
                }
                break;
            case R.id.shareQQ:
                BottomDialog.dismiss();
                if (isShareOnlyPic) {
                    showShare(QQ.NAME, isShareOnlyPic);
                } else {
                    showShare(QQ.NAME);
                }
                break;
            case R.id.shareZone:
                BottomDialog.dismiss();
                if (isShareOnlyPic) {
                    showShare(QZone.NAME, isShareOnlyPic);
                } else {
                    showShare(QZone.NAME);
                }
                break;
            case R.id.shareCancel:
                BottomDialog.dismiss();
                break;
        }
    }

    /**
     * Link share on the given platform.
     */
    private void showShare(String platForm) {
        showShare(platForm, false);
    }

    private void showShare(String platForm, boolean onlyShareBitmap) {
        // When a platform name is given, it is passed to OnekeyShare as the target platform. A
        // null name skips setPlatform.
        OnekeyShare oks = new OnekeyShare();
        if (platForm != null) {
            oks.setPlatform(platForm);
        }
        // An image-only share clears the title, link and text and points the share at filePath.
        if (onlyShareBitmap) {
            //只分享图片，清空标题、链接和文本
            oks.setTitle(null);
            oks.setTitleUrl(null);
            oks.setText(null);
            oks.setImagePath(filePath);
        } else {
            oks.setTitle(newsTitle);

            oks.setTitleUrl(shareUrl);
            oks.setText("");

            //设置分享的图片地址
            if (!TextUtils.isEmpty(imgsurl) && imgsurl != null) {
                // Only the first entry of a comma-separated list is used, so "a.jpg,b.jpg" gives
                // "a.jpg". An empty or null imgsurl falls back to the fixed logo URL.
                oks.setImageUrl(imgsurl.split(",")[0]);
            } else {
                oks.setImageUrl("https://img.transit-app.example/logo.png");
            }
            oks.setUrl(shareUrl);
        }
        // Every outcome dismisses the sheet again and shows a toast with the result.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                BottomDialog.dismiss();
                Log.i(TAG, "onComplete: ");
                Toast.makeText(WebViewActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                BottomDialog.dismiss();
                Toast.makeText(WebViewActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                BottomDialog.dismiss();
                Log.i(TAG, "onCancel: ");
                Toast.makeText(WebViewActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
            }
        });
        oks.show(this);
    }


    //微信支付
    private void goToWeiXinPay(String prepare, String sign, String partnerid, String noncestr, String timestamp) {
        // Builds the WeChat Pay request from the page's values. appId is fixed, and packageValue
        // is the literal "Sign=WXPay" that the WeChat SDK expects for app payments. The request is
        // sent through the WeChat API object held in MyApp.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = partnerid;
        req.prepayId = prepare;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
        MyApp.api.sendReq(req);
    }

    /**
     * 点击返回键不关闭整个页面，只返回上一级界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK && wvContent != null) {
            // Back first steps through the page history. Only when no history is left does the key
            // fall through to the default handling, which closes the activity.
            if (wvContent.canGoBack()) {
                wvContent.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Message type that carries Alipay's result map back to mHandler. It must differ from
     * GET_ORDER_INFO_Ali.
     */
    public static final int SDK_PAY_FLAG = 1;
    /**
     * Created while the activity is being constructed, so it runs on the main thread's looper. It
     * handles both the start request and the result, while payV2 runs on a separate thread.
     */
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_ORDER_INFO_Ali:
                    // An empty sign string starts no payment.
                    if (!mInfoSign.isEmpty()) {
                        final String orderInfo = mInfoSign;
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // payV2 blocks until the payment ends, so it runs on a new thread,
                                // and true asks the SDK to show its loading view. The result map
                                // returns as an SDK_PAY_FLAG message.
                                PayTask alipay = new PayTask(WebViewActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("支付宝支付", result.toString());

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                    break;
                case SDK_PAY_FLAG: {
                    // PayResult reads the status, result and memo out of Alipay's map.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。
                     同步通知参数中的支付结果仅作参考，不是准确的
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    String info = payResult.getMemo();
                    // Status 9000 means success. The page's informPayResult function is then
                    // called with {"code":"1","message":...} through a javascript: URL posted to
                    // the view. Any other status only shows the memo as a toast, and the page is
                    // not told.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        wvContent.post(new Runnable() {
                            @Override
                            public void run() {
                                Map<String, String> map = new HashMap<>();
                                map.put("code", "1");
                                map.put("message", "支付成功");
                                String json = new Gson().toJson(map);
                                wvContent.loadUrl("javascript:informPayResult(" + json + ")");
                            }
                        });

                    } else {
                        Log.i("充值-------", "handleMessage: ++++++++++" + resultStatus);
                        Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }

        }
    };
    /**
     * Order string from PayAli, read by mHandler when GET_ORDER_INFO_Ali arrives. It is null until
     * the first PayAli call.
     */
    String mInfoSign;

    @Override
    protected void onNewIntent(Intent intent) {
        // Only logs. The new intent's item is not read, and the loaded page stays as it is.
        super.onNewIntent(intent);
        Log.i("WebViewActivity", "onNewIntent: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the web view's cache through Utils once the activity is being destroyed.
        Utils.clearWebViewCache(this, wvContent);
    }
}
