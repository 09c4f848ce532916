package com.obvolia.hengqi.business.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.obvolia.hengqi.R;

public class EditTextActivity_ViewBinding implements Unbinder {
  public EditTextActivity target;

  public View ivLeftView;

  public View saveButtonView;

  public EditTextActivity_ViewBinding(final EditTextActivity target, View source) {
    this.target = target;

    View view;
    view = c_2.a(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = c_2.a(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = c_2.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = c_2.b(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.etValue = c_2.b(source, R.id.et_value, "field 'etValue'", EditText.class);
    target.actionBar = c_2.a(source, R.id.action_bar, "field 'actionBar'");
    view = c_2.a(source, R.id.btn_save, "method 'onViewClicked'");
    saveButtonView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.etValue = null;
    target.actionBar = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
