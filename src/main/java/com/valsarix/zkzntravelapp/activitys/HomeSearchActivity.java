/*
 * Place picker that returns the chosen Poi under "poi" with RESULT_OK. With an empty search box it
 * lists recent addresses from AllDao, showing the first three unless the toggle row expands them.
 * Typing sends an AMap input-tips query scoped to the stored city and replaces the list with the
 * tips that have coordinates. A place can also come from the saved current location or the map
 * chooser. Speech input only fills the search box, which in turn starts a tips search. Tapping a
 * list item adds it to history unless an entry with the same name exists, then returns it.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.valsarix.zkzntravelapp.AMap.SearchResultAdapter;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.dbhelper.AllDao;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 搜索地点：输入提示、历史记录（显示3条/全部、清空）、我的位置、地图选点。
 * 选中的地点以 "poi" 返回（RESULT_OK）。
 */
public class HomeSearchActivity extends BaseActivity implements TextWatcher, Inputtips.InputtipsListener,
        AdapterView.OnItemClickListener {
    @BindView(R.id.search_voice)
    ImageView searchVoice;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.resultList)
    ListView resultList;
    @BindView(R.id.llVoice)
    LinearLayout llVoice;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.currentLoca)
    LinearLayout currentLoca;
    @BindView(R.id.mapchooseAddress)
    LinearLayout mapchooseAddress;
    @BindView(R.id.clear)
    LinearLayout clear;
    @BindView(R.id.rl_updateDataThreeOrAll)
    RelativeLayout rlUpdateDataThreeOrAll;

    /**
     * Separate request codes let onActivityResult tell map-chooser results from speech results.
     */
    private static final int REQUEST_MAP = 999;
    private static final int REQUEST_VOICE = 998;

    private EditText searchInput;
    private TextView tvThreeOrAll;
    private AllDao allDao;
    /**
     * Filled from "SPLocation" in onCreate and used as the tips search city; "" when no city is
     * saved.
     */
    private String city = "";
    /** 历史记录是否全部显示（否则只显示最近3条） */
    private boolean showAllHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        ButterKnife.bind(this);

        searchInput = findViewById(R.id.search_input);
        searchInput.addTextChangedListener(this);
        tvThreeOrAll = findViewById(R.id.tv_threeOrAll);
        resultList.setOnItemClickListener(this);
        rlUpdateDataThreeOrAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllHistory = !showAllHistory;
                showHistory();
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences("SPLocation", Context.MODE_PRIVATE);
        city = sharedPreferences.getString("locationCity", "");
        allDao = new AllDao(this);
        // The list starts with history because the search box starts empty.
        showHistory();
    }

    private void showHistory() {
        List<Tip> history = allDao.SearchAllRecentAddress();
        // For example, with 5 saved entries and showAllHistory false, entries 0–2 are shown and
        // the toggle row appears reading 全部历史记录. With 2 entries, all are shown and the toggle is
        // hidden.
        List<Tip> shown = showAllHistory || history.size() <= 3 ? history : history.subList(0, 3);
        resultList.setAdapter(new SearchResultAdapter(this, shown));
        // The clear row is shown only when there is history to clear.
        clear.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        rlUpdateDataThreeOrAll.setVisibility(history.size() > 3 ? View.VISIBLE : View.GONE);
        tvThreeOrAll.setText(showAllHistory ? "收起" : "全部历史记录");
    }

    @OnClick({R.id.cancel, R.id.back, R.id.currentLoca, R.id.mapchooseAddress, R.id.clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
            case R.id.back:
                finish();
                break;
            case R.id.currentLoca:
                SharedPreferences sp = getSharedPreferences("SPLocation", Context.MODE_PRIVATE);
                String lat = sp.getString("Latitude", "");
                String lon = sp.getString("Longitude", "");
                // Coordinates are stored as strings; an empty value means no location has been
                // saved.
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
                    Toast.makeText(this, "定位失败,请先开启定位权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The current location has no POI id, so "" is passed; the stored strings are
                // parsed with Double.valueOf.
                backWithPoi(new Poi(sp.getString("address", ""), new LatLng(Double.valueOf(lat), Double.valueOf(lon)), ""));
                break;
            case R.id.mapchooseAddress:
                startActivityForResult(new Intent(this, MapChooseAddressActivity.class), REQUEST_MAP);
                break;
            case R.id.clear:
                // Clears the stored list, then redraws it, which also hides the clear row and the
                // toggle.
                allDao.ClearRecentAddress();
                showHistory();
                break;
        }
    }

    /**
     * 语音输入：识别结果填入搜索框
     */
    @OnClick(R.id.llVoice)
    public void onViewClicked() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说出要去的地方");
        try {
            // Starting recognition throws ActivityNotFoundException when no app handles speech
            // input, and that case is shown as a toast.
            startActivityForResult(intent, REQUEST_VOICE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未找到语音识别服务", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from either request are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_MAP) {
            // Passes the chooser's Poi straight back, so MapChooseAddressActivity must return it
            // under "poi".
            backWithPoi(data.getParcelableExtra("poi"));
        } else if (requestCode == REQUEST_VOICE) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                // Setting the text fires onTextChanged, which runs the tips search for the first,
                // most likely, transcript.
                searchInput.setText(results.get(0));
            }
        }
    }

    private void backWithPoi(Poi poi) {
        Intent intent = new Intent();
        intent.putExtra("poi", poi);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming makes whitespace-only input count as empty and bring history back.
        String newText = s.toString().trim();
        if (TextUtils.isEmpty(newText)) {
            showHistory();
            return;
        }
        // A new asynchronous query is sent on every change, and each response replaces the list,
        // so the last response to arrive is the one shown.
        Inputtips inputTips = new Inputtips(getApplicationContext(), new InputtipsQuery(newText, city));
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // On a failed query the current list stays as it is.
        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
            Toast.makeText(this, "出错了，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        List<Tip> places = new ArrayList<>();
        for (Tip tip : tipList) {
            // Tips without a point are dropped because onItemClick builds a LatLng from the point.
            if (tip.getPoint() != null) {
                places.add(tip);
            }
        }
        if (places.isEmpty()) {
            Toast.makeText(this, "抱歉，没有搜索到结果，请换个关键词试试", Toast.LENGTH_SHORT).show();
        }
        // An empty result is still set, so stale entries are cleared after the toast.
        resultList.setAdapter(new SearchResultAdapter(this, places));
        // History controls are hidden while tips are shown.
        clear.setVisibility(View.GONE);
        rlUpdateDataThreeOrAll.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tip tip = (Tip) parent.getItemAtPosition(position);
        boolean saved = false;
        // Duplicates are judged by name only, so two places with the same name share one history
        // entry.
        for (Tip history : allDao.SearchAllRecentAddress()) {
            if (history.getName().equals(tip.getName())) {
                saved = true;
                break;
            }
        }
        if (!saved) {
            allDao.insertRecentAddress(tip);
        }
        // History items reach this line too, so entries returned by AllDao must also carry a
        // point.
        backWithPoi(new Poi(tip.getName(), new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()), tip.getPoiID()));
    }
}
