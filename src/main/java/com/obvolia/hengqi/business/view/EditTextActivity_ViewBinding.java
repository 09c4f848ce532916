/*
 * Binds EditTextActivity's back icon, title, right icon, input field and action bar, and sends
 * debounced clicks on the back icon and the save button to the activity's one onViewClicked
 * handler, which tells them apart by view ID. unbind() nulls the fields and removes both
 * listeners, and it can run only once.
 */
package com.obvolia.hengqi.business.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvolia.hengqi.R;

public class EditTextActivity_ViewBinding implements Unbinder {
  public EditTextActivity target;

  public View ivLeftView;

  /**
   * The save button has no field on the activity; this reference exists only so that unbind can
   * remove its listener.
   */
  public View saveButtonView;

  public EditTextActivity_ViewBinding(final EditTextActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after a previous one, so a
    // fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
    // actionBar is declared as a plain View, so it is stored without a type cast.
    target.actionBar = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditTextActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.etValue = null;
    target.actionBar = null;

    // Listeners are removed so that the views no longer hold the anonymous classes, which keep a
    // reference to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
