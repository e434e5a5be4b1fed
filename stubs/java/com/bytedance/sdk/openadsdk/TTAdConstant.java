// Stand-in for the ByteDance CSJ/Pangle ad SDK: constants (only the show scenes are used).
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    private TTAdConstant() {
    }

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
