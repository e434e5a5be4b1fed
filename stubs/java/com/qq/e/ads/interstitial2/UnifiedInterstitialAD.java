// Stand-in for the Tencent YLH/GDT ad SDK: an interstitial ad whose load always reports "no ad"
// through onNoAD on the main thread; it is never valid and shows nothing.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class UnifiedInterstitialAD implements IBidding {
    public static final int ERROR_NO_AD = 5004;

    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Map<String, String> extraParams;
    private final String token;
    private UnifiedInterstitialMediaListener mediaListener;
    private NegativeFeedbackListener negativeFeedbackListener;
    private LoadAdParams loadAdParams;
    private VideoOption videoOption;
    private int bidECPM = -1;
    private int winPrice = -1;
    private boolean closed;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> extraParams, String token) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.extraParams = extraParams;
        this.token = token;
    }

    /**
     * The media listener is only stored, so no video callback ever reaches it, because no ad
     * loads.
     */
    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener negativeFeedbackListener) {
        this.negativeFeedbackListener = negativeFeedbackListener;
    }

    public void setLoadAdParams(LoadAdParams loadAdParams) {
        this.loadAdParams = loadAdParams;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD() {
        closed = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onNoAD(new AdError(ERROR_NO_AD, "no ad for pos id " + posId));
                }
            }
        });
    }

    public boolean isValid() {
        return false;
    }

    // 没有加载到广告，不展示任何内容
    public void show() {
    }

    public void close() {
        closed = true;
    }

    public void destroy() {
        closed = true;
        destroyed = true;
    }

    public String getECPMLevel() {
        return "";
    }

    public int getECPM() {
        return -1;
    }

    public int getVideoDuration() {
        return 0;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    /**
     * The bid and win prices are only stored and never read, whereas the SDK reports them for its
     * bidding.
     */
    public void setBidECPM(int price) {
        bidECPM = price;
    }

    @Override
    public void sendWinNotification(int price) {
        winPrice = price;
    }
}
