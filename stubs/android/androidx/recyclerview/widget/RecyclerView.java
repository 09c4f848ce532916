// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX): shows an adapter's rows as child views in a vertical list or grid, scrollable by drag.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    LayoutManager layout;
    Adapter adapter;
    final List<ItemDecoration> decorations = new ArrayList<>();
    final List<OnScrollListener> scrollListeners = new ArrayList<>();
    final List<ViewHolder> holders = new ArrayList<>();
    final State state = new State();
    /** Per position: top, left, and the decoration's left and top insets. */
    int[][] cells = new int[0][];
    int contentLength;
    int pendingScrollPosition = NO_POSITION;
    final int touchSlop;
    float downY, lastY;
    boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attached.remove(this);
        }
        this.adapter = adapter;
        removeAllViews();
        holders.clear();
        if (adapter != null) {
            adapter.attached.add(this);
        }
        scrollTo(0, 0);
        refresh();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return NO_POSITION;
    }

    /** Scrolls so that the row at the position starts at the top edge, as far as the content allows. */
    public void scrollToPosition(int position) {
        pendingScrollPosition = position;
        if (isLaidOut() && !isLayoutRequested()) {
            applyPendingScroll();
        } else {
            requestLayout();
        }
    }

    /** Binds every row: creates a holder where there is none of the row's view type, re-binds the rest. */
    void refresh() {
        // Every item gets a view and a bind on each call, whether visible or not, and no holder is
        // recycled; RecyclerView creates and binds only the rows near the viewport and reuses
        // holders that scroll out.
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                if (holder != null) {
                    holder.position = NO_POSITION;
                    removeView(holder.itemView);
                }
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                if (i < holders.size()) {
                    holders.set(i, holder);
                } else {
                    holders.add(holder);
                }
                addView(holder.itemView, i);
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
        }
        while (holders.size() > count) {
            ViewHolder holder = holders.remove(holders.size() - 1);
            holder.position = NO_POSITION;
            removeView(holder.itemView);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int spans = layout == null ? 1 : Math.max(1, layout.spans());
        int padding = getPaddingLeft() + getPaddingRight();
        int width = Math.max(0, MeasureSpec.getSize(widthSpec) - padding);
        int widthMode = MeasureSpec.getMode(widthSpec);
        int count = getChildCount();
        cells = new int[count][];
        int top = 0, lineMax = 0, spanUsed = 0, widest = 0;
        Rect insets = new Rect();
        for (int p = 0; p < count; p++) {
            View child = getChildAt(p);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // A span size above the span count is cut down to it, and one below 1 is raised to 1;
            // GridLayoutManager throws IllegalArgumentException for an item that needs more spans
            // than it has.
            int size = Math.min(spans, Math.max(1, layout == null ? 1 : layout.spanSize(p)));
            if (spanUsed + size > spans) {
                top += lineMax;
                lineMax = 0;
                spanUsed = 0;
            }
            Rect sum = new Rect();
            for (ItemDecoration decoration : decorations) {
                insets.setEmpty();
                decoration.getItemOffsets(insets, child, this, state);
                sum.left += insets.left;
                sum.top += insets.top;
                sum.right += insets.right;
                sum.bottom += insets.bottom;
            }
            int cellStart = width * spanUsed / spans;
            int cellSize = width * (spanUsed + size) / spans - cellStart;
            int h = sum.left + sum.right + lp.leftMargin + lp.rightMargin;
            int v = sum.top + sum.bottom + lp.topMargin + lp.bottomMargin;
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cellSize, widthMode), h, lp.width),
                    lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            lineMax = Math.max(lineMax, child.getMeasuredHeight() + v);
            widest = Math.max(widest, child.getMeasuredWidth() + h);
            cells[p] = new int[]{top, cellStart, sum.left, sum.top};
            spanUsed += size;
        }
        contentLength = top + lineMax;
        setMeasuredDimension(widthMode == MeasureSpec.UNSPECIFIED ? widest + padding : MeasureSpec.getSize(widthSpec),
                resolveSize(contentLength + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < cells.length; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int[] cell = cells[i];
            int left = getPaddingLeft() + cell[1] + cell[2] + lp.leftMargin;
            int top = getPaddingTop() + cell[0] + cell[3] + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        scrollTo(0, getScrollY());
        applyPendingScroll();
    }

    void applyPendingScroll() {
        int position = pendingScrollPosition;
        if (position >= 0 && position < cells.length && cells[position] != null) {
            pendingScrollPosition = NO_POSITION;
            scrollTo(0, cells[position][0]);
        }
    }

    int maxScroll() {
        return Math.max(0, contentLength + getPaddingTop() + getPaddingBottom() - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, maxScroll())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentLength + getPaddingTop() + getPaddingBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            // A drag starts only when the content is taller than the view; RecyclerView with a
            // vertical LinearLayoutManager takes the drag past the touch slop either way.
            dragging = Math.abs(event.getY() - downY) > touchSlop && maxScroll() > 0;
            lastY = event.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    scrollBy(0, (int) (lastY - event.getY()));
                    lastY = event.getY();
                }
                return true;
            default:
                // Lifting the finger stops the scroll at once, with no fling from the release
                // velocity, unlike RecyclerView.
                dragging = false;
                return true;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> attached = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        void changed() {
            for (RecyclerView view : new ArrayList<>(attached)) {
                view.refresh();
            }
        }

        public final void notifyDataSetChanged() {
            // The views are bound again at once, inside this call; RecyclerView only marks the
            // data as changed and rebinds in its next layout pass.
            changed();
        }

        public final void notifyItemChanged(int position) {
            // The position is ignored and every row is bound again; RecyclerView rebinds only the
            // item at that position.
            changed();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int viewType;

        public ViewHolder(View itemView) {
            // A null itemView is accepted here; RecyclerView's ViewHolder throws
            // IllegalArgumentException for it.
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        int spans() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static class State {
    }
}
