// Stand-in area of the API server: the account screens (user info, phone change, pay password,
// the city's service phone, agreements). State comes from the "account" section of api-data.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class AccountApi {
    public final Map<String, String> payPasswords = new HashMap<>(); // loginId -> pay password
    public final Map<String, String> cityPhones = new HashMap<>();   // cityCode -> service phone
    public final Map<String, Map<String, String>> agreements = new HashMap<>(); // type -> title, content
    private final Set<String> phoneVerified = new HashSet<>();      // loginIds that passed authCheck

    public AccountApi(ApiServer s) {
        s.route("/zkcx_api/user/getGeneralDetail", (ex, p) -> detail(s.user(ex)));
        s.route("/zkcx_api/user/updateGeneralDetail", (ex, p) -> {
            ApiServer.User u = s.user(ex);
            String nickName = ApiServer.str(p, "nickName").trim(), headImg = ApiServer.str(p, "headImg");
            if (!nickName.isEmpty()) u.nickName = nickName;
            if (!headImg.isEmpty()) u.headImg = headImg;
            return detail(u);
        });
        s.route("/zkcx_api/user/authCheck", (ex, p) -> {
            ApiServer.User u = s.user(ex);
            if (!u.phone.equals(ApiServer.str(p, "phone"))) throw new ApiServer.Answer("101", "手机号与当前账号不符");
            s.checkSms(u.phone, ApiServer.str(p, "smsCode"));
            phoneVerified.add(u.loginId);
            return null;
        });
        s.route("/zkcx_api/user/changePhone", (ex, p) -> {
            ApiServer.User u = s.user(ex);
            String phone = ApiServer.str(p, "phone");
            if (!phoneVerified.contains(u.loginId)) throw new ApiServer.Answer("101", "请先验证原手机号");
            if (phone.equals(u.phone)) throw new ApiServer.Answer("104", "新手机号不能与原手机号相同");
            for (ApiServer.User other : s.users) {
                if (other.phone.equals(phone)) throw new ApiServer.Answer("105", "该手机号已绑定其他账号");
            }
            s.checkSms(phone, ApiServer.str(p, "smsCode"));
            phoneVerified.remove(u.loginId);
            u.phone = phone;
            return null;
        });
        s.route("/zkcx_api/perCenter/upDateSetupPayPassWord", (ex, p) -> {
            if (!payPasswords.containsKey(s.user(ex).loginId)) throw new ApiServer.Answer("101", "您还未设置支付密码");
            return null;
        });
        s.route("/zkcx_api/perCenter/upDateZkUserPayPassWord", (ex, p) -> {
            String loginId = s.user(ex).loginId, old = payPasswords.get(loginId);
            String pwd = ApiServer.str(p, "payPassWord");
            if (!pwd.matches("[0-9]{6}")) throw new ApiServer.Answer("102", "支付密码须为6位数字");
            if ("1".equals(ApiServer.str(p, "type"))) { // verify the current one
                if (old == null) throw new ApiServer.Answer("101", "您还未设置支付密码");
                if (!old.equals(pwd)) throw new ApiServer.Answer("103", "支付密码错误");
                return null;
            }
            if (old != null && !old.equals(ApiServer.str(p, "oldPayPassWord"))) throw new ApiServer.Answer("103", "原支付密码错误");
            payPasswords.put(loginId, pwd);
            return null;
        });
        s.route("/zkcx_api/perCenter/cityPhone", (ex, p) -> {
            String phone = cityPhones.get(ApiServer.str(p, "cityCode"));
            if (phone == null) throw new ApiServer.Answer("100", "该城市暂未开通客服电话");
            return Map.of("servicePhone", phone);
        });
        s.route("/zkcx_api/perCenter/getZkAgreement", (ex, p) -> {
            Map<String, String> agreement = agreements.get(ApiServer.str(p, "type"));
            if (agreement == null) throw new ApiServer.Answer("100", "暂无该协议");
            return agreement;
        });
        s.onReset(seed -> {
            JsonObject data = seed.getAsJsonObject("account");
            Gson gson = new Gson();
            payPasswords.clear();
            payPasswords.putAll(gson.fromJson(data.get("payPasswords"), new TypeToken<Map<String, String>>() {}.getType()));
            cityPhones.clear();
            cityPhones.putAll(gson.fromJson(data.get("cityPhones"), new TypeToken<Map<String, String>>() {}.getType()));
            agreements.clear();
            agreements.putAll(gson.fromJson(data.get("agreements"), new TypeToken<Map<String, Map<String, String>>>() {}.getType()));
            phoneVerified.clear();
        });
    }

    private static Map<String, String> detail(ApiServer.User u) {
        Map<String, String> result = new LinkedHashMap<>();
        result.put("loginId", u.loginId);
        result.put("phone", u.phone);
        result.put("nickName", u.nickName);
        result.put("headImg", u.headImg);
        return result;
    }
}
