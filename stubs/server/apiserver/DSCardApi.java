// The API stand-in's city e-card area (rideCard/*): the cards on offer per city, each user's claimed
// cards (balance, status, first-charge rule, deposit, union badge, ride records) and their orders.
// Seeded from the "dsCard" section of stubs/api-data.json; changed only through these endpoints.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DSCardApi {
    /** A city's e-card on offer. */
    public static class City {
        public String areaCode, name, cardName, cardImgUrl, deposit, firstChargeMoney;
    }

    public static class Ride {
        public String lineName, rideTime, money;
    }

    /** A user's claimed card; status "0" normal, "1" frozen, "2" blacklisted, "3" normal (re-opened). */
    public static class Card {
        public String owner, id, cardName, cardNo, cityCode, cardBalance, deposit, status, firstChargeMoney;
        public String unionName = "", unionImgUrl = "", cardImg = "";
        public int isFirstCharge, userCard;
        public List<Ride> rides = new ArrayList<>();
    }

    /** A recharge (unpaid until the pay provider confirms it, which nothing here does) or a refund (done). */
    public static class Order {
        public String orderNo, owner, cardId, type, money, payType, status;
    }

    private final ApiServer s;
    private final Gson gson = new Gson();
    public final List<City> cities = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** Set when the card system is down for maintenance: every rideCard endpoint here answers 500. */
    public volatile boolean suspended;

    public DSCardApi(ApiServer s) {
        this.s = s;
        s.onReset(seed -> {
            JsonElement section = seed.get("dsCard");
            cities.clear();
            cities.addAll(gson.fromJson(section.getAsJsonObject().get("cities"), new TypeToken<List<City>>() {}.getType()));
            cards.clear();
            cards.addAll(gson.fromJson(section.getAsJsonObject().get("cards"), new TypeToken<List<Card>>() {}.getType()));
            orders.clear();
            suspended = false;
        });
        s.route("/zkcx_api/rideCard/getCityCard", this::cityCards);
        s.route("/zkcx_api/rideCard/openUserDSCard", (ex, params) -> {
            City city = claimable(ex, params);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("cardName", city.cardName);
            result.put("deposit", city.deposit);
            result.put("firstChargeMoney", city.firstChargeMoney);
            return result;
        });
        s.route("/zkcx_api/rideCard/createUserDSCard", this::claim);
        s.route("/zkcx_api/rideCard/getUserCardList", (ex, params) -> {
            String loginId = user(ex).loginId;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Card c : cards) {
                if (c.owner.equals(loginId)) list.add(detail(c));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("dsCard", list);
            return result;
        });
        s.route("/zkcx_api/rideCard/getUserDSCardDetail", (ex, params) -> detail(card(ex, params)));
        s.route("/zkcx_api/rideCard/dsCardRecharge", this::recharge);
        s.route("/zkcx_api/rideCard/dsCardrefund", this::refund);
        s.route("/zkcx_api/rideCard/getDsCardRideRecordNew", (ex, params) -> card(ex, params).rides);
    }

    private ApiServer.User user(HttpExchange ex) throws ApiServer.Answer {
        ApiServer.User u = s.user(ex);
        if (suspended) throw new ApiServer.Answer("500", "地市卡系统维护中，请稍后再试");
        return u;
    }

    private Card owned(String loginId, String cityCode) {
        for (Card c : cards) {
            if (c.owner.equals(loginId) && c.cityCode.equals(cityCode)) return c;
        }
        return null;
    }

    /** The card "cardId" of the request's user. */
    private Card card(HttpExchange ex, JsonElement params) throws ApiServer.Answer {
        String loginId = user(ex).loginId;
        for (Card c : cards) {
            if (c.owner.equals(loginId) && c.id.equals(ApiServer.str(params, "cardId"))) return c;
        }
        throw new ApiServer.Answer("100", "未找到该卡");
    }

    /** The city of "cardCode", when the user has no card of it yet. */
    private City claimable(HttpExchange ex, JsonElement params) throws ApiServer.Answer {
        String loginId = user(ex).loginId;
        String code = ApiServer.str(params, "cardCode");
        for (City city : cities) {
            if (city.areaCode.equals(code)) {
                if (owned(loginId, code) != null) throw new ApiServer.Answer("101", "您已领过该卡");
                return city;
            }
        }
        throw new ApiServer.Answer("100", "该城市暂未开通电子公交卡");
    }

    private Object cityCards(HttpExchange ex, JsonElement params) throws ApiServer.Answer {
        String loginId = user(ex).loginId;
        List<Map<String, Object>> list = new ArrayList<>();
        for (City city : cities) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cardName", city.cardName);
            m.put("name", city.name);
            m.put("areaCode", city.areaCode);
            m.put("cardImgUrl", city.cardImgUrl);
            m.put("iscard", owned(loginId, city.areaCode) == null ? 0 : 1);
            list.add(m);
        }
        return list;
    }

    private Object claim(HttpExchange ex, JsonElement params) throws ApiServer.Answer {
        City city = claimable(ex, params);
        Card c = new Card();
        int n = 1001 + cards.size();
        for (Card other : cards) n = Math.max(n, Integer.parseInt(other.id.substring(2)) + 1);
        c.owner = user(ex).loginId;
        c.id = "DS" + n;
        c.cardName = city.cardName;
        c.cardNo = city.areaCode + String.format("%010d", n);
        c.cityCode = city.areaCode;
        c.cardBalance = "0.00";
        c.deposit = city.deposit;
        c.status = "0";
        c.isFirstCharge = 1;
        c.firstChargeMoney = city.firstChargeMoney;
        c.cardImg = city.cardImgUrl;
        cards.add(c);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", c.id);
        return result;
    }

    private static Map<String, Object> detail(Card c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("cardName", c.cardName);
        m.put("cardNo", c.cardNo);
        m.put("cityCode", c.cityCode);
        m.put("cardBalance", c.cardBalance);
        m.put("deposit", c.deposit);
        m.put("status", c.status);
        m.put("isFirstCharge", c.isFirstCharge);
        m.put("firstChargeMoney", c.firstChargeMoney);
        m.put("userCard", c.userCard);
        m.put("unionName", c.unionName);
        m.put("unionImgUrl", c.unionImgUrl);
        m.put("cardImg", c.cardImg);
        return m;
    }

    private Order order(Card c, String type, String money, String payType, String status) {
        Order o = new Order();
        o.orderNo = "DSO" + System.currentTimeMillis() + orders.size();
        o.owner = c.owner;
        o.cardId = c.id;
        o.type = type;
        o.money = money;
        o.payType = payType;
        o.status = status;
        orders.add(o);
        return o;
    }

    /** Places a recharge order (money in fen) and answers what the pay type's SDK needs. */
    private Object recharge(HttpExchange ex, JsonElement params) throws ApiServer.Answer {
        Card c = card(ex, params);
        if (!c.status.equals("0") && !c.status.equals("3")) throw new ApiServer.Answer("102", "该卡暂无法充值");
        String money = ApiServer.str(params, "money");
        if (!money.matches("[1-9][0-9]*")) throw new ApiServer.Answer("103", "充值金额有误");
        String payType = new BigDecimal(ApiServer.str(params, "payType")).toBigInteger().toString();
        if (!payType.equals("1") && !payType.equals("2")) throw new ApiServer.Answer("104", "不支持的支付方式");
        Order o = order(c, "recharge", money, payType, "0");
        String yuan = new BigDecimal(money).movePointLeft(2).toPlainString();
        Map<String, Object> result = new LinkedHashMap<>();
        if (payType.equals("1")) {
            // Here out_trade_no, total_amount and subject sit at the top level of an unsigned,
            // unencoded string, whereas Alipay app pay takes them inside a URL-encoded biz_content
            // JSON and needs a signature.
            result.put("data", "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&out_trade_no=" + o.orderNo
                    + "&total_amount=" + yuan + "&subject=" + c.cardName + "充值");
        } else {
            result.put("appid", "YOUR_WX_APP_ID");
            result.put("partnerid", "YOUR_WX_PARTNER_ID");
            result.put("prepayid", "wx" + o.orderNo);
            result.put("package", "Sign=WXPay");
            result.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            result.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the hex hash code of the order number plus the amount. The WeChat Pay
            // signature, by contrast, covers appid, partnerid, prepayid, package, noncestr and
            // timestamp and is made with the merchant key. The prepayid is also made up here
            // instead of coming from WeChat's unified order, so a real WeChat SDK payment cannot
            // succeed with these values.
            result.put("sign", Integer.toHexString((o.orderNo + money).hashCode()).toUpperCase());
        }
        return result;
    }

    /** Refunds the whole balance of a card that is not frozen. */
    private Object refund(HttpExchange ex, JsonElement params) throws ApiServer.Answer {
        Card c = card(ex, params);
        if (c.status.equals("1")) throw new ApiServer.Answer("105", "该卡已被冻结");
        BigDecimal balance = new BigDecimal(c.cardBalance);
        if (balance.signum() <= 0) throw new ApiServer.Answer("106", "该卡余额不足，暂不支持退款");
        order(c, "refund", balance.movePointRight(2).toBigInteger().toString(), "", "1");
        c.cardBalance = "0.00";
        return null;
    }
}
