/*
 * Connects MainActivity's three view fields to views found by id in the given root view;
 * Butterknife's required lookup fails if a view is missing or of the wrong type. unbind clears the
 * target and those fields.
 */
package com.obvolia.hengqi.business.view;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.view.DragFloatActionButton;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
        target.iv_btn_custom_service = Utils.findRequiredViewAsType(source, R.id.iv_btn_custom_service, "field 'iv_btn_custom_service'", DragFloatActionButton.class);
        target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.ivComplaint, "field 'ivComplaint'", DragFloatActionButton.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind finds the target already null and throws, so the bindings can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomNavigationBar = null;
        target.iv_btn_custom_service = null;
        target.ivComplaint = null;
    }
}
