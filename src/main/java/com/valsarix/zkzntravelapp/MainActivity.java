/*
 * Runs the app's five-tab home screen and the work that starts with it: location tracking, city
 * resolution, an update check and one interstitial ad. onCreate wires the tab buttons, may ask for
 * location permission, starts two location sources and asks the server which ad SDK to use;
 * onResume re-reads login data and checks for updates. AMap fixes flow through onLocationChanged
 * into getCityCode, whose district search writes the "SPLocation" and "locaiton" preference files,
 * rebuilds the stored city list and broadcasts the current city. Ad status "1" loads a TT
 * full-screen video, "2" a UnifiedInterstitialAD whose callbacks land on this class, where
 * isRenderFail and mLoadSuccess gate showing it.
 */
package com.valsarix.zkzntravelapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.valsarix.zkzntravelapp.activitys.LoginEntryActivity;
import com.valsarix.zkzntravelapp.adcsj.TTAdManagerHolder;
import com.valsarix.zkzntravelapp.ads.DemoBiddingC2SUtils;
import com.valsarix.zkzntravelapp.ads.DemoUtil;
import com.valsarix.zkzntravelapp.dbhelper.AllDao;
import com.valsarix.zkzntravelapp.fragment.BusFragment;
import com.valsarix.zkzntravelapp.fragment.CiXingFragment;
import com.valsarix.zkzntravelapp.fragment.DiscoverFragment;
import com.valsarix.zkzntravelapp.fragment.MineFragment;
import com.valsarix.zkzntravelapp.fragment.TravelFragment;
import com.valsarix.zkzntravelapp.model.GetCityListBean;
import com.valsarix.zkzntravelapp.utils.LocationUtils;
import com.valsarix.zkzntravelapp.utils.LogUtil;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the AMap location callback and both interstitial listener interfaces itself, so the
 * UnifiedInterstitialAD built in getIAD reports load, render and media events straight to this
 * instance.
 */
