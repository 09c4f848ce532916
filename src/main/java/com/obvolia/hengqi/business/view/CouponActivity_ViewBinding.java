/*
 * Binds CouponActivity's fields and its two click targets, the back image and the receive button,
 * to views under the given root view. Both clicks go through debounced listeners into the same
 * btnClick method, which tells them apart by view id. unbind nulls the fields, detaches both
 * listeners, and throws if the bindings were already cleared.
 */
package com.obvolia.hengqi.business.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvolia.hengqi.R;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. null means unbinding has already happened.
   */
  public CouponActivity target;

  /**
   * Held so unbind can remove the back image's listener.
   */
  public View ivLeftView;

  /**
   * The receive button has no activity field, so this reference is the only way to reach it in
   * unbind.
   */
  public View btnReceiveView;

  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'btnClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.edtCoupon = Utils.findRequiredViewAsType(source, R.id.edtCoupon, "field 'edtCoupon'", EditText.class);
    // This lookup binds a method only, so the view is not cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.btnReceive, "method 'btnClick'");
    btnReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // Prevents a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.edtCoupon = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnReceiveView.setOnClickListener(null);
    btnReceiveView = null;
  }
}
