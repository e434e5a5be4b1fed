/*
 * Builds a shop screen from two independent POST requests started in onCreate. One returns
 * favourites categories that become tabs, each backed by a CardFragment; the other returns
 * recommended goods shown as banner images. Tab titles and fragments are filled in the same loop
 * into parallel lists, so index i in one matches index i in the other. Banner positions likewise
 * index recommendGoods, and a tap sends that item as JSON to TaoBaoGoodsDetailActivity. Both
 * requests are tagged with this activity so that onDestroy can cancel whatever is still pending.
 */
package com.valsarix.zkzntravelapp.tb;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.bannerImageLoader.PicassoImageLoader;
import com.valsarix.zkzntravelapp.fragment.subCardCouponFragment.CardFragment;
import com.valsarix.zkzntravelapp.utils.Urls;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城：推荐商品轮播图，收藏夹分类作为标签页，每页一个CardFragment
 */
public class TaoBaoMarketActivity extends BaseActivity {
    private static final String TAG = "TaoBaoMarketActivity";

    private Banner banner;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Parallel to fragments: getPageTitle(i) returns titles.get(i) for the page built from
     * fragments.get(i).
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept after the banner is built, so a click at banner position n finds the same item that
     * supplied image n.
     */
    private final List<Map> recommendGoods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_market);
        ((TextView) findViewById(R.id.title_name)).setText("商城");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        banner = (Banner) findViewById(R.id.banner);
        tabLayout = (TabLayout) findViewById(R.id.tab_goods);
        viewPager = (ViewPager) findViewById(R.id.vp_goods);
        getTabs();
        getBanner();
    }

    /**
     * Sends the body {"params":{}} with login and city headers taken from BaseActivity. The tag
     * lets onDestroy cancel the call.
     */
    private void post(String url, StringCallback callback) {
        Map<String, Object> restMap = new HashMap<>();
        restMap.put("params", new HashMap<String, Object>());
        OkGo.<String>post(url)
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(new Gson().toJson(restMap))
                .execute(callback);
    }

    /**
     * 商品分类(收藏夹)
     */
    private void getTabs() {
        post(Urls.GetGoodTabs, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(TAG, "分类: " + response.body());
                Map map = new Gson().fromJson(response.body(), Map.class);
                // The code is compared through String.valueOf, so only a value that prints as
                // "000" counts as success. Any other code shows the server's msg and leaves the
                // pager without an adapter.
                if (!"000".equals(String.valueOf(map.get("code")))) {
                    Toast.makeText(TaoBaoMarketActivity.this, String.valueOf(map.get("msg")), Toast.LENGTH_SHORT).show();
                    return;
                }
                for (Map tab : (List<Map>) map.get("result")) {
                    String title = String.valueOf(tab.get("favorites_title"));
                    titles.add(title);
                    fragments.add(CardFragment.getInstance(title, String.valueOf(tab.get("favorites_id"))));
                }
                // The adapter is attached only after both lists are filled, so getCount never
                // reports a page whose fragment or title is absent.
                viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return titles.get(position);
                    }
                });
                // Linking the tabs after the adapter is set lets TabLayout build one tab per page
                // from getPageTitle.
                tabLayout.setupWithViewPager(viewPager);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(TaoBaoMarketActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 轮播图：推荐商品的图片，点击进入商品详情
     */
    private void getBanner() {
        post(Urls.GetRecommendGood, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Map map = new Gson().fromJson(response.body(), Map.class);
                // A failed recommend call returns quietly, leaving the banner empty and showing no
                // toast, unlike getTabs.
                if (!"000".equals(String.valueOf(map.get("code")))) {
                    return;
                }
                recommendGoods.addAll((List<Map>) map.get("result"));
                List<String> images = new ArrayList<>();
                for (Map goods : recommendGoods) {
                    // Uses the same "http:" prefix as the detail screen, so each banner image
                    // index matches its recommendGoods entry.
                    images.add("http:" + goods.get("pict_url"));
                }
                banner.setImageLoader(new PicassoImageLoader())
                        .setImages(images)
                        .setOnBannerListener(position -> {
                            Intent intent = new Intent(TaoBaoMarketActivity.this, TaoBaoGoodsDetailActivity.class);
                            // The item is serialised back to JSON under "data", the extra that
                            // TaoBaoGoodsDetailActivity parses into a Map.
                            intent.putExtra("data", new Gson().toJson(recommendGoods.get(position)));
                            startActivity(intent);
                        })
                        .start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so its callbacks do not touch views of
        // a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
