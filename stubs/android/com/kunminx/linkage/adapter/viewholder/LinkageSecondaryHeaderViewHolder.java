// Stand-in for com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder (Linkage-RecyclerView): a group header row of the item grid.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryHeaderViewHolder extends BaseViewHolder {
    public LinkageSecondaryHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
