// Stand-in for com.ashokvarma.bottomnavigation.TextBadgeItem (BottomNavigationBar 2.x): a text badge on a tab, shown or hidden.
package com.ashokvarma.bottomnavigation;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TextBadgeItem {
    int textColorResource;
    int backgroundColorResource;
    int gravity = Gravity.TOP | Gravity.END;
    boolean hideOnSelect;
    boolean hidden;
    CharSequence text;
    TextView view;

    public TextBadgeItem setTextColorResource(int colorResource) {
        textColorResource = colorResource;
        refresh();
        return this;
    }

    public TextBadgeItem setBackgroundColorResource(int colorResource) {
        backgroundColorResource = colorResource;
        refresh();
        return this;
    }

    public TextBadgeItem setGravity(int gravity) {
        this.gravity = gravity;
        refresh();
        return this;
    }

    public TextBadgeItem setHideOnSelect(boolean hideOnSelect) {
        this.hideOnSelect = hideOnSelect;
        return this;
    }

    public TextBadgeItem setText(CharSequence text) {
        this.text = text;
        refresh();
        return this;
    }

    /**
     * animate is ignored: the badge appears at once, where the library scales it in when animate
     * is true.
     */
    public TextBadgeItem show(boolean animate) {
        hidden = false;
        refresh();
        return this;
    }

    /**
     * Likewise hides at once whatever animate is, unlike the library's scale-out animation.
     */
    public TextBadgeItem hide(boolean animate) {
        hidden = true;
        refresh();
        return this;
    }

    /** Makes the badge view for a tab (the bar calls this once per tab). */
    TextView attach(Context context) {
        view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setGravity(Gravity.CENTER);
        refresh();
        return view;
    }

    void refresh() {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(100);
        if (backgroundColorResource != 0) {
            background.setColor(context.getColor(backgroundColorResource));
        }
        view.setBackground(background);
        if (textColorResource != 0) {
            view.setTextColor(context.getColor(textColorResource));
        }
        view.setText(text);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
