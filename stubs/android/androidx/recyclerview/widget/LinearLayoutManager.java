// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView): rows one after another, vertical or horizontal.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int orientation;
    boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** reverseLayout lays the rows out in reverse order, starting at the top (left) edge. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    int orientation() {
        return orientation;
    }

    @Override
    boolean reversed() {
        return reverseLayout;
    }
}
