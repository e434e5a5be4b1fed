// Stand-in for the app's API server (…:9020/zkcx_api/…): a small working replacement on the JDK's
// HTTPS server, with real state seeded from stubs/api-data.json. Envelope {"code","msg","result"}.
// Its certificate (stubs/server/apiserver.p12) names every host of stubs/hosts; this machine trusts it
// through the setting -Djavax.net.ssl.trustStore=stubs/truststore.p12.
package apiserver;

import cn.hutool.crypto.SecureUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Runs one instance per JVM on both ports: start() uses the system properties apiserver.owner and
 * apiserver.stop so that a newly loaded copy of the class stops the earlier servers before
 * binding, then resets. Area fields register routes and reset callbacks while constructing;
 * reset() runs those callbacks, then reloads users and clears logins. serve() tries raw prefixes
 * first, then answers 503 when down, 404 for unknown paths, or the code/msg/result envelope, where
 * an Answer sets the code and other exceptions give 500. Phone logins consume a one-time SMS code,
 * and every login binds the account to its first device and issues the ticket that user() checks.
 */
public class ApiServer {
    public static final int PORT = 9020;
    public static final int FACE_PORT = 56666; // the face-pay server (face.example:56666)
    static final String DES_KEY = "DES_KEY_PLACEHOLDER"; // the key the app encrypts with
    private static ApiServer instance;

    public static class VersionInfo {
        public String latestVersion, minVersion, remark, downloadLink;
        public double versionCode;
    }

    public static class User {
        public String phone, loginId, nickName, headImg, deviceId;
        public Map<String, String> bindings = new HashMap<>(); // "type:openId" -> openId
    }

    static class Data {
        Map<String, VersionInfo> versionControl;
        Map<String, Double> adStatus;
        List<User> users;
    }

    /** One endpoint: answers the request's "params" with the envelope's result, or throws an Answer. */
    public interface Route {
        Object handle(HttpExchange ex, JsonElement params) throws Exception;
    }

    /** One page of a list: the rows go in "result", the counts in the envelope's "page". */
    public static class Page {
        final List<?> rows;
        final Map<String, Object> page = new LinkedHashMap<>();

        /** The page the request's top-level "page" {pageNo, pageSize} asks for. */
        public Page(HttpExchange ex, List<?> all) {
            JsonObject body = (JsonObject) ex.getAttribute("body");
            int no = Integer.parseInt(str(body.get("page"), "pageNo"));
            int size = Integer.parseInt(str(body.get("page"), "pageSize"));
            int from = Math.min(all.size(), Math.max(0, (no - 1) * size));
            rows = new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
            page.put("pageNo", no);
            page.put("pageSize", size);
            page.put("total", all.size());
        }
    }

    /** A non-"000" answer: its code and msg. */
    public static class Answer extends Exception {
        final String code;

