// The second-class bank account (二类户, OpenCard/…) area of the API stand-in: the account each phone
// number holds at the bank, as the bank reports it. Seeded from "secondAccounts" (phone -> account).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class SecondAccountApi {
    public final Map<String, Map<String, Object>> accounts = new HashMap<>();

    public SecondAccountApi(ApiServer s) {
        s.onReset(seed -> {
            accounts.clear();
            accounts.putAll(new Gson().fromJson(seed.get("secondAccounts"),
                    new TypeToken<Map<String, Map<String, Object>>>() { }.getType()));
        });
        s.route("/zkcx_api/OpenCard/findUserInfo", (ex, p) -> {
            s.user(ex);
            Map<String, Object> account = accounts.get(ApiServer.str(p, "mobile_no"));
            if (account == null) throw new ApiServer.Answer("119", "未开通二类户");
            return account;
        });
    }
}
