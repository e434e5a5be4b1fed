// Stand-in for the ByteDance CSJ/Pangle ad SDK: how an ad request is meant (only LOAD is used).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
