package com.youth.banner.listener;

/**
 * Stand-in for Youth Banner 1.x's click listener (not served).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
