// Stand-in for Banner 1.4.x's OnBannerListener: written for this app from its callers.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
