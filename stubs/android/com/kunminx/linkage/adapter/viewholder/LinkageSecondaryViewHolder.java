// Stand-in for com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder (Linkage-RecyclerView): an item cell of the item grid.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryViewHolder extends BaseViewHolder {
    public LinkageSecondaryViewHolder(View itemView) {
        super(itemView);
    }
}