        public Answer(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, HttpHandler> raws = new LinkedHashMap<>();
    private final List<java.util.function.Consumer<JsonObject>> resets = new ArrayList<>();

    public Map<String, VersionInfo> versionControl;
    public Map<String, Double> adStatus;
    public final List<User> users = new ArrayList<>();
    public final Map<String, String> tickets = new ConcurrentHashMap<>();   // loginId -> ticket
    public final Map<String, String> captchas = new ConcurrentHashMap<>();  // device id -> answer
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();  // phone -> code
    /** Set when the operator revokes every device authorisation: requests answer 109 until a new login. */
    public volatile boolean deviceAuthRevoked;
    /** Set by a test: every request fails over HTTP, as when the server cannot be reached. */
    public volatile boolean down;

    // The areas of the API, one field each (each registers its routes and its reset in its constructor).
    public final TransitApi transit = new TransitApi(this);
    public final StationApi stations = new StationApi(this);
    public final DSCardApi dsCard = new DSCardApi(this);
    public final AccountApi account = new AccountApi(this);
    public final QiNiuApi qiniu = new QiNiuApi(this);
    public final FaceApi face = new FaceApi(this);
    public final WalletApi wallet = new WalletApi(this);
    public final SecondAccountApi secondAccount = new SecondAccountApi(this);
    public final NfcApi nfc = new NfcApi(this);
    public final ShopApi shop = new ShopApi(this);
    public final CabinetApi cabinet = new CabinetApi(this);
    public final MessageApi messages = new MessageApi(this);
    public final KefuApi kefu = new KefuApi(this);
    public final HelpApi help = new HelpApi(this);
    public final CircleApi circle = new CircleApi(this);
    public final NewsApi news = new NewsApi(this);
    public final HomeApi home = new HomeApi(this);

    /** Starts the stand-in once per JVM on 127.0.0.1:9020 and returns it with its seed data. */
    public static synchronized ApiServer start() throws IOException {
        // Each Robolectric sandbox (e.g. another graphics mode) loads this class anew: the JVM-wide
        // system properties tell which copy holds the ports, and how to stop it.
        Properties jvm = System.getProperties();
        if (instance == null || jvm.get("apiserver.owner") != instance) {
            Object stopOther = jvm.get("apiserver.stop");
            if (stopOther instanceof Runnable) ((Runnable) stopOther).run();
            if (instance == null) instance = new ApiServer();
            HttpsConfigurator tls = tls();
            HttpServer api = https(PORT, tls);
            HttpServer face = https(FACE_PORT, tls);
            for (HttpServer server : new HttpServer[]{api, face}) {
                server.createContext("/", instance::serve);
                server.start();
            }
            jvm.put("apiserver.owner", instance);
            jvm.put("apiserver.stop", (Runnable) () -> {
                api.stop(0);
                face.stop(0);
            });
        }
        instance.reset();
        return instance;
    }

    /** The TLS setup both servers share: the stand-in's certificate and key. */
    private static HttpsConfigurator tls() throws IOException {
        try (FileInputStream in = new FileInputStream(Paths.get("stubs", "server", "apiserver.p12").toFile())) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "apiserver".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "apiserver".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return new HttpsConfigurator(tls);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static HttpServer https(int port, HttpsConfigurator tls) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(tls);
        return server;
    }

    public synchronized void reset() throws IOException {
        Path file = Paths.get("stubs", "api-data.json");
        String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        Data data = gson.fromJson(json, Data.class);
        JsonObject seed = JsonParser.parseString(json).getAsJsonObject();
        for (java.util.function.Consumer<JsonObject> reset : resets) {
            reset.accept(seed);
        }
        versionControl = data.versionControl;
        adStatus = data.adStatus;
        users.clear();
        users.addAll(data.users);
        tickets.clear();
        captchas.clear();
        smsCodes.clear();
        deviceAuthRevoked = false;
        down = false;
    }

    /** Adds an endpoint (path from the host on, e.g. "/zkcx_api/user/login"). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Adds a handler that answers by itself, without the envelope, every path that starts with prefix. */
    public void raw(String prefix, HttpHandler handler) {
        raws.put(prefix, handler);
    }

    /** Runs on every reset with the whole seed file, so each area reloads its own section. */
    public void onReset(java.util.function.Consumer<JsonObject> reset) {
        resets.add(reset);
    }

    private ApiServer() {
        routes.put("/zkcx_api/circle/getAdStatus", this::adStatus);
        routes.put("/zkcx_api/appUpdate/getVersionControl", this::versionControl);
        routes.put("/zkcx_api/middleWare/sms/sendCode", this::sendCode);
        routes.put("/zkcx_api/user/login", this::login);
        routes.put("/zkcx_api/user/partyLogin", this::partyLogin);
        routes.put("/zkcx_api/user/bindPhone", this::bindPhone);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        for (Map.Entry<String, HttpHandler> raw : raws.entrySet()) {
            if (path.startsWith(raw.getKey())) {
                synchronized (this) {
                    raw.getValue().handle(ex);
                }
                return;
            }
        }
        boolean nfc = path.startsWith("/smxnfc/"); // the NFC server answers "200" and gives msg as "message" too
        byte[] out;
        String type = "application/json;charset=utf-8";
        if (down) {
            ex.sendResponseHeaders(503, -1);
            ex.close();
            return;
        }
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject json = body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject();
            JsonElement params = null;
            if (json != null) {
                ex.setAttribute("body", json);
                params = json.get("params");
            }
            if (path.equals("/zkcx_api/middleWare/image/kaptchaJPG")) {
                out = captcha(params);
                type = "image/png";
            } else {
                Route route = routes.get(path);
                if (route == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                out = envelope(nfc ? "200" : "000", "成功", handle(route, ex, params), nfc);
            }
        } catch (Answer a) {
            out = envelope(a.code, a.getMessage(), null, nfc);
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope("500", "服务器异常", null, nfc);
        }
        send(ex, 200, type, out);
    }

    public static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Object handle(Route route, HttpExchange ex, JsonElement params) throws Exception {
        if (deviceAuthRevoked && !isLogin(route)) {
            throw new Answer("109", "设备授权已失效，请重新登录");
        }
        return route.handle(ex, params);
    }

    private boolean isLogin(Route route) {
        return route == routes.get("/zkcx_api/user/login") || route == routes.get("/zkcx_api/user/bindPhone")
                || route == routes.get("/zkcx_api/user/partyLogin") || route == routes.get("/zkcx_api/middleWare/sms/sendCode");
    }

    private byte[] envelope(String code, String msg, Object result, boolean nfc) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("result", result instanceof Page ? ((Page) result).rows : result);
        if (result instanceof Page) map.put("page", ((Page) result).page);
        if (nfc) map.put("message", msg);
        return gson.toJson(map).getBytes(StandardCharsets.UTF_8);
    }

