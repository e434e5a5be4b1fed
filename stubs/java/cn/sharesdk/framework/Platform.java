// Stand-in for ShareSDK third-party sign-in (plain stand-in; the QQ/WeChat sign-in services are not rebuilt).
// showUser stands in for the user approving on this device: the user id is made from the platform name and the
// device's ANDROID_ID, the token is fresh and random, and onComplete is posted to the main thread.
package cn.sharesdk.framework;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs the device's user in and reports the user info through the listener on the main thread. */
    public void showUser(String account) {
        final Context context = application();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    if (listener != null) {
                        listener.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException("应用尚未启动"));
                    }
                    return;
                }
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String userId = name + "_" + (androidId != null && !androidId.isEmpty() ? androidId : "device");
                String userName = name + "用户" + String.format(Locale.US, "%04d", (userId.hashCode() & 0x7fffffff) % 10000);
                db.fill(userId, UUID.randomUUID().toString().replace("-", ""), userName, "");
                HashMap<String, Object> user = new HashMap<>();
                user.put("nickname", userName);
                user.put(name.startsWith("Wechat") ? "headimgurl" : "figureurl", db.getUserIcon());
                if (listener != null) listener.onComplete(Platform.this, ACTION_USER_INFOR, user);
            }
        });
    }

    /** The running application: ShareSDK is used without a Context, so it is taken from the activity thread. */
    private static Context application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
