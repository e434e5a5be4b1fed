// Stand-in for the Tencent YLH/GDT ad SDK: video playing options (the app uses the defaults).
package com.qq.e.ads.cfg;

public final class VideoOption {
    private VideoOption() {
    }

    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
