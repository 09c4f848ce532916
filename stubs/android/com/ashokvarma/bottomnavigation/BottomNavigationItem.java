// Stand-in for com.ashokvarma.bottomnavigation.BottomNavigationItem (BottomNavigationBar 2.x): one tab's icon, title and badge.
package com.ashokvarma.bottomnavigation;

import android.graphics.drawable.Drawable;

public class BottomNavigationItem {
    final int iconResource;
    final String title;
    Drawable inactiveIcon;
    TextBadgeItem badgeItem;

    public BottomNavigationItem(int iconResource, String title) {
        this.iconResource = iconResource;
        this.title = title;
    }

    public BottomNavigationItem setInactiveIcon(Drawable inactiveIcon) {
        this.inactiveIcon = inactiveIcon;
        return this;
    }

    public BottomNavigationItem setBadgeItem(TextBadgeItem badgeItem) {
        this.badgeItem = badgeItem;
        return this;
    }
}
