/*
 * Screen that searches keywords through KeywordsPresenter and lists the results page by page in a
 * RecyclerView wrapped in a SmartRefreshLayout. The right-hand button, the Enter key,
 * pull-to-refresh, load-more and the first call in initView all read the trimmed text of
 * etKeywords and pass it to presenter.searchKeywords together with the shared page counter. Every
 * path except load-more first resets page to 1. onKeywordsLoaded takes a page of results, empties
 * the list when page is 1, appends any new items and then advances page. Tapping a child view of a
 * row copies that row's name to the clipboard and shows a toast.
 */
package com.obvolia.hengqi.business.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.KeywordsEntity;
import app.util.ClickGuard;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.core.content.ContextCompat;
import app.adapter.KeywordAdapter;
import app.base.BaseActivity;
import app.presenter.KeywordsPresenter;
import common.android.tools.util.KeyboardUtils;
import common.android.tools.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class KeywordsActivity extends BaseActivity<KeywordsPresenter> {
    @BindView(R.id.action_bar)
    public LinearLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.et_keywords)
    public EditText etKeywords;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;
    /**
     * Backing list handed to the adapter; onKeywordsLoaded clears and refills it in place, so the
     * adapter must keep this same instance.
     */
    public List<KeywordsEntity.KeywordsListBean.KeywordsBean> keywords;
    public KeywordAdapter adapter;
    /**
     * Next page to request. A new search resets it to 1, and it rises by one only after a
     * non-empty page arrives. For example, once page 1 loads with items, page becomes 2 and
     * load-more then requests page 2.
     */
    public int page = 1;
    /**
     * While true, the touch listener on swipeTarget consumes every touch on the list.
     */
    public boolean loading;

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void OnClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Drops a second press that ClickGuard judges to come too soon after the first.
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                // A button search restarts from the first page and is sent even when the text is
                // blank, unlike the Enter path.
                page = 1;
                String keywords = etKeywords.getText().toString().trim();
                presenter.searchKeywords(keywords, page);
                break;
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Clearing the flag lets touches reach the list again, and both the refresh and load-more
     * indicators are stopped.
     */
    public void finishLoading() {
        setLoading(false);
        //关闭下拉刷新和加载更多
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_keywords;
    }

    @Override
    public KeywordsPresenter createPresenter() {
        return new KeywordsPresenter();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        // The bar is made translucent first, so actionBar then needs top padding to keep its
        // content below the status bar.
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        actionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFont));
        etKeywords.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-up of Enter searches, so one press doesn't search twice; blank text
                // is ignored. Returning false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    String keywords = etKeywords.getText().toString().trim();
                    if (!"".equals(keywords)) {
                        page = 1;
                        presenter.searchKeywords(keywords, page);
                        KeyboardUtils.hideSoftInput(KeywordsActivity.this);
                    }
                }
                return false;
            }
        });
        keywords = new ArrayList<>();
        adapter = new KeywordAdapter(R.layout.item_keywords, keywords);
        swipeTarget.setLayoutManager(new LinearLayoutManager(KeywordsActivity.this));
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The row's element is cast to the bean type; the result of copyKeyword decides
                // which toast text is shown.
                KeywordsEntity.KeywordsListBean.KeywordsBean keywordsBean = (KeywordsEntity.KeywordsListBean.KeywordsBean) baseQuickAdapter.getItem(position);
                String tip = "复制失败";
                if (copyKeyword(keywordsBean.getName())) {
                    tip = "复制成功";
                }
                ToastUtils.showShort(tip);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                String keywords = etKeywords.getText().toString().trim();
                presenter.searchKeywords(keywords, page);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No reset here, so page already points past the last page that onKeywordsLoaded
                // accepted.
                String keywords = etKeywords.getText().toString().trim();
                presenter.searchKeywords(keywords, page);
            }
        });
		// Returning true consumes the event, so the list can't be scrolled or tapped while loading
		// is true.
		swipeTarget.setOnTouchListener((v, event) -> isLoading());
        // Initial load with whatever etKeywords holds at this point, starting from page 1.
        page = 1;
        String keywords = etKeywords.getText().toString().trim();
        presenter.searchKeywords(keywords, page);
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> taskKeys = new ArrayList<>();
        taskKeys.add("KEYWORDS_ACTIVITY_GET");
        return taskKeys;
    }

    /**
     * Puts keyword on the system clipboard as plain text and returns false if any exception is
     * thrown, true otherwise.
     */
    public final boolean copyKeyword(String keyword) {
        try {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Label", keyword);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void onKeywordsLoaded(KeywordsEntity.KeywordsListBean keywordsEntity) {
        // A first-page result replaces the list, so it is cleared even when the new page is empty;
        // a search with no hits therefore shows an empty list.
        if (page == 1) {
            keywords.clear();
            adapter.notifyDataSetChanged();
        }
        // A null or empty page leaves page unchanged, so the next load-more asks for the same page
        // again. Example: page 1 with 20 items gives 20 rows and page 2; a later empty page 2
        // keeps page at 2.
        if (keywordsEntity != null && keywordsEntity.getList() != null && keywordsEntity.getList().size() > 0) {
            keywords.addAll(keywordsEntity.getList());
            adapter.setKeyword(etKeywords.getText().toString().trim());
            adapter.notifyDataSetChanged();
            page++;
        }
    }

}
