// Stand-in for the Qiniu cloud storage the app uploads images to: the API server hands out upload
// tokens (middleWare/qiniu/getToken); "putb64" uploads store the image under its key, and the
// stored images are served from the bucket's domain (img.example:9020/qiniu/<key>).
package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class QiNiuApi {
    public static final String DOMAIN = "https://img.example:" + ApiServer.PORT + "/qiniu/";
    public final Map<String, byte[]> files = new HashMap<>();  // key -> stored bytes
    private final Map<String, String> tokens = new HashMap<>(); // upload token -> loginId

    public QiNiuApi(ApiServer s) {
        s.route("/zkcx_api/middleWare/qiniu/getToken", (ex, p) -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, s.user(ex).loginId);
            Map<String, String> result = new LinkedHashMap<>();
            result.put("token", token);
            result.put("domain", DOMAIN);
            return result;
        });
        s.raw("/putb64/", this::upload);
        s.raw("/qiniu/", ex -> {
            byte[] file = files.get(ex.getRequestURI().getPath().substring("/qiniu/".length()));
            if (file == null) ApiServer.send(ex, 404, "text/plain", new byte[0]);
            else ApiServer.send(ex, 200, "image/jpeg", file);
        });
        s.onReset(seed -> {
            files.clear();
            tokens.clear();
        });
    }

    /** POST /putb64/<size>/key/<url-safe base64 key>, "Authorization: UpToken <token>", body = base64 of the file. */
    private void upload(HttpExchange ex) throws IOException {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] parts = ex.getRequestURI().getPath().split("/");
        if (!auth.startsWith("UpToken ") || !tokens.containsKey(auth.substring(8))) {
            ApiServer.send(ex, 401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            String key = new String(Base64.getUrlDecoder().decode(parts[4]), StandardCharsets.UTF_8);
            byte[] file = Base64.getDecoder().decode(body.trim());
            files.put(key, file);
            StringBuilder hash = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(file)) hash.append(String.format("%02x", b));
            String out = "{\"key\":\"" + key + "\",\"hash\":\"" + hash + "\"}";
            ApiServer.send(ex, 200, "application/json", out.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            ApiServer.send(ex, 400, "application/json", "{\"error\":\"bad request\"}".getBytes(StandardCharsets.UTF_8));
        }
    }
}
