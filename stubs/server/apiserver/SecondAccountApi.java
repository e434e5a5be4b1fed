// The second-class bank account (二类户, OpenCard/…) area of the API stand-in, standing in for the bank
// that runs the accounts: the account each phone number holds (balance in fen, bound card, records
// newest first), the banks an account can be opened at (their logos drawn as one solid colour each),
// the SMS code for opening, and money moved between the account and the user's wallet (零钱).
// Seeded from "secondAccounts" (banks; accounts: phone -> account; giftTickets given on opening).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SecondAccountApi {
    public static class Account {
        public double isOpenSucc; // 1 open, 2 closing
        public String returnCode, returnMsg, certNo, bindMedium, bindMediumid, custName, createDate;
        public String bindBankName, sex, certStartDate, certEndDate, occupation, mobileNo;
        public long balance;
        public List<Map<String, String>> records = new ArrayList<>();
    }

    public final Map<String, Account> accounts = new HashMap<>();
    public final List<Map<String, String>> banks = new ArrayList<>();
    public String giftTickets;
    private final ApiServer s;
    private int serial;

    public SecondAccountApi(ApiServer s) {
        this.s = s;
        s.onReset(seed -> {
            JsonObject section = seed.getAsJsonObject("secondAccounts");
            Gson gson = new Gson();
            accounts.clear();
            accounts.putAll(gson.fromJson(section.get("accounts"), new TypeToken<Map<String, Account>>() { }.getType()));
            banks.clear();
            banks.addAll(gson.fromJson(section.get("banks"), new TypeToken<List<Map<String, String>>>() { }.getType()));
            giftTickets = section.get("giftTickets").getAsString();
        });
        s.route("/zkcx_api/OpenCard/findUserInfo", (ex, p) -> {
            s.user(ex);
            Account account = accounts.get(ApiServer.str(p, "mobile_no"));
            if (account == null) throw new ApiServer.Answer("119", "未开通二类户");
            return info(account);
        });
        s.route("/zkcx_api/OpenCard/findBankDetail", (ex, p) -> {
            s.user(ex);
            return banks;
        });
        s.route("/zkcx_api/OpenCard/CodeVerify", (ex, p) -> {
            s.user(ex);
            s.issueSms(ApiServer.str(p, "mobile_no"));
            return null;
        });
        s.route("/zkcx_api/OpenCard/AccountOpenCard", this::open);
        s.route("/zkcx_api/OpenCard/accountQuerybalance", (ex, p) -> {
            Account a = find(ex, p);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("return_code", a == null ? 1 : 0);
            result.put("return_msg", a == null ? "账户不存在或已销户" : "成功");
            if (a != null) {
                result.put("account_balance", String.valueOf(a.balance));
                result.put("hold_balance", "0");
            }
            return result;
        });
        s.route("/zkcx_api/OpenCard/accountRecharge", (ex, p) -> move(ex, p, true));
        s.route("/zkcx_api/OpenCard/accountWithdraw", (ex, p) -> move(ex, p, false));
        s.route("/zkcx_api/OpenCard/queryAccount", (ex, p) -> {
            Account a = mine(ex, p);
            Map<String, String> card = new LinkedHashMap<>();
            card.put("bankName", a.bindBankName);
            card.put("cardNo", a.bindMedium);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("cards", List.of(card));
            result.put("records", a.records);
            return result;
        });
        s.route("/zkcx_api/OpenCard/closeAccount", (ex, p) -> {
            Account a = mine(ex, p);
            if (a.balance > 0) throw new ApiServer.Answer("101", "账户余额不为0，请先提现");
            a.isOpenSucc = 2;
            a.returnMsg = "销户处理中";
            return null;
        });
        s.raw("/banklogo/", ex -> {
            String logo = "https://img.example:" + ApiServer.PORT + ex.getRequestURI().getPath();
            for (Map<String, String> bank : banks) {
                if (!bank.get("bankLogo").equals(logo)) continue;
                ApiServer.sendSolidPng(ex, 48, 48, bank.get("color"));
                return;
            }
            ApiServer.send(ex, 404, "text/plain", new byte[0]);
        });
    }

    /** What the bank tells of an account holder (OpenCard/findUserInfo, and the answer to opening). */
    private static Map<String, Object> info(Account a) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("isOpenSucc", a.isOpenSucc);
        result.put("returnCode", a.returnCode);
        result.put("returnMsg", a.returnMsg);
        result.put("certNo", a.certNo);
        result.put("bindMedium", a.bindMedium);
        result.put("bindMediumid", a.bindMediumid);
        result.put("custName", a.custName);
        result.put("createDate", a.createDate);
        return result;
    }

    /** The logged-in user's open account named by "mediumId", or null. */
    private Account find(HttpExchange ex, JsonElement p) throws ApiServer.Answer {
        Account a = accounts.get(s.user(ex).phone);
        return a != null && a.isOpenSucc == 1 && a.bindMediumid.equals(ApiServer.str(p, "mediumId")) ? a : null;
    }

    private Account mine(HttpExchange ex, JsonElement p) throws ApiServer.Answer {
        Account a = find(ex, p);
        if (a == null) throw new ApiServer.Answer("101", "账户不存在或已销户");
        return a;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Opens an account for the logged-in user's phone, once the code sent to the reserved phone matches. */
    private Object open(HttpExchange ex, JsonElement p) throws ApiServer.Answer {
        String phone = s.user(ex).phone;
        if (accounts.containsKey(phone)) throw new ApiServer.Answer("101", "该手机号已开通过二类户");
        s.checkSms(ApiServer.str(p, "mobile_no"), ApiServer.str(p, "smsCode"));
        Account a = new Account();
        a.isOpenSucc = 1;
        a.returnCode = "0000";
        a.returnMsg = "成功";
        a.custName = ApiServer.str(p, "custName");
        a.sex = ApiServer.str(p, "sex");
        a.certNo = ApiServer.str(p, "certNo");
        a.certStartDate = ApiServer.str(p, "certStartDate");
        a.certEndDate = ApiServer.str(p, "certEndDate");
        a.occupation = ApiServer.str(p, "occupation");
        a.bindBankName = ApiServer.str(p, "bankName");
        a.bindMedium = ApiServer.str(p, "bindCardNo");
        a.mobileNo = ApiServer.str(p, "mobile_no");
        a.createDate = now();
        a.bindMediumid = "M" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++serial);
        accounts.put(phone, a);
        Map<String, Object> result = info(a);
        result.put("ticketNum", giftTickets);
        return result;
    }

    /** Moves "amount" fen from the wallet into the account (in) or back out; both keep a record. */
    private Object move(HttpExchange ex, JsonElement p, boolean in) throws ApiServer.Answer {
        Account a = mine(ex, p);
        WalletApi.Wallet w = s.wallet.wallet(ex);
        String amount = ApiServer.str(p, "amount");
        if (!amount.matches("[1-9][0-9]{0,8}")) throw new ApiServer.Answer("101", "金额有误");
        long fen = Long.parseLong(amount);
        if (fen > (in ? w.balance : a.balance)) throw new ApiServer.Answer("101", in ? "零钱余额不足" : "账户余额不足");
        w.balance += in ? -fen : fen;
        a.balance += in ? fen : -fen;
        Map<String, String> record = new LinkedHashMap<>();
        record.put("tradeName", in ? "零钱转入" : "转出到零钱");
        record.put("tradeTime", now());
        record.put("amount", amount);
        record.put("inOut", in ? "1" : "2");
        a.records.add(0, record);
        Map<String, String> deal = new LinkedHashMap<>();
        deal.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (5000 + ++serial));
        deal.put("conreason", in ? "二类户充值" : "二类户提现");
        deal.put("createDate", record.get("tradeTime"));
        deal.put("money", WalletApi.yuan(fen));
        deal.put("incomeType", in ? "2" : "1");
        deal.put("payType", "3");
        w.deals.add(0, deal);
        return null;
    }
}
