// Stand-in for the ByteDance CSJ/Pangle ad SDK: hands out ad loaders that never find an ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
