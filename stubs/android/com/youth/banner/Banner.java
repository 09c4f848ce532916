// Stand-in for com.youth.banner.Banner (Banner 2.x): a pager of its adapter's pages that turns to the next one every loop time while it shows.
package com.youth.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final Runnable loop = this::turnPage;
    private BannerAdapter adapter;
    private long loopTime = 3000;
    private boolean shown;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onPageSelected(position);
                }
                schedule();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(new Pages());
        schedule();
        return this;
    }

    public BannerAdapter getAdapter() {
        return adapter;
    }

    public Banner setDatas(List datas) {
        adapter.setDatas(datas);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0);
        schedule();
        return this;
    }

    public Banner setLoopTime(long loopTime) {
        this.loopTime = loopTime;
        schedule();
        return this;
    }

    public Banner addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
        return this;
    }

    /** The loop already follows the banner's visibility, which its activity's start and stop change. */
    public Banner addBannerLifecycleObserver(Activity owner) {
        return this;
    }

    /**
     * Banner 2.x stops its loop while a finger is down. Here the timer keeps running through a
     * drag, and only a page change, a visibility change or one of the setters restarts it.
     */
    private void schedule() {
        main.removeCallbacks(loop);
        if (shown && adapter != null && adapter.getRealCount() > 1 && loopTime > 0) {
            main.postDelayed(loop, loopTime);
        }
    }

    private void turnPage() {
        // After the last page this goes back to page 0 (with 3 pages, from 2 to 0), while Banner
        // 2.x by default loops on forward past the end.
        pager.setCurrentItem((pager.getCurrentItem() + 1) % Math.max(1, adapter.getRealCount()));
        schedule();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        shown = isVisible;
        schedule();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getRealCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return ((RecyclerView.ViewHolder) object).itemView == view;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(container, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            container.addView(holder.itemView);
            return holder;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((RecyclerView.ViewHolder) object).itemView);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
