/*
 * Turns a home-screen function label into a screen launch, a toast, or a server check first. Many
 * labels are blocked for certain city codes or need a stored login id. JumpToFuncationActivity
 * loads the city and login values into static fields, which LuoHeIsOpenCard and getCustomeStatus
 * later send as request headers. Before calling LuoHeIsOpenCard, the dispatcher sets the shared
 * flagFrom, so the asynchronous reply knows which NFC, face or Bluetooth screen to open; the
 * Bluetooth replies continue into checkBlePermission. Two span helpers colour a range of a
 * SpannableString and make it open an agreement page.
 */
package com.valsarix.zkzntravelapp.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.AICustomerServiceActivity;
import com.valsarix.zkzntravelapp.activitys.AdviceFaceBackActivity;
import com.valsarix.zkzntravelapp.activitys.AllCityStoryActivity;
import com.valsarix.zkzntravelapp.activitys.AllNewsActivity;
import com.valsarix.zkzntravelapp.activitys.CardBagsActivity;
import com.valsarix.zkzntravelapp.activitys.DSCardChongZhiActivity;
import com.valsarix.zkzntravelapp.activitys.DSCardListActivity;
import com.valsarix.zkzntravelapp.activitys.EditFunctionActivity;
import com.valsarix.zkzntravelapp.activitys.FaceGuideIdentificatActivity;
import com.valsarix.zkzntravelapp.activitys.GameWebViewActivity;
import com.valsarix.zkzntravelapp.activitys.GoHomeOrCompanySettingActivity;
import com.valsarix.zkzntravelapp.activitys.LoginEntryActivity;
import com.valsarix.zkzntravelapp.activitys.MonthWeekWebViewActivity;
import com.valsarix.zkzntravelapp.activitys.OpenedLinesActivity;
import com.valsarix.zkzntravelapp.activitys.RealTimeBusWebViewActivity;
import com.valsarix.zkzntravelapp.activitys.TrafficTransferSearchActivity;
import com.valsarix.zkzntravelapp.activitys.TransitCodeActivity;
import com.valsarix.zkzntravelapp.activitys.TransitMainActivity;
import com.valsarix.zkzntravelapp.activitys.TransitRidingRecordActivity;
import com.valsarix.zkzntravelapp.activitys.WebViewActivity;
import com.valsarix.zkzntravelapp.activitys.WelcomeHasGiftActivity;
import com.valsarix.zkzntravelapp.activitys.XieYiGuideWebViewActivity;
import com.valsarix.zkzntravelapp.activitys.XieYiWebViewActivity;
import com.valsarix.zkzntravelapp.bluetooth.JzScanDeviceActivity;
import com.valsarix.zkzntravelapp.nfc.yw.hb.HbNFCReadCardActivity;
import com.valsarix.zkzntravelapp.nfc.yw.jz.JzNFCReadCardActivity;
import com.valsarix.zkzntravelapp.nfc.yw.lh.LhNFCReadCardActivity;
import com.valsarix.zkzntravelapp.nfc.yw.smx.SmxNFCReadCardActivity;
import com.valsarix.zkzntravelapp.nfc.yw.xc.XcNFCReadCardActivity;
import com.valsarix.zkzntravelapp.tb.TaoBaoMarketActivity;
import com.valsarix.zkzntravelapp.zxing.android.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * desc : 跳转activity工具类
 */

public class ActivityUtils {


    /**
     * Login preferences handle, reopened on every JumpToFuncationActivity call and kept static
     * alongside the values read from it.
     */
    private static SharedPreferences logininfo;
    /**
     * Login id from "logininfo". It defaults to the empty string, and empty is treated everywhere
     * as logged out, which sends the user to LoginEntryActivity. Both network helpers also send it
     * as a request header.
     */
    private static String mLoginId;
    /**
     * Session ticket sent with the login id as a request header. Only JumpToFuncationActivity sets
     * it, so the network helpers depend on that call having run first.
     */
    private static String mTicket;
    private static String cityName;
    /**
     * City code from the "locaiton" preferences. It is compared against fixed codes to block or
     * route features, and both network helpers send it as a header.
     */
    private static String cityCode;
    /**
     * One popup slot shared by all card prompts. Each showIsLingKaOrNot call replaces it, and the
     * button listeners dismiss whichever popup is stored here when they are clicked.
     */
    static PopupWindow popupWindow;
    /**
     * Records which flow asked for the card check. JumpToFuncationActivity sets it just before
     * LuoHeIsOpenCard, and the success callback reads it only when the reply arrives. A second tap
     * before that reply can therefore change which screen the first reply opens.
     */
    private static String flagFrom;

