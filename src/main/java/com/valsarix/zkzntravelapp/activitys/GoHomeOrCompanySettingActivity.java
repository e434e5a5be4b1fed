/*
 * Shows the saved home and company addresses and opens either the address editor or the commute
 * route page. The addresses live in two SharedPreferences files, "homeaddressinfo" and
 * "companyaddressinfo". HomeAndCompanyAddressSearchActivity is opened with modifyType 1 for home
 * and 2 for company, and onResume re-reads both files so edits appear on return. The route button
 * needs both addresses. It then packs them with their coordinates, the current location from
 * "SPLocation" and a fixed bus traffic type into JSON for WebViewActivity.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 上下班：显示并设置家和公司的地址，两个都设置后打开上下班公交路线页面
 */
public class GoHomeOrCompanySettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvHomeAddress, tvCompanyAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_home_or_company_setting);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_home).setOnClickListener(this);
        findViewById(R.id.ll_company).setOnClickListener(this);
        findViewById(R.id.btn_route).setOnClickListener(this);
        tvHomeAddress = findViewById(R.id.tv_home_address);
        tvCompanyAddress = findViewById(R.id.tv_company_address);
    }

    /**
     * Refreshing here instead of in onCreate picks up an address saved while the search screen was
     * on top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tvHomeAddress.setText(home().getString("homeAddress", ""));
        tvCompanyAddress.setText(company().getString("companyAddress", ""));
    }

    /**
     * Looked up on every call, so each read sees the latest saved values; all entries are read as
     * strings.
     */
    private SharedPreferences home() {
        return getSharedPreferences("homeaddressinfo", Context.MODE_PRIVATE);
    }

    private SharedPreferences company() {
        return getSharedPreferences("companyaddressinfo", Context.MODE_PRIVATE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_home:
                startActivity(new Intent(this, HomeAndCompanyAddressSearchActivity.class).putExtra("modifyType", 1));
                break;
            case R.id.ll_company:
                startActivity(new Intent(this, HomeAndCompanyAddressSearchActivity.class).putExtra("modifyType", 2));
                break;
            case R.id.btn_route:
                // Only the address texts are checked; missing coordinates are still passed on as
                // "".
                if (TextUtils.isEmpty(home().getString("homeAddress", "")) || TextUtils.isEmpty(company().getString("companyAddress", ""))) {
                    Toast.makeText(this, "请先设置家和公司的地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Current-location fields default to "" when no location has been saved.
                SharedPreferences location = getSharedPreferences("SPLocation", Context.MODE_PRIVATE);
                Map<String, String> data = new HashMap<>();
                data.put("homeAddress", home().getString("homeAddress", ""));
                data.put("homeLatitude", home().getString("homeLatitude", ""));
                data.put("homeLongitude", home().getString("homeLongitude", ""));
                data.put("companyAddress", company().getString("companyAddress", ""));
                data.put("companyLatitude", company().getString("companyLatitude", ""));
                data.put("companyLongitude", company().getString("companyLongitude", ""));
                data.put("locationLatitude", location.getString("Latitude", ""));
                data.put("locationLongitude", location.getString("Longitude", ""));
                data.put("cityName", location.getString("locationCity", ""));
                data.put("trafficType", "公交");
                // WebViewActivity receives "上下班" as the item and the map as a JSON string, e.g.
                // {"trafficType":"公交","homeAddress":"…",…}.
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("item", "上下班").putExtra("data", new Gson().toJson(data)));
                break;
        }
    }
}
