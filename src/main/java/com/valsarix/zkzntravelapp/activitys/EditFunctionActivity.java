/*
 * Manages the functions shown on the home screen. getMyFunctions reads a JSON list of names from
 * the "myFunction" preferences, falling back to DEFAULT_FUNCTIONS; the grid shows that list, with
 * the travel and life tiles below it. The edit toggle flips isEdit: while editing, tapping a grid
 * item removes it and tapping a tile whose tag is not yet listed adds it, and each change is saved
 * back as JSON; otherwise taps open the function through ActivityUtils. showEditState redraws the
 * markers after every change.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.ActivityUtils;
import com.valsarix.zkzntravelapp.views.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 全部功能：我的功能(首页显示)和出行、生活功能。
 * 编辑时点击出行、生活功能添加到我的功能，点击我的功能移除，保存在本地；不编辑时点击打开对应页面。
 */
public class EditFunctionActivity extends BaseActivity {
    @BindView(R.id.edit_back)
    LinearLayout mEditBack;
    @BindView(R.id.edit_tv)
    TextView mEditTv;
    @BindView(R.id.top_relative)
    RelativeLayout mTopRelative;
    @BindView(R.id.grid_my)
    MyGridView mGridMy;
    @BindView(R.id.iv_erweima)
    ImageView ivErweima;
    @BindView(R.id.rl_erwerma)
    RelativeLayout rlErwerma;
    @BindView(R.id.iv_route_condition)
    ImageView ivRouteCondition;
    @BindView(R.id.rl_route_condition)
    RelativeLayout rlRouteCondition;
    @BindView(R.id.iv_walk)
    ImageView ivWalk;
    @BindView(R.id.rl_walk)
    RelativeLayout rlWalk;
    @BindView(R.id.iv_cycler)
    ImageView ivCycler;
    @BindView(R.id.rl_cycle)
    RelativeLayout rlCycle;
    @BindView(R.id.iv_transit)
    ImageView ivTransit;
    @BindView(R.id.rl_transit)
    RelativeLayout rlTransit;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.rl_guide)
    RelativeLayout rlGuide;
    @BindView(R.id.iv_plane)
    ImageView ivPlane;
    @BindView(R.id.rl_plane)
    RelativeLayout rlPlane;
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.edit_journey_transit)
    LinearLayout editJourneyTransit;
    @BindView(R.id.iv_finefood)
    ImageView ivFinefood;
    @BindView(R.id.rl_finefood)
    RelativeLayout rlFinefood;
    @BindView(R.id.iv_takeout)
    ImageView ivTakeout;
    @BindView(R.id.rl_takeout)
    RelativeLayout rlTakeout;
    @BindView(R.id.iv_winehouse)
    ImageView ivWinehouse;
    @BindView(R.id.rl_winehouse)
    RelativeLayout rlWinehouse;
    @BindView(R.id.iv_movie)
    ImageView ivMovie;
    @BindView(R.id.rl_movie)
    RelativeLayout rlmovie;

    /** 首页默认显示的功能 */
    private static final String[] DEFAULT_FUNCTIONS = {"乘车码", "公交", "实时公交", "贴卡充值", "定制公交", "乘车券", "圈子"};

    /**
     * The grid adapter's backing list, so changes appear after notifyDataSetChanged; it is also
     * what saveMyFunctions serializes.
     */
    private List<String> myFunctions;
    private ArrayAdapter<String> myAdapter;
    /**
     * Starts false, so the screen opens in view mode.
     */
    private boolean isEdit;

    /**
     * 我的功能(首页显示的功能)
     */
    public static List<String> getMyFunctions(Context context) {
        // The private file "myFunction", key "functions"; an empty string means nothing has been
        // saved yet.
        String json = context.getSharedPreferences("myFunction", Context.MODE_PRIVATE).getString("functions", "");
        if (TextUtils.isEmpty(json)) {
            // Copied into an ArrayList because Arrays.asList is fixed-size, and the edit mode's
            // remove and add would throw UnsupportedOperationException on it.
            return new ArrayList<>(Arrays.asList(DEFAULT_FUNCTIONS));
        }
        // The TypeToken carries the generic List<String> type so Gson can build the list.
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_function);
        ButterKnife.bind(this);
        myFunctions = getMyFunctions(this);
        // This constructor puts each name into the R.id.tv_function text view of item_function.
        myAdapter = new ArrayAdapter<String>(this, R.layout.item_function, R.id.tv_function, myFunctions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Views are recycled, so the delete mark's visibility is set on every call; while
                // editing every item shows it.
                view.findViewById(R.id.iv_function_del).setVisibility(isEdit ? View.VISIBLE : View.GONE);
                return view;
            }
        };
        mGridMy.setAdapter(myAdapter);
        mGridMy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isEdit) {
                    // Removing by position shifts later items up; saveMyFunctions then redraws the
                    // grid.
                    myFunctions.remove(position);
                    saveMyFunctions();
                } else {
                    ActivityUtils.JumpToFuncationActivity(EditFunctionActivity.this, myFunctions.get(position));
                }
            }
        });
        showEditState();
    }

    private void saveMyFunctions() {
        // commit() writes synchronously, so the stored list matches before the screen redraws.
        getSharedPreferences("myFunction", Context.MODE_PRIVATE).edit()
                .putString("functions", new Gson().toJson(myFunctions)).commit();
        showEditState();
    }

    /**
     * 编辑时：我的功能显示移除标记，未添加的功能显示添加标记
     */
    private void showEditState() {
        mEditTv.setText(isEdit ? "完成" : "编辑");
        myAdapter.notifyDataSetChanged();
        // The two arrays are parallel: marks[i] belongs to tiles[i], so their orders must match,
        // 12 entries each.
        ImageView[] marks = {ivErweima, ivRouteCondition, ivWalk, ivCycler, ivTransit, ivCar, ivPlane, ivCompany,
                ivFinefood, ivTakeout, ivWinehouse, ivMovie};
        RelativeLayout[] tiles = {rlErwerma, rlRouteCondition, rlWalk, rlCycle, rlTransit, rlGuide, rlPlane, rlCompany,
                rlFinefood, rlTakeout, rlWinehouse, rlmovie};
        for (int i = 0; i < tiles.length; i++) {
            // While editing, a tile whose tag is already in myFunctions shows no add mark; outside
            // edit mode every mark is hidden.
            marks[i].setVisibility(isEdit && !myFunctions.contains(tiles[i].getTag()) ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.edit_back, R.id.edit_tv, R.id.rl_erwerma, R.id.rl_route_condition, R.id.rl_walk, R.id.rl_cycle,
            R.id.rl_transit, R.id.rl_guide, R.id.rl_plane, R.id.rl_company, R.id.rl_finefood, R.id.rl_takeout,
            R.id.rl_winehouse, R.id.rl_movie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_back:
                finish();
                break;
            case R.id.edit_tv:
                // Toggling redraws both the grid's delete marks and the tiles' add marks.
                isEdit = !isEdit;
                showEditState();
                break;
            default:
                // 功能名称即布局中该功能的tag
                String item = (String) view.getTag();
                if (!isEdit) {
                    ActivityUtils.JumpToFuncationActivity(this, item);
                } else if (!myFunctions.contains(item)) {
                    myFunctions.add(item);
                    saveMyFunctions();
                }
                break;
        }
    }
}
