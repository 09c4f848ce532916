/*
 * Configures the right-hand secondary list of the linkage view. Group headers show their header
 * text, and items are laid out in a three-column grid, each with a title and a circle-cropped
 * image. Clicking an item starts GoodsActivity with the item's id in the CATEGORY_ID extra. The
 * footer and linear-mode layout ids are returned as 0 and footer binding has no body, so only
 * header and grid layouts are supplied.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.bean.ElemeGroupedItem;
import com.obvolia.hengqi.business.view.GoodsActivity;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import app.config.ApiConfig;
import common.image.loader.ImageLoader;

public class GoodsCategoryRightProvider implements ILinkageSecondaryAdapterConfig<ElemeGroupedItem.ItemInfo> {

    public Context context;

    @Override
    public void setContext(Context context) {
        // Used both to load images and to start GoodsActivity, so it must be set before items bind
        // or are clicked.
        this.context = context;
    }

    @Override
    public int getHeaderTextViewId() {
        return R.id.secondary_header;
    }

    @Override
    public int getGridLayoutId() {
        return R.layout.item_goods_right;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.item_goods_header;
    }

    @Override
    public int getSpanCountOfGridMode() {
        return 3;
    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    @Override
    public int getLinearLayoutId() {
        return 0;
    }

    @Override
    public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {

    }

    @Override
    public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder headerHolder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        ((TextView) headerHolder.getView(R.id.secondary_header)).setText(item.header);
    }

    @Override
    public void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        ((TextView) holder.getView(R.id.right_text)).setText(item.info.getTitle());
        // The image URL is the shared image base read at bind time plus the item's image path.
        ImageLoader.from(context)
                .load(ApiConfig.getInstance().imageBaseUrl + item.info.getImgUrl())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .circleCrop()
                .into(holder.getView(R.id.iv_category));
        // The lambda captures the item from this bind, and each rebind sets a new listener, so a
        // recycled row opens the category it is currently showing.
        holder.getView(R.id.item_goods).setOnClickListener(view -> {
            Intent intent = new Intent(context, GoodsActivity.class);
            intent.putExtra("CATEGORY_ID", item.info.getId());
            context.startActivity(intent);
        });
    }
}
