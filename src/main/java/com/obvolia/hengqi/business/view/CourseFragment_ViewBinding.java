package com.obvolia.hengqi.business.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.c.c_2;

import butterknife.Unbinder;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.view.AutofitViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class CourseFragment_ViewBinding implements Unbinder {
  public CourseFragment target;

  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    target.actionBar = c_2.b(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    target.tvTitle = c_2.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabs = c_2.b(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPager = c_2.b(source, R.id.viewpager, "field 'viewPager'", AutofitViewPager.class);
    target.imgTop = c_2.b(source, R.id.imgTop, "field 'imgTop'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.tvTitle = null;
    target.tabs = null;
    target.viewPager = null;
    target.imgTop = null;
  }
}
