// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX ViewPager): shows its adapter's pages side by side, one swipe per page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    PagerAdapter adapter;
    int current;
    int offscreenPageLimit = 1;
    /** Live pages: {position, object}. */
    final List<Object[]> pages = new ArrayList<>();
    final List<OnPageChangeListener> listeners = new ArrayList<>();
    final int touchSlop;
    float downX;
    int downScroll;
    boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.pager = null;
            for (Object[] page : pages) {
                this.adapter.destroyItem(this, (Integer) page[0], page[1]);
            }
            pages.clear();
        }
        this.adapter = adapter;
        current = 0;
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.pager = this;
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    public void setCurrentItem(int item) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, count - 1));
        boolean changed = item != current;
        current = item;
        populate();
        // The scroll jumps straight to the page, and onPageScrolled fires even when the item is
        // unchanged; a laid-out ViewPager animates the move and does nothing when asked for the
        // current item.
        scrollTo(targetScroll(), 0);
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            if (changed) {
                listener.onPageSelected(item);
            }
            listener.onPageScrolled(item, 0f, 0);
        }
    }

    float[] offsets() {
        int count = adapter == null ? 0 : adapter.getCount();
        float[] offsets = new float[count + 1];
        for (int i = 0; i < count; i++) {
            offsets[i + 1] = offsets[i] + adapter.getPageWidth(i);
        }
        return offsets;
    }

    int clientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    int targetScroll() {
        float[] offsets = offsets();
        float start = Math.min(offsets[current], offsets[offsets.length - 1] - 1f);
        return (int) (Math.max(0f, start) * clientWidth());
    }

    /** Keeps the pages within the offscreen limit of the current one, and all that show, instantiated. */
    void populate() {
        if (adapter == null) {
            return;
        }
        // A count that changed without notifyDataSetChanged is used as it is; ViewPager throws
        // IllegalStateException on such a change.
        float[] offsets = offsets();
        int count = offsets.length - 1;
        float start = Math.max(0f, Math.min(offsets[Math.min(current, count)], offsets[count] - 1f));
        List<Integer> keep = new ArrayList<>();
        for (int p = 0; p < count; p++) {
            if (Math.abs(p - current) <= offscreenPageLimit || (offsets[p + 1] > start && offsets[p] < start + 1f)) {
                keep.add(p);
            }
        }
        for (Iterator<Object[]> it = pages.iterator(); it.hasNext(); ) {
            Object[] page = it.next();
            if (!keep.remove(page[0])) {
                adapter.destroyItem(this, (Integer) page[0], page[1]);
                it.remove();
            }
        }
        for (Integer p : keep) {
            pages.add(new Object[]{p, adapter.instantiateItem(this, p)});
        }
        requestLayout();
    }

    void dataSetChanged() {
        int count = adapter.getCount();
        for (Iterator<Object[]> it = pages.iterator(); it.hasNext(); ) {
            Object[] page = it.next();
            int position = adapter.getItemPosition(page[1]);
            if (position == PagerAdapter.POSITION_NONE || (Integer) page[0] >= count) {
                adapter.destroyItem(this, (Integer) page[0], page[1]);
                it.remove();
            } else if (position >= 0) {
                // The current index does not move with its page; ViewPager makes the current item
                // follow the page to its new position.
                page[0] = position;
            }
        }
        current = Math.max(0, Math.min(current, count - 1));
        populate();
    }

    int positionOf(View child) {
        for (Object[] page : pages) {
            if (adapter.isViewFromObject(child, page[1])) {
                return (Integer) page[0];
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int p = positionOf(child);
            float share = p < 0 ? 1f : adapter.getPageWidth(p);
            child.measure(MeasureSpec.makeMeasureSpec((int) (share * clientWidth()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float[] offsets = offsets();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int p = positionOf(child);
            int left = getPaddingLeft() + (p < 0 ? 0 : (int) (offsets[p] * clientWidth()));
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (!dragging) {
            scrollTo(targetScroll(), 0);
        }
    }

    int maxScroll() {
        float[] offsets = offsets();
        return (int) (Math.max(0f, offsets[offsets.length - 1] - 1f) * clientWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downScroll = getScrollX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            startDrag(event);
        }
        return dragging;
    }

    void startDrag(MotionEvent event) {
        if (Math.abs(event.getX() - downX) > touchSlop && adapter != null && adapter.getCount() > 1) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScroll = getScrollX();
                // Touches are taken even with no adapter or no pages; ViewPager's onTouchEvent
                // returns false in that case.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(event);
                }
                if (dragging) {
                    // No onPageScrolled calls are made while dragging; ViewPager reports each step
                    // of the scroll to its listeners.
                    scrollTo(Math.max(0, Math.min(maxScroll(), downScroll + (int) (downX - event.getX()))), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float moved = downX - event.getX();
                    // The turn depends only on moving a quarter of the page width, whatever the
                    // release speed; ViewPager also weighs the velocity and reports a settling
                    // state before idle.
                    float page = adapter.getPageWidth(current) * clientWidth() / 4;
                    setCurrentItem(moved > page ? current + 1 : moved < -page ? current - 1 : current);
                    for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                        listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
