// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (AndroidX): without constraint attributes children sit at the top start, as in a FrameLayout (android:layout_gravity places them).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
