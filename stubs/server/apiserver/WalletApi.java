// The wallet (零钱) area of the API stand-in: each user's balance (in fen) and deal records, newest
// first, changed only by withdrawals; a top-up places an order that stays unpaid (no cashier answers).
// The deal total answers the balance and the sum of the incoming deals (incomeType "1").
// Seeded from the "wallets" section of stubs/api-data.json (loginId -> wallet).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WalletApi {
    public static class Wallet {
        public long balance;
        public List<Map<String, String>> deals = new ArrayList<>();
    }

    public final Map<String, Wallet> wallets = new HashMap<>();
    /** Top-up orders placed: orderNo, loginId, money (fen), payType. */
    public final List<Map<String, String>> orders = new ArrayList<>();
    private final ApiServer s;
    private int serial;

    public WalletApi(ApiServer s) {
        this.s = s;
        s.onReset(seed -> {
            wallets.clear();
            orders.clear();
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("wallets").entrySet()) {
                Wallet w = new Gson().fromJson(e.getValue(), Wallet.class);
                w.deals.sort(Comparator.comparing((Map<String, String> d) -> d.get("createDate")).reversed());
                wallets.put(e.getKey(), w);
            }
        });
        s.route("/zkcx_api/user/getBalanceByLoginId", (ex, p) -> yuan(wallet(ex).balance));
        s.route("/zkcx_api/perCenter/getDealDetail", (ex, p) -> new ApiServer.Page(ex, wallet(ex).deals));
        s.route("/zkcx_api/perCenter/getDealTotal", (ex, p) -> total(wallet(ex)));
        s.route("/zkcx_api/user/rechargeBalance", this::recharge);
        s.route("/zkcx_api/user/depositBalance", this::deposit);
    }

    Wallet wallet(HttpExchange ex) throws ApiServer.Answer {
        return wallets.computeIfAbsent(s.user(ex).loginId, id -> new Wallet());
    }

    private static Map<String, String> total(Wallet w) {
        long income = 0;
        for (Map<String, String> deal : w.deals) {
            if ("1".equals(deal.get("incomeType"))) income += new BigDecimal(deal.get("money")).movePointRight(2).longValueExact();
        }
        Map<String, String> result = new LinkedHashMap<>();
        result.put("balance", yuan(w.balance));
        result.put("money", yuan(income));
        return result;
    }

    static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    private static long fen(JsonElement p, String msg) throws ApiServer.Answer {
        String money = ApiServer.str(p, "money");
        if (!money.matches("[1-9][0-9]{0,8}")) throw new ApiServer.Answer("101", msg);
        return Long.parseLong(money);
    }

    private String orderNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + ++serial);
    }

    /** Places a top-up order and answers what the payment SDK needs: Alipay's order string or WeChat's PayReq fields. */
    private Object recharge(HttpExchange ex, JsonElement p) throws ApiServer.Answer {
        String loginId = s.user(ex).loginId;
        long fen = fen(p, "充值金额有误");
        String payType = ApiServer.str(p, "payType");
        if (!payType.equals("1") && !payType.equals("2")) throw new ApiServer.Answer("101", "请选择支付方式");
        Map<String, String> order = new LinkedHashMap<>();
        order.put("orderNo", orderNo());
        order.put("loginId", loginId);
        order.put("money", String.valueOf(fen));
        order.put("payType", payType);
        orders.add(order);
        Map<String, String> result = new LinkedHashMap<>();
        if (payType.equals("1")) {
            // A real Alipay order string for the app SDK also carries app_id, method, biz_content
            // and a sign over them; this one has only three plain fields and no sign, so the
            // Alipay SDK gets an order it did not issue.
            result.put("data", "out_trade_no=" + order.get("orderNo") + "&total_amount=" + yuan(fen) + "&subject=零钱充值");
        } else {
            result.put("appid", "YOUR_WX_APP_ID");
            result.put("partnerid", "1900000109");
            result.put("prepayid", "wx" + order.get("orderNo"));
            result.put("package", "Sign=WXPay");
            result.put("noncestr", Integer.toHexString(order.hashCode()));
            result.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // In WeChat Pay the prepayid comes from its unified order call and sign is a signature
            // made with the merchant key; here prepayid is built from the order number, appid and
            // partnerid are fixed values, and sign is only the hex hash code of the map as it
            // stood just before this put.
            result.put("sign", Integer.toHexString(result.hashCode()).toUpperCase());
        }
        return result;
    }

    /** Withdraws to the Alipay account named: the balance drops and a deal record is added. */
    private Object deposit(HttpExchange ex, JsonElement p) throws ApiServer.Answer {
        Wallet w = wallet(ex);
        long fen = fen(p, "提现金额有误");
        if (ApiServer.str(p, "account").isEmpty() || ApiServer.str(p, "accountName").isEmpty()) {
            throw new ApiServer.Answer("101", "到账人信息不能为空");
        }
        if (fen < 100) throw new ApiServer.Answer("101", "提现金额最小为1元");
        if (fen > w.balance) throw new ApiServer.Answer("101", "余额不足");
        w.balance -= fen;
        Map<String, String> deal = new LinkedHashMap<>();
        deal.put("orderNo", orderNo());
        deal.put("conreason", "提现");
        deal.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        deal.put("money", yuan(fen));
        deal.put("incomeType", "2");
        deal.put("payType", ApiServer.str(p, "payType"));
        w.deals.add(0, deal);
        return null;
    }
}
