package com.obvolia.hengqi.business.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.obvolia.hengqi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Wires KeywordsActivity's views and click handlers; unbind undoes both.
 */
public class KeywordsActivity_ViewBinding implements Unbinder {
  public KeywordsActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  public View ivLeftView;

  public View tvRightView;

  public KeywordsActivity_ViewBinding(final KeywordsActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = c_2.b(source, R.id.action_bar, "field 'actionBar'", LinearLayout.class);
    view = c_2.a(source, R.id.iv_left, "field 'ivLeft' and method 'OnClicked'");
    target.ivLeft = c_2.a(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.OnClicked(v);
      }
    });
    target.etKeywords = c_2.b(source, R.id.et_keywords, "field 'etKeywords'", EditText.class);
    view = c_2.a(source, R.id.tv_right, "field 'tvRight' and method 'OnClicked'");
    target.tvRight = c_2.a(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.OnClicked(v);
      }
    });
    target.swipeTarget = c_2.b(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = c_2.b(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    KeywordsActivity target = this.target;
    // A second unbind call throws. Target is cleared first so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.ivLeft = null;
    target.etKeywords = null;
    target.tvRight = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;

    // Removing the listeners stops the views from calling back into the released activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
