/*
 * Configures the left-hand primary list of a linkage view: it names the row layout, root view and
 * title view. On bind, it writes the group title and marks the selected row with a white
 * background and a visible indicator.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvolia.hengqi.R;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

public class GoodsCategoryLeftProvider implements ILinkagePrimaryAdapterConfig {

    public Context context;

    @Override
    public void setContext(Context context) {
        // onBindViewHolder reads colors through this context, so it must be set before any row
        // binds.
        this.context = context;
    }

    @Override
    public int getRootViewId() {
        return R.id.item;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_left;
    }

    @Override
    public int getGroupTitleViewId() {
        return R.id.left_text;
    }

    @Override
    public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isSelected, String item) {
        ((TextView) holder.mGroupTitle).setText(item);
        holder.getView(R.id.item).setBackgroundColor(
                context.getResources().getColor(isSelected ? R.color.white : R.color.colorWindowBg));
        // Unselected rows use INVISIBLE rather than GONE, so the indicator still takes up its
        // space in the layout.
        holder.getView(R.id.indicator).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onItemClick(LinkagePrimaryViewHolder holder, View v, String item) {

    }
}
