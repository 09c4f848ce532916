/*
 * Fills the five @BindView fields of CourseFragment by looking up their IDs in the fragment's root
 * view, and nulls them again in unbind(). No click listeners are wired, so unbinding only clears
 * fields. Each lookup throws if the ID is missing or the view has another type.
 */
package com.obvolia.hengqi.business.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.view.AutofitViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class CourseFragment_ViewBinding implements Unbinder {
  public CourseFragment target;

  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", AutofitViewPager.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.imgTop, "field 'imgTop'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.tvTitle = null;
    target.tabs = null;
    target.viewPager = null;
    target.imgTop = null;
  }
}
