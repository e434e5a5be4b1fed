// Area of the API stand-in: the NFC recharge server (smxnfc/nfc/...). It reads and tops up a city card by
// sending the phone the APDU lists to run on the card and checking the card's replies (SW, MAC1, TAC),
// and keeps the top-up orders (1 unpaid, 2 paid, 3 write requested, 4 writing, 6 written) and the card
// holders seeded from the "nfc" section of stubs/api-data.json. Its envelope is {"code":"200","message"}.
// Xinyang cards' orders come through the app's API (zkcx_api/cardRecharge/XyRecharge, envelope "000").
package apiserver;

import static apiserver.ApiServer.str;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import devices.nfc.TransitCard;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NfcApi {
    static final String SELECT = "00A4040008A000000632010105";
    static final String TERMINAL = "000000009999";

    public static class Holder {
        public String name, idNo;
        public int rcTimes;
    }

    public static class Order {
        public String orderId, cardNo, createDate, mobile;
        public int money, status;
    }

    /** One read or write in progress, named by its currentCode. */
    static class Session {
        String orderId, command, load, date, time; // command: the one whose reply comes next
        int balance, counter;
    }

    private final Gson gson = new Gson();
    public Map<String, Holder> holders = new HashMap<>();
    public List<Order> orders = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private int orderSeq;

    public NfcApi(ApiServer s) {
        s.route("/smxnfc/nfc/cardRead", (ex, p) -> cardRead(p));
        s.route("/smxnfc/nfc/queryOrder", (ex, p) -> queryOrder(str(p, "cardNo")));
        s.route("/smxnfc/nfc/recharge", (ex, p) -> recharge(p));
        s.route("/zkcx_api/cardRecharge/XyRecharge", (ex, p) -> { // Xinyang cards: the app's server takes the order for a user
            s.user(ex);
            return recharge(p);
        });
        s.route("/smxnfc/nfc/aliNotify", (ex, p) -> aliNotify(p));
        s.route("/smxnfc/nfc/orderSq", (ex, p) -> orderSq(p));
        s.route("/smxnfc/nfc/writeCard", (ex, p) -> writeCard(p));
        s.route("/smxnfc/nfc/queryRechargeRecord", (ex, p) -> records(str(p, "mobile")));
        s.onReset(seed -> {
            JsonObject nfc = seed.getAsJsonObject("nfc");
            holders = gson.fromJson(nfc.get("holders"), new TypeToken<Map<String, Holder>>() {}.getType());
            orders = gson.fromJson(nfc.get("orders"), new TypeToken<List<Order>>() {}.getType());
            sessions.clear();
            orderSeq = 0;
        });
    }

    public Order order(String orderId) {
        for (Order o : orders) {
            if (o.orderId.equals(orderId)) return o;
        }
        return null;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    private static Map<String, Object> apdu(String data, boolean report) {
        return report ? map("APDUDATA", data) : map("APDUDATA", data, "DATAFLAG", "00");
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private String newSession(Session session) {
        String code = UUID.randomUUID().toString().replace("-", "");
        sessions.put(code, session);
        return code;
    }

    /** The card's replies by command; every reply must end in 9000. */
    private static Map<String, String> replies(JsonElement inapdu) throws ApiServer.Answer {
        Map<String, String> replies = new HashMap<>();
        if (inapdu == null || !inapdu.isJsonObject()) throw new ApiServer.Answer("202", "未收到卡片应答");
        JsonArray list = inapdu.getAsJsonObject().getAsJsonArray("APDU");
        for (JsonElement e : list) {
            if (!"9000".equals(str(e, "APDUSW"))) throw new ApiServer.Answer("202", "卡片应答异常：" + str(e, "APDUSW"));
            replies.put(str(e, "APDUDATA"), str(e, "RETDATA"));
        }
        return replies;
    }

    private static String reply(Map<String, String> replies, String command) throws ApiServer.Answer {
        String data = replies.get(command);
        if (data == null || data.isEmpty()) throw new ApiServer.Answer("202", "卡片应答缺失");
        return data;
    }

    // ---- read: R1 sends the commands, R2 reads the card's replies ----

    private Object cardRead(JsonElement p) throws ApiServer.Answer {
        if ("0".equals(str(p, "step"))) {
            List<Object> list = new ArrayList<>();
            list.add(apdu(SELECT, false));
            list.add(apdu("00B0950000", true));
            list.add(apdu("805C000204", true));
            Map<String, Object> out = map("STEP", "1", "OUTAPDU", map("APDU", list, "LASTAPDU", "805C000204"));
            return map("currentCode", newSession(new Session()), "resDate", gson.toJson(map("OUTPUT", out)));
        }
        String code = str(p, "currentCode");
        if (sessions.remove(code) == null || !"1".equals(str(p, "step"))) throw new ApiServer.Answer("201", "读卡已超时，请重新贴卡");
        Map<String, String> replies = replies(JsonParser.parseString(str(p, "inapdu")));
        String file15 = reply(replies, "00B0950000");
        String appsid = file15.substring(20, 40);
        Holder holder = holders.containsKey(appsid) ? holders.get(appsid) : new Holder();
        Map<String, Object> out = map("STEP", "2", "RESULT", "9000", "RESMSG", "读卡成功", "SCODE", code,
                "APPSID", appsid, "CITYCODE", file15.substring(4, 8),
                "WMONEY", "" + Integer.parseInt(reply(replies, "805C000204"), 16),
                "RCTIMES", "" + holder.rcTimes, "ONAME", holder.name == null ? "" : holder.name,
                "OIDNO", holder.idNo == null ? "" : holder.idNo);
        return map("currentCode", code, "resDate", gson.toJson(map("OUTPUT", out)));
    }

    // ---- orders ----

    private Object queryOrder(String cardNo) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.cardNo.equals(cardNo) && o.status >= 2 && o.status <= 5) {
                return map("status", o.status, "orderId", o.orderId, "createDate", o.createDate, "money", o.money);
            }
        }
        return map("status", 0);
    }

    private Object recharge(JsonElement p) throws ApiServer.Answer {
        int money;
        try {
            money = Integer.parseInt(str(p, "money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) throw new ApiServer.Answer("207", "充值金额有误");
        if (str(p, "appsid").isEmpty()) throw new ApiServer.Answer("207", "卡号不能为空");
        Order o = new Order();
        o.createDate = now("yyyyMMddHHmmss");
        o.orderId = o.createDate + String.format("%04d", ++orderSeq);
        o.cardNo = str(p, "appsid");
        o.money = money;
        o.mobile = str(p, "mobile");
        o.status = 1;
        orders.add(o);
        String yuan = new BigDecimal(money).movePointLeft(2).setScale(2).toString();
        // Here out_trade_no, subject and total_amount are top-level fields with no app_id or sign,
        // while a real Alipay app-pay order string is signed and puts them inside biz_content.
        String orderInfo = "method=alipay.trade.app.pay&notify_url=https://api.example:9020/smxnfc/nfc/aliNotify"
                + "&out_trade_no=" + o.orderId + "&subject=NFC贴卡充值&total_amount=" + yuan;
        return map("orderId", o.orderId, "createDate", o.createDate, "orderInfo", orderInfo);
    }

    /** Alipay's notice of a paid order (out_trade_no, total_amount, trade_status). */
    private Object aliNotify(JsonElement p) throws ApiServer.Answer {
        Order o = order(str(p, "out_trade_no"));
        if (o == null || o.status != 1) throw new ApiServer.Answer("203", "订单不存在或已处理");
        String yuan = new BigDecimal(o.money).movePointLeft(2).setScale(2).toString();
        if ("TRADE_SUCCESS".equals(str(p, "trade_status")) && yuan.equals(str(p, "total_amount"))) {
            o.status = 2;
        }
        return "success";
    }

    private Object orderSq(JsonElement p) {
        Order o = order(str(p, "orderNo"));
        if (o != null && o.status == 2 && o.cardNo.equals(str(p, "appsid"))) o.status = 3;
        return null;
    }

    private Object records(String mobile) {
        List<Object> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (!mobile.isEmpty() && mobile.equals(o.mobile)) {
                String name = o.status == 1 ? "待支付" : o.status == 6 ? "已充值" : "待写卡";
                list.add(map("orderId", o.orderId, "cardNo", o.cardNo, "money", o.money, "status", o.status,
                        "statusName", name, "createDate", o.createDate));
            }
        }
        return list;
    }

    // ---- write: R1 initialises the load, R2 credits it, R3 checks the TAC, R4 reports the balance ----

    private Object writeCard(JsonElement p) throws ApiServer.Answer {
        String step = str(p, "step");
        if ("0".equals(step)) return writeStart(p);
        Session s = sessions.get(str(p, "currentCode"));
        if (s == null) throw new ApiServer.Answer("201", "写卡已超时，请重新贴卡");
        Order o = order(s.orderId);
        Map<String, String> replies = replies(p.getAsJsonObject().get("inapdu"));
        if ("1".equals(step)) {
            String init = reply(replies, s.command);
            s.balance = Integer.parseInt(init.substring(0, 8), 16);
            s.counter = Integer.parseInt(init.substring(8, 12), 16);
            s.load = String.format("%08X", o.money) + TERMINAL + init.substring(16, 24) + init.substring(8, 12);
            if (!TransitCard.mac(init.substring(0, 8) + s.load).equals(init.substring(24, 32))) {
                throw new ApiServer.Answer("205", "MAC1校验失败");
            }
            s.date = now("yyyyMMdd");
            s.time = now("HHmmss");
            s.command = "805200000B" + s.date + s.time + TransitCard.mac(s.load + s.date + s.time) + "04";
            return writeStep("2", str(p, "currentCode"), s.command);
        }
        if ("2".equals(step)) {
            String tac = reply(replies, s.command);
            String expected = TransitCard.mac(String.format("%08X%04X", s.balance + o.money, s.counter + 1) + s.date + s.time);
            if (!expected.equals(tac)) throw new ApiServer.Answer("206", "TAC校验失败");
            o.status = 6;
            Holder holder = holders.get(o.cardNo);
            if (holder != null) holder.rcTimes++;
            Map<String, Object> result = writeStep("3", str(p, "currentCode"), "805C000204");
            result.put("serno", "S" + o.orderId);
            return result;
        }
        int balance = Integer.parseInt(reply(replies, "805C000204"), 16);
        sessions.remove(str(p, "currentCode"));
        return map("step", "4", "currentCode", str(p, "currentCode"),
                "hmoney", new BigDecimal(balance).movePointLeft(2).setScale(2).toString());
    }

    private Object writeStart(JsonElement p) throws ApiServer.Answer {
        Order o = order(str(p, "orderId"));
        if (o == null) throw new ApiServer.Answer("203", "订单不存在");
        if (!o.cardNo.equals(str(p, "appsid"))) throw new ApiServer.Answer("204", "订单与卡片不符");
        if (o.status == 1) throw new ApiServer.Answer("204", "订单未支付");
        if (o.status == 6) throw new ApiServer.Answer("204", "订单已写卡");
        if (p.getAsJsonObject().get("money").getAsInt() != o.money) throw new ApiServer.Answer("204", "订单金额不符");
        o.status = 4;
        Session s = new Session();
        s.orderId = o.orderId;
        s.command = "805000020B01" + String.format("%08X", o.money) + TERMINAL + "10";
        return writeStep("1", newSession(s), SELECT, s.command);
    }

    /** A round's answer: its step, the session code and the commands to run (the first select unreported). */
    private Map<String, Object> writeStep(String step, String code, String... commands) {
        List<Object> list = new ArrayList<>();
        for (String c : commands) list.add(apdu(c, !c.equals(SELECT)));
        return map("step", step, "currentCode", code, "outapdu", gson.toJson(map("APDU", list)));
    }
}
