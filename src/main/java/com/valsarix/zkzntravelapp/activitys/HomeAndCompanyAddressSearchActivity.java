/*
 * Lets the user choose a home address (modifyType 1) or a company address (modifyType 2) and
 * returns it to the caller as a "poi" extra with result code 10000 or 10001. There are three
 * routes. The current-location button reads coordinates from the "SPLocation" preferences. The map
 * chooser is started with request 999. Typing a keyword fetches AMap input tips asynchronously;
 * clicking a tip starts a POI-id search that completes in onPoiItemSearched. The current-location
 * and search routes also write the address through saveHomeAndCompanyAddress, and the search route
 * records it in the recent-address table. Shared state runs between these callbacks through
 * mCurrentTipList, selectedPoi, city and code.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.valsarix.zkzntravelapp.AMap.SearchResultAdapter;
import com.valsarix.zkzntravelapp.AppManager;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.dbhelper.AllDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is the listener for text changes, tip results, list clicks and touches,
 * button clicks and POI searches, so all these callbacks share its fields.
 */
public class HomeAndCompanyAddressSearchActivity extends BaseActivity implements TextWatcher, Inputtips.InputtipsListener,
    AdapterView.OnItemClickListener, View.OnTouchListener, View.OnClickListener, PoiSearch.OnPoiSearchListener {
  /**
   * 功  能： 选择地址
   */

  private LinearLayout mBack;
  private LinearLayout mCurrentPoint; //当前位置
  private LinearLayout mAddressByMap; //从地图选点
  private AutoCompleteTextView mKeywordText; //地址输入框
  private ListView resultList;
  private ProgressBar loadingBar;
  private TextView tvMsg;

  /**
   * Starts as the recent addresses from the database and is replaced by each successful tips
   * response, keeping only tips that have coordinates.
   */
  private List<Tip> mCurrentTipList;   //搜索事件的结果集
  /**
   * 1 means home and 2 means company. Any other value leaves the result code unchanged and writes
   * no preferences.
   */
  private int mModifyType;

  private Poi selectedPoi;
  private SearchResultAdapter resultAdapter;
  private AllDao allDao;

  public static final String TAG = "AddressSearchActivity";

  /**
   * Result code sent back to the caller: 10000 for home, 10001 for company.
   */
  int code;

  /**
   * City read from preferences and passed to both the tips query and the POI query; it is the
   * empty string when no city was ever saved.
   */
  String city = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home_and_company_address_search);

    AppManager.getAppManager().addActivity(this);

    findViews();

    // Defaults to 1 (home) when the caller supplies no modifyType extra.
    mModifyType = getIntent().getIntExtra("modifyType", 1);
    Log.i("地址--", "onCreate: " + mModifyType);

    SharedPreferences sharedPreferences = getSharedPreferences("SPLocation", Context.MODE_PRIVATE);
    city = sharedPreferences.getString("locationCity", "");
  }

  private void findViews() {
    mBack = findViewById(R.id.back);
    mBack.setOnClickListener(this);

    mCurrentPoint = findViewById(R.id.currentLoca);
    mCurrentPoint.setOnClickListener(this);
    mAddressByMap = findViewById(R.id.mapchooseAddress);
    mAddressByMap.setOnClickListener(this);

    mKeywordText = findViewById(R.id.search_input);
    mKeywordText.addTextChangedListener(this);
    mKeywordText.requestFocus();

    resultList = findViewById(R.id.resultList);
    resultList.setOnItemClickListener(this);
    resultList.setOnTouchListener(this);

    loadingBar = findViewById(R.id.search_loading);

    tvMsg = findViewById(R.id.tv_msg);
    tvMsg.setVisibility(View.GONE);

    initListData();
  }

  private void initListData() {
    allDao = new AllDao(this);
    // Shows recent addresses before any typing. The adapter is only set when the list is
    // non-empty, so resultAdapter can remain null.
    mCurrentTipList = allDao.SearchAllRecentAddress();
    if (mCurrentTipList.size() != 0) {
      resultAdapter = new SearchResultAdapter(getApplicationContext(), mCurrentTipList);
      resultList.setAdapter(resultAdapter);
    }

  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {

    // Returning false leaves the touch unconsumed, so the list still scrolls and delivers item
    // clicks.
    return false;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back: //返回
        finish();
        break;
      case R.id.currentLoca: //当前定位
        SharedPreferences sharedPreferences =
            getSharedPreferences("SPLocation", Context.MODE_PRIVATE);
        String lat = sharedPreferences.getString("Latitude", "");
        String lon = sharedPreferences.getString("Longitude", "");
        String address = sharedPreferences.getString("address", "");


        // The stored strings are empty when no location has been saved yet, and the click then
        // ends with only a toast.
        if (TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat) || lon == null || lat == null) {
          Toast.makeText(this, "定位失败,请先开启定位权限", Toast.LENGTH_SHORT).show();
          return;
        }

        saveHomeAndCompanyAddress(address, lat, lon);

        LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
        // The Poi built from the current location carries an empty poi id.
        Poi poi = new Poi(address, latLng, "");

        Intent intent = new Intent();
        intent.putExtra("poi", poi);
        // For a modifyType other than 1 or 2, code keeps whatever value it already had, initially
        // 0.
        if (mModifyType == 1) {
          code = 10000;
        } else if (mModifyType == 2) {
          code = 10001;
        }
        HomeAndCompanyAddressSearchActivity.this.setResult(code, intent);

        finish();
        break;
      case R.id.mapchooseAddress: //从地图选择地点
        Intent mapIntent =
            new Intent(HomeAndCompanyAddressSearchActivity.this, MapChooseAddressActivity.class);
        mapIntent.putExtra("modifyType", mModifyType);   //表示是在设置家庭还是公司地址
        // Request code 999 is the only one onActivityResult acts on.
        startActivityForResult(mapIntent, 999);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    Log.i("从地图选点--搜索地点页面", "onActivityResult: ");

    // The returned Poi is chosen by the child's result code: 10 becomes 10000 (home) and 20
    // becomes 10001 (company). Nothing is saved to preferences on this path, and any other result
    // leaves this screen open.
    if (requestCode == 999 && resultCode == 10) {
      Log.i("从地图选点--搜索地点页面--回家", "onActivityResult: ");
      Poi poi = data.getParcelableExtra("poi");

      Intent intent = new Intent();
      intent.putExtra("poi", poi);
      setResult(10000, intent);

      finish();
    } else if (requestCode == 999 && resultCode == 20) {
      Log.i("从地图选点--搜索地点页面--去公司", "onActivityResult: ");
      Poi poi = data.getParcelableExtra("poi");

      Intent intent = new Intent();
      intent.putExtra("poi", poi);
      setResult(10001, intent);

      finish();
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Every change to the text starts a new asynchronous tips request, and its answer arrives in
    // onGetInputtips.
    try {
      if (tvMsg.getVisibility() == View.VISIBLE) {
        tvMsg.setVisibility(View.GONE);
      }

      String newText = s.toString().trim();
      // Clearing the input hides the list but does not bring back the recent addresses.
      if (!TextUtils.isEmpty(newText)) {
        setLoadingVisible(true);
        InputtipsQuery inputquery = new InputtipsQuery(newText, city);
        Inputtips inputTips =
            new Inputtips(HomeAndCompanyAddressSearchActivity.this.getApplicationContext(), inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
      } else {
        resultList.setVisibility(View.GONE);
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  private void setLoadingVisible(boolean visible) {
    if (visible) {
      loadingBar.setVisibility(View.VISIBLE);
    } else {
      loadingBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    // The tip is taken from the adapter, so it is whichever list is currently shown, either recent
    // addresses or search tips.
    if (mCurrentTipList != null) {
      Tip tip = (Tip) parent.getItemAtPosition(position);
      Log.i("选择地址",
          "onItemClick: " + tip.getName() + ",经度:" + tip.getPoint().getLatitude() + ",纬度；" + tip.getPoint().getLongitude());
      selectedPoi = new Poi(tip.getName(),
          new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()), tip.getPoiID());
      // Only tips that have a poi id start a detail search; clicking a tip without one does
      // nothing.
      if (!TextUtils.isEmpty(selectedPoi.getPoiId())) {
        PoiSearch.Query query = new PoiSearch.Query(selectedPoi.getName(), "", city);
        query.setDistanceSort(false);
        query.requireSubPois(true);
        PoiSearch poiSearch = new PoiSearch(getApplicationContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        // The answer arrives in onPoiItemSearched; onPoiSearched is left empty because only the
        // id-based search is issued.
        poiSearch.searchPOIIdAsyn(selectedPoi.getPoiId());
      }
    }
  }

  @Override
  public void onGetInputtips(List<Tip> tipList, int rCode) {
    // The spinner is hidden whatever the outcome, including failure codes and exceptions.
    setLoadingVisible(false);
    try {
      if (rCode == AMapException.CODE_AMAP_SUCCESS) {
        mCurrentTipList = new ArrayList<Tip>();
        // Tips without a point are dropped, because onItemClick reads the coordinates of the tip
        // it is given.
        for (Tip tip : tipList) {
          if (tip.getPoint() == null) {
            continue;
          }
          mCurrentTipList.add(tip);
        }

        if (mCurrentTipList == null || mCurrentTipList.isEmpty()) {
          tvMsg.setText("抱歉，没有搜索到结果，请换个关键词试试");
          tvMsg.setVisibility(View.VISIBLE);
          resultList.setVisibility(View.GONE);
        } else {
          resultList.setVisibility(View.VISIBLE);
          resultAdapter = new SearchResultAdapter(getApplicationContext(), mCurrentTipList);
          resultList.setAdapter(resultAdapter);
          resultAdapter.notifyDataSetChanged();
        }
      } else {
        tvMsg.setText("出错了，请稍后重试");
        tvMsg.setVisibility(View.VISIBLE);
      }
    } catch (Throwable t) {
      tvMsg.setText("出错了，请稍后重试");
      tvMsg.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    try {
      LatLng latLng = null;
      // Reset so that a modifyType other than 1 or 2 returns result code 0.
      code = 0;
      if (rCode == AMapException.CODE_AMAP_SUCCESS) {
        // A successful search with no item returns early, so nothing is saved and the screen stays
        // open.
        if (poiItem == null) {
          return;
        }

        latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(),
            poiItem.getLatLonPoint().getLongitude());
      }

      // If the search failed, latLng stays null and the tip's own coordinates are used. For
      // example, any rCode other than success falls back to selectedPoi unchanged.
      Poi poi = latLng != null
          ? new Poi(selectedPoi.getName(), latLng, selectedPoi.getPoiId())
          : selectedPoi;

      Log.e("地址--", "mModifyType: " + mModifyType);
      if (poiItem != null) {
        Log.i("搜索成功", "snippet: " + poiItem.getSnippet());
        Log.i("搜索成功", "cityName: " + poiItem.getCityName());
        Log.i("搜索成功", "adName: " + poiItem.getAdName());
        Log.i("搜索成功", "Direction: " + poiItem.getDirection());
      }

      String lat = Double.toString(poi.getCoordinate().latitude);
      String lon = Double.toString(poi.getCoordinate().longitude);
      saveHomeAndCompanyAddress(poi.getName(), lat, lon);

      Tip recentTip = new Tip();
      recentTip.setName(poi.getName());
      // The address is the city name, area name and snippet joined together with no separators, or
      // an empty string when there is no poiItem.
      recentTip.setAddress(poiItem != null ? poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() : "");
      recentTip.setPostion(new LatLonPoint(poi.getCoordinate().latitude, poi.getCoordinate().longitude));
      recentTip.setID(poi.getPoiId());

      //将地址保存数据库（同名地址不重复保存）
      boolean saved = false;
      // Duplicates are detected by name alone, so a second place with the same name but different
      // coordinates is not stored.
      List<Tip> tipList = allDao.SearchAllRecentAddress();
      for (Tip tip : tipList) {
        if (tip.getName().equals(poi.getName())) {
          saved = true;
          break;
        }
      }

      if (!saved) {
        allDao.insertRecentAddress(recentTip);
      }
      Log.i(TAG, "onPoiItemSearched: " + poi.getCoordinate().latitude + ",经度:" + poi.getCoordinate().longitude);
      Log.i("地址--", "onPoiItemSearched: " + allDao.SearchAllRecentAddress().size());

      //点击地址，将地址信息返回上一个界面
      Intent intent = new Intent();
      intent.putExtra("poi", poi);

      if (mModifyType == 1) {
        code = 10000;
      } else if (mModifyType == 2) {
        code = 10001;
      }
      // The screen finishes only after the preferences and the database have been written.
      setResult(code, intent);
      finish();

      Log.i("地址--", "onPoiItemSearched:结束 ");

    } catch (Throwable t) {
      // Any exception is swallowed after printing its stack trace, and the screen stays open with
      // no result set.
      t.printStackTrace();
    }
  }

  @Override
  public void onPoiSearched(PoiResult poiResult, int i) {

  }

  //保存地址
  //操作    ：向SharedPreferences 文件中保存数据
  //参    数： String address, String lat, String lon
  //返 回 值 ：无
  public void saveHomeAndCompanyAddress(String address, String lat, String lon) {
    // commit writes synchronously. The coordinates are stored as strings; on the search route they
    // come from Double.toString, so 39.9 is stored as "39.9".
    SharedPreferences.Editor editor;
    // Values other than 1 or 2 match no case, so nothing is written.
    switch (mModifyType) {
      case 1:  //家地址
        SharedPreferences homeaddressinfo =
            HomeAndCompanyAddressSearchActivity.this.getSharedPreferences("homeaddressinfo",
                Context.MODE_PRIVATE);
        editor = homeaddressinfo.edit();
        editor.putString("homeAddress", address);
        editor.putString("homeLatitude", lat);
        editor.putString("homeLongitude", lon);
        editor.commit();
        Log.i("地址", "家地址: " + address);
        break;
      case 2:   //公司地址
        SharedPreferences companyaddressinfo =
            HomeAndCompanyAddressSearchActivity.this.getSharedPreferences("companyaddressinfo",
                Context.MODE_PRIVATE);
        editor = companyaddressinfo.edit();
        editor.putString("companyAddress", address);
        editor.putString("companyLatitude", lat);
        editor.putString("companyLongitude", lon);
        editor.commit();
        Log.i("地址", "公司地址: " + address);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Balances the addActivity call made in onCreate.
    AppManager.getAppManager().finishActivity(HomeAndCompanyAddressSearchActivity.this);
  }
}
