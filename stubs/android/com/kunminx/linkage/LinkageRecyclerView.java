// Stand-in for com.kunminx.linkage.LinkageRecyclerView (Linkage-RecyclerView): a group list beside a grid of the groups' items, each following the other.
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

public class LinkageRecyclerView<T extends BaseGroupedItem.ItemInfo> extends LinearLayout {
    private static final int HEADER = 0, ITEM = 1, FOOTER = 2;

    private final RecyclerView primary;
    private final RecyclerView secondary;
    private final FrameLayout secondaryBox;
    private List<BaseGroupedItem<T>> items = new ArrayList<>();
    private final List<String> groups = new ArrayList<>();
    private final List<Integer> headerPositions = new ArrayList<>();
    private ILinkagePrimaryAdapterConfig primaryConfig;
    private ILinkageSecondaryAdapterConfig<T> secondaryConfig;
    private View stickyHeader;
    private int selected;
    /** The group picked on the left keeps its selection until the next touch, even where the grid cannot bring it to the top. */
    private boolean picked;

    public LinkageRecyclerView(Context context) {
        this(context, null);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        primary = new RecyclerView(context);
        secondary = new RecyclerView(context);
        secondaryBox = new FrameLayout(context);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
        addView(primary, new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(secondaryBox, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        secondaryBox.addView(secondary, new FrameLayout.LayoutParams(-1, -1));
        secondary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                followSecondary();
            }
        });
    }

    public void init(List<BaseGroupedItem<T>> linkageItems, ILinkagePrimaryAdapterConfig primaryConfig,
                     ILinkageSecondaryAdapterConfig<T> secondaryConfig) {
        this.items = linkageItems == null ? new ArrayList<>() : linkageItems;
        this.primaryConfig = primaryConfig;
        this.secondaryConfig = secondaryConfig;
        primaryConfig.setContext(getContext());
        secondaryConfig.setContext(getContext());
        groups.clear();
        headerPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isHeader) {
                groups.add(items.get(i).header);
                headerPositions.add(i);
            }
        }
        selected = 0;
        picked = false;
        primary.setLayoutManager(new LinearLayoutManager(getContext()));
        primary.setAdapter(new PrimaryAdapter());
        int span = Math.max(1, secondaryConfig.getSpanCountOfGridMode());
        GridLayoutManager grid = new GridLayoutManager(getContext(), span);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return viewType(position) == ITEM ? 1 : span;
            }
        });
        secondary.setLayoutManager(grid);
        secondary.setAdapter(new SecondaryAdapter());
        if (stickyHeader != null) {
            secondaryBox.removeView(stickyHeader);
        }
        stickyHeader = LayoutInflater.from(getContext()).inflate(secondaryConfig.getHeaderLayoutId(), secondaryBox, false);
        stickyHeader.setVisibility(groups.isEmpty() ? GONE : VISIBLE);
        secondaryBox.addView(stickyHeader);
        followSecondary();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            picked = false;
        }
        return super.dispatchTouchEvent(event);
    }

    int viewType(int position) {
        return position >= items.size() ? FOOTER : items.get(position).isHeader ? HEADER : ITEM;
    }

    /** Selects the group of the first item row in sight and shows its title in the sticky header. */
    void followSecondary() {
        if (items.isEmpty() || secondaryConfig == null) {
            return;
        }
        int first = 0;
        for (int i = 0; i < secondary.getChildCount(); i++) {
            View child = secondary.getChildAt(i);
            if (child.getBottom() > secondary.getScrollY()) {
                first = Math.max(0, secondary.getChildAdapterPosition(child));
                break;
            }
        }
        BaseGroupedItem<T> item = items.get(Math.min(first, items.size() - 1));
        int group = groups.indexOf(item.isHeader ? item.header : item.info.getGroup());
        if (!picked && group >= 0 && group != selected) {
            selected = group;
            primary.getAdapter().notifyDataSetChanged();
        }
        // Only the header's text changes here, while in Linkage-RecyclerView the next group's
        // header also pushes the sticky header up as it scrolls in beneath it.
        TextView title = stickyHeader == null ? null : stickyHeader.findViewById(secondaryConfig.getHeaderTextViewId());
        if (title != null && selected < groups.size()) {
            title.setText(groups.get(selected));
        }
    }

    class PrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {
        @Override
        public LinkagePrimaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(primaryConfig.getLayoutId(), parent, false);
            LinkagePrimaryViewHolder holder = new LinkagePrimaryViewHolder(view, primaryConfig);
            View clickable = holder.mLayout != null ? holder.mLayout : view;
            clickable.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                selected = position;
                picked = true;
                notifyDataSetChanged();
                primaryConfig.onItemClick(holder, v, groups.get(position));
                secondary.scrollToPosition(headerPositions.get(position));
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(LinkagePrimaryViewHolder holder, int position) {
            primaryConfig.onBindViewHolder(holder, position == selected, groups.get(position));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    }

    class SecondaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return viewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == HEADER) {
                return new LinkageSecondaryHeaderViewHolder(inflater.inflate(secondaryConfig.getHeaderLayoutId(), parent, false));
            } else if (viewType == FOOTER) {
                return new LinkageSecondaryFooterViewHolder(inflater.inflate(secondaryConfig.getFooterLayoutId(), parent, false));
            }
            return new LinkageSecondaryViewHolder(inflater.inflate(secondaryConfig.getGridLayoutId(), parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LinkageSecondaryHeaderViewHolder) {
                secondaryConfig.onBindHeaderViewHolder((LinkageSecondaryHeaderViewHolder) holder, items.get(position));
            } else if (holder instanceof LinkageSecondaryFooterViewHolder) {
                secondaryConfig.onBindFooterViewHolder((LinkageSecondaryFooterViewHolder) holder, items.isEmpty() ? null : items.get(items.size() - 1));
            } else {
                secondaryConfig.onBindViewHolder((LinkageSecondaryViewHolder) holder, items.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return items.size() + (secondaryConfig.getFooterLayoutId() != 0 ? 1 : 0);
        }
    }
}
