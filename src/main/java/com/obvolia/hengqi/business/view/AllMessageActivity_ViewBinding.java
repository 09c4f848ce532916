/*
 * Connects AllMessageActivity's bound fields to views in a given root view. The constructor finds
 * each view by id, stores it in the activity, and makes the back image call target.back() through
 * a debounced listener. unbind nulls those fields and removes the listener. It may run only once
 * per binding, because target doubles as the already-unbound flag.
 */
package com.obvolia.hengqi.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvolia.hengqi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value here means the bindings are gone.
   */
  public AllMessageActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity field is nulled.
   */
  public View ivLeftView;

  public AllMessageActivity_ViewBinding(final AllMessageActivity target, View source) {
    this.target = target;

    // The required-view lookup throws if the layout lacks this id or the view has a different
    // type, so layout and fields must stay in step.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    View view;
    // Looked up once and used for both the ivLeft field and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'back'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllMessageActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
