// Stand-in for the Tencent YLH/GDT ad SDK: extra parameters sent with an ad request.
package com.qq.e.comm.constants;

import java.util.HashMap;
import java.util.Map;

public class LoadAdParams {
    private Map<String, String> passThroughInfo = new HashMap<>();

    public void setPassThroughInfo(Map<String, String> passThroughInfo) {
        this.passThroughInfo = passThroughInfo;
    }
}
