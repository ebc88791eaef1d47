// Stand-in for youth banner 1.4 (com.youth.banner:banner), which the package registry here does
// not serve. Written from this app's calls (HomeFragment), not from the library.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
