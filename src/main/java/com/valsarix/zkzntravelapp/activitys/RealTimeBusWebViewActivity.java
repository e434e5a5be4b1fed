/*
 * Builds a real-time bus page URL from the "item" extra and loads it in the platform WebView, with
 * JavaScript and DOM storage on. Nearby-station entries use the caller's lat, lng and lineNo.
 * Scan-code entries use a station object passed in a Bundle. Any other item uses the last stored
 * location. In every case the city code is added, and in the last two the login id as well. The
 * back key moves through the page history first.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.model.NearByStationBean;
import com.valsarix.zkzntravelapp.utils.Urls;

/**
 * 实时公交H5页面：item=实时公交(当前城市与位置)，首页附近站点(站点位置与线路)，首页刷码页面(所点的附近站点)
 */
public class RealTimeBusWebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realtime_bus_webview);
        ((TextView) findViewById(R.id.title_name)).setText("实时公交");
        findViewById(R.id.back).setOnClickListener(v -> finish());

        SharedPreferences sp = getSharedPreferences("SPLocation", MODE_PRIVATE);
        String url;
        String item = getIntent().getStringExtra("item");
        // The coordinates and line number arrive as string extras and are placed in the URL
        // unchanged.
        if ("首页附近站点".equals(item)) {
            url = Urls.RealTransit_NearByStation + "?lat=" + getIntent().getStringExtra("lat") + "&lng="
                    + getIntent().getStringExtra("lng") + "&lineNo=" + getIntent().getStringExtra("lineNo") + "&cityCode=" + cityCode;
        } else if ("首页刷码页面".equals(item)) {
            // The station is read as a Serializable under "data" inside the Bundle extra "bundle".
            NearByStationBean.ResultBean station = (NearByStationBean.ResultBean) getIntent().getBundleExtra("bundle").getSerializable("data");
            url = Urls.RealTransit_NearByStationShuaMa + "?stationName=" + station.getStationName() + "&lat=" + station.getLat()
                    + "&lng=" + station.getLng() + "&cityCode=" + cityCode + "&loginId=" + mLoginId;
        } else {
            // Default case, including a missing item: uses the position saved in SPLocation, which
            // gives empty lat and lng when none was stored.
            url = Urls.RealTransit + "?cityCode=" + cityCode + "&lat=" + sp.getString("Latitude", "")
                    + "&lng=" + sp.getString("Longitude", "") + "&loginId=" + mLoginId;
        }
        webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves within the page only while it has history; otherwise the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
