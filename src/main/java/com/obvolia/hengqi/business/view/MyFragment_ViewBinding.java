package com.obvolia.hengqi.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.view.ObservableScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  public MyFragment target;

  public View viewIvLeft;

  public View viewIvRight;

  public View viewIvRight1;

  public View viewRivAvatar;

  public View viewTvPhone;

  public View viewTvStoreStatus;

  public View viewLlUpgrade;

  public View viewLlCoupon;

  public View viewLlAboutUs;

  public View viewLlMyShop;

  public View viewLlToolsBox;

  public View viewLlPopularize;

  public View viewLlComplaint;

  public View viewTvBtnContactUs;

  public View viewTvBtnLogout;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    target.actionBar = c_2.b(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    View view;
    view = c_2.a(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = c_2.a(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = c_2.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = c_2.a(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = c_2.a(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.iv_right1, "field 'ivRight1' and method 'onViewClicked'");
    target.ivRight1 = c_2.a(view, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    viewIvRight1 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.riv_avatar, "field 'rivAvatar' and method 'onViewClicked'");
    target.rivAvatar = c_2.a(view, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    viewRivAvatar = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = c_2.a(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComplaintPhone = c_2.b(source, R.id.tv_complaint_phone, "field 'tvComplaintPhone'", TextView.class);
    view = c_2.a(source, R.id.tv_store_status, "field 'tvStoreStatus' and method 'onViewClicked'");
    target.tvStoreStatus = c_2.a(view, R.id.tv_store_status, "field 'tvStoreStatus'", TextView.class);
    viewTvStoreStatus = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersionType = c_2.b(source, R.id.tv_version_type, "field 'tvVersionType'", TextView.class);
    target.rvMenus = c_2.b(source, R.id.rv_menus, "field 'rvMenus'", RecyclerView.class);
    target.tvCoupon = c_2.b(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.clayoutCoupon = c_2.b(source, R.id.clayoutCoupon, "field 'clayoutCoupon'", ConstraintLayout.class);
    target.swipeToLoadLayout = c_2.b(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    view = c_2.a(source, R.id.ll_upgrade, "field 'llUpgrade' and method 'onViewClicked'");
    target.llUpgrade = c_2.a(view, R.id.ll_upgrade, "field 'llUpgrade'", LinearLayout.class);
    viewLlUpgrade = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.navBg = c_2.a(source, R.id.navBg, "field 'navBg'");
    target.swipe_target = c_2.b(source, R.id.swipe_target, "field 'swipe_target'", ObservableScrollView.class);
    view = c_2.a(source, R.id.llCoupon, "method 'onViewClicked'");
    viewLlCoupon = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.ll_about_us, "method 'onViewClicked'");
    viewLlAboutUs = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.ll_my_shop, "method 'onViewClicked'");
    viewLlMyShop = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.ll_tools_box, "method 'onViewClicked'");
    viewLlToolsBox = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.ll_popularize, "method 'onViewClicked'");
    viewLlPopularize = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.ll_complaint, "method 'onViewClicked'");
    viewLlComplaint = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.tv_btn_contact_us, "method 'onViewClicked'");
    viewTvBtnContactUs = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.tv_btn_logout, "method 'onViewClicked'");
    viewTvBtnLogout = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivRight1 = null;
    target.rivAvatar = null;
    target.tvPhone = null;
    target.tvComplaintPhone = null;
    target.tvStoreStatus = null;
    target.tvVersionType = null;
    target.rvMenus = null;
    target.tvCoupon = null;
    target.clayoutCoupon = null;
    target.swipeToLoadLayout = null;
    target.llUpgrade = null;
    target.navBg = null;
    target.swipe_target = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvRight1.setOnClickListener(null);
    viewIvRight1 = null;
    viewRivAvatar.setOnClickListener(null);
    viewRivAvatar = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvStoreStatus.setOnClickListener(null);
    viewTvStoreStatus = null;
    viewLlUpgrade.setOnClickListener(null);
    viewLlUpgrade = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewLlAboutUs.setOnClickListener(null);
    viewLlAboutUs = null;
    viewLlMyShop.setOnClickListener(null);
    viewLlMyShop = null;
    viewLlToolsBox.setOnClickListener(null);
    viewLlToolsBox = null;
    viewLlPopularize.setOnClickListener(null);
    viewLlPopularize = null;
    viewLlComplaint.setOnClickListener(null);
    viewLlComplaint = null;
    viewTvBtnContactUs.setOnClickListener(null);
    viewTvBtnContactUs = null;
    viewTvBtnLogout.setOnClickListener(null);
    viewTvBtnLogout = null;
  }
}
