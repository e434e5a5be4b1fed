// Stand-in for ShareSDK's OnekeyShare (plain stand-in; the sharing clients are not rebuilt): with a platform set,
// show() stands in for the device's user sharing through it: it keeps what was shared (lastShare()) and reports
// onComplete on the main thread to the callback set before show(). Without one, the platform list is Android's
// own share sheet, handed the title, text and link; the chosen app does the sharing.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    public static final int ACTION_SHARE = 9;
    private static HashMap<String, String> lastShare;

    private final HashMap<String, String> params = new HashMap<>();
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        if (!params.containsKey("platform")) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, params.get("title"))
                    .putExtra(Intent.EXTRA_TEXT, params.get("text") + " " + params.get("url"));
            context.startActivity(Intent.createChooser(send, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        final HashMap<String, String> shared = new HashMap<>(params);
        final PlatformActionListener listener = callback;
        lastShare = shared;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    Platform platform = ShareSDK.getPlatform(shared.get("platform"));
                    listener.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /** What the last show() shared: platform, title, titleUrl, text, imagePath, imageUrl, url. */
    public static HashMap<String, String> lastShare() {
        return lastShare;
    }
}
