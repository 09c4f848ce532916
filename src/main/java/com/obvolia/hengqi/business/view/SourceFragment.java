/*
 * Builds the product screen. initView sets the title and asks SourcePresenter for categories, and
 * showCategories turns the returned two-level tree into the flat list a LinkageRecyclerView needs.
 * Groups are drawn by the left provider and children by the right provider. The host activity must
 * implement OnFragmentInteractionListener, or attaching throws.
 */
package com.obvolia.hengqi.business.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.udesk.AndroidBarUtils;

import com.kunminx.linkage.LinkageRecyclerView;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.bean.ElemeGroupedItem;
import com.obvolia.hengqi.network.entity.CategoryEntity;

import app.adapter.GoodsCategoryLeftProvider;
import app.adapter.GoodsCategoryRightProvider;
import app.base.BaseFragment;
import app.presenter.SourcePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品：左侧一级分类，右侧二级分类
 */
public class SourceFragment extends BaseFragment<SourcePresenter> {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.linkage)
    public LinkageRecyclerView linkage;

    public static SourceFragment newInstance() {
        return new SourceFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, with the host's name in the message, so a wrong host shows up
        // before any view is built.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public SourcePresenter createPresenter() {
        return new SourcePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_source;
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> keys = new ArrayList<>();
        keys.add("SOURCE_FRAGMENT_GET_CATEGORY");
        return keys;
    }

    @Override
    public void initView(View view) {
        AndroidBarUtils.setBarPaddingTop(activity, actionBar);
        tvTitle.setText("产品");
        // The first load starts here; loadData passes 0 to the presenter unchanged.
        loadData();
    }

    @Override
    public void loadData() {
        presenter.loadCategories(0);
    }

    public void showCategories(List<CategoryEntity.CategoryBean> groups) {
        // Flattens the groups into header-then-children order: groups A with a1 and a2, and B with
        // no children, give [header A, a1, a2, header B]. A group whose children list is null
        // still gets its header.
        List<BaseGroupedItem<ElemeGroupedItem.ItemInfo>> items = new ArrayList<>();
        if (groups != null) {
            for (CategoryEntity.CategoryBean group : groups) {
                items.add(new ElemeGroupedItem(true, group.getCategoryName()));
                if (group.getChildren() == null) continue;
                for (CategoryEntity.CategoryBean child : group.getChildren()) {
                    // Each child item carries its own name, its parent group's name, its own image
                    // URL and its id.
                    items.add(new ElemeGroupedItem(new ElemeGroupedItem.ItemInfo(child.getCategoryName(),
                            group.getCategoryName(), child.getCategoryImgUrl(), child.getId())));
                }
            }
        }
        // Runs even when groups is null, in which case the view is initialized with no items.
        linkage.init(items, new GoodsCategoryLeftProvider(), new GoodsCategoryRightProvider());
    }

    public interface OnFragmentInteractionListener {
    }
}
