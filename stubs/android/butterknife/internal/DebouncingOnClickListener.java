// Stand-in for butterknife.internal.DebouncingOnClickListener (ButterKnife runtime): passes on one click per main-loop turn.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    /** Posted by a passed-on click; while it waits in the main loop, further clicks are dropped. */
    static final Runnable CLICK_PASSED = () -> {
    };
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public final void onClick(View v) {
        if (!MAIN.hasCallbacks(CLICK_PASSED)) {
            MAIN.post(CLICK_PASSED);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
