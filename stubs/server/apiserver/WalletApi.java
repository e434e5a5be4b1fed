// API stand-in area: the wallet's top-up orders (user/rechargeBalance): each request of a logged-in user makes an
// order and answers what the pay SDK needs (WeChat: the PayReq fields; Alipay: the order string).
package apiserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WalletApi {
    /** each top-up order: orderId, loginId, money, payType */
    public final List<Map<String, String>> topUps = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    public WalletApi(ApiServer s) {
        s.onReset(seed -> topUps.clear());
        s.route("/zkcx_api/user/rechargeBalance", (ex, params) -> {
            ApiServer.User user = s.user(ex);
            String payType = ApiServer.str(params, "payType");
            String orderId = "CZ" + System.currentTimeMillis() + random.nextInt(10);
            Map<String, String> order = new LinkedHashMap<>();
            order.put("orderId", orderId);
            order.put("loginId", user.loginId);
            order.put("money", ApiServer.str(params, "money"));
            order.put("payType", payType);
            topUps.add(order);
            Map<String, String> result = new LinkedHashMap<>();
            if ("2".equals(payType)) {
                result.put("appid", "YOUR_WX_APP_ID");
                result.put("partnerid", "YOUR_WX_PARTNER_ID");
                result.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
                result.put("package", "Sign=WXPay");
                result.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                result.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                result.put("sign", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            } else {
                result.put("orderString", "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&out_trade_no=" + orderId);
            }
            result.put("orderId", orderId);
            return result;
        });
    }
}
