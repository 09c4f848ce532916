/*
 * Binds KeywordsActivity's views from a source view and sends clicks on iv_left and tv_right to
 * target.OnClicked; unbind undoes all of it. The constructor fills the activity's public view
 * fields by id, and Utils fails if a required view is missing or has the wrong type. The two
 * clickable views are kept so unbind can detach their listeners. unbind works only once, because a
 * second call finds target already null and throws IllegalStateException.
 */
package com.obvolia.hengqi.business.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvolia.hengqi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class KeywordsActivity_ViewBinding implements Unbinder {
  public KeywordsActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  public View ivLeftView;

  public View tvRightView;

  public KeywordsActivity_ViewBinding(final KeywordsActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'OnClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'etKeywords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    KeywordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat call fail the check above.
    this.target = null;

    target.actionBar = null;
    target.ivLeft = null;
    target.etKeywords = null;
    target.tvRight = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
