/*
 * Connects WebViewActivity to its inflated layout. The constructor looks up each required view by
 * id, stores it in the activity's fields and wires the back icon to onViewClicked; unbind nulls
 * those fields and removes the click listener.
 */
package com.obvolia.hengqi.business.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvolia.hengqi.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity target;

    /**
     * Kept so unbind can detach the click listener after target.ivLeft has already been nulled.
     */
    public View ivLeftView;

    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_main, "field 'webView'", WebView.class);
        View view;
        // A missing id fails here with the quoted description, naming both the field and the
        // method that needed the view.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap calls
        // onViewClicked, and with it finish, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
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
