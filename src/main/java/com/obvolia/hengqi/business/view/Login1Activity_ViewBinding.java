/*
 * Binds Login1Activity's fields from a source view and sends clicks on the register link, the
 * login button and the forget link to target.onViewClicked through debounced listeners.
 * tv_btn_forget has no field in the activity, so it is looked up only to attach a listener. The
 * three clickable views are kept here so unbind can detach their listeners. unbind also clears the
 * activity's fields and throws IllegalStateException if it is called a second time.
 */
package com.obvolia.hengqi.business.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvolia.hengqi.R;

public class Login1Activity_ViewBinding implements Unbinder {
  public Login1Activity target;

  public View btnLoginView;

  public View tvBtnRegisterView;

  public View tvBtnForgetView;

  public Login1Activity_ViewBinding(final Login1Activity target, View source) {
    this.target = target;

    View view;
    // actionBar is declared as a plain View, so the lookup needs no type cast.
    target.actionBar = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    view = Utils.findRequiredView(source, R.id.tv_btn_register, "field 'tvBtnRegister' and method 'onViewClicked'");
    target.tvBtnRegister = Utils.castView(view, R.id.tv_btn_register, "field 'tvBtnRegister'", TextView.class);
    tvBtnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_btn_forget, "method 'onViewClicked'");
    tvBtnForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Login1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before cleanup, so a second unbind fails at the check above.
    this.target = null;

    target.actionBar = null;
    target.tvBtnRegister = null;
    target.etPhone = null;
    target.etPassword = null;
    target.btnLogin = null;

    // Detaching the listeners breaks the reference from these views to the activity that the
    // anonymous classes hold.
    tvBtnRegisterView.setOnClickListener(null);
    tvBtnRegisterView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvBtnForgetView.setOnClickListener(null);
    tvBtnForgetView = null;
  }
}
