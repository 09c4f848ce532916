// Stand-in for com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder (Linkage-RecyclerView): the footer row of the item grid.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryFooterViewHolder extends BaseViewHolder {
    public LinkageSecondaryFooterViewHolder(View itemView) {
        super(itemView);
    }
}
