// Working replacement for youth Banner 1.4's OnBannerListener (the library is not served): a tap on the page at a position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