    private static SharedPreferences spThreePart;

    /**
     * 首页跳转
     */
    public static void JumpToFuncationActivity(Activity context, String item) {
        // The city fields are re-read on every call, so a city change saved elsewhere applies on
        // the next tap. Missing keys become empty strings, which match none of the city-code
        // checks below and so leave every feature unblocked.
        SharedPreferences locaiton = context.getSharedPreferences("locaiton", Context.MODE_PRIVATE);
        cityName = locaiton.getString("city", "");
        cityCode = locaiton.getString("cityCode", "");

        // Login values are refreshed on each call too, and stay in the static fields for whichever
        // network helper this call starts.
        logininfo = context.getSharedPreferences("logininfo", Context.MODE_PRIVATE);
        mLoginId = logininfo.getString("loginId", "");
        mTicket = logininfo.getString("ticket", "");
        String phone = logininfo.getString("phone", "");
        spThreePart = context.getSharedPreferences("ThreePartExemptionSP", Context.MODE_PRIVATE);

        // Analytics payload shared by every MobclickAgent event below. It carries only the stored
        // phone, which is empty if none is saved.
        Map<String, Object> map = new HashMap<>();
        map.put("userphone", phone);

        // Switch on the visible label text. Labels not listed reach the default "in development"
        // toast, while a few listed labels such as "骑行" or "酒店" do nothing at all.
        switch (item) {
            case "公交":
                // "公交" blocks a single city code; every other city opens the transit home with
                // style "公交".
                if ("410100".equals(cityCode)) {
                    Toast.makeText(context, "当前城市暂未开通此服务", Toast.LENGTH_SHORT).show();
                } else {
                    Intent transitIntent = new Intent(context, TransitMainActivity.class);
                    transitIntent.putExtra("style", "公交");
                    context.startActivity(transitIntent);
                }
                break;
            case "步行":
                // Walking and navigation both open the transfer search. Walking passes the label
                // itself as the style, so the style is "步行" here.
                Intent walkIntent = new Intent(context, TrafficTransferSearchActivity.class);
                walkIntent.putExtra("style", item);
                context.startActivity(walkIntent);
                break;
            // These labels show nothing and launch nothing, unlike unknown labels, which get the
            // default toast.
            case "骑行":
            case "美食":
            case "外卖":
                break;
            case "导航":
                Intent intent = new Intent(context, TrafficTransferSearchActivity.class);
                intent.putExtra("style", "导航");
                context.startActivity(intent);
                break;
            case "火车票":
                // The analytics event is logged before launching, and this entry has no login or
                // city check.
                MobclickAgent.onEventObject(context, "smx_trainticket", map);
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("item", "火车票"));
                break;
            case "上下班":
                context.startActivity(new Intent(context, GoHomeOrCompanySettingActivity.class));
                break;
            case "公交换乘":
                MobclickAgent.onEventObject(context, "smx_gongjiaohuancheng", map);
                context.startActivity(new Intent(context, TrafficTransferSearchActivity.class).putExtra("style", "公交"));
                break;
            case "乘车码":
                // Pattern shared by most gated cases: city blocklist first, then the login check,
                // then analytics and launch. A blocked city only toasts, even for a logged-out
                // user. For example, cityCode "410100" with an empty login id shows "本区域暂未开通" and
                // never reaches the login screen.
                if ("411122".equals(cityCode) || "410100".equals(cityCode)) {
                    Toast.makeText(context, "本区域暂未开通", Toast.LENGTH_SHORT).show();
                } else if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    MobclickAgent.onEventObject(context, "smx_erweima", map);
                    context.startActivity(new Intent(context, TransitCodeActivity.class).putExtra("flag", "公交码")
                            .putExtra("from", "点击公交码"));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "实时公交":
                if ("411122".equals(cityCode) || "410100".equals(cityCode)) {
                    Toast.makeText(context, "本区域暂未开通", Toast.LENGTH_SHORT).show();
                } else {
                    MobclickAgent.onEventObject(context, "smx_shishigongjiao", map);
                    context.startActivity(new Intent(context, RealTimeBusWebViewActivity.class).putExtra("item", "实时公交"));
                }
                break;
            case "公交网点":
                if ("411122".equals(cityCode) || "410100".equals(cityCode)) {
                    Toast.makeText(context, "本区域暂未开通", Toast.LENGTH_SHORT).show();
                } else {
                    MobclickAgent.onEventObject(context, "smx_gongjiaowangdian", map);
                    context.startActivity(new Intent(context, WebViewActivity.class).putExtra("item", "公交网点"));
                }
                break;
            case "卡券":
                // Login-only gate with no city restriction. Any city with a non-empty login id
                // opens WebViewActivity, and the "item" extra picks the page.
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    MobclickAgent.onEventObject(context, "smx_kaquan", map);
                    context.startActivity(new Intent(context, WebViewActivity.class).putExtra("item", "卡券"));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "首页卡券":
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    context.startActivity(new Intent(context, WebViewActivity.class).putExtra("item", "首页卡券"));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "特惠卡":
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    context.startActivity(new Intent(context, WebViewActivity.class).putExtra("item", "特惠卡"));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "乘车券":
                // Coupons block only one city code, unlike the two-code list used for the ride
                // code above.
                if ("411122".equals(cityCode)) {
                    Toast.makeText(context, "本区域暂未开通", Toast.LENGTH_SHORT).show();
                } else if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    context.startActivity(new Intent(context, WebViewActivity.class).putExtra("item", "乘车券"));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "失物招领":
                // Lost-and-found blocks three city codes, the longest blocklist in this switch.
                if ("411122".equals(cityCode) || "410100".equals(cityCode) || "410600".equals(cityCode)) {
                    Toast.makeText(context, "本区域暂未开通", Toast.LENGTH_SHORT).show();
                } else if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    MobclickAgent.onEventObject(context, "smx_shiwuzhaoling", map);
                    context.startActivity(new Intent(context, WebViewActivity.class).putExtra("item", "失物招领"));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "意见建议":
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    context.startActivity(new Intent(context, AdviceFaceBackActivity.class));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "全部新闻":
                context.startActivity(new Intent(context, AllNewsActivity.class));
                break;
            case "单车":
                // Bike sharing always shows the not-open toast, whatever the city or login state.
                Toast.makeText(context, "本区域暂未开通", Toast.LENGTH_SHORT).show();
                break;
            case "网约车":
                // Ride-hailing logs an analytics event even though its only effect is the not-open
                // toast.
                MobclickAgent.onEventObject(context, "smx_wangyueche", map);
                Toast.makeText(context, "本区域暂未开通", Toast.LENGTH_SHORT).show();
                break;
            case "公交周卡":
                // The three bus-card cases all open MonthWeekWebViewActivity and differ only in
                // the event name and the "item" extra.
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    MobclickAgent.onEventObject(context, "cixing_zhouka", map);
                    context.startActivity(new Intent(context, MonthWeekWebViewActivity.class).putExtra("item", "周卡"));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "公交月卡":
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    MobclickAgent.onEventObject(context, "cixing_yueka", map);
                    context.startActivity(new Intent(context, MonthWeekWebViewActivity.class).putExtra("item", "月卡"));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "公交年卡":
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    MobclickAgent.onEventObject(context, "cixing_nianka", map);
                    context.startActivity(new Intent(context, MonthWeekWebViewActivity.class).putExtra("item", "次卡"));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "电子卡充值":
                if ("411122".equals(cityCode)) {
                    Toast.makeText(context, "本区域暂未开通", Toast.LENGTH_SHORT).show();
                } else if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    MobclickAgent.onEventObject(context, "smx_dianzikachongzhi", map);
                    // The city name and code are passed on, so the recharge screen uses the same
                    // city this dispatcher just checked. "账户充值" below launches the same intent
                    // behind a two-code blocklist.
                    context.startActivity(new Intent(context, DSCardChongZhiActivity.class).putExtra("from", "TransitMain")
                            .putExtra("city", cityName).putExtra("cityCode", cityCode));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "电子卡办理":
                if ("411122".equals(cityCode)) {
                    Toast.makeText(context, "本区域暂未开通", Toast.LENGTH_SHORT).show();
                } else if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    MobclickAgent.onEventObject(context, "smx_dianzikabanli", map);
                    context.startActivity(new Intent(context, DSCardListActivity.class));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "商城":
            // Both labels share one block; the braces only limit variable scope.
            case "淘宝": {
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    MobclickAgent.onEventObject(context, "smx_shangchengtaobao", map);
                    context.startActivity(new Intent(context, TaoBaoMarketActivity.class));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            }
            case "卡包"://我的卡包
                // Only emptiness is tested here. TextUtils.isEmpty also treats null as empty, so
                // this gate behaves the same as the null-plus-empty checks elsewhere.
                if (TextUtils.isEmpty(mLoginId)) {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                } else {
                    context.startActivity(new Intent(context, CardBagsActivity.class));
                }
                break;
            case "刷脸认证":
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    // Face authentication is offered in one city only. It does not launch
                    // directly: LuoHeIsOpenCard opens the face guide only if the server answers
                    // "000" for this city's card.
                    if ("411100".equals(cityCode)) {
                        flagFrom = "漯河刷脸认证";
                        LuoHeIsOpenCard(context);
                    } else {
                        Toast.makeText(context, "本区域暂未开通", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "蓝牙充值":
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    // Bluetooth recharge also goes through the card check, and a "000" reply leads
                    // into checkBlePermission.
                    if ("410800".equals(cityCode)) {
                        flagFrom = "焦作蓝牙充值";
                        LuoHeIsOpenCard(context);
                    } else {
                        Toast.makeText(context, "本区域暂未开通蓝牙充值功能", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "乘车评价":
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    // The event is logged before the city check, so it is recorded even when the
                    // entry only shows not-open.
                    MobclickAgent.onEventObject(context, "smx_chengchepingjia", map);
                    if ("411100".equals(cityCode)) {//漯河
                        context.startActivity(new Intent(context, WebViewActivity.class)
                                .putExtra("item", "车长评价入口"));
                    } else {
                        Toast.makeText(context, "本区域暂未开通", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "圈子":
                // Here the city check comes before the login check, and the analytics event is
                // logged only on the logged-out branch.
                if ("410600".equals(cityCode)) {
                    Toast.makeText(context, "本区域暂未开通", Toast.LENGTH_SHORT).show();
                } else if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    context.startActivity(new Intent(context, AllCityStoryActivity.class));
                } else {
                    MobclickAgent.onEventObject(context, "smx_quanzi", map);
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "分享有礼":
                if (TextUtils.isEmpty(mLoginId)) {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                } else {
                    MobclickAgent.onEventObject(context, "smx_fenxiangyouli", map);
                    context.startActivity(new Intent(context, WelcomeHasGiftActivity.class));
                }
                break;
            case "乘车记录":
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    context.startActivity(new Intent(context, TransitRidingRecordActivity.class));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "智能客服":
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    context.startActivity(new Intent(context, AICustomerServiceActivity.class));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            // Four labels share one NFC flow. The city code picks a flagFrom value, which
            // LuoHeIsOpenCard maps to a city-specific read-card screen. For example, cityCode
            // "411000" sets "许昌NFC", and a "000" reply then opens XcNFCReadCardActivity.
            case "贴卡充值":
            case "老年卡年审":
            case "充值/年审":
            case "NFC充值":
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    if ("410800".equals(cityCode)) {
                        flagFrom = "焦作NFC";
                        LuoHeIsOpenCard(context);
                    } else if ("411100".equals(cityCode)) {
                        flagFrom = "漯河NFC";
                        LuoHeIsOpenCard(context);
                    } else if ("410600".equals(cityCode)) {
                        flagFrom = "鹤壁NFC";
                        LuoHeIsOpenCard(context);
                    } else if ("411000".equals(cityCode)) {
                        flagFrom = "许昌NFC";
                        LuoHeIsOpenCard(context);
                    } else if ("411200".equals(cityCode)) {
                        flagFrom = "三门峡NFC";
                        // Of the five NFC cities, only this branch logs an analytics event before
                        // the check.
                        MobclickAgent.onEventObject(context, "smx_nfcchongzhi", map);
                        LuoHeIsOpenCard(context);
                    } else {
                        Toast.makeText(context, "本区域暂未开通贴卡充值功能", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "新闻头条":
                MobclickAgent.onEventObject(context, "smx_xinwentoutiao", map);
                context.startActivity(
                        new Intent(context, WebViewActivity.class).putExtra("item", "新闻头条"));
                break;
            case "中国移动":
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("item", "中国移动"));
                break;
            case "休闲游戏":
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    context.startActivity(new Intent(context, WebViewActivity.class).putExtra("item", "休闲游戏"));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "游戏":
                context.startActivity(new Intent(context, GameWebViewActivity.class).putExtra("item", "游戏"));
                break;
            case "路况":
                // The label itself is passed as the "item" extra, which equals "路况" here.
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("item", item));
                break;
            case "飞机票":
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("item", "飞机票"));
                break;
            case "酒店":
                break;
            case "景点门票":
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("item", "景点门票"));
                break;
            case "已开线路":
                if ("411122".equals(cityCode) || "410100".equals(cityCode)) {
                    Toast.makeText(context, "本区域暂未开通", Toast.LENGTH_SHORT).show();
                } else {
                    MobclickAgent.onEventObject(context, "smx_yikaixianlu", map);
                    context.startActivity(new Intent(context, OpenedLinesActivity.class));
                }
                break;
            case "账户充值":
                if ("411122".equals(cityCode) || "410100".equals(cityCode)) {
                    Toast.makeText(context, "本区域暂未开通", Toast.LENGTH_SHORT).show();
                } else if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    context.startActivity(new Intent(context, DSCardChongZhiActivity.class).putExtra("from", "TransitMain")
                            .putExtra("city", cityName).putExtra("cityCode", cityCode));
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "意见反馈":
                if (TextUtils.isEmpty(mLoginId)) {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                } else {
                    MobclickAgent.onEventObject(context, "smx_yijianfankui", map);
                    context.startActivity(new Intent(context, AdviceFaceBackActivity.class));
                }
                break;
            case "定制公交":
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    MobclickAgent.onEventObject(context, "smx_dingzhigongjiao", map);
                    // Custom bus does not open directly. getCustomeStatus asks the server whether
                    // the service is open and launches the page only if the result flag is true.
                    getCustomeStatus(context);
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            case "全部":
                context.startActivity(new Intent(context, EditFunctionActivity.class));
                break;
            case "蓝牙老年卡年审":
                // The event is logged before the city check, under the same name other Bluetooth
                // flows might use.
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    MobclickAgent.onEventObject(context, "smx_lanyachongzhi", map);
                    if ("410800".equals(cityCode)) {
                        flagFrom = "焦作蓝牙老年卡年审";
                        LuoHeIsOpenCard(context);
                    } else {
                        Toast.makeText(context, "本区域暂未开通蓝牙充值功能", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            // Both spellings of this label are accepted and do nothing.
            case "电影/演出":
            case "电影演出":
                break;
            case "智能柜": {
                if (mLoginId != null && !TextUtils.isEmpty(mLoginId)) {
                    if ("410800".equals(cityCode)) {
                        context.startActivity(new Intent(context, WebViewActivity.class)
                                .putExtra("item", "智能柜首页"));
                    } else {
                        Toast.makeText(context, "本区域暂未开通", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    context.startActivity(new Intent(context, LoginEntryActivity.class));
                }
                break;
            }
            case "扫一扫": {
                MobclickAgent.onEventObject(context, "smx_saoyisao", map);
                // Scanning opens the QR capture screen with no login or city check.
                context.startActivity(new Intent(context, CaptureActivity.class));
                break;
            }
            default:
                Toast.makeText(context, "功能正在开发中...", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * 判断是否开通了电子卡
     */
    private static void LuoHeIsOpenCard(final Activity context) {
        // The body is the JSON object {"params": cityCode}. The city code is also sent as a
        // header, with the login id and ticket taken from the static fields the last dispatch
        // filled.
        Map<String, Object> params = new HashMap<>();
        params.put("params", cityCode);
        OkGo.<String>post("https://app-api.example:9020/zkcx_api/rideCard/cityCardIsExist")
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(new Gson().toJson(params))
                .execute(new StringCallback() {
                    // The reply body is parsed into a plain Map, so JSON strings come back as
                    // String and nested objects as maps.
                    @Override
                    public void onSuccess(Response<String> response) {
                        //将获取到的json字符串打印
                        Log.i("漯河注册", "onSuccess: " + response.body());
                        Gson gson = new Gson();
                        Map<String, Object> map = new HashMap<>();
                        map = gson.fromJson(response.body(), map.getClass());
                        // These casts require "code" and "msg" to be JSON strings or absent.
                        String code = (String) map.get("code");
                        final String msg = (String) map.get("msg");

                            // The result code picks the outcome: "000" routes by flagFrom, "-1"
                            // offers to get a card, "112" shows the message, "109" goes to
                            // Utils.getDeviceAuth, and anything else shows the message.
                            if ("000".equals(code)) {
                                // flagFrom is read when the reply arrives, not when the request
                                // was sent. Each value the dispatcher assigns has a case here.
                                switch (flagFrom) {
                                    case "漯河NFC":
                                        context.startActivity(new Intent(context, LhNFCReadCardActivity.class));
                                        break;
                                    case "鹤壁NFC":
                                        context.startActivity(new Intent(context, HbNFCReadCardActivity.class));
                                        break;
                                    case "焦作NFC":
                                        context.startActivity(new Intent(context, JzNFCReadCardActivity.class));
                                        break;
                                    case "许昌NFC":
                                        context.startActivity(new Intent(context, XcNFCReadCardActivity.class));
                                        break;
                                    case "三门峡NFC":
                                        context.startActivity(new Intent(context, SmxNFCReadCardActivity.class));
                                        break;
                                    case "焦作蓝牙充值"://焦作蓝牙充值
                                       // Both Bluetooth flows, recharge and elder-card review, end
                                       // in checkBlePermission, which usually opens
                                       // JzScanDeviceActivity.
                                       checkBlePermission(context);
                                        break;
                                    case "焦作蓝牙老年卡年审":
                                        checkBlePermission(context);
                                        break;
                                    case "漯河刷脸认证":
                                        context.startActivity(new Intent(context, FaceGuideIdentificatActivity.class));
                                        break;
                                }
                            } else if ("-1".equals(code)) {
                                // The server message becomes the popup text, with a button leading
                                // to the card list.
                                showIsLingKaOrNot(context, msg);
                            } else if ("112".equals(code)) {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            } else if (code.equals("109")) {
                                Utils.getDeviceAuth(context, msg);
                            } else {
                                // The fallback toast goes through runOnUiThread, while the "112"
                                // branch calls Toast directly inside the callback.
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network or HTTP failure, the net_error string resource is shown and
                        // nothing is launched.
                        super.onError(response);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, context.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * 是否需要去领卡
     */
    private static void showIsLingKaOrNot(final Activity context, final String msg) {
        // Inflated with a null parent. PopUpUtils.getPopUp receives the view and the activity, and
        // its result goes into the static field that both listeners dismiss.
        View view = LayoutInflater.from(context).inflate(R.layout.item_clearcache_pop, null);
        popupWindow = PopUpUtils.getPopUp(view, context);
        TextView submit = view.findViewById(R.id.submit);
        View cancel = view.findViewById(R.id.cancel);
        TextView tv_del = view.findViewById(R.id.tv_del);
        // Renames the confirm button and replaces the body text with the server's msg, so the
        // prompt shows whatever the server returned.
        submit.setText("去领卡");
        tv_del.setText(msg);
        // Confirm dismisses the popup, then opens DSCardListActivity, the same screen "电子卡办理"
        // launches.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                context.startActivity(new Intent(context, DSCardListActivity.class));
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no screen opens and no request is retried.
                popupWindow.dismiss();
            }
        });
    }


    /**
     * 获取CustomeStatus
     */
    private static void getCustomeStatus(final Activity context) {
        // Only headers are sent; unlike LuoHeIsOpenCard, this request posts no body.
        OkGo.<String>post(Urls.CheckHasOpenCustome)
                .headers("cityCode", cityCode)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("", "onSuccess: " + response.body());
                        Map<String, Object> map = new HashMap<>();
                        Gson gson = new Gson();
                        map = gson.fromJson(response.body(), map.getClass());

                        // String.valueOf turns a missing code or msg into "null" rather than a
                        // null reference. A missing code therefore falls through to the final
                        // toast branch.
                        final String code = String.valueOf(map.get("code"));
                        final String message = String.valueOf(map.get("msg"));

                        if (code.equals("000")) {
                            // On "000" the reply must hold a "result" object with a boolean
                            // "flag". True opens the custom-bus web page; false shows the not-open
                            // toast.
                            Map<String, Object> result = (Map<String, Object>) map.get("result");
                            boolean flag = (boolean) result.get("flag");
                            if (flag) {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("item", "定制公交");
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, "本区域暂未开通！", Toast.LENGTH_SHORT).show();
                            }
                        } else if (code.equals("109")) {
                            // Code "109" is handed to Utils.getDeviceAuth with the server message,
                            // the same as in LuoHeIsOpenCard.
                            Utils.getDeviceAuth(context, message);
                        } else {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure a fixed network-error message is shown, where LuoHeIsOpenCard
                        // uses a string resource instead.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * 点击协议内容
     */
    public static void clickSpanUtils(final Context mContext, final int start, final int end, final int xieYiType, final SpannableString text) {
        // Characters from start (inclusive) to end (exclusive) become a link that opens
        // XieYiWebViewActivity with xieYiType as the "type" extra. For example, start 7 and end 13
        // link six characters. The TextView showing the text needs a link movement method such as
        // LinkMovementMethod for clicks to fire.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mContext.startActivity(new Intent(mContext, XieYiWebViewActivity.class).putExtra("type", xieYiType));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super turns off the underline and also skips the
                // default link colour, so the colour comes only from the ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the coloured,
        // clickable range. Colour and click use the same range.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#01A5E7")), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(clickableSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Same styling and range rules as clickSpanUtils, but the click opens
     * XieYiGuideWebViewActivity with xieYiType as "type".
     */
    public static void clickSpanGuideUtils(final Context mContext, final int start, final int end, final int xieYiType, final SpannableString text) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mContext.startActivity(new Intent(mContext, XieYiGuideWebViewActivity.class).putExtra("type", xieYiType));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#01A5E7")), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(clickableSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 检查蓝牙是否开启
     */
    public static void checkBlePermission(final Activity context) {
        // Checks only whether Bluetooth is on; no runtime permission is requested here. Every path
        // except a failed enable() opens JzScanDeviceActivity, including when there is no manager
        // or no adapter.
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            //获取蓝牙管理器失败
            Log.i("tag", "同意申请");
            context.startActivity(new Intent(context,JzScanDeviceActivity.class));
        } else {
            //获取蓝牙适配器
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                Log.i("tag", "同意申请");
                context.startActivity(new Intent(context,JzScanDeviceActivity.class));
                //获取适配器失败
            } else if (!bluetoothAdapter.isEnabled()) {
                //如果蓝牙没有打开，则申请开启
                if (bluetoothAdapter.enable()) {
                    Log.i("tag", "蓝牙已打开");
                    // Stops any discovery already running before the scan screen opens.
                    bluetoothAdapter.cancelDiscovery();
                    context.startActivity(new Intent(context,JzScanDeviceActivity.class));
                } else {
                    // When enable() fails, only a log line is written; the user sees no toast and
                    // no screen.
                    Log.i("tag", "蓝牙打开失败");
                }
            } else {
                Log.i("tag", "同意申请");
                context.startActivity(new Intent(context,JzScanDeviceActivity.class));
            }
        }
    }



}
