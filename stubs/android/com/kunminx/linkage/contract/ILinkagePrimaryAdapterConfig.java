// Stand-in for com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig (Linkage-RecyclerView): how the group list's rows look and react.
package com.kunminx.linkage.contract;

import android.content.Context;
import android.view.View;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

public interface ILinkagePrimaryAdapterConfig {
    void setContext(Context context);

    int getLayoutId();

    int getGroupTitleViewId();

    int getRootViewId();

    void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean selected, String title);

    void onItemClick(LinkagePrimaryViewHolder holder, View view, String title);
}
