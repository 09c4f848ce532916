// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX): shows an adapter's rows as child views in a list or grid, scrollable by drag.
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
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    LayoutManager layout;
    Adapter adapter;
    final List<ItemDecoration> decorations = new ArrayList<>();
    final List<OnScrollListener> scrollListeners = new ArrayList<>();
    final List<ViewHolder> holders = new ArrayList<>();
    final State state = new State();
    /** Per position: main-axis start, cross-axis start, and the decoration insets. */
    int[][] cells = new int[0][];
    int contentLength;
    int pendingScrollPosition = NO_POSITION;
    final int touchSlop;
    float downAt, lastAt;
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

    /** Scrolls so that the row at the position starts at the top (left) edge, as far as the content allows. */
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
        int count = adapter == null ? 0 : adapter.getItemCount();
        state.itemCount = count;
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

    boolean vertical() {
        return layout == null || layout.orientation() == VERTICAL;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        int spans = layout == null ? 1 : Math.max(1, layout.spans());
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int cross = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding);
        int crossMode = MeasureSpec.getMode(crossSpec);
        int count = getChildCount();
        cells = new int[count][];
        int main = 0, lineMax = 0, spanUsed = 0, crossMax = 0;
        Rect insets = new Rect();
        for (int k = 0; k < count; k++) {
            int p = layout != null && layout.reversed() ? count - 1 - k : k;
            View child = getChildAt(p);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int size = Math.min(spans, Math.max(1, layout == null ? 1 : layout.spanSize(p)));
            if (spanUsed + size > spans) {
                main += lineMax;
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
            int cellStart = cross * spanUsed / spans;
            int cellSize = cross * (spanUsed + size) / spans - cellStart;
            int h = sum.left + sum.right + lp.leftMargin + lp.rightMargin;
            int v = sum.top + sum.bottom + lp.topMargin + lp.bottomMargin;
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, crossMode);
            int scrollSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (vertical) {
                child.measure(getChildMeasureSpec(cellSpec, h, lp.width),
                        lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : scrollSpec);
                lineMax = Math.max(lineMax, child.getMeasuredHeight() + v);
                crossMax = Math.max(crossMax, child.getMeasuredWidth() + h);
            } else {
                child.measure(lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : scrollSpec,
                        getChildMeasureSpec(cellSpec, v, lp.height));
                lineMax = Math.max(lineMax, child.getMeasuredWidth() + h);
                crossMax = Math.max(crossMax, child.getMeasuredHeight() + v);
            }
            cells[p] = new int[]{main, cellStart, sum.left, sum.top};
            spanUsed += size;
        }
        contentLength = main + lineMax;
        int crossSize = crossMode == MeasureSpec.UNSPECIFIED ? crossMax + crossPadding : MeasureSpec.getSize(crossSpec);
        if (vertical) {
            setMeasuredDimension(crossSize, resolveSize(contentLength + getPaddingTop() + getPaddingBottom(), heightSpec));
        } else {
            setMeasuredDimension(resolveSize(contentLength + getPaddingLeft() + getPaddingRight(), widthSpec), crossSize);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        for (int i = 0; i < getChildCount() && i < cells.length; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int[] cell = cells[i];
            int left = getPaddingLeft() + (vertical ? cell[1] : cell[0]) + cell[2] + lp.leftMargin;
            int top = getPaddingTop() + (vertical ? cell[0] : cell[1]) + cell[3] + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        scrollTo(getScrollX(), getScrollY());
        applyPendingScroll();
    }

    void applyPendingScroll() {
        int position = pendingScrollPosition;
        if (position >= 0 && position < cells.length && cells[position] != null) {
            pendingScrollPosition = NO_POSITION;
            scrollTo(vertical() ? 0 : cells[position][0], vertical() ? cells[position][0] : 0);
        }
    }

    int maxScroll() {
        return vertical() ? Math.max(0, contentLength + getPaddingTop() + getPaddingBottom() - getHeight())
                : Math.max(0, contentLength + getPaddingLeft() + getPaddingRight() - getWidth());
    }

    @Override
    public void scrollTo(int x, int y) {
        int max = maxScroll();
        if (vertical()) {
            super.scrollTo(0, Math.max(0, Math.min(y, max)));
        } else {
            super.scrollTo(Math.max(0, Math.min(x, max)), 0);
        }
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
        return vertical() ? contentLength + getPaddingTop() + getPaddingBottom() : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return vertical() ? super.computeHorizontalScrollRange() : contentLength + getPaddingLeft() + getPaddingRight();
    }

    float along(MotionEvent event) {
        return vertical() ? event.getY() : event.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downAt = lastAt = along(event);
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float moved = along(event) - downAt;
            dragging = Math.abs(moved) > touchSlop && maxScroll() > 0;
            lastAt = along(event);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downAt = lastAt = along(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.abs(along(event) - downAt) > touchSlop) {
                    dragging = true;
                    int delta = (int) (lastAt - along(event));
                    scrollBy(vertical() ? 0 : delta, vertical() ? delta : 0);
                    lastAt = along(event);
                }
                return true;
            default:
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
            changed();
        }

        public final void notifyItemChanged(int position) {
            changed();
        }

        public final void notifyItemInserted(int position) {
            changed();
        }

        public final void notifyItemRemoved(int position) {
            changed();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return viewType;
        }
    }

    public abstract static class LayoutManager {
        int orientation() {
            return VERTICAL;
        }

        int spans() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }

        boolean reversed() {
            return false;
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
        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }
}
