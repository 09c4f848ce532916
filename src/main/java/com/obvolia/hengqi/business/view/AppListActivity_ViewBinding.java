/*
 * Binds AppListActivity's fields to views found by id under the given root view. The back image's
 * debounced click is routed to btnClick with the clicked view, which btnClick checks by id. unbind
 * clears every field and detaches that listener, and it throws if called a second time.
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

public class AppListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value marks the bindings as cleared.
   */
  public AppListActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  public View ivLeftView;

  public AppListActivity_ViewBinding(final AppListActivity target, View source) {
    this.target = target;

    target.rvApp = Utils.findRequiredViewAsType(source, R.id.rvApp, "field 'rvApp'", RecyclerView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    View view;
    // One lookup serves both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'btnClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is forwarded so btnClick can test its id.
        target.btnClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppListActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApp = null;
    target.actionBar = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
