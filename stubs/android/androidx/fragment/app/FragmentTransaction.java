// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX Fragment): add / hide / show, run in order on commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    final FragmentManager manager;
    final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.add(fragment, containerViewId));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ops.add(() -> manager.setHidden(fragment, true));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ops.add(() -> manager.setHidden(fragment, false));
        return this;
    }

    /** Schedules the operations; they run at the next main-loop turn or at executePendingTransactions(). */
    public int commit() {
        manager.enqueue(this);
        return 0;
    }

    void run() {
        for (Runnable op : ops) {
            op.run();
        }
    }
}
