/*
 * Builds a page address from the "item" extra plus login, location and city values kept in shared
 * preferences, then loads it in an X5 WebView. The page talks back through the JavaScript bridge
 * registered as "ZkcxAPP". Bridge calls open native screens, show a share sheet that hands off to
 * ShareSDK, and start WeChat or Alipay payments. An Alipay payment goes from the bridge to
 * mHandler, then to a worker thread, then back to mHandler, which reports success to the page by
 * calling its informPayResult function. The WebViewClient records each page address in pageUrl,
 * and isAppPage checks it so that only pages on APP_HOSTS can read user data or start a payment.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.annotation.SuppressLint;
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

public class WebViewhotActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in initWebView, which onCreate calls last. It stays null until then, so onKeyDown
     * checks for null before using it.
     */
    WebView wvContent;
    private TextView tvTitle;
    private String title;
    private String url;
    /**
     * Read from the "logininfo" preferences with an empty default, so a logged-out user gets URLs
     * such as "userPhone=" with no value.
     */
    private String phone;
    private String cityCode;
    private String locationCity;
    /**
     * Holds one boolean per third-party page ("cmcc", "feiji", "huoche", "game", "shangpin1").
     * Each records that the one-time notice for that page has already been shown.
     */
    private SharedPreferences spThreePart;
    /**
     * Coordinates stay as the strings stored under "SPLocation" and are pasted into query strings
     * unchanged; they are empty when nothing was stored.
     */
    private String latitude;
    private String longitude;
    /**
     * Written by getAnnualAccountImg and read only by the image-only branch of showShare.
     */
    private String filePath;
    private Bitmap bitmap;
    /**
     * Decides which showShare branch runs. getAnnualAccountImg sets it to true and ShareShow sets
     * it to false, so whichever of the two ran last decides what the next share sends.
     */
    private boolean isShareOnlyPic = false;
    public static final String TAG = "WebViewActivity";
    /**
     * Replaced each time showSharePop runs; onClick and the share callbacks always dismiss the
     * current instance.
     */
    BottomSheetDialog BottomDialog;
    private LinearLayout llBack;
    private RelativeLayout rlTitle;
    private RelativeLayout mRl;
    private TextView tvTitleName;
    /**
     * Set only for the "新闻详情" item, so shares started from any other item carry a null title.
     */
    String newsTitle;
    // 支付宝相关
    public static final int SDK_PAY_FLAG = 1;
    String mId;
    /**
     * Value 0 is used by PayAli to start an Alipay payment. It differs from SDK_PAY_FLAG (1),
     * which carries the payment result back.
     */
    public static final int GET_ORDER_INFO_Ali = 0;

    /**
     * Written by PayAli on the bridge thread and read in mHandler on the main thread.
     */
    String mInfoSign;
    /**
     * Set by ShareShow and used as both the title link and the page link of a normal share.
     */
    String shareUrl;
    /**
     * A comma-separated list of image addresses. Only the first entry is used as the share image.
     */
    String imgsurl;
    // 本应用自己的 H5 页面所在的主机，只有这些页面能通过js接口取用户信息、发起支付
    private static final List<String> APP_HOSTS = Arrays.asList("api.citybus.example", "www.citybus.example",
            Uri.parse(Urls.BaseUrl_H5).getHost(), Uri.parse(Urls.BaseUrl_H5_xy).getHost());
    // 当前页面的地址，由WebViewClient记下（js接口不在主线程调用，不能在那里读wvContent.getUrl()）
    private volatile String pageUrl;

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity,
     * the main thread. That lets handleMessage touch the WebView and show toasts.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each of the two switches matches only one message code, so a message runs at most
            // one block.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned on the worker thread below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    String memo = payResult.getMemo();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        wvContent.post(new Runnable() {
                            @Override
                            public void run() {
                                Map<String,Object> map = new HashMap<>();
                                map.put("code","1");
                                map.put("message","支付成功");
                                String s = new Gson().toJson(map);
                                // With the map above, the page receives a call like
                                // informPayResult({"code":"1","message":"支付成功"}); the key order
                                // follows HashMap iteration.
                                wvContent.loadUrl("javascript:informPayResult("+s+")");
                            }
                        });
                    } else {
                        Log.i("充值-------", "handleMessage: ++++++++++" + resultStatus);
                        // Any status other than the success value only shows the SDK's memo text;
                        // the page is not told.
                        Toast.makeText(getApplicationContext(), memo, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
            switch (msg.what) {
                case GET_ORDER_INFO_Ali: {
                    // An empty sign string does nothing, and no payment thread starts.
                    if (!mInfoSign.isEmpty()) {
                        // 支付宝相关------------------------------------------
                        final String orderInfo = mInfoSign;
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(WebViewhotActivity.this);
                                // payV2 blocks until the payment UI finishes, which is why it runs
                                // on its own thread and not on the main thread.
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("支付宝支付", result.toString());
                                Message message = new Message();
                                message.what = SDK_PAY_FLAG;
                                message.obj = result;
                                // Sends the result back to this same handler as SDK_PAY_FLAG, so
                                // the result is handled on the main thread.
                                mHandler.sendMessage(message);
                            }
                        };
                        // 必须异步调用-
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                        // 支付宝相关-------------------------------------------
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        AppManager.getAppManager().addActivity(this);
        Intent intent = getIntent();
        String item = intent.getStringExtra("item");
        //经纬度
        SharedPreferences ddInfo = getSharedPreferences("SPLocation", Context.MODE_PRIVATE);
        latitude = ddInfo.getString("Latitude", "");
        longitude = ddInfo.getString("Longitude", "");
        locationCity = ddInfo.getString("locationCity", "");
        spThreePart = getSharedPreferences("ThreePartExemptionSP", Context.MODE_PRIVATE);
        SharedPreferences locationInfo = getSharedPreferences("locaiton", Context.MODE_PRIVATE);
        cityCode = locationInfo.getString("cityCode", "");
        // Fills the inherited mLoginId and mTicket fields, which are later embedded in URLs and
        // returned by UserInfo.
        SharedPreferences loginInfo = getSharedPreferences("logininfo", Context.MODE_PRIVATE);
        mLoginId = loginInfo.getString("loginId", "");
        mTicket = loginInfo.getString("ticket", "");
        phone = loginInfo.getString("phone", "");

        rlTitle = findViewById(R.id.rl_title);
        // Both the title-bar back button and ll_back close the activity without walking the web
        // history.
        findViewById(R.id.back).setOnClickListener(v -> finish());
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(v -> finish());
        tvTitleName = findViewById(R.id.title_name);

        Log.i(TAG, "loginId: " + mLoginId);
        Log.i(TAG, "cityCode: " + cityCode);
        Log.i(TAG, "item: " + item);
        // Callers must always pass "item": a switch on a null String throws NullPointerException.
        // Unknown values fall through to default.
        switch (item) {
            case "新闻详情":
                mId = intent.getStringExtra("id");
                newsTitle = intent.getStringExtra("title");
                imgsurl = intent.getStringExtra("imgsurl");
                Log.i("分享获取", "id: " + mId + ",newTitle=" + newsTitle + ",imgsurl=" + imgsurl);
                // mId, newsTitle and imgsurl are kept in fields because ShareShow and showShare
                // use them later.
                url = "https://api.citybus.example:9020/modular/newInfo/index.html?id=" + mId + "&ticket=" + mTicket + "&cityCode=" + cityCode + "&loginId=" + mLoginId +"&loginTerminal=1";
                break;
            case "会员":
                url = "https://b2c.shinesun.cn/defh5/#/?cId=YOUR_CID";
                Log.i(TAG, "onCreate: " + url);
                break;
            case "专享福利":
                url = "https://b2c.shinesun.cn/defh5/#/?cId=YOUR_CID";
                Log.i(TAG, "onCreate: " + url);
                break;
            case "路况":
                url = "https://api.citybus.example:9020/yongdu.html?longitude=" + longitude + "&latituede="
                        + latitude + "&loginTerminal=1";
                Log.i(TAG, "onCreate: " + url);
                break;
            case "热点新闻":
                url = intent.getStringExtra("link");
                title = "热点新闻";
                break;
            case "新闻资讯":
                url = intent.getStringExtra("url");
                title = "新闻资讯";
                break;
            case "广告":
                url = intent.getStringExtra("url");
                title = "广告";
                break;
            case "乘车券":
                url = "https://api.citybus.example:9020//modular/ticket/index.html?ticket=" + mTicket + "&cityCode=" + cityCode + "&loginId=" + mLoginId + "&loginTerminal=1";
                break;
            case "轮播图":
                url = intent.getStringExtra("url");
                Log.i("轮播图11", "onCreate: " + url);
                break;
            case "公交网点":
                Log.i(TAG, "onCreate: " + longitude + "," + latitude + "," + cityCode);
                url = "https://api.citybus.example:9020/modular/bluetooth/index.html?cityCode=" + cityCode + "&longitude=" + longitude + "&latituede=" + latitude +"&loginTerminal=1";
                break;
            case "定制公交":
                Log.i(TAG, "onCreate: " + mLoginId);
                url = "https://api.citybus.example:9020/modular/dzgj/index.html?loginId=" + mLoginId + "&userPhone=" + phone + "&longitude=" + longitude + "&latituede=" + latitude + "&cityCode=" + cityCode +"&loginTerminal=1";
                break;
            case "车长评价":
                String content = intent.getStringExtra("content");
                // content is appended as raw query text. For example, content "busId=7" gives
                // "...&userPhone=...&busId=7&loginTerminal=1".
                url = "https://api.citybus.example:9020/modular/rideEvaluate/scanOver.html?ticket=" + mTicket + "&loginId=" + mLoginId + "&cityCode=" + cityCode + "&userPhone=" + phone + "&" + content +"&loginTerminal=1";
                break;
            case "车长评价入口":
                url = "https://api.citybus.example:9020/modular/rideEvaluate/index.html";
                break;
            case "上下班":
                String data = intent.getStringExtra("data");
                Log.i(TAG, "onCreate:data " + data);
                Log.i(TAG, "onCreate: " + mLoginId);
                Map<String, String> map = new HashMap<>();
                Gson gson = new Gson();
                //解析data
                map = gson.fromJson(data, Map.class);
                url = "https://api.citybus.example:9020/modular/quickFunction/quickFunction_bus.html?companyLatitude="
                        + map.get("companyLatitude") + "&homeLatitude=" + map.get("homeLatitude") + "&companyAddress=" +
                        map.get("companyAddress") + "&locationLatitude=" + map.get("locationLatitude") + "&locationLongitude=" + map.get("locationLongitude") +
                        "&companyLongitude=" + map.get("companyLongitude") + "&trafficType=" + map.get("trafficType") + "&homeLongitude=" +
                        map.get("homeLongitude") + "&homeAddress=" + map.get("homeAddress") + "&cityName=" +
                        map.get("cityName")+ "&loginTerminal=1";
                break;
            case "公交换乘":
                String start = intent.getStringExtra("start");
                String end = intent.getStringExtra("end");
                // A null start or end extra appears as the text "null" in the query.
                url = "https://api.citybus.example:9020/modular/gjhc/routerLine.html?lng=" + longitude + "&lat=" + latitude + "&cityName=" + locationCity + "&start=" + start + "&end=" + end;
                break;
            case "漯河企业一卡通":
                url = "https://api.citybus.example:9020/modular/lh_card/index.html?user_phone=" + phone;
                break;
            case "公交商城":
                url = "https://api.citybus.example:9020/modular/lh_card/shangcheng/index.html?user_phone=" + phone;
                break;
            //失物招领
            case "失物招领":
                url = "https://api.citybus.example:9020/modular/lostReceive/index.html?cityCode=" + cityCode + "&ticket=" + mTicket + "&loginId=" + mLoginId+"&loginTerminal=1";
                break;
            case "特惠卡":
                url = "https://api.citybus.example:9020/modular/card/index.html?ticket=" + mTicket + "&cityCode=" + cityCode + "&loginId=" + mLoginId+"&loginTerminal=1";
                break;
            case "首页卡券":
                url = "https://api.citybus.example:9020/modular/cardVoucher/index.html?loginId=" + mLoginId + "&ticket=" + mTicket+"&loginTerminal=1&cityCode="+cityCode;
                break;
            case "卡券":
                url = "https://api.citybus.example:9020/modular/cardVoucher/myCouponOrElectronicCard.html?loginId=" + mLoginId + "&ticket=" + mTicket+"&loginTerminal=1&cityCode="+cityCode;
                break;
            case "新闻头条":
                url = "https://api.citybus.example:9020/NEWS_HTML/news_list/index.html?type=1";
                break;
            case "头条内容":
                String id = intent.getStringExtra("id");
                url = "https://api.citybus.example:9020/NEWS_HTML/news_detail/index.html?" + id;
                break;
            // 三方页面
            case "中国移动":
                // Each third-party item shows its notice only once. commit writes the flag
                // synchronously, so later launches skip the dialog even if the app stops right
                // after.
                if (!spThreePart.getBoolean("cmcc", false)) {
                    showAlertDialogWarn("本服务由中国移动提供。相关服务和责任将由该第三方承担。如有问题请咨询该公司客服。");
                    spThreePart.edit().putBoolean("cmcc", true).commit();
                }
                // Only these items show the title bar with a fixed name; the other items leave it
                // in its layout default.
                rlTitle.setVisibility(View.VISIBLE);
                tvTitleName.setText("中国移动");
                url = "http://10086.hacitd.com/alipay/mobile/activity/mobileBusiness/index.html?sellerId=YOUR_SELLER_ID&channel=YOUR_CHANNEL_ID";
                break;
            case "飞机票":
                if (!spThreePart.getBoolean("feiji", false)) {
                    showAlertDialogWarn("本服务由同程提供。相关服务和责任将由该第三方承担。如有问题请咨询该公司客服。");
                    spThreePart.edit().putBoolean("feiji", true).commit();
                }
                rlTitle.setVisibility(View.VISIBLE);
                tvTitleName.setText("飞机票");
                url = "https://m.ly.com/kylintouch/cindex?refid=YOUR_FLIGHT_REFID";
                break;
            case "火车票":
                if (!spThreePart.getBoolean("huoche", false)) {
                    showAlertDialogWarn("本服务由同程提供。相关服务和责任将由该第三方承担。如有问题请咨询该公司客服。");
                    spThreePart.edit().putBoolean("huoche", true).commit();
                }
                rlTitle.setVisibility(View.VISIBLE);
                tvTitleName.setText("火车票");
                url = "https://m.ly.com/universal/touch/?refid=YOUR_TRAIN_REFID#/index";
                break;
            case "景点门票":
                rlTitle.setVisibility(View.VISIBLE);
                tvTitleName.setText("景点门票");
                url = "https://tickets.example/Miniwx/Index/";
                break;
            case "游戏":
                url = "https://api.citybus.example:9020/zkcx_api/index.html";
                break;
            case "休闲游戏":
                if (!spThreePart.getBoolean("game", false)) {
                    showAlertDialogWarn("部分游戏由“乐趣游戏”提供，相关服务和责任由游戏提供方承担，如您在游戏中遇到问题可联系游戏内客服协助解决。");
                    spThreePart.edit().putBoolean("game", true).commit();
                }
                rlTitle.setVisibility(View.VISIBLE);
                tvTitleName.setText("休闲游戏");
                url = "https://www.citybus.example:9024/otherFront/game_list/index.html?type=2";
                break;
            case "首页商品内容":
                if (!spThreePart.getBoolean("shangpin1", false)) {
                    showAlertDialogWarn("本服务由抖音提供。相关服务和责任将由该第三方承担。如有问题请咨询该公司客服。");
                    spThreePart.edit().putBoolean("shangpin1", true).commit();
                }
                // This item shows the separate ll_back button instead of the title bar.
                llBack.setVisibility(View.VISIBLE);
                url = intent.getStringExtra("url");
                break;
            case "游玩h5":
                rlTitle.setVisibility(View.VISIBLE);
                tvTitleName.setText(intent.getStringExtra("title"));
                url = "https://api.citybus.example:9020/modular/newInfo/travelPlayDetail.html?id=" + intent.getStringExtra("id")+"&cityCode=" + cityCode;
                break;
            case "游玩":
                rlTitle.setVisibility(View.VISIBLE);
                tvTitleName.setText(intent.getStringExtra("title"));
                url = intent.getStringExtra("url");
                break;
            case "智能柜":
                String content1 = intent.getStringExtra("content");
                url = "https://api.citybus.example:9020/modular/AppZhiNengGui/indexAli.html?loginId=" + mLoginId+"&loginTerminal=1&ticket="+mTicket+"&"+ content1;
                break;
            case "智能柜首页":
                url = "https://api.citybus.example:9020/modular/AppZhiNengGui/index.html?loginId=" + mLoginId + "&ticket=" + mTicket+"&loginTerminal=1";
                break;
            case "积分":
                url = "https://api.citybus.example:9020/modular/integral/index.html?type=h5";
                break;

            // Any item not listed above loads the "url" extra directly.
            default:
                url = intent.getStringExtra("url");
                break;
        }

        // 只记录地址部分，不记录带有登录凭证的参数
        Log.i("webview", "网络地址" + (url == null ? null : url.split("\\?")[0]));
        initWebView();
    }

    private void initWebView() {
        wvContent = findViewById(R.id.webView);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

        };
        wvContent.setWebViewClient(webViewClient);
        //X5内核隐藏竖直滚动条
        IX5WebViewExtension extension = wvContent.getX5WebViewExtension();
        if (extension != null) {
            Log.i("appX5-------", "initWebView: " + extension);
            extension.setVerticalScrollBarEnabled(false);
        }
        //修改UA，增加微信的User-Agent
        WebSettings settings = wvContent.getSettings();
        // The marker is appended with no separating space, directly after the last character of
        // the existing user agent.
        String userAgentString = wvContent.getSettings().getUserAgentString();
        wvContent.getSettings().setUserAgentString(userAgentString + "MicroMessenger/4.5.255");
        // JavaScript must be on for the page scripts and for the "ZkcxAPP" bridge to work.
        settings.setJavaScriptEnabled(true);  //支持js
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        settings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setDomStorageEnabled(true); //启用或禁用DOM缓存
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        //允许在WebView中访问文件
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);

        //开启Web支持的Media功能
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Returning true consumes every long press, so the WebView shows no default long-press
        // menu or selection.
        wvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        //添加下载页面监听
        wvContent.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //调用外部浏览器下载
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        // setWebViewClient keeps only the last client set, so this client decides navigation once
        // initWebView returns.
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading: " + url);
                // 此处可循环判断多个
                if (url.startsWith("weixin://") //微信
                        || url.startsWith("alipays://") //支付宝
                        || url.startsWith("mqqapi://") //手机QQ
                        || url.startsWith("snssdk1128://")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(WebViewhotActivity.this, "没有安装客户端", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                // Returning false lets the WebView load every other link itself, including plain
                // http and https addresses.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every navigation, including redirects, so pageUrl always holds the most
                // recent page the bridge may be called from.
                pageUrl = url;
            }
        });

        //本类供js调用关闭当前页面
        wvContent.addJavascriptInterface(new JavascriptCloseInterface(), "ZkcxAPP");
        // Set before loading so isAppPage already works for bridge calls made before the first
        // onPageStarted.
        pageUrl = url;
        wvContent.loadUrl(url);
    }

    /*当前页面是否本应用自己的 H5 页面*/
    private boolean isAppPage() {
        // Reads the volatile field once, so the null check and the host lookup see the same
        // address.
        String page = pageUrl;
        return page != null && APP_HOSTS.contains(Uri.parse(page).getHost());
    }


    /**
     * Each call inflates a new sheet and replaces BottomDialog. All five options send their clicks
     * to onClick in this activity.
     */
    public void showSharePop() {
        Log.e(TAG, "showPopUpWindow: ");
        View dialogview = LayoutInflater.from(WebViewhotActivity.this).inflate(R.layout.item_share_pop, null);
        BottomDialog = new BottomSheetDialog(WebViewhotActivity.this);
        BottomDialog.setContentView(dialogview);
        // Clears the design sheet container's background so that only the inflated layout's own
        // background is visible.
        BottomDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        BottomDialog.show();

        View shareCancel = dialogview.findViewById(R.id.shareCancel);//取消分享
        View shareWeiXin = dialogview.findViewById(R.id.shareWeiXin);//微信好友
        View shareWeiXinQuan = dialogview.findViewById(R.id.shareWeiXinQuan);//微信朋友圈
        View shareQQ = dialogview.findViewById(R.id.shareQQ);//QQ好友
        View shareZone = dialogview.findViewById(R.id.shareZone);//QQ空间

        shareCancel.setOnClickListener(this);
        shareWeiXin.setOnClickListener(this);
        shareWeiXinQuan.setOnClickListener(this);
        shareQQ.setOnClickListener(this);
        shareZone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every option dismisses the sheet first; the four platform options then start a share for
        // their platform.
        switch (v.getId()) {
            case R.id.shareCancel:
                BottomDialog.dismiss();
                break;
            case R.id.shareWeiXin:
                BottomDialog.dismiss();
                // Both branches have the same effect as showShare(Wechat.NAME, isShareOnlyPic),
                // because the one-argument overload passes false. The same holds for the three
                // cases below.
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
            default:
                break;
        }
    }

    private void showShare(String platform) {
        showShare(platform, false);
    }

    /**
     * Builds one OnekeyShare request per call. The content comes from fields filled earlier by the
     * bridge methods ShareShow and getAnnualAccountImg.
     */
    private void showShare(String platform, boolean isOnlyPic) {
        OnekeyShare oks = new OnekeyShare();
        // A null platform leaves the platform unset on the request.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // An image-only share clears the title, link and text and sends only the file saved by
        // getAnnualAccountImg.
        if (isOnlyPic) {
            oks.setTitle(null);
            oks.setTitleUrl(null);
            oks.setText(null);
            oks.setImagePath(filePath);
        } else {
            oks.setTitle(newsTitle);
            oks.setTitleUrl(shareUrl);
            oks.setText("");
            // For example, "a.jpg,b.jpg" shares "a.jpg"; an empty or null list uses the fixed
            // default image below.
            if (!TextUtils.isEmpty(imgsurl) && imgsurl != null) {
                oks.setImageUrl(imgsurl.split(",")[0]);
            } else {
                oks.setImageUrl("https://img.citybus.example/smx.png");
            }
            oks.setUrl(shareUrl);
        }


        // Each outcome dismisses the sheet again and shows a toast; dismissing a dialog that is
        // already closed has no effect.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                BottomDialog.dismiss();
                Log.i(TAG, "onComplete: ");
                Toast.makeText(WebViewhotActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                BottomDialog.dismiss();
                Toast.makeText(WebViewhotActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                BottomDialog.dismiss();
                Log.i(TAG, "onCancel: ");
                Toast.makeText(WebViewhotActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Every field except appId, packageValue and the fixed values comes from the page through
     * PayWeiXin. The request is handed to the shared MyApp.api, and no result is returned to this
     * method.
     */
    private void goToWeiXinPay(String prepayid, String sign, String partnerid, String noncestr, String timestamp) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.packageValue = "Sign=WXPay";
        request.sign = sign;
        Toast.makeText(WebViewhotActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
        MyApp.api.sendReq(request);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history. Only when there is no earlier page does
        // the default handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回时，查看是否可以回退，如果可以，则让其回退网页，否则默认返回
            if (wvContent != null && wvContent.canGoBack()) {
                wvContent.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent: ");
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
        // Hands the WebView to Utils.clearWebViewCache after the superclass teardown.
        Utils.clearWebViewCache(this, wvContent);
    }

    /*本类供js调用*/
    public class JavascriptCloseInterface {
        /*点击关闭当前页面*/
        @JavascriptInterface
        public void over() {
            // Lets the page close this activity.
            finish();
        }

        @JavascriptInterface
        public void JumpQrCode(String ticketId) {
            // Opens DingZhiCodeActivity with the ticket id from the page and the fixed flag "定制码".
            Intent intent = new Intent(WebViewhotActivity.this, DingZhiCodeActivity.class);
            intent.putExtra("flag", "定制码");
            intent.putExtra("ticketId", ticketId);
            startActivity(intent);
        }

        /*跳转消息列表页面*/
        @JavascriptInterface
        public void jumpToDZGJMessage() {
            // messageType 2 selects which message list SystemMessageListActivity shows.
            Intent intent = new Intent(WebViewhotActivity.this, SystemMessageListActivity.class);
            intent.putExtra("messageType", 2);
            startActivity(intent);
        }

        @JavascriptInterface
        public void jumpToQRCode() {
        }

        @JavascriptInterface
        public String UserInfo() {
            // Pages whose host is not in APP_HOSTS get an empty JSON object, never the login
            // values.
            if (!isAppPage()) {
                return "{}";
            }
            // Returns six keys: loginId, ticket, userPhone, cityCode, cityName and source.
            // mCityName and MyApp.source are inherited or shared fields that are not set in this
            // class.
            Map<String, Object> data = new HashMap<>();
            data.put("loginId", mLoginId);
            data.put("ticket", mTicket);
            data.put("userPhone", phone);
            data.put("cityCode", cityCode);
            data.put("cityName", mCityName);
            data.put("source", MyApp.source);
            Gson gson = new Gson();
            String json = gson.toJson(data);
            Log.i("TAG--json", "UserInfo: ");
            return json;
        }

        @JavascriptInterface
        public void jumpToCardDetail(String id) {
            // Passes the page's id string unchanged as the "id" extra.
            startActivity(new Intent(WebViewhotActivity.this, CardBagsDSInfoActivity.class).putExtra("id", id));
        }

        @JavascriptInterface
        public void jumpToZKCardDetail(String jsonStr) {//跳转到卡卷详情
            Log.i("TAG", "jumpToZKCardDetail: " + jsonStr);
            Intent intent = new Intent(WebViewhotActivity.this, CardBagsInfoActivity.class);
            SerializableMap serializableMap = new SerializableMap();
            Gson gson = new Gson();
            // The page's JSON object becomes a Map, with numbers as Double, and travels to
            // CardBagsInfoActivity inside a SerializableMap under the key "map".
            Map<String, Object> map = gson.fromJson(jsonStr, Map.class);
            serializableMap.setMap(map);
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", serializableMap);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @JavascriptInterface
        public void ShareShow(String fullShareUrl) {
            isShareOnlyPic = false;
            // The suffix is added with "&", so a page passing "page.html?id=5" produces
            // "page.html?id=5&loginTerminal=3".
            shareUrl = fullShareUrl + "&loginTerminal=3";
            Log.i("分享地址", "ShareShow: " + fullShareUrl + ",title=" + newsTitle);
            Log.i("分享地址", "ShareShow: " + shareUrl);

            showSharePop();
        }

        @JavascriptInterface
        public void getAnnualAccountImg(String value) {//前端生成的年华图片返回
            isShareOnlyPic = true;
            // The value is expected to be a data URL. Everything from the first comma onward is
            // decoded; if there is no comma, indexOf returns -1 and substring throws.
            String base64Img = value.substring(value.indexOf(","), value.length());
            bitmap = Utils.base64ToBitmap(base64Img);
            // Every call writes to the same file, so each new image replaces the previous one
            // before the share sheet opens.
            filePath = getFilesDir().getAbsolutePath() + "/AnnualAccountImg/AAImg.jpg";
            if (Util.saveBitmap(filePath, bitmap)) {
                showSharePop();
            } else {
                Toast.makeText(WebViewhotActivity.this, "图片生成失败", Toast.LENGTH_LONG).show();
            }
        }

        @JavascriptInterface
        public void PayWeiXin(String prepayid, final String sign, String partnerid, String noncestr, String timestamp, String jine, String orderId) {
            // Returns without any reply to the page when the caller is not an app page, so no
            // payment starts.
            if (!isAppPage()) {
                return;
            }
            Log.i("微信支付", "goToWeiXinPay: ");
            Log.i("微信支付", "goToWeiXinPay: " + prepayid + ",sign=" + sign + ",partnerid=" + partnerid + ",noncestr=" +
                    noncestr + ",timestamp=" + timestamp + ",jine=" + jine + ",orderId=" + orderId);
            // Stores the amount and order id under "jine" and "orderid" before the payment request
            // is sent; commit makes the write synchronous.
            SharedPreferences weixinPay = getSharedPreferences("weixinPay", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = weixinPay.edit();
            edit.putString("jine", jine);
            edit.putString("orderid", orderId);
            edit.commit();

            goToWeiXinPay(prepayid, sign, partnerid, noncestr, timestamp);
        }


        @JavascriptInterface
        public void jumpToGame(String fullLink) {
            // The full link goes unchanged to GameWebViewActivity as the "s" extra.
            startActivity(new Intent(WebViewhotActivity.this, GameWebViewActivity.class).putExtra("s", fullLink));
        }

        @JavascriptInterface
        public void jumpToCaptainEval(String comeFrom) {
            Log.i("TAG--评价", "jumpToCaptainEval: " + comeFrom);
            // Without a login id the page only opens the login screen; with one it opens the
            // scanner and closes this page.
            if (TextUtils.isEmpty(mLoginId)) {
                startActivity(new Intent(WebViewhotActivity.this, LoginEntryActivity.class));
            } else {
                startActivity(new Intent(WebViewhotActivity.this, CaptureActivity.class)
                        .putExtra("comeFrom", comeFrom));
                finish();
            }
        }

        @JavascriptInterface
        public void goNews(String link) {
            Log.i("TAG--goNews", "jumpToNewsContent: " + link);
            // Opens another WebViewhotActivity on the "热点新闻" item, which loads the given link and
            // titles it "热点新闻".
            startActivity(new Intent(WebViewhotActivity.this, WebViewhotActivity.class)
                    .putExtra("item", "热点新闻").putExtra("link", link));
        }



        @JavascriptInterface
        public void PayAli(String sign) {
            // Like PayWeiXin, a call from a page outside APP_HOSTS returns silently.
            if (!isAppPage()) {
                return;
            }
            // The sign string is the full order info that the handler later passes to payV2.
            mInfoSign = sign;
            Log.i("充值-----------", "onSuccess:------------------------" + mInfoSign);
            // 支付宝相关--
            mHandler.sendEmptyMessage(GET_ORDER_INFO_Ali);
            // 支付宝相关----
        }

        /**
         * 退出登录
         */
        @JavascriptInterface
        public void jumpLogin() {
            //清除登录信息
            getSharedPreferences("logininfo", Context.MODE_PRIVATE).edit().clear().commit();
            //关闭除主类外的所有类
            AppManager.getAppManager().finishAllActivityButMain();
            //跳转到登录页面
            startActivity(new Intent(WebViewhotActivity.this, LoginEntryActivity.class));
        }
    }

}
