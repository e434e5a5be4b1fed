// API stand-in area: the shop (taobao/*): goods categories (favorites), their goods page by page, the
// recommended goods, and the record of goods the users open. Seeded from "shop" in stubs/api-data.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopApi {
    public final List<Map<String, String>> favorites = new ArrayList<>();
    /** favorites_id -> its goods, in shop order */
    public final Map<String, List<Map<String, String>>> goods = new LinkedHashMap<>();
    public final List<Map<String, String>> recommend = new ArrayList<>();
    /** the goods the users opened (taobao/smallDetails), oldest first */
    public final List<Map<String, String>> opened = new ArrayList<>();

    public ShopApi(ApiServer s) {
        s.onReset(seed -> {
            JsonObject shop = seed.getAsJsonObject("shop");
            Gson gson = new Gson();
            favorites.clear();
            favorites.addAll(gson.fromJson(shop.get("favorites"), new TypeToken<List<Map<String, String>>>() { }.getType()));
            goods.clear();
            goods.putAll(gson.fromJson(shop.get("goods"), new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType()));
            recommend.clear();
            recommend.addAll(gson.fromJson(shop.get("recommend"), new TypeToken<List<Map<String, String>>>() { }.getType()));
            opened.clear();
        });
        s.route("/zkcx_api/taobao/favorites", (ex, params) -> favorites);
        s.route("/zkcx_api/taobao/recommend", (ex, params) -> recommend);
        s.route("/zkcx_api/taobao/smalls", (ex, params) -> {
            List<Map<String, String>> list = goods.get(ApiServer.str(params, "favoritesId"));
            if (list == null) throw new ApiServer.Answer("101", "该分类不存在");
            int pageNo = Integer.parseInt(ApiServer.str(params, "pageNo"));
            int pageSize = Integer.parseInt(ApiServer.str(params, "pageSize"));
            int from = Math.min(list.size(), (pageNo - 1) * pageSize);
            return list.subList(from, Math.min(list.size(), from + pageSize));
        });
        s.route("/zkcx_api/taobao/smallDetails", (ex, params) -> {
            Map<String, String> record = new LinkedHashMap<>();
            for (String key : new String[]{"itemId", "title", "shopTitle", "favoritesId", "favoritesTitle", "userPhone"}) {
                record.put(key, ApiServer.str(params, key));
            }
            record.put("loginId", ex.getRequestHeaders().getFirst("loginId"));
            opened.add(record);
            return null;
        });
    }
}
