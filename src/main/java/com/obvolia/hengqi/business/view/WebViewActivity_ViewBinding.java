package com.obvolia.hengqi.business.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.obvolia.hengqi.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity target;

    public View ivLeftView;

    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        target.actionBar = c_2.b(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
        target.webView = c_2.b(source, R.id.web_main, "field 'webView'", WebView.class);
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
        target.llContainer = c_2.b(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.actionBar = null;
        target.webView = null;
        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.llContainer = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
