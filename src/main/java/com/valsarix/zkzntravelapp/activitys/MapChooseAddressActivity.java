/*
 * Lets the user pick a place near the map centre and return it to the caller. onCreate centres the
 * map on the last position stored in the "SPLocation" preferences. Each time the camera stops,
 * onCameraChangeFinish starts a distance-sorted POI search within 1000 metres of the centre.
 * onPoiSearched turns the hits into Tip rows for the list, and onItemClick sends the tapped row
 * back as a Poi extra. The "modifyType" extra decides whether that pick is also saved as the home
 * or company address, and the MapView lifecycle is forwarded from the activity's own lifecycle
 * methods.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.valsarix.zkzntravelapp.AMap.SearchResultAdapter;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点：地图中心附近的地点列表，点选后返回 "poi"。
 * modifyType 1（家）保存并返回 10，2（公司）保存并返回 20，其它返回 RESULT_OK。
 */
public class MapChooseAddressActivity extends BaseActivity implements AMap.OnCameraChangeListener,
        PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener {
    private MapView mapView;
    private ListView lvPoi;
    private TextView tvMsg;
    /**
     * Read once in onCreate and defaults to 0 when the caller passes no extra, which takes the
     * plain RESULT_OK branch in onItemClick.
     */
    private int mModifyType;
    /**
     * Passed to every POI query; stays empty when no city was stored.
     */
    private String city = "";
    /**
     * Replaced on every search, so a list position is always a direct index into this list.
     */
    private List<Tip> mPoiList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_choose_address);
        mModifyType = getIntent().getIntExtra("modifyType", 0);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvMsg = findViewById(R.id.tv_msg);
        lvPoi = findViewById(R.id.lv_poi);
        lvPoi.setOnItemClickListener(this);
        mapView = findViewById(R.id.map_view);
        // The saved state must reach the MapView before getMap is called below.
        mapView.onCreate(savedInstanceState);

        SharedPreferences sp = getSharedPreferences("SPLocation", Context.MODE_PRIVATE);
        city = sp.getString("locationCity", "");
        String lat = sp.getString("Latitude", "");
        String lon = sp.getString("Longitude", "");
        // Without a stored position the camera listener is never registered, so no search runs and
        // the list stays empty.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            Toast.makeText(this, "定位失败,请先开启定位权限", Toast.LENGTH_SHORT).show();
            return;
        }
        AMap aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(this);
        // Coordinates are stored as strings and parsed here; 16 is the initial zoom level.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(lat), Double.valueOf(lon)), 16));
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 地图停止移动后，搜索中心点周边1公里的地点
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Empty keyword and type, so the bound below limits the results rather than a keyword;
        // distance sort puts the nearest place first.
        PoiSearch.Query query = new PoiSearch.Query("", "", city);
        query.setDistanceSort(true);
        PoiSearch poiSearch = new PoiSearch(getApplicationContext(), query);
        // Circle of 1000 metres around the camera target.
        poiSearch.setBound(new PoiSearch.SearchBound(
                new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 1000));
        poiSearch.setOnPoiSearchListener(this);
        // Runs asynchronously and answers in onPoiSearched; every camera stop starts a new search,
        // and the list shows whichever answer arrives last.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A fresh list each time, so a failed search (any rCode other than success) shows the
        // empty message instead of keeping old rows.
        mPoiList = new ArrayList<>();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            for (PoiItem item : poiResult.getPois()) {
                // Results are copied into Tip objects so SearchResultAdapter can show them: the
                // POI title becomes the name and the snippet becomes the address.
                Tip tip = new Tip();
                tip.setName(item.getTitle());
                tip.setAddress(item.getSnippet());
                tip.setPostion(item.getLatLonPoint());
                tip.setID(item.getPoiId());
                mPoiList.add(tip);
            }
        }
        tvMsg.setVisibility(mPoiList.isEmpty() ? View.VISIBLE : View.GONE);
        lvPoi.setAdapter(new SearchResultAdapter(this, mPoiList));
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter was built from this same list, so the position indexes it directly.
        Tip tip = mPoiList.get(position);
        String lat = Double.toString(tip.getPoint().getLatitude());
        String lon = Double.toString(tip.getPoint().getLongitude());
        Intent intent = new Intent();
        // The caller receives the name, coordinates and id under the "poi" key, the same key
        // TrafficTransferSearchActivity reads in onActivityResult.
        intent.putExtra("poi", new Poi(tip.getName(),
                new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()), tip.getPoiID()));
        // Home and company picks are also committed under the keys TrafficTransferSearchActivity
        // reads in onResume; coordinates are saved as decimal strings, so a latitude of 30.5 is
        // stored as "30.5".
        if (mModifyType == 1) {
            getSharedPreferences("homeaddressinfo", MODE_PRIVATE).edit().putString("homeAddress", tip.getName())
                    .putString("homeLatitude", lat).putString("homeLongitude", lon).commit();
            setResult(10, intent);
        } else if (mModifyType == 2) {
            getSharedPreferences("companyaddressinfo", MODE_PRIVATE).edit().putString("companyAddress", tip.getName())
                    .putString("companyLatitude", lat).putString("companyLongitude", lon).commit();
            setResult(20, intent);
        } else {
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
