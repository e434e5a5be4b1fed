// API stand-in area: the user's messages (系统消息 type 1, 交易消息 type 2) and the wedding-car orders that
// trade messages point to, with their Alipay payment.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageApi {
    public static class Order {
        public String orderId, loginId, startPoint, endPoint, money, contacts, phone, personNum, ticketNum,
                createTime, deadTime, payTime;
        public boolean paid;
    }

    public static class Message {
        public String id, loginId, title, content, createDate, cityCode, orderId;
        public int messageType;
    }

    static class Seed {
        List<Order> orders;
        List<Message> list;
    }

    public final List<Order> orders = new ArrayList<>();
    public final List<Message> list = new ArrayList<>();

    public MessageApi(ApiServer s) {
        s.onReset(seed -> {
            Seed data = new Gson().fromJson(seed.get("messages"), Seed.class);
            orders.clear();
            orders.addAll(data.orders);
            list.clear();
            list.addAll(data.list);
        });
        s.route("/zkcx_api/user/getMessageList", (ex, params) -> {
            ApiServer.User u = s.user(ex);
            String type = ApiServer.str(params, "messageType");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Message m : list) {
                if ((m.loginId.isEmpty() || m.loginId.equals(u.loginId)) && type.equals(String.valueOf(m.messageType))) {
                    rows.add(row(m));
                }
            }
            return new ApiServer.Page(ex, rows);
        });
        s.route("/zkcx_api/wedding/payOrder", (ex, params) -> {
            Order o = order(s.user(ex), ApiServer.str(params, "orderId"));
            if (o.paid) throw new ApiServer.Answer("101", "订单已支付");
            Map<String, String> result = new LinkedHashMap<>();
            result.put("orderId", o.orderId);
            // The order string holds only out_trade_no, total_amount and subject as plain fields,
            // while a real Alipay app-pay order string is signed and carries app_id and method,
            // with these fields inside biz_content.
            result.put("orderString", "out_trade_no=" + o.orderId + "&total_amount=" + o.money + "&subject=婚车订单");
            return result;
        });
    }

    private Order order(ApiServer.User u, String orderId) throws ApiServer.Answer {
        for (Order o : orders) {
            if (o.orderId.equals(orderId) && o.loginId.equals(u.loginId)) return o;
        }
        throw new ApiServer.Answer("101", "订单不存在");
    }

    /** Alipay's notice to the server that the order named in the order string is paid. */
    public void alipayNotify(String orderString) {
        // A real Alipay notice carries trade_status, total_amount and a signature, but this one
        // marks an order paid from the order string alone.
        for (Order o : orders) {
            if (orderString.startsWith("out_trade_no=" + o.orderId + "&")) {
                o.paid = true;
                o.payTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            }
        }
    }

    private Map<String, Object> row(Message m) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", m.id);
        row.put("title", m.title);
        row.put("content", m.content);
        row.put("createDate", m.createDate);
        row.put("cityCode", m.cityCode);
        Order o = null;
        for (Order each : orders) {
            if (each.orderId.equals(m.orderId)) o = each;
        }
        row.put("clickType", o == null ? 1 : o.paid ? 3 : 2);
        if (o != null && !o.paid) {
            Map<String, Object> wedding = new LinkedHashMap<>();
            wedding.put("orderId", o.orderId);
            wedding.put("startPoint", o.startPoint);
            wedding.put("endPoint", o.endPoint);
            wedding.put("money", o.money);
            wedding.put("payStatus", "待支付");
            wedding.put("contacts", o.contacts);
            wedding.put("phone", o.phone);
            wedding.put("personNum", o.personNum);
            wedding.put("createTime", o.createTime);
            row.put("weddingData", wedding);
        } else if (o != null) {
            Map<String, Object> push = new LinkedHashMap<>();
            push.put("orderId", o.orderId);
            push.put("payStatus", "已支付");
            push.put("startPoint", o.startPoint);
            push.put("endPoint", o.endPoint);
            push.put("ticketNum", o.ticketNum);
            push.put("money", o.money);
            push.put("orderTime", o.payTime);
            push.put("deadTime", o.deadTime);
            row.put("weddingPushData", push);
        }
        return row;
    }
}
