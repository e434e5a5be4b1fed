// Stand-in for the Tencent YLH/GDT ad SDK: client-side bidding results reported for an ad.
package com.qq.e.comm.pi;

public interface IBidding {
    void sendWinNotification(int price);
}
