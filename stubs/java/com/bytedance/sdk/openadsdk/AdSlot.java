// Stand-in for the ByteDance CSJ/Pangle ad SDK: an ad request (code id and load type).
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private final String codeId;
    private final TTAdLoadType adLoadType;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adLoadType = builder.adLoadType;
    }

    public String getCodeId() {
        return codeId;
    }

    /**
     * Only code id and load type; the SDK builder also takes ad sizes.
     */
    public static class Builder {
        private String codeId;
        private TTAdLoadType adLoadType;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            this.adLoadType = adLoadType;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
