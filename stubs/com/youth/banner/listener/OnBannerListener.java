/*
 * Stand-in for Banner's OnBannerListener (com.youth.banner.listener), which no registry serves:
 * told the position of the tapped page.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
