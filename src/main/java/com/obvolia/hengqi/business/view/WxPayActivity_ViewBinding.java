/*
 * Connects WxPayActivity to its inflated layout. The constructor assigns the required views to the
 * activity's fields, attaches a debounced click to the back icon and a long-click to the QR
 * container, and unbind clears the fields and both listeners.
 */
package com.obvolia.hengqi.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvolia.hengqi.R;

public class WxPayActivity_ViewBinding implements Unbinder {
    public WxPayActivity target;

    /**
     * Kept so unbind can remove the click listener after target.ivLeft is nulled.
     */
    public View ivLeftView;
    /**
     * The QR container has no field in the activity; this reference exists only so unbind can
     * remove its long-click listener.
     */
    public View llWxPayView;

    public WxPayActivity_ViewBinding(final WxPayActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        // Looked up without a cast, because only its listener is needed.
        view = Utils.findRequiredView(source, R.id.ll_wx_pay, "method 'onLongClicked'");
        llWxPayView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                target.onLongClicked(view);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public void unbind() {
        WxPayActivity target = this.target;
        if (target == null) {
            // Unbinding twice throws, because target was nulled the first time.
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
