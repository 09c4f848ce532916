// Stand-in for com.youth.banner.listener.OnPageChangeListener (Banner 2.x): page changes of a Banner, by data position.
package com.youth.banner.listener;

public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
