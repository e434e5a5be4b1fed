/*
 * Shows the About screen: the app version, the customer-service phone, links to
 * XieYiWebViewActivity and WxGzhActivity, and an update check. onCreate binds views with
 * ButterKnife and requests the service phone once. onResume requests version-control info each
 * time the screen comes to the front. Each reply stores its data in fields and posts a message to
 * mhandler, which updates views on the UI thread. GetServicePhone fills waitorPhone, and
 * GetUpdataInfo sets canUpDate and the llNew marker from updateStatus. The check-update row then
 * either opens the update dialog or says the app is current.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.dbhelper.AllDao;
import com.valsarix.zkzntravelapp.nfc.utils.Commons;
import com.valsarix.zkzntravelapp.utils.Urls;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class AboutUsActivity extends BaseActivity {

    /**
     * Message code for "servicePhone is ready"; the update info uses GetUpdataInfo (1020) instead.
     */
    public static final int GetServicePhone = 1030;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.waitor_phone)
    TextView waitorPhone;
    String remark;//新版本的更新说明，显示在更新对话框中
    private Dialog mDownloadDialog;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.ll_checkupdate)
    LinearLayout llCheckupdate;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.llServiceXieYi)
    RelativeLayout llServiceXieYi;
    @BindView(R.id.llYinSiXieYi)
    RelativeLayout llYinSiXieYi;
    @BindView(R.id.rl_wxgzh)
    RelativeLayout rlWXGZH;
    @BindView(R.id.rl_waitorphone)
    RelativeLayout rlWaitorphone;
    private String sVersionCode;
    /**
     * Server version parsed as a double. For example, versionCode 3 arrives from Gson as 3.0, is
     * turned into "3.0", and parses back to 3.0.
     */
    private double serviceVersionCode;
    /**
     * Filled from Utils.getLocalVersionCode when update info arrives. The update decision below
     * depends only on updateStatus.
     */
    private int localVersionCode;
    String servicePhone;
    private String updateMessage;
    private String downloadUrl;
    /**
     * Result object of the latest version-control reply, from which mhandler reads updateStatus
     * and remark.
     */
    private Map resultMap;
    /**
     * Message code for "resultMap holds new update info".
     */
    private static final int GetUpdataInfo = 1020;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        titleName.setText("关于我们");
        // Shows the local version name with a leading "V".
        tvAppVersion.setText("V" + Utils.getLocalVersionName(this));
        // Runs once per creation; unlike the update check, it is not repeated in onResume.
        getServicePhone();
    }

    /**
     * Created on the main thread, so each case below may change views directly.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GetUpdataInfo:
                    localVersionCode = Utils.getLocalVersionCode(AboutUsActivity.this);
                    // updateStatus comes back as a Double because the reply was parsed into a
                    // plain Map, which is why it is cast to Double.
                    Double updateStatus = (Double) resultMap.get("updateStatus");
                    remark = (String) resultMap.get("remark");
                    // Only a status of 2 (2.0 in the parsed JSON) marks an update as available.
                    // Any other value hides llNew and makes the check-update row report the app as
                    // current.
                    if (updateStatus.intValue() == 2) {
                        llNew.setVisibility(View.VISIBLE);
                        canUpDate = true;
                    } else {
                        llNew.setVisibility(View.GONE);
                        canUpDate = false;
                    }

                    break;
                case GetServicePhone:
                    waitorPhone.setText(servicePhone);
                    break;
            }
        }
    };

    private void getServicePhone() {
//        获取服务电话
        Map requestMap = new HashMap();
        // The city code goes both inside params and in the cityCode header.
        requestMap.put("cityCode", cityCode);
        Map body = new HashMap();
        body.put("params", requestMap);
        String json = new Gson().toJson(body);
        PostRequest<String> request = OkGo.post(Urls.ServicePhone);
        request.tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resultData = response.body();
                        Log.i("客服电话", "onSuccess: " + resultData);
                        Map responseMap = new Gson().fromJson(resultData, Map.class);//多嵌套的数据结构
                        // Expects code and msg to be JSON strings; a numeric value would fail
                        // these casts.
                        String code = (String) responseMap.get("code");
                        String msg = (String) responseMap.get("msg");
                        if (code.equals("000")) {
                            Map servicePhoneMap = (Map) responseMap.get("result");
                            servicePhone = (String) servicePhoneMap.get("servicePhone");
                            mhandler.sendEmptyMessage(GetServicePhone);
                        } else if (code.equals("109")) {
                            Utils.getDeviceAuth(AboutUsActivity.this, msg);
                        } else {
                            // runOnUiThread makes sure the toast is shown on the UI thread,
                            // whatever thread runs this callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(getApplicationContext(), Commons.NetError, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking in onResume repeats the query every time the screen comes back to the front,
        // for example after returning from the browser.
        checkUpdate();
    }

    /**
     * Stays false until a version reply with updateStatus 2 is handled. Until then, tapping
     * check-update reports the app as current.
     */
    private boolean canUpDate = false;

    private void checkUpdate() {
        Map requestMap = new HashMap();
        // Sends clietType 1, the local version name and a fixed cityCode literal inside params.
        // The cityCode header still uses the field.
        requestMap.put("clietType", 1);
        requestMap.put("version", Utils.getLocalVersionName(this));
        requestMap.put("cityCode", "411200");
        Map body = new HashMap();
        body.put("params", requestMap);
        String json = new Gson().toJson(body);
        PostRequest<String> request = OkGo.post("https://api.example:9020/zkcx_api/appUpdate/getVersionControl");
        request.tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resultData = response.body();
                        Map mapResult = new Gson().fromJson(resultData, Map.class);//多嵌套的数据结构
                        String code = String.valueOf(mapResult.get("code"));
                        String msg = String.valueOf(mapResult.get("msg"));
                        if ("000".equals(code)) {
                            // resultMap is kept as a field so mhandler can read updateStatus and
                            // remark from it later on the UI thread.
                            resultMap = (Map) mapResult.get("result");
                            sVersionCode = String.valueOf(resultMap.get("versionCode"));
                            downloadUrl = String.valueOf(resultMap.get("downloadLink"));
                            // Example: a versionCode of 5 becomes 5.0 in Gson's Map, then "5.0"
                            // through String.valueOf, then 5.0 here.
                            serviceVersionCode = Double.parseDouble(sVersionCode);
                            mhandler.sendEmptyMessage(GetUpdataInfo);
                        } else if (code.equals("109")) {
                            Utils.getDeviceAuth(AboutUsActivity.this, msg);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(getApplicationContext(), Commons.NetError, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showNoticeDialog() {
        // 构造对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        // remark comes from the most recent version reply handled by mhandler.
        builder.setMessage(remark);
        // 更新
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Local data is cleared through AllDao before the download link is opened.
                new AllDao(AboutUsActivity.this).ClearAllData();
                useBrowerUpdate();
            }
        });
        // 稍后更新
        builder.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Opens downloadUrl with ACTION_VIEW, so the system chooses an app that can show the link.
     */
    private void useBrowerUpdate() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(downloadUrl);
        intent.setData(content_url);
        startActivity(intent);

    }

    public void onViewClicked() {
    }

    @OnClick({R.id.back, R.id.llServiceXieYi, R.id.llYinSiXieYi, R.id.ll_checkupdate, R.id.rl_waitorphone, R.id.rl_wxgzh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.llServiceXieYi:
                // Both agreement rows open XieYiWebViewActivity; only the type extra differs, 1
                // here and 2 for llYinSiXieYi.
                startActivity(new Intent(this, XieYiWebViewActivity.class).putExtra("type", 1));
                break;
            case R.id.llYinSiXieYi:
                startActivity(new Intent(this, XieYiWebViewActivity.class).putExtra("type", 2));
                break;
            case R.id.ll_checkupdate:
                // canUpDate reflects only the most recent version reply; tapping before any reply
                // falls into the "already latest" toast.
                if (canUpDate) {
                    showNoticeDialog();
                } else {
                    Toast.makeText(this, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rl_waitorphone:
                // Dials only once waitorPhone has text, which means after GetServicePhone has
                // filled it. ACTION_DIAL opens the dialer with the number filled in and does not
                // place the call itself.
                if (!TextUtils.isEmpty(waitorPhone.getText().toString())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + waitorPhone.getText().toString()));
                    startActivity(intent);
                }
                break;
            case R.id.rl_wxgzh:
                startActivity(new Intent(this, WxGzhActivity.class));
                break;
        }
    }
}
