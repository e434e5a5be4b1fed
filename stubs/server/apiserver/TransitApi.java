// Part of the API server stand-in: bus and transit (gongjiao/*): the users' ride codes and pay
// methods, the opened lines, the ride records and the custom-bus tickets, seeded from the "transit"
// section of stubs/api-data.json. The users' city cards are the card area's (DSCardApi).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TransitApi {
    /** A user's ride code: opened or not, and the pay method it charges (1 零钱, 2 地市卡 with its card). */
    public static class Rider {
        public String isOpen = "0", rideType = "1", cardId = "";
    }

    public static class Line {
        public String lineId, cityCode, lineName, price, startPoint, endPoint, type, rule, interval;
        public String summerTime, summerFirst, summerLast, winterTime, winterFirst, winterLast;
        public List<String> stations;
    }

    static class Data {
        List<Map<String, String>> cities;
        Map<String, List<Map<String, String>>> payTypes;  // cityCode -> pay methods of that city
        Map<String, Rider> riders;                         // loginId -> ride code
        Map<String, List<Map<String, String>>> dzTickets;  // loginId -> custom-bus tickets
        Map<String, List<Map<String, String>>> rideRecords; // loginId -> rides, newest first
        List<Line> lines;
    }

    private final ApiServer s;
    private final SecureRandom random = new SecureRandom();
    private Data data;
    /** The last code string made for each user (loginId -> code). */
    public final Map<String, String> codes = new HashMap<>();

    public TransitApi(ApiServer s) {
        this.s = s;
        s.onReset(seed -> {
            data = new Gson().fromJson(seed.get("transit"), Data.class);
            codes.clear();
        });
        s.route("/zkcx_api/gongjiao/getPayTypeList", this::payTypes);
        s.route("/zkcx_api/gongjiao/openIsRide", (ex, p) -> open(ex));
        s.route("/zkcx_api/gongjiao/updateRideType", this::updateRideType);
        s.route("/zkcx_api/gongjiao/createQrCode", this::createQrCode);
        s.route("/zkcx_api/gongjiao/createDsQrCodeString", this::createDsQrCode);
        s.route("/zkcx_api/gongjiao/getDsCardList", (ex, p) -> cards(s.user(ex).loginId, city(ex)));
        s.route("/zkcx_api/gongjiao/getAlreadyOpenLineList", this::lines);
        s.route("/zkcx_api/gongjiao/getAlreadyOpenLineDetail", this::lineDetail);
        s.route("/zkcx_api/gongjiao/getRideBusRecordListNew", this::rideRecords);
        s.route("/zkcx_api/gongjiao/getRideRecordDetails", this::rideRecord);
    }

    public Rider rider(String loginId) {
        return data.riders.computeIfAbsent(loginId, k -> new Rider());
    }

    private static String city(HttpExchange ex) {
        String city = ex.getRequestHeaders().getFirst("cityCode");
        return city == null ? "" : city;
    }

    /** The user's city cards, as the card area keeps them (read per request: dsCard is made after this area). */
    private List<Map<String, String>> cards(String loginId) {
        List<Map<String, String>> list = new ArrayList<>();
        for (DSCardApi.Card c : s.dsCard.cards) {
            if (!c.owner.equals(loginId)) continue;
            Map<String, String> card = new LinkedHashMap<>();
            card.put("cardId", c.id);
            card.put("cardName", c.cardName);
            card.put("cardBalance", c.cardBalance);
            card.put("status", c.status);
            card.put("cityCode", c.cityCode);
            list.add(card);
        }
        return list;
    }

    private List<Map<String, String>> cards(String loginId, String city) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> card : cards(loginId)) {
            if (card.get("cityCode").equals(city)) list.add(card);
        }
        return list;
    }

    private Map<String, String> card(String loginId, String cardId) throws ApiServer.Answer {
        for (Map<String, String> card : cards(loginId)) {
            if (card.get("cardId").equals(cardId)) return card;
        }
        throw new ApiServer.Answer("101", "未找到该地市卡");
    }

    private Object payTypes(HttpExchange ex, JsonElement params) throws ApiServer.Answer {
        String loginId = s.user(ex).loginId;
        Rider rider = rider(loginId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("isOpen", rider.isOpen);
        result.put("rideType", rider.rideType);
        // the chosen card counts only in its own city
        String cardName = "";
        for (Map<String, String> card : cards(loginId, city(ex))) {
            if (card.get("cardId").equals(rider.cardId)) cardName = card.get("cardName");
        }
        result.put("cardId", cardName.isEmpty() ? "" : rider.cardId);
        result.put("cardName", cardName);
        result.put("list", data.payTypes.getOrDefault(city(ex), List.of()));
        result.put("cityList", data.cities);
        return result;
    }

    private Object open(HttpExchange ex) throws ApiServer.Answer {
        Rider rider = rider(s.user(ex).loginId);
        if ("1".equals(rider.isOpen)) throw new ApiServer.Answer("100", "您已开通乘车码");
        rider.isOpen = "1";
        return null;
    }

    private Rider opened(HttpExchange ex) throws ApiServer.Answer {
        Rider rider = rider(s.user(ex).loginId);
        if (!"1".equals(rider.isOpen)) throw new ApiServer.Answer("201", "您还未开通乘车码");
        return rider;
    }

    private Object updateRideType(HttpExchange ex, JsonElement params) throws ApiServer.Answer {
        Rider rider = opened(ex);
        String type = ApiServer.str(params, "rideType");
        boolean offered = false;
        for (Map<String, String> t : data.payTypes.getOrDefault(city(ex), List.of())) {
            offered |= t.get("payType").equals(type);
        }
        if (!offered) throw new ApiServer.Answer("101", "当前城市不支持该支付方式");
        String cardId = ApiServer.str(params, "cardId");
        if ("2".equals(type)) {
            Map<String, String> card = card(s.user(ex).loginId, cardId);
            if (!card.get("cityCode").equals(city(ex))) throw new ApiServer.Answer("101", "该卡不能在当前城市使用");
        }
        rider.rideType = type;
        rider.cardId = "2".equals(type) ? cardId : "";
        return null;
    }

    private String newCode(String loginId, String kind, String id, String city) {
        String code = kind + city + id + System.currentTimeMillis() + String.format("%06d", random.nextInt(1000000));
        codes.put(loginId, code);
        return code;
    }

    /** The ride code of the user's pay method, or the code of a custom-bus ticket when "ticketId" is sent. */
    private Object createQrCode(HttpExchange ex, JsonElement params) throws ApiServer.Answer {
        String loginId = s.user(ex).loginId;
        String ticketId = ApiServer.str(params, "ticketId");
        Map<String, String> result = new LinkedHashMap<>();
        if (!ticketId.isEmpty()) {
            for (Map<String, String> t : data.dzTickets.getOrDefault(loginId, List.of())) {
                if (t.get("ticketId").equals(ticketId)) {
                    result.putAll(t);
                    result.put("qrCode", newCode(loginId, "DZ", ticketId, city(ex)));
                    return result;
                }
            }
            throw new ApiServer.Answer("101", "未找到该车票");
        }
        Rider rider = opened(ex);
        if (!"1".equals(rider.rideType)) throw new ApiServer.Answer("101", "请使用地市卡乘车码");
        result.put("qrCode", newCode(loginId, "ZK", loginId, city(ex)));
        return result;
    }

    private Object createDsQrCode(HttpExchange ex, JsonElement params) throws ApiServer.Answer {
        String loginId = s.user(ex).loginId;
        Map<String, String> card = card(loginId, ApiServer.str(params, "cardId"));
        if ("1".equals(card.get("status"))) throw new ApiServer.Answer("101", "该卡已被冻结");
        if (Double.parseDouble(card.get("cardBalance")) <= 0) throw new ApiServer.Answer("101", "该卡余额不足，请及时充值");
        Map<String, String> result = new LinkedHashMap<>();
        result.put("cardName", card.get("cardName"));
        result.put("qrCode", newCode(loginId, "DS", card.get("cardId"), card.get("cityCode")));
        return result;
    }

    private Object lines(HttpExchange ex, JsonElement params) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Line line : data.lines) {
            if (!line.cityCode.equals(city(ex))) continue;
            Map<String, String> m = new LinkedHashMap<>();
            m.put("lineId", line.lineId);
            m.put("lineName", line.lineName);
            m.put("startPoint", line.startPoint);
            m.put("endPoint", line.endPoint);
            m.put("price", line.price);
            list.add(m);
        }
        return list;
    }

    private Object lineDetail(HttpExchange ex, JsonElement params) throws ApiServer.Answer {
        for (Line line : data.lines) {
            if (line.lineId.equals(ApiServer.str(params, "lineId"))) return line;
        }
        throw new ApiServer.Answer("101", "线路不存在");
    }

    private Object rideRecords(HttpExchange ex, JsonElement params) throws ApiServer.Answer {
        List<Map<String, String>> all = data.rideRecords.getOrDefault(s.user(ex).loginId, List.of());
        int size = Integer.parseInt(ApiServer.str(params, "pageSize"));
        int from = (Integer.parseInt(ApiServer.str(params, "pageNum")) - 1) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    private Object rideRecord(HttpExchange ex, JsonElement params) throws ApiServer.Answer {
        for (Map<String, String> r : data.rideRecords.getOrDefault(s.user(ex).loginId, List.of())) {
            if (r.get("recordId").equals(ApiServer.str(params, "recordId"))) return r;
        }
        throw new ApiServer.Answer("101", "乘车记录不存在");
    }
}
