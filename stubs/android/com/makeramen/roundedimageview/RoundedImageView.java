// Stand-in for com.makeramen.roundedimageview.RoundedImageView: an ImageView; with no corner radius set (no custom attributes) it draws as a plain one.
package com.makeramen.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
