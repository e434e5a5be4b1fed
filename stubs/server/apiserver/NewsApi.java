// API stand-in area: the news list (全部新闻) and the invite page (分享有礼) with each user's invite records.
package apiserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewsApi {
    public static class News {
        public String id, title, imgsurl, source, createDate;
    }

    public static class Invite {
        public String inviterId, phone, createDate, gift;
    }

    static class Seed {
        List<News> list;
        String inviteRule, giftName;
        List<Invite> invites;
    }

    public final List<News> list = new ArrayList<>();
    public final List<Invite> invites = new ArrayList<>();
    private String inviteRule, giftName;

    public NewsApi(ApiServer s) {
        s.onReset(seed -> {
            Seed data = new Gson().fromJson(seed.get("news"), Seed.class);
            list.clear();
            list.addAll(data.list);
            invites.clear();
            invites.addAll(data.invites);
            inviteRule = data.inviteRule;
            giftName = data.giftName;
        });
        s.route("/zkcx_api/news/get", (ex, params) -> new ApiServer.Page(ex, list));
        s.route("/zkcx_api/user/toInvitedPage", (ex, params) -> {
            ApiServer.User u = s.user(ex);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("inviteCode", u.loginId);
            result.put("inviteRule", inviteRule);
            result.put("giftName", giftName);
            result.put("inviteNum", String.valueOf(mine(u).size()));
            return result;
        });
        s.route("/zkcx_api/user/getMyInviteRecordList", (ex, params) -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Invite i : mine(s.user(ex))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("phone", i.phone.substring(0, 3) + "****" + i.phone.substring(7));
                row.put("createDate", i.createDate);
                row.put("gift", i.gift);
                rows.add(row);
            }
            return rows;
        });
    }

    private List<Invite> mine(ApiServer.User u) {
        List<Invite> mine = new ArrayList<>();
        for (Invite i : invites) {
            if (i.inviterId.equals(u.loginId)) mine.add(i);
        }
        return mine;
    }
}
