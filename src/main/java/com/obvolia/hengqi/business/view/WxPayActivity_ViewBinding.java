package com.obvolia.hengqi.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.obvolia.hengqi.R;

public class WxPayActivity_ViewBinding implements Unbinder {
    public WxPayActivity target;

    public View ivLeftView;
    public View llWxPayView;

    public WxPayActivity_ViewBinding(final WxPayActivity target, View source) {
        this.target = target;

        target.actionBar = c_2.b(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
        View view;
        view = c_2.a(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = c_2.a(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTitle = c_2.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = c_2.b(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view = c_2.a(source, R.id.ll_wx_pay, "method 'onLongClicked'");
        llWxPayView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                target.onLongClicked(view);
                return true;
            }
        });
    }

    @Override
    public void unbind() {
        WxPayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.actionBar = null;
        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        llWxPayView.setOnLongClickListener(null);
        llWxPayView = null;
    }
}