public class MainActivity extends BaseActivity implements AMapLocationListener, UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    public static final String TAG = "MainActivity";
    /**
     * Request code passed by AskForPermission; onRequestPermissionsResult acts only on results
     * carrying this code.
     */
    public static final int MY_PERMISSION_REQUEST_CODE = 10000;
    private TTAdNative mTTAdNative;
    private RadioButton rbCiXing, rbDiscover, rbBus, rbTravel;
    FrameLayout frame;
    /**
     * Holds the five tabs in order cixing, bus, travel, discover, mine; currentIndex is the
     * visible one and starts at 0, matching the fragment initFragment adds first.
     */
    Fragment[] mFragments;
    int currentIndex;
    /**
     * Login identity sent as request headers and checked before the discover tab opens; reloaded
     * in onResume and onRestart so values saved to "logininfo" while this activity was stopped are
     * picked up.
     */
    String mLoginId, mTicket;
    SharedPreferences logininfo;
    String cityCode, cityName;
    String city;
    /**
     * Time of the last back press that showed the exit hint; 0 means none yet, so the first press
     * always lands in the hint branch.
     */
    private long mExitTime = 0;
    /**
     * JSON result object of the last successful update check; mhandler reads it, so it has to be
     * assigned before GetUpdataInfo is sent.
     */
    private Map resultMap;
    private static final int GetUpdataInfo = 1020;
    private int localVersionCode;
    private SharedPreferences sp;
    private SharedPreferences isFirstPermission;
    /**
     * Count of recorded permission results, read from "isFirst"; it stays -1 until the first
     * result for MY_PERMISSION_REQUEST_CODE arrives.
     */
    private int permission;
    /**
     * False until the first district search result is handled; on that first result getCityCode
     * writes and broadcasts the city unconditionally, afterwards only when the searched city or
     * district name changed.
     */
    boolean isEnter = false;
    /**
     * Link taken from the update check and opened by useBrowerUpdate.
     */
    private String downloadUrl;
    /**
     * Ad mode from justifyAD as an integer string: "1" loads the TT video, "2" the
     * UnifiedInterstitialAD, "0" or the default loads nothing.
     */
    String status = "0";
    /**
     * Created with the default constructor while the activity is built, so it binds to the main
     * thread's looper and handleMessage runs on the UI thread, where the update dialog can be
     * shown.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GetUpdataInfo) {
                localVersionCode = Utils.getLocalVersionCode(MainActivity.this);
                // Gson parses JSON numbers inside a raw Map as Double, hence the cast; intValue
                // maps 1 to an optional update dialog, 2 to a mandatory one and any other value to
                // no dialog.
                Double updateStatus = (Double) resultMap.get("updateStatus");
                String remark = (String) resultMap.get("remark");
                switch (updateStatus.intValue()) {
                    case 1:
                        showNoticeDialog(false, remark);
                        break;
                    case 2:
                        showNoticeDialog(true, remark);
                        break;
                    default:
                        break;
                }
            }
        }
    };
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Privacy flags are set before initLocation constructs an AMapLocationClient, because the
        // AMap location SDK checks them at construction; initLocation only logs a construction
        // failure.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        logininfo = getSharedPreferences("logininfo", MODE_PRIVATE);
        mLoginId = logininfo.getString("loginId", "");
        mTicket = logininfo.getString("ticket", "");
        rbCiXing = findViewById(R.id.rb_cixing);
        rbCiXing.setOnClickListener(this::onClicked);
        rbDiscover = findViewById(R.id.rb_discover);
        rbDiscover.setOnClickListener(this::onClicked);
        rbBus = findViewById(R.id.rb_bus);
        rbBus.setOnClickListener(this::onClicked);
        rbTravel = findViewById(R.id.rb_travel);
        rbTravel.setOnClickListener(this::onClicked);
        View rb_mine = findViewById(R.id.rb_mine);
        rb_mine.setOnClickListener(this::onClicked);
        //第一次进入获取定位权限
        sp = getSharedPreferences("isFirst", MODE_PRIVATE);
        permission = sp.getInt("Permissions", -1);//询问的次数，-1 表示从未询问
        boolean coarseLocationPermission = XXPermissions.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean fineLocationPermission = XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // The explainer popup appears only while a location permission is missing and no
        // permission result has been recorded yet; once a result is counted, later launches skip
        // straight on and the settings popup in onRequestPermissionsResult is the only prompt
        // left.
        if (!coarseLocationPermission || !fineLocationPermission) {
            //未授权定位权限
            if (permission == -1) {
                //权限未询问过
                //向用户描述使用此权限的功能有什么好处
                try {
                    new XPopup.Builder(this)
                            .autoDismiss(true)
                            .asConfirm("温馨提示", "强烈建议打开定位权限，为您提供实时的公交位置以及天气信息，为您提供更加优质的服务。", "取消", "确定",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            /* 去询问定位权限**/
                                            AskForPermission();
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {

                                        }
                                    }, false) //确认对话框
                            .show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // Both location sources start here whatever the permission state; initLocation runs again
        // from onRequestPermissionsResult once both permissions are granted, replacing this
        // client.
        initLocation();
        initLocationL();
        initFragment();

        SharedPreferences sharedPrefsSP = getSharedPreferences("SPLocation", Context.MODE_PRIVATE);
        String cityName = sharedPrefsSP.getString("city", "");
        String locationCode = sharedPrefsSP.getString("code", "");
        String cityCode = sharedPrefsSP.getString("cityCode", "");
        // Each launch resets the "locaiton" file to a fixed city name and code; getCityCode
        // overwrites it when the first district search returns. commit writes synchronously, so
        // the values are on disk before any fragment reads them.
        SharedPreferences sharedPrefs = getSharedPreferences("locaiton", Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits")
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("city", "三门峡市");
        editor.putString("code", "411200");
        editor.putString("cityCode", "411200");
        editor.commit();
        Log.i(TAG, "onCreate: ");
        //获取插屏广告配置
        justifyAD();
    }

    /**
     * Set by onRenderFail and cleared in getIAD for each new ad; every show path checks it, so an
     * ad that failed to render is not shown.
     */
    private boolean isRenderFail; // 是否渲染失败，渲染失败时不展示广告

    /**
     * True when either the network or the GPS provider is switched on in system settings; it says
     * nothing about app permissions.
     */
    @SuppressLint("HandlerLeak")
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the location settings screen.
     */
    public static void openGpsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Listener of the latest TT request; showAds goes through it, so it is null until loadAd runs
     * and showAds does nothing before then.
     */
    private AdLoadListener mAdLoadListener;
    /**
     * Becomes true in onADReceive and is reset before each interstitial load, so an earlier
     * success cannot make DemoUtil.isAdValid pass for a fresh request.
     */
    private boolean mLoadSuccess;
    private UnifiedInterstitialAD iad;
    /**
     * Placement of the live interstitial; getIAD builds a new ad when getPosId returns something
     * else, or when s2sBiddingToken is non-empty, in which case the token is passed to the
     * constructor.
     */
    private String currentPosId;
    private String s2sBiddingToken;

    /**
     * Initialises the interstitial SDK with the media id saved under "ylhmediaid" in "logininfo"
     * and loads one ad at once; the outcome arrives in onADReceive or onNoAD. An empty stored id
     * is passed through unchanged.
     */
    private void initGDTAdSdk() {
        SharedPreferences loginPrefs = getSharedPreferences("logininfo", MODE_PRIVATE);
        String ylhMediaId = loginPrefs.getString("ylhmediaid", "");
        Log.e("doInitylhmediaid: ", ylhMediaId);
        // 用保存的媒体ID初始化优量汇SDK
        GDTAdSdk.initWithoutStart(this, ylhMediaId);

        GlobalSetting.setChannel(3);
        mLoadSuccess = false;
        iad = getIAD();
        // Video options are set on the ad object before loadAD so the request carries them.
        setVideoOption();
        iad.loadAD();
    }

    /**
     * Asks the server which interstitial provider to use. The body is
     * {"params":{"dictType":"chaPing1","version":"version"}} sent with the login headers; a "000"
     * reply carries result.status, which picks the SDK.
     */
    private void justifyAD() {
        String dictType = "chaPing1";
        String version = "version";
        Map<String, Object> params = new HashMap<>();
        params.put("dictType", dictType);
        params.put("version", version);
        Map<String, Object> jsonobject = new HashMap<>();
        jsonobject.put("params", params);
        String json = new Gson().toJson(jsonobject);

        PostRequest<String> request = OkGo.<String>post("https://api.transit.example:9020/zkcx_api/circle/getAdStatus").tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", "411200")
                .upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Map jsonObject = new Gson().fromJson(response.body(), Map.class);
                // code is cast straight to String here, unlike checkUpdate, which goes through
                // String.valueOf.
                String code = (String) jsonObject.get("code");
                Log.i(TAG, "onSuccess: " + code);
                if ("000".equals(code)) {
                    Map result = (Map) jsonObject.get("result");
                    // Concatenating with "" and parsing as Double accepts status as either a
                    // number or a string. Example: {"status":2.0} gives 2.0, intValue 2, status
                    // "2", then initGDTAdSdk.
                    Double status = new Double(result.get("status") + "");
                    MainActivity.this.status = String.valueOf(status.intValue());
                    Log.i(TAG, "onSuccessstatus: " + MainActivity.this.status);
                    if ("2".equals(MainActivity.this.status)) {
                        Log.i("AdHubsDemo", "onSuccess: ");
                        Log.e(TAG, "onSuccess: 优量汇插屏");
                        initGDTAdSdk();
                    } else if ("1".equals(MainActivity.this.status)) {
                        Log.e(TAG, "onSuccess: 穿山甲插屏");
                        initCSJAdSdk();
                    } else if ("0".equals(MainActivity.this.status)) {
                        // Status "0", any non-"000" code and network errors all post empty
                        // runnables, so no ad is loaded in those cases.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Creates the TT native loader from the application context and requests a full-screen video
     * with the code id saved under "csjchaping"; a missing id becomes an empty string.
     */
    private void initCSJAdSdk() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        String csjchaping = logininfo.getString("csjchaping", "");
        Log.e(TAG, "doInit: " + csjchaping);
        loadAd("" + csjchaping);
    }

    /*
     * 加载全屏视频
     */
    private void loadAd(String codeId) {
        //创建全屏视频广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("" + codeId) //广告位id
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        //请求广告
        mAdLoadListener = new AdLoadListener(this);
        // Each request gets a new AdLoadListener that replaces the old one, so showAds always uses
        // the ad from the latest load.
        mTTAdNative.loadFullScreenVideoAd(adSlot, mAdLoadListener);
    }

    /**
     * Shows the kept TT ad in a custom scene; the listener calls it once the video is cached, so
     * the ad appears without further user action.
     */
    private void showAds() {
        if (mAdLoadListener == null) {
            return;
        }
        mAdLoadListener.showAd(TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
    }

    //全屏视频
    private class AdLoadListener implements TTAdNative.FullScreenVideoAdListener {
        private final Activity mActivity;
        /**
         * Holds at most one ad: handleAd ignores later ones until showAd hands it over and clears
         * it, so one load never plays twice even though both the load and the cached callbacks
         * deliver it.
         */
        private TTFullScreenVideoAd mAd;

        public AdLoadListener(Activity act) {
            mActivity = act;
        }

        @Override
        public void onError(int code, String message) {
            Log.e(TAG, "Callback --> onError: " + code + ", " + message);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            Log.e(TAG, "Callback --> onFullScreenVideoAdLoad");
            handleAd(ad);
        }

        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            Log.e(TAG, "Callback --> onFullScreenVideoCached");
            // Both callbacks pass the same ad; handleAd keeps the first, and showing waits for
            // this cached callback so the video is ready when it opens.
            handleAd(ad);
            showAds();
        }

        public void handleAd(TTFullScreenVideoAd ad) {
            if (mAd != null) return;
            mAd = ad;
            // The interaction listener is attached once, to the ad that is kept.
            mAd.setFullScreenVideoAdInteractionListener(new AdLifeListener(mActivity));
        }

        public void showAd(TTAdConstant.RitScenes scenes, String sceneid) {
            // Only reached when showAd runs before any ad arrived or after the kept one was
            // already shown.
            if (mAd == null) {
                Toast.makeText(mActivity, "当前广告未加载好，请先点击加载广告", Toast.LENGTH_SHORT).show();
                return;
            }
            mAd.showFullScreenVideoAd(mActivity, scenes, sceneid);
            // Clearing after showing makes a second showAd call toast instead of replaying the ad.
            mAd = null;
        }

        /**
         * No-argument cached overload from the interface; this class acts only on the overload
         * that passes the ad.
         */
        @Override
        public void onFullScreenVideoCached() {

        }
    }

    //视频播放回调
    private class AdLifeListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        /**
         * Held weakly so a pending callback does not keep the activity alive; none of the
         * callbacks here read it.
         */
        private final WeakReference<Context> mContextRef;

        public AdLifeListener(Context context) {
            mContextRef = new WeakReference<>(context);
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "Callback --> FullVideoAd show");
        }

        @Override
        public void onAdVideoBarClick() {
            Log.d(TAG, "Callback --> FullVideoAd bar click");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "Callback --> FullVideoAd close");
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "Callback --> FullVideoAd complete");
        }

        @Override
        public void onSkippedVideo() {
            Log.d(TAG, "Callback --> FullVideoAd skipped");
        }
    }

    /**
     * Returns the interstitial to load. Any previous ad is closed and destroyed and the render
     * flag reset; a new UnifiedInterstitialAD is built when none exists, the placement changed or
     * a bidding token is present, with this activity as ad, media and feedback target. Example:
     * first call with iad null builds an ad for getPosId() and records it in currentPosId.
     */
    private UnifiedInterstitialAD getIAD() {
        if (iad != null) {
            iad.close();
            iad.destroy();
        }
        // Reset here so a render failure of the previous ad does not block this one.
        isRenderFail = false;
        String posId = getPosId();
        if (!posId.equals(currentPosId) || iad == null || !TextUtils.isEmpty(s2sBiddingToken)) {
            if (!TextUtils.isEmpty(s2sBiddingToken)) {
                iad = new UnifiedInterstitialAD(this, posId, this, null, s2sBiddingToken);
            } else {
                iad = new UnifiedInterstitialAD(this, posId, this);
            }
            iad.setNegativeFeedbackListener(new NegativeFeedbackListener() {
                @Override
                public void onComplainSuccess() {
                    Log.i(TAG, "onComplainSuccess");
                }
            });
            iad.setMediaListener(this);
            // Load parameters come from DemoUtil for the "interstitial" ad type.
            iad.setLoadAdParams(DemoUtil.getLoadAdParams("interstitial"));
            currentPosId = posId;
        }
        return iad;
    }

    private void setVideoOption() {
        VideoOption videoOption = setVideoBuilder();
        iad.setVideoOption(videoOption);
    }

    /**
     * Builds a VideoOption with every builder default.
     */
    private VideoOption setVideoBuilder() {

        VideoOption videoOption = new VideoOption.Builder().build();

        return videoOption;
    }

    /**
     * Closes the current interstitial, or toasts when none has been created.
     */
    private void close() {
        if (iad != null) {
            this.iad.close();
        } else {
            Toast.makeText(this, "广告尚未加载 ！ ", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Posts client type 1, the local version name and a city code to the version-control endpoint
     * with empty login headers. A "000" reply stores result and its downloadLink and hands off to
     * mhandler; "109" goes to Utils.getDeviceAuth with the server message; any other code toasts
     * that message. Runs on every onResume.
     */
    private void checkUpdate() {

        SharedPreferences sharedPrefs = getSharedPreferences("SPLocation", Context.MODE_PRIVATE);
        cityCode = sharedPrefs.getString("cityCode", "");
        Map<String, Object> params = new HashMap<>();
        params.put("clietType", 1);
        params.put("version", Utils.getLocalVersionName(this));
        params.put("cityCode", "411200");
        Log.i("版本更新11", "checkUpdate: " + Utils.getLocalVersionName(this) + "." + Utils.getLocalVersionCode(this));
        Map<String, Object> jsonobject = new HashMap<>();
        jsonobject.put("params", params);
        String json = new Gson().toJson(jsonobject);
        PostRequest<String> request = OkGo.<String>post("https://api.transit.example:9020/zkcx_api/appUpdate/getVersionControl").tag(this)
                .headers("loginId", "")
                .headers("ticket", "")
                .headers("cityCode", "")
                .upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                Gson gson = new Gson();
                Map jsonObject = gson.fromJson(body, Map.class);
                // String.valueOf turns a missing code into "null", so the equals checks below do
                // not throw and fall through to the toast branch.
                String code = String.valueOf(jsonObject.get("code"));
                String msg = String.valueOf(jsonObject.get("msg"));
                if ("000".equals(code)) {
                    resultMap = (Map) jsonObject.get("result");
                    downloadUrl = String.valueOf(resultMap.get("downloadLink"));
                    // resultMap and downloadUrl are assigned before the message is sent, so the
                    // handler and the dialog buttons never see the previous check's values.
                    mhandler.sendEmptyMessage(GetUpdataInfo);

                } else if (code.equals("109")) {
                    Utils.getDeviceAuth(MainActivity.this, msg);
                } else {
                    String errmsg = String.valueOf(jsonObject.get("msg"));
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), errmsg, Toast.LENGTH_SHORT).show());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    /**
     * 弹出对话框通知用户更新程序
     * @param isMust
     *            是否必须更新，取消时退出程序
     * @param msg
     *            弹出提示
     */

    private void showNoticeDialog(final boolean isMust,String msg) {
        // Not cancelable, so the back key or an outside touch cannot dismiss it; the user has to
        // pick one of the two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

              // All local data held through AllDao is cleared before the browser opens the
              // download link.
              new AllDao(MainActivity.this).ClearAllData();
                useBrowerUpdate();
            }
        });
        builder.setNegativeButton("稍后更新",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isMust) {
                    MainActivity.this.finish();
                    // With isMust set, declining ends the process: finish closes this screen and
                    // System.exit stops the VM.
                    System.exit(0);
                }
            }
        });
        builder.create().show();
    }

    //使用浏览器下载
    private void useBrowerUpdate() {
        // ACTION_VIEW with the server link lets the system pick a browser or other app to handle
        // the download.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(downloadUrl);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * Replaces any existing client with a new high-accuracy one that needs address data and
     * reports to onLocationChanged every 30000 ms (30 s). Calling it again, as
     * onRequestPermissionsResult does, destroys the old client first so one client stays active;
     * construction errors are caught and only logged.
     */
    private void initLocation() {
        try {
            if (mlocationClient != null) {
                mlocationClient.onDestroy();
            }
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setNeedAddress(true);
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(30000);
            mLocationOption.setOnceLocationLatest(true);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        } catch (Exception e) {
            Log.i("zkcx", "initLocation: 定位实例化失败");
            e.printStackTrace();
        }
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        Log.i("沉浸式状态栏", "initImmersionBar: 首页");
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * Creates all five fragments at once but adds only index 0; the others are added lazily by
     * setIndexSelected the first time their tab is picked.
     */
    private void initFragment() {
        mFragments = new Fragment[5];
        mFragments[0] = new CiXingFragment();
        mFragments[1] = new BusFragment();
        mFragments[2] = new TravelFragment();
        mFragments[3] = new DiscoverFragment();
        mFragments[4] = new MineFragment();
        //默认显示
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame, mFragments[0])
                .commit();
    }

    /**
     * Switches tabs by hiding and showing instead of replacing, so each fragment keeps its state.
     * Picking the visible tab returns early; commitAllowingStateLoss lets a switch after
     * onSaveInstanceState go through instead of throwing. Example: first move from 0 to 3 hides 0,
     * adds and shows 3, and sets currentIndex to 3.
     */
    private void setIndexSelected(int index) {
        if (currentIndex == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //隐藏一个fm
        ft.hide(mFragments[currentIndex]);

        Log.i(TAG, "setIndexSelected: " + currentIndex);
        //判断当前显示的fm是否被添加
        if (!mFragments[index].isAdded()) {
            //添加一个fm
            ft.add(R.id.frame, mFragments[index])
                    .show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        //允许状态丢失的提交
        ft.commitAllowingStateLoss();
        // Updated only after the transaction is committed, so the hide step always targets the
        // previously visible fragment.
        currentIndex = index;
    }

    /**
     * Maps each bottom button to a tab index; only the discover tab requires login.
     */
    public void onClicked(View view) {
        //点击切换时，记录点击按钮的id
        switch (view.getId()) {
            case R.id.rb_cixing:
                setIndexSelected(0);
                break;
            case R.id.rb_bus:
                setIndexSelected(1);
                break;
            case R.id.rb_travel:
                setIndexSelected(2);
                break;
            case R.id.rb_discover:
                // A missing login id or ticket opens LoginEntryActivity and puts both the radio
                // selection and the visible tab back on index 0.
                if ("".equals(mLoginId) || TextUtils.isEmpty(mLoginId) || "".equals(mTicket) || TextUtils.isEmpty(mTicket)) {
                    Toast.makeText(this, "未登录，请登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(MainActivity.this, LoginEntryActivity.class);
                    startActivity(intent);
                    rbDiscover.setChecked(false);
                    rbCiXing.setChecked(true);
                    setIndexSelected(0);
                } else {
                    setIndexSelected(3);
                }
                break;
            case R.id.rb_mine:
                setIndexSelected(4);
                break;
        }
    }

    /**
     * Public entry for switching to the bus tab from elsewhere; setIndexSelected does not touch
     * the radio buttons, so their checked state is set here to match.
     */
    public void TravelJumpToBusFragment() {
        setIndexSelected(1);
        rbBus.setChecked(true);
        rbTravel.setChecked(false);

    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing when both location permissions are held; otherwise requests both in one system
     * dialog under MY_PERMISSION_REQUEST_CODE.
     */
    private void AskForPermission() {
        if (checkPermissionAllGranted(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION})) {
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSION_REQUEST_CODE);
    }

    /**
     * Registers a callback on the LocationUtils singleton; each address it delivers overwrites the
     * same SPLocation keys that onLocationChanged writes, so whichever source reports last wins.
     */
    private void initLocationL() {
        LocationUtils.getInstance(this).setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetAddress(Address address, Location location) {

                String country = address.getCountryName();//国家
                String province = address.getAdminArea();//省份
                String city = address.getLocality();//市
                String district = address.getSubLocality();//区
                String street = address.getThoroughfare();//街道
                Log.e(TAG, "onGetAddress: Address" + address);
                Log.e(TAG, "onGetAddress: 定位经纬度" + province + "******" + city + "******" + district + "******" + street);
                // Sets the same city field onLocationChanged uses, but this path never starts a
                // district search.
                MainActivity.this.city = city;

                Log.i(TAG, "MainActivity_onLocationChanged:城市名称: " + MainActivity.this.city);
                SharedPreferences sp = getSharedPreferences("SPLocation", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("Latitude", "" + address.getLatitude());
                editor.putString("Longitude", "" + address.getLongitude());
                // Java string concatenation writes the text null for any address part that is
                // missing.
                editor.putString("address", province + city + district + street);
                editor.putString("xiangxidizhi", province + city + district + street);
                editor.putString("xiangxiaddress", province + city + "·" + district);
                editor.commit();
                address.getLocality();

            }

            @Override
            public void onGetLocation(double latitude, double longitude) {
                Log.e(TAG, "onGetLocation: 定位经纬度" + latitude + "******" + longitude);

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断是否是定位权限请求
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            boolean hasAllGranted = true;

            // The counter rises on every result for this code, granted or not, so after one result
            // the first-launch explainer in onCreate no longer appears. Example: -1 becomes 0.
            sp.edit().putInt("Permissions", ++permission).commit();
            // An empty grantResults leaves hasAllGranted true, so initLocation runs in that case
            // too.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllGranted = false;
                    break;
                }
            }

            Log.i(TAG, "11" + hasAllGranted);

            // When both permissions are granted the location client is rebuilt to run with them;
            // otherwise a popup offers this app's settings page.
            if (hasAllGranted) {
                //开启定位
                initLocation();
                Log.i(TAG, "22" + hasAllGranted);
            } else {
                //权限拒绝后的提示方法
                LogUtil.e(TAG, "33" + hasAllGranted);
                try {
                    new XPopup.Builder(this)
                            .autoDismiss(true)
                            .asConfirm("温馨提示", "强烈建议打开定位权限，为您提供实时的公交位置信息，为您提供更加优质的服务。", "取消", "去设置",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Opens this app's details page, where location can be
                                            // enabled by hand.
                                            Intent intent = getAppDetailSettingIntent();
                                            startActivity(intent);
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {

                                        }
                                    }, true) //确认对话框
                            .show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 返回应用设置
     *
     * @return
     */
    private Intent getAppDetailSettingIntent() {
        // Builds an intent for this app's settings page with NEW_TASK added: on API 9 and up the
        // app-details action with a package URI; on API 8 or lower the settings app's
        // InstalledAppDetails component with the package name as an extra.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return localIntent;
    }

    /**
     * Handles each AMap fix. On success it saves coordinates and address text to SPLocation and
     * may start a district search to resolve the city; on failure it broadcasts
     * "com.homefragment.locationerror". A null location is ignored.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.e(TAG, "onLocationChanged: ");
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //可在其中解析amapLocation获取相应内容。
               aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();
                aMapLocation.getLongitude();
                aMapLocation.getAccuracy();
                //获取当前定位结果精度，单位米
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                sdf.format(date);
                aMapLocation.getAddress();
                //偏远地区获取不到地址，得到null
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码
                aMapLocation.getAoiName();//获取当前定位点的AOI信息
                Log.e(TAG, "onLocationChanged: " + aMapLocation.getCityCode() + ",Ad:" + aMapLocation.getAdCode());
                Log.e(TAG, "城市信息: " + aMapLocation.getCity() + "城区信息:" + aMapLocation.getDistrict());
                Log.e(TAG, "城市信息: " + aMapLocation.toStr());
                city = aMapLocation.getCity();
                Log.i(TAG, "城市名称: " + city);
                SharedPreferences sp = getSharedPreferences("SPLocation", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("Latitude", "" + aMapLocation.getLatitude());
                editor.putString("Longitude", "" + aMapLocation.getLongitude());
                editor.putString("address", aMapLocation.getAddress());
                editor.putString("xiangxidizhi", aMapLocation.getAddress());
                Log.i("起点-终点--dizhi", "onLocationChanged: "+aMapLocation.getAoiName());

                // Stored as city, district, a middle dot, then the AOI name. Example: city A,
                // district B, AOI C gives "AB·C".
                editor.putString("xiangxiaddress", aMapLocation.getCity() + aMapLocation.getDistrict() + "·" + aMapLocation.getAoiName());
                editor.commit();
                String district = aMapLocation.getDistrict();
                // Chooses the search: a district containing "区" is looked up by its city with the
                // district as the name; one containing "市" or "县" is looked up by itself for both
                // arguments; any other district, or an empty city, starts no search. Example: city
                // X市, district Y区 calls getCityCode("X市", "Y区").
                if (!aMapLocation.getCity().equals("")) {
                    if (district.contains("区")) {
                        getCityCode(city, district);
                    } else if (district.contains("市") || district.contains("县")) {
                        getCityCode(district, district);
                    }
                }

            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e(TAG, "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                sendBroadcast(new Intent("com.homefragment.locationerror"));
            }

            Log.e(TAG, "onLocationChanged: ");
        }
    }

    /**
     * Runs an asynchronous AMap district search on the first argument and handles the first match.
     * The second argument decides the branch and is saved as subCityName. Both branches record the
     * match in SPLocation, move it to the front of the stored city list and may update "locaiton"
     * and broadcast "com.homefragment.currentcity".
     */
    private void getCityCode(String CurrentCity, String currentCityName) {
        DistrictSearch districtSearch = new DistrictSearch(MainActivity.this);

        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();

        districtSearchQuery.setKeywords(CurrentCity);

        districtSearchQuery.setShowBoundary(true);

        districtSearch.setQuery(districtSearchQuery);

        districtSearch.setOnDistrictSearchListener(new DistrictSearch.OnDistrictSearchListener() {

            @Override
            public void onDistrictSearched(DistrictResult districtResult) {
                Log.i("切换数据", "onDistrictSearched: " + currentCityName);
                ArrayList<DistrictItem> districtItemList = districtResult.getDistrict();
                // No match leaves all stored data as it was.
                if (districtItemList.isEmpty()) {
                    return;
                }

                DistrictItem item = districtItemList.get(0);
                Log.e(TAG, "onDistrictSearched: " + districtItemList.toString());
                SharedPreferences sharedPrefsSP = getSharedPreferences("SPLocation", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorsp = sharedPrefsSP.edit();
                // These previous values are read before the edits below, and the editors commit
                // only at the end, so the change check compares against the prior fix, not this
                // one.
                String LocationCity = sharedPrefsSP.getString("locationCity", "");
                String subCityName = sharedPrefsSP.getString("subCityName", "");

                SharedPreferences sharedPrefs = getSharedPreferences("locaiton", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                Log.i("进入000", "onDistrictSearched: " + currentCityName);

                if (currentCityName.contains("区")) {
                    editorsp.putString("locationCity", CurrentCity);
                    editorsp.putString("city", item.getName());
                    editorsp.putString("code", item.getAdcode());
                    editorsp.putString("cityCode", item.getAdcode());
                    editorsp.putString("subCityName", currentCityName);

                    Log.i("城市信息:", "城市名称: " + item.getName() + ",城市编码:" + item.getAdcode());
                    // Rebuilds the city table with the match first: an entry of the same name is
                    // dropped, the match inserted at index 0, the table cleared and refilled in
                    // order. Example: [A, B, C] with match B becomes [B, A, C]; an empty list just
                    // gets the match inserted.
                    List<GetCityListBean.ResultBean> getCityListBeanList = new AllDao(MainActivity.this).SearchAllCity();
                    if (getCityListBeanList.size() != 0 && getCityListBeanList != null) {
                        for (int i = 0; i < getCityListBeanList.size(); i++) {
                            String name = getCityListBeanList.get(i).getName();
                            if (item.getName().equals(name)) {
                                getCityListBeanList.remove(i);
                            }
                        }
                        getCityListBeanList.add(0, new GetCityListBean.ResultBean(item.getName(), item.getAdcode()));
                        new AllDao(MainActivity.this).ClearAllCity();
                        for (GetCityListBean.ResultBean resultBean : getCityListBeanList) {
                            AllDao.getInstance().insertCity(resultBean);
                            Log.i("所有数据--", "onDistrictSearched: " + resultBean.getName());
                        }
                    } else {
                        new AllDao(MainActivity.this).insertCity(new GetCityListBean.ResultBean(item.getName(), item.getAdcode()));
                    }
                    Log.i("dingwei", "onDistrictSearched: " + AllDao.getInstance().SearchAllCity().toString());
                    // After the first result, "locaiton" and the broadcast change only when the
                    // searched city or district name differs from the stored pair.
                    if (isEnter) {
                        if (!LocationCity.equals(CurrentCity) || !subCityName.equals(currentCityName)) {
                            //判断和本地city是否相同
                            editor.putString("city", item.getName());
                            editor.putString("code", item.getAdcode());
                            editor.putString("cityCode", item.getAdcode());
                            Intent intents = new Intent("com.homefragment.currentcity");
                            intents.putExtra("cityName", item.getName());
                            intents.putExtra("cityCode", item.getAdcode());
                            intents.putExtra("dangqianCity", CurrentCity);
                            sendBroadcast(intents);
                        }
                    } else {
                        Log.i("进入222", "onDistrictSearched: " + isEnter);
                        editor.putString("city", item.getName());
                        editor.putString("code", item.getAdcode());
                        editor.putString("cityCode", item.getAdcode());
                        Intent intents = new Intent("com.homefragment.currentcity");
                        intents.putExtra("cityName", item.getName());
                        intents.putExtra("cityCode", item.getAdcode());
                        intents.putExtra("dangqianCity", CurrentCity);
                        sendBroadcast(intents);
                        Log.i("定位成功后发送广播", "onDistrictSearched: ");
                    }
                    // Set once a match is handled, so later fixes go through the change check
                    // above.
                    isEnter = true;
                } else if (currentCityName.contains("县") || currentCityName.contains("市")) {
                    editorsp.putString("locationCity", CurrentCity);
                    editorsp.putString("city", item.getName());
                    editorsp.putString("code", item.getAdcode());
                    editorsp.putString("cityCode", item.getAdcode());
                    editorsp.putString("subCityName", currentCityName);

                    Log.i("城市信息:", "城市名称: " + CurrentCity + ",城市编码:" + item.getAdcode());
                    List<GetCityListBean.ResultBean> getCityListBeanList = new AllDao(MainActivity.this).SearchAllCity();
                    if (getCityListBeanList.size() != 0 && getCityListBeanList != null) {
                        for (int i = 0; i < getCityListBeanList.size(); i++) {
                            String name = getCityListBeanList.get(i).getName();
                            if (item.getName().equals(name)) {
                                getCityListBeanList.remove(i);
                            }
                        }
                        getCityListBeanList.add(0, new GetCityListBean.ResultBean(item.getName(), item.getAdcode()));
                        new AllDao(MainActivity.this).ClearAllCity();
                        for (GetCityListBean.ResultBean resultBean : getCityListBeanList) {
                            AllDao.getInstance().insertCity(resultBean);
                            Log.i("所有数据--", "onDistrictSearched: " + resultBean.getName());
                        }
                    } else {
                        new AllDao(MainActivity.this).insertCity(new GetCityListBean.ResultBean(item.getName(), item.getAdcode()));
                    }
                    Log.i(TAG, "onDistrictSearched: " + AllDao.getInstance().SearchAllCity().toString());
                    if (isEnter) {
                        Log.i("进入333", "onDistrictSearched: " + isEnter);
                        if (!LocationCity.equals(CurrentCity) || !subCityName.equals(currentCityName)) {
                            //判断和本地city是否相同
                            editor.putString("city", item.getName());
                            editor.putString("code", item.getAdcode());
                            editor.putString("cityCode", item.getAdcode());
                            Intent intents = new Intent("com.homefragment.currentcity");
                            intents.putExtra("cityName", currentCityName);
                            intents.putExtra("cityCode", item.getAdcode());
                            intents.putExtra("dangqianCity", CurrentCity);
                            sendBroadcast(intents);
                        }
                    } else {
                        Log.i("进入444", "onDistrictSearched: " + isEnter);
                        editor.putString("city", item.getName());
                        editor.putString("code", item.getAdcode());
                        editor.putString("cityCode", item.getAdcode());
                        Intent intents = new Intent("com.homefragment.currentcity");
                        intents.putExtra("cityName", currentCityName);
                        intents.putExtra("cityCode", item.getAdcode());
                        intents.putExtra("dangqianCity", CurrentCity);
                        sendBroadcast(intents);
                        Log.i("定位成功后发送广播222", "onDistrictSearched: ");
                    }
                    isEnter = true;

                }
                // Both editors commit only here, which is why values read earlier in this callback
                // are still the old ones.
                editorsp.commit();
                editor.commit();

                SharedPreferences spLocation = getSharedPreferences("SPLocation", Context.MODE_PRIVATE);
                String cityName = spLocation.getString("city", "");
                String locationCode = spLocation.getString("code", "");
                String cityCode = spLocation.getString("cityCode", "");

                SharedPreferences locaiton = getSharedPreferences("locaiton", Context.MODE_PRIVATE);
                String cityName1 = locaiton.getString("city", "");
                String locationCode1 = locaiton.getString("code", "");
                String cityCode1 = locaiton.getString("cityCode", "");

                Log.i("定位信息实时获取11", "onDistrictSearched: " + cityName + "," + locationCode + ","
                        + cityCode);
                Log.i("定位信息实时获取22", "onDistrictSearched: " + cityName1 + "," + locationCode1 + ","
                        + cityCode1);
            }
        });

        //执行查询操作
        districtSearch.searchDistrictAsyn();
    }

    /**
     * Reloads login data and runs the update check each time the activity returns to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        logininfo = getSharedPreferences("logininfo", MODE_PRIVATE);
        mLoginId = logininfo.getString("loginId", "");
        mTicket = logininfo.getString("ticket", "");
        checkUpdate();
    }

    @Override
    protected void onRestart() {
        // Re-reads login data; onResume, which follows, reads it again.
        super.onRestart();
        Log.e(TAG, "onRestart: ");
        logininfo = getSharedPreferences("logininfo", MODE_PRIVATE);
        mLoginId = logininfo.getString("loginId", "");
        mTicket = logininfo.getString("ticket", "");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels every OkGo request tagged with this activity; checkUpdate is sent again on the
        // next onResume, while justifyAD is sent only from onCreate.
        OkGo.getInstance().cancelTag(this);
        Log.e(TAG, "onPause: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates are stopped before the client is destroyed.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        Log.e(TAG, "onDestroy: ");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Exit needs two back presses within 2000 ms. Example: press at t=10000 with mExitTime 0
        // shows the hint and stores 10000; a press at 11500 (1500 later) finishes and exits, one
        // at 12500 shows the hint again. Returning true consumes the back key either way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Marks the load as successful, shows the interstitial when DemoUtil.isAdValid accepts it and
     * rendering has not failed, then reports the bidding result.
     */
    @Override
    public void onADReceive() {
        mLoadSuccess = true; // 插屏广告接口返回表示，广告可用
        Log.d(TAG,
                "onADReceive eCPMLevel = " + iad.getECPMLevel() + ", ECPM: " + iad.getECPM()
                        + ", videoduration=" + iad.getVideoDuration()
                        + ", testExtraInfo:" + iad.getExtraInfo().get("mp")
                        + ", request_id:" + iad.getExtraInfo().get("request_id"));
        if (DemoUtil.isAdValid(this, mLoadSuccess, iad != null && iad.isValid(), true) && !isRenderFail) {
            iad.show();
        }
        reportBiddingResult(iad);
    }

    /**
     * Reports win or loss through DemoBiddingC2SUtils; when DemoUtil.isNeedSetBidECPM holds, it
     * also sets a bid eCPM and checks the show conditions again, with the validity test reduced to
     * iad being non-null.
     */
    private void reportBiddingResult(UnifiedInterstitialAD ad) {
        DemoBiddingC2SUtils.reportBiddingWinLoss(ad);
        if (DemoUtil.isNeedSetBidECPM()) {
            ad.setBidECPM(300); //mock一个初始价格
            if (DemoUtil.isAdValid(this, mLoadSuccess, iad != null, true) && !isRenderFail) {
                iad.show();
            }
        }
    }

    @Override
    public void onVideoReady(long l) {

    }

    /**
     * Toasts the error code and message; nothing retries the load.
     */
    @Override
    public void onNoAD(AdError adError) {
        Toast.makeText(this, String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()), Toast.LENGTH_LONG).show();
    }

    /**
     * After a click the interstitial is closed if it still passes the same checks used to show it.
     */
    @Override
    public void onADClicked() {
        if (DemoUtil.isAdValid(this, mLoadSuccess, iad != null, true) && !isRenderFail) {
            iad.close();
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onRenderSuccess() {

    }

    /**
     * Blocks any later show of the current ad until getIAD builds the next one.
     */
    @Override
    public void onRenderFail() {

        Log.i(TAG, "onRenderFail");
        isRenderFail = true;
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError(AdError adError) {

    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {

    }

    @Override
    public void onVideoCached() {

    }

    /**
     * Placement id used by getIAD; a change in the returned value is what makes getIAD build a new
     * ad.
     */
    private String getPosId() {
        String posId = "YOUR_GDT_POS_ID";
        return posId;
    }


}