    /** The logged-in user of a request, or 109 when its loginId/ticket headers match no live login. */
    public User user(HttpExchange ex) throws Answer {
        User u = loggedIn(ex);
        if (u == null) throw new Answer("109", "登录已失效，请重新登录");
        return u;
    }

    /** The user whose live login the request's loginId/ticket headers carry, or null. */
    User loggedIn(HttpExchange ex) {
        String loginId = ex.getRequestHeaders().getFirst("loginId");
        String ticket = ex.getRequestHeaders().getFirst("ticket");
        if (loginId != null && ticket != null && !ticket.isEmpty() && ticket.equals(tickets.get(loginId))) {
            for (User u : users) {
                if (u.loginId.equals(loginId)) return u;
            }
        }
        return null;
    }

    public static String str(JsonElement params, String key) {
        JsonElement e = params == null || !params.isJsonObject() ? null : params.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- app start ----

    private Object adStatus(HttpExchange ex, JsonElement params) throws Answer {
        Double status = adStatus.get(str(params, "dictType"));
        if (status == null) throw new Answer("100", "未配置广告");
        return Map.of("status", status);
    }

    private Object versionControl(HttpExchange ex, JsonElement params) throws Answer {
        VersionInfo info = versionControl.get(str(params, "clietType"));
        if (info == null) throw new Answer("100", "暂无版本信息");
        String version = str(params, "version");
        int status = compare(version, info.minVersion) < 0 ? 2 : compare(version, info.latestVersion) < 0 ? 1 : 0;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("updateStatus", status);
        result.put("versionCode", info.versionCode);
        result.put("version", info.latestVersion);
        result.put("remark", info.remark);
        result.put("downloadLink", info.downloadLink);
        return result;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ---- captcha, SMS, login ----

    static String des(String base64) {
        return SecureUtil.des(DES_KEY.getBytes()).decryptStr(base64);
    }

    /** An arithmetic captcha "a+b" for the device whose encrypted id is sent as "phone". */
    private byte[] captcha(JsonElement params) throws Exception {
        String device = des(str(params, "phone"));
        int a = 1 + random.nextInt(9), b = 1 + random.nextInt(9);
        captchas.put(device, String.valueOf(a + b));
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        SevenSegment.draw(g, a + "+" + b + "=?", 8, 8);
        g.dispose();
        return png(img);
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }

    /** Answers an image request with a PNG of one solid colour (placeholder art). */
    static void sendSolidPng(HttpExchange ex, int width, int height, String color) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, width, height);
        g.dispose();
        send(ex, 200, "image/png", png(img));
    }

