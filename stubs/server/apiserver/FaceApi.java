// Stand-in for the face-pay server (face.example:56666/facepay/...): form posts, its own answer
// {"code":"0".."5","msg"}. A face record per phone: its state code and msg (an operator's review
// may set "3" with msg -99 = under review, another number = rejected). Seeded from "face" in api-data.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class FaceApi {
    public static class Face {
        public String code = "0", msg = "已录入人脸", photo = "";
    }

    public final Map<String, Face> faces = new HashMap<>(); // phone -> record

    public FaceApi(ApiServer s) {
        s.raw("/facepay/", this::serve);
        s.onReset(seed -> {
            faces.clear();
            faces.putAll(new Gson().fromJson(seed.getAsJsonObject("face").get("faces"),
                    new TypeToken<Map<String, Face>>() {}.getType()));
        });
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        String phone = form.getOrDefault("phone", ""), image = form.getOrDefault("image", "");
        Face face = faces.get(phone);
        String[] answer;
        switch (ex.getRequestURI().getPath()) {
            case "/facepay/findRegister":
                answer = face == null ? new String[]{"1", "您还未录入人脸"} : new String[]{face.code, face.msg};
                break;
            case "/facepay/checkFace":
                answer = hasFace(image) ? new String[]{"0", "照片合格"} : new String[]{"1", "未检测到人脸，请重新拍摄"};
                break;
            case "/facepay/register":
            case "/facepay/updatePhoto":
                boolean register = ex.getRequestURI().getPath().endsWith("register");
                if (!phone.matches("^1[3-9][0-9]{9}$") || !hasFace(image)) {
                    answer = new String[]{"1", "录入失败，请重新拍摄"};
                } else if (register == (face != null)) {
                    answer = register ? new String[]{"2", "该手机号已录入人脸"} : new String[]{"4", "该手机号未录入人脸"};
                } else {
                    face = new Face();
                    face.photo = image;
                    faces.put(phone, face);
                    answer = new String[]{"0", "人脸录入成功"};
                }
                break;
            default:
                ApiServer.send(ex, 404, "text/plain", new byte[0]);
                return;
        }
        Map<String, String> out = new LinkedHashMap<>();
        out.put("code", answer[0]);
        out.put("msg", answer[1]);
        ApiServer.send(ex, 200, "application/json;charset=utf-8", new Gson().toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** The photo "has a face" when it is an image that is not one flat colour (a covered or blank camera). */
    private static boolean hasFace(String base64) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
            if (img == null) return false;
            int first = img.getRGB(0, 0);
            for (int y = 0; y < img.getHeight(); y += 4) {
                for (int x = 0; x < img.getWidth(); x += 4) {
                    if (img.getRGB(x, y) != first) return true;
                }
            }
            return false;
        } catch (IllegalArgumentException | IOException e) {
            return false;
        }
    }
}
