// Stand-in for the youth Banner 1.4: told which page the user tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
