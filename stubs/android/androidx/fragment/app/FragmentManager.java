// Stand-in for androidx.fragment.app.FragmentManager (AndroidX Fragment): runs transactions and moves fragments with the host.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    /** A fragment is created with its host and gets its view when the host starts; both go when the host is destroyed. */
    static final int INITIALIZING = 0, CREATED = 1, VIEW_CREATED = 2;

    final FragmentActivity host;
    /** Nothing removes a fragment, so its index here stays fixed and tags its requests. */
    final List<Fragment> added = new ArrayList<>();
    final List<FragmentTransaction> pending = new ArrayList<>();
    final Handler main = new Handler(Looper.getMainLooper());
    int hostState = INITIALIZING;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** A copy of the added fragments, as the real one returns. */
    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    /** Runs the committed transactions now; commit() otherwise runs them at the next main-loop turn. */
    public boolean executePendingTransactions() {
        boolean any = !pending.isEmpty();
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
        return any;
    }

    void enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        main.post(this::executePendingTransactions);
    }

    void add(Fragment fragment, int containerId) {
        if (added.contains(fragment)) {
            throw new IllegalStateException(fragment + " is added twice");
        }
        fragment.containerId = containerId;
        added.add(fragment);
        moveTo(fragment, hostState);
    }

    void setHidden(Fragment fragment, boolean hidden) {
        if (fragment.hidden == hidden) {
            return;
        }
        fragment.hidden = hidden;
        if (fragment.view != null) {
            fragment.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        fragment.onHiddenChanged(hidden);
    }

    void moveHost(int state) {
        hostState = state;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveTo(fragment, state);
        }
    }

    /**
     * onCreate always gets a null savedInstanceState, so nothing is restored after recreation as
     * AndroidX would do. The steps up are only attach/create and create-view, whereas AndroidX
     * also calls onViewCreated, onStart and onResume on the way.
     */
    void moveTo(Fragment f, int target) {
        while (f.state < target) {
            if (f.state == INITIALIZING) {
                f.host = host;
                f.onAttach(host);
                f.onCreate(null);
            } else {
                createView(f);
            }
            f.state++;
        }
        while (f.state > target) {
            if (f.state == VIEW_CREATED) {
                f.onDestroyView();
                if (f.view != null && f.view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) f.view.getParent()).removeView(f.view);
                }
                f.view = null;
            } else {
                f.onDestroy();
                f.onDetach();
                f.host = null;
            }
            f.state--;
        }
    }

    void createView(Fragment f) {
        ViewGroup container = host.findViewById(f.containerId);
        if (container == null) {
            throw new IllegalArgumentException("The activity has no container 0x" + Integer.toHexString(f.containerId) + " for " + f);
        }
        View view = f.onCreateView(LayoutInflater.from(host), container, null);
        f.view = view;
        if (view != null) {
            container.addView(view);
            if (f.hidden) {
                view.setVisibility(View.GONE);
            }
        }
    }

    int encode(Fragment fragment, int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Request code " + requestCode + " from a fragment must fit in 16 bits");
        }
        return ((added.indexOf(fragment) + 1) << 16) + requestCode;
    }

    Fragment decode(int requestCode) {
        int index = (requestCode >> 16) - 1;
        return index >= 0 && index < added.size() ? added.get(index) : null;
    }
}
