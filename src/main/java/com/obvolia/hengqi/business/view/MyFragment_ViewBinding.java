/*
 * Wires MyFragment's layout to its fields and click handler in ButterKnife style. The constructor
 * looks up each required view in source, casts it into the matching fragment field, and gives
 * clickable views a debouncing listener that forwards to onViewClicked. Clickable views are also
 * kept in this object's own fields, including ones the fragment has no field for, so that unbind
 * can detach their listeners. unbind reverses all of this exactly once, clearing the fragment's
 * fields and the listeners.
 */
package com.obvolia.hengqi.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.view.ObservableScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public MyFragment target;

  /**
   * Views with click listeners are kept here so unbind can remove the listeners; the other views
   * are stored only on the fragment.
   */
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

  /**
   * Each lookup throws if the id is missing from source, and the description string names the
   * field or method that needed it, so a layout that drops an id fails here rather than later.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    View view;
    // Views that are both a field and a click target are found once with findRequiredView and then
    // cast separately, so the same View object gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a previous one; a click
    // that gets through reaches onViewClicked with the view itself, whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right1, "field 'ivRight1' and method 'onViewClicked'");
    target.ivRight1 = Utils.castView(view, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    viewIvRight1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar' and method 'onViewClicked'");
    target.rivAvatar = Utils.castView(view, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    viewRivAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComplaintPhone = Utils.findRequiredViewAsType(source, R.id.tv_complaint_phone, "field 'tvComplaintPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_store_status, "field 'tvStoreStatus' and method 'onViewClicked'");
    target.tvStoreStatus = Utils.castView(view, R.id.tv_store_status, "field 'tvStoreStatus'", TextView.class);
    viewTvStoreStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersionType = Utils.findRequiredViewAsType(source, R.id.tv_version_type, "field 'tvVersionType'", TextView.class);
    target.rvMenus = Utils.findRequiredViewAsType(source, R.id.rv_menus, "field 'rvMenus'", RecyclerView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.clayoutCoupon = Utils.findRequiredViewAsType(source, R.id.clayoutCoupon, "field 'clayoutCoupon'", ConstraintLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_upgrade, "field 'llUpgrade' and method 'onViewClicked'");
    target.llUpgrade = Utils.castView(view, R.id.ll_upgrade, "field 'llUpgrade'", LinearLayout.class);
    viewLlUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // navBg is a plain View, so no cast is needed.
    target.navBg = Utils.findRequiredView(source, R.id.navBg, "field 'navBg'");
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ObservableScrollView.class);
    // From here on the click targets have no fragment field; this binding is their only holder,
    // and the description mentions only the method.
    view = Utils.findRequiredView(source, R.id.llCoupon, "method 'onViewClicked'");
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    viewLlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_my_shop gets a listener like the others; what a tap does is decided entirely in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_my_shop, "method 'onViewClicked'");
    viewLlMyShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tools_box, "method 'onViewClicked'");
    viewLlToolsBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_popularize, "method 'onViewClicked'");
    viewLlPopularize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complaint, "method 'onViewClicked'");
    viewLlComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_contact_us, "method 'onViewClicked'");
    viewTvBtnContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_logout, "method 'onViewClicked'");
    viewTvBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before anything else, so a repeated
    // call fails on the null check without touching any views.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment fields drops its references to the view tree; after this, fragment
    // code that reads these views gets null.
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

    // Each listener is removed before the view reference is dropped, because every listener
    // captures the fragment and the views would otherwise keep it reachable.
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
