// Stand-in for com.ashokvarma.bottomnavigation.BottomNavigationBar (BottomNavigationBar 2.x): a row of clickable tabs that reports selection changes.
package com.ashokvarma.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationBar extends FrameLayout {
    private final List<BottomNavigationItem> items = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final LinearLayout row;
    private final int activeColor;
    private final int inactiveColor = 0xFF757575;
    private int firstSelectedPosition;
    private int selectedPosition = -1;
    private OnTabSelectedListener listener;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        activeColor = a.getColor(0, 0xFF1E88E5);
        a.recycle();
        setBackgroundColor(Color.WHITE);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The stand-in draws one look: fixed tabs on a static background, whatever the mode. */
    public BottomNavigationBar setMode(int mode) {
        return this;
    }

    /**
     * The style is ignored here; the library uses it to choose between a static and a ripple
     * background.
     */
    public BottomNavigationBar setBackgroundStyle(int backgroundStyle) {
        return this;
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        items.add(item);
        return this;
    }

    public BottomNavigationBar setFirstSelectedPosition(int position) {
        firstSelectedPosition = position;
        return this;
    }

    public BottomNavigationBar setTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the tabs and selects the first selected position without calling the listener. */
    public void initialise() {
        row.removeAllViews();
        icons.clear();
        titles.clear();
        selectedPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            BottomNavigationItem item = items.get(i);
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER);
            FrameLayout iconBox = new FrameLayout(getContext());
            ImageView icon = new ImageView(getContext());
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(dp(24), dp(24));
            iconParams.setMargins(dp(10), dp(4), dp(10), 0);
            iconBox.addView(icon, iconParams);
            if (item.badgeItem != null) {
                iconBox.addView(item.badgeItem.attach(getContext()));
            }
            TextView title = new TextView(getContext());
            title.setText(item.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            column.addView(iconBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            column.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final int position = i;
            column.setOnClickListener(v -> selectTab(position, true));
            row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            icons.add(icon);
            titles.add(title);
        }
        selectTab(firstSelectedPosition, false);
    }

    public void selectTab(int newPosition) {
        selectTab(newPosition, true);
    }

    /** A new tab: onTabSelected(new), then onTabUnselected(old); the current tab again: onTabReselected. */
    private void selectTab(int newPosition, boolean callListener) {
        int oldPosition = selectedPosition;
        if (oldPosition != newPosition) {
            selectedPosition = newPosition;
            for (int i = 0; i < items.size() && i < icons.size(); i++) {
                show(i, i == newPosition);
            }
        }
        if (callListener && listener != null) {
            if (oldPosition == newPosition) {
                listener.onTabReselected(newPosition);
            } else {
                listener.onTabSelected(newPosition);
                if (oldPosition != -1) {
                    listener.onTabUnselected(oldPosition);
                }
            }
        }
    }

    /**
     * Colours and icons switch at once, with none of the animation the library plays on a tab
     * change.
     */
    private void show(int i, boolean active) {
        BottomNavigationItem item = items.get(i);
        ImageView icon = icons.get(i);
        icon.clearColorFilter();
        if (active || item.inactiveIcon == null) {
            icon.setImageResource(item.iconResource);
            if (item.inactiveIcon == null) {
                icon.setColorFilter(active ? activeColor : inactiveColor);
            }
        } else {
            icon.setImageDrawable(item.inactiveIcon);
        }
        titles.get(i).setTextColor(active ? activeColor : inactiveColor);
        if (item.badgeItem != null && item.badgeItem.hideOnSelect) {
            if (active) {
                item.badgeItem.hide(false);
            } else {
                item.badgeItem.show(false);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
