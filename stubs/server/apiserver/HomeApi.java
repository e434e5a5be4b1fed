// API stand-in area: the home tab's banners (ZkBanner/getZkBannerList; each image drawn as one solid colour at
// img.example:9020/banner/…), the function router's city checks (rideCard/cityCardIsExist: the user's e-card of
// the city, from the e-card area; user/getCityCodes: the cities with custom buses) and the users' points.
package apiserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeApi {
    public static class Banner {
        public String title, imgUrl, url, color;
    }

    static class Seed {
        List<Banner> banners;
        List<String> customBusCities;
        Map<String, String> integral;
    }

    public final List<Banner> banners = new ArrayList<>();
    public final List<String> customBusCities = new ArrayList<>();
    public final Map<String, String> integral = new HashMap<>(); // loginId -> points

    public HomeApi(ApiServer s) {
        s.onReset(seed -> {
            Seed data = new Gson().fromJson(seed.get("home"), Seed.class);
            banners.clear();
            banners.addAll(data.banners);
            customBusCities.clear();
            customBusCities.addAll(data.customBusCities);
            integral.clear();
            integral.putAll(data.integral);
        });
        s.route("/zkcx_api/ZkBanner/getZkBannerList", (ex, params) -> banners);
        s.route("/zkcx_api/rideCard/cityCardIsExist", (ex, params) -> {
            String loginId = s.user(ex).loginId;
            for (DSCardApi.Card c : s.dsCard.cards) {
                if (!c.owner.equals(loginId) || !c.cityCode.equals(params.getAsString())) continue;
                if (c.status.equals("1")) throw new ApiServer.Answer("112", "您的乘车卡已被冻结");
                if (c.status.equals("2")) throw new ApiServer.Answer("112", "您的乘车卡已被列入黑名单");
                return null;
            }
            throw new ApiServer.Answer("-1", "您还没有本城市的乘车卡，是否去领卡？");
        });
        s.route("/zkcx_api/user/getCityCodes", (ex, params) -> {
            s.user(ex);
            return Map.of("flag", customBusCities.contains(ex.getRequestHeaders().getFirst("cityCode")));
        });
        s.raw("/banner/", ex -> {
            String url = "https://img.example:" + ApiServer.PORT + ex.getRequestURI().getPath();
            for (Banner b : banners) {
                if (!b.imgUrl.equals(url)) continue;
                ApiServer.sendSolidPng(ex, 320, 150, b.color);
                return;
            }
            ApiServer.send(ex, 404, "text/plain", new byte[0]);
        });
    }
}