    private Object sendCode(HttpExchange ex, JsonElement params) throws Answer {
        JsonObject p = JsonParser.parseString(des(params.getAsString())).getAsJsonObject();
        String phone = str(p, "phone");
        if (loggedIn(ex) == null) { // a logged-in user needs no captcha
            String answer = captchas.remove(str(p, "telid"));
            if (answer == null || !answer.equals(str(p, "checkNum"))) throw new Answer("103", "图形验证码错误");
        }
        issueSms(phone);
        return null;
    }

    /** Sends an SMS code to the phone (kept in smsCodes). */
    void issueSms(String phone) throws Answer {
        if (!phone.matches("^1[3-9][0-9]{9}$")) throw new Answer("104", "手机号码格式不正确");
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
    }

    void checkSms(String phone, String code) throws Answer {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw new Answer("102", "验证码错误");
        smsCodes.remove(phone);
    }

    private User byPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) return u;
        }
        User u = new User();
        u.phone = phone;
        u.loginId = "U" + (10001 + users.size());
        u.nickName = "出行用户" + phone.substring(phone.length() - 4);
        u.headImg = "";
        u.deviceId = "";
        users.add(u);
        return u;
    }

    /** Logs the user in on a device: an account is bound to the first device it logs in on. */
    private Map<String, String> loginResult(User u, String deviceId, String openId) throws Answer {
        if (!u.deviceId.isEmpty() && !u.deviceId.equals(deviceId)) {
            throw new Answer("118", "该账号已绑定其他设备，请在原设备登录或联系客服解绑");
        }
        u.deviceId = deviceId;
        deviceAuthRevoked = false;
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(u.loginId, ticket);
        Map<String, String> result = new LinkedHashMap<>();
        result.put("loginId", u.loginId);
        result.put("ticket", ticket);
        result.put("phone", u.phone);
        result.put("accessToken", UUID.randomUUID().toString());
        result.put("openId", openId);
        result.put("nickName", u.nickName);
        result.put("headImg", u.headImg);
        result.put("isBindPhone", "1");
        return result;
    }

    private Object login(HttpExchange ex, JsonElement params) throws Answer {
        String phone = str(params, "phone");
        checkSms(phone, str(params, "smsCode"));
        return loginResult(byPhone(phone), str(params, "deviceId"), "");
    }

    private Object partyLogin(HttpExchange ex, JsonElement params) throws Answer {
        String key = str(params, "type") + ":" + str(params, "openId");
        for (User u : users) {
            if (u.bindings.containsKey(key)) return loginResult(u, str(params, "deviceId"), str(params, "openId"));
        }
        return Map.of("isBindPhone", "0");
    }

    private Object bindPhone(HttpExchange ex, JsonElement params) throws Answer {
        String phone = str(params, "phone");
        String openId = str(params, "openId");
        if (openId.isEmpty()) throw new Answer("101", "授权信息缺失，请重新授权");
        checkSms(phone, str(params, "smsCode"));
        User u = byPhone(phone);
        Map<String, String> result = loginResult(u, str(params, "deviceId"), openId);
        u.bindings.put(str(params, "type") + ":" + openId, openId);
        return result;
    }

    /** Runs the stand-in on its own until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("API stand-in on https://127.0.0.1:" + PORT);
    }
}
