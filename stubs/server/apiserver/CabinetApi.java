// API stand-in area: the smart cabinet (yunYin/*). A cabinet's QR code is the address of its order
// (GET yunYin/orderList?orderID=...): the goods taken out and the total; payOrder makes the Alipay order
// string for a logged-in user. Seeded from "cabinet" in stubs/api-data.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CabinetApi {
    public static class Order {
        public String totalMoney;                       // yuan, e.g. "12.50"
        public List<Map<String, Object>> commodityList; // commodityPicture, commodityPrice (fen), commodityName, count
        public boolean paid;
    }

    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** each payOrder asked for: orderId, loginId, payType */
    public final List<Map<String, String>> payments = new ArrayList<>();

    public CabinetApi(ApiServer s) {
        s.onReset(seed -> {
            JsonObject seededOrders = seed.getAsJsonObject("cabinet").getAsJsonObject("orders");
            orders.clear();
            for (String id : seededOrders.keySet()) {
                orders.put(id, new Gson().fromJson(seededOrders.get(id), Order.class));
            }
            payments.clear();
        });
        s.route("/zkcx_api/yunYin/orderList", (ex, params) -> {
            String query = ex.getRequestURI().getQuery();
            Order order = orders.get(query == null ? "" : query.replaceAll(".*orderID=([^&]*).*", "$1"));
            if (order == null) throw new ApiServer.Answer("101", "订单不存在");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("totalMoney", order.totalMoney);
            result.put("commodityList", order.commodityList);
            return result;
        });
        s.route("/zkcx_api/yunYin/payOrder", (ex, params) -> {
            ApiServer.User user = s.user(ex);
            String orderId = ApiServer.str(params, "orderId");
            Order order = orders.get(orderId);
            if (order == null) throw new ApiServer.Answer("101", "订单不存在");
            if (order.paid) throw new ApiServer.Answer("102", "订单已支付");
            Map<String, String> payment = new LinkedHashMap<>();
            payment.put("orderId", orderId);
            payment.put("loginId", user.loginId);
            payment.put("payType", ApiServer.str(params, "payType"));
            payments.add(payment);
            String bizContent = "{\"out_trade_no\":\"" + orderId + "\",\"total_amount\":\"" + order.totalMoney
                    + "\",\"subject\":\"智能柜商品\"}";
            Map<String, String> result = new LinkedHashMap<>();
            // The order string carries only app_id, method and biz_content, with no sign,
            // sign_type, charset, timestamp or version; a real Alipay app-pay order string is
            // signed with the merchant's key, and Alipay will not take payment on one without a
            // valid signature.
            result.put("orderString", "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&biz_content="
                    + URLEncoder.encode(bizContent, StandardCharsets.UTF_8));
            result.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            result.put("money", order.totalMoney);
            result.put("orderId", orderId);
            return result;
        });
    }
}
