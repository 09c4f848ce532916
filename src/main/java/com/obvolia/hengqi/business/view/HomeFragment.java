package com.obvolia.hengqi.business.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.HomeCategoryEntity;

import app.adapter.HomeCategoryAdapter;
import app.base.BaseFragment;
import app.base.presenter.BasePresenter;
import app.net.api.HomeApi;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：商品分类入口和推荐商品入口
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rv_categories)
    public RecyclerView rvCategories;

    public List<HomeCategoryEntity.HomeCategoryBean> categories = new ArrayList<>();
    public HomeCategoryAdapter adapter;
    public final HomeApi homeApi = new HomeApi();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> keys = new ArrayList<>();
        keys.add("HOME_FRAGMENT_GET_CATEGORY");
        return keys;
    }

    @Override
    public void initView(View view) {
        AndroidBarUtils.setBarPaddingTop(activity, actionBar);
        tvTitle.setText("首页");
        rvCategories.setLayoutManager(new GridLayoutManager(activity, 4));
        adapter = new HomeCategoryAdapter(R.layout.item_home_category, categories);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeCategoryEntity.HomeCategoryBean item = categories.get(position);
                if (item.getId() == 0) {
                    //更多分类：切到产品页
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).selectTab(1);
                    }
                    return;
                }
                startActivity(new Intent(activity, GoodsActivity.class).putExtra("CATEGORY_ID", item.getId()));
            }
        });
        rvCategories.setAdapter(adapter);
        loadData();
    }

    @Override
    public void loadData() {
        homeApi.getHomeCategories(0, new Observer<HomeCategoryEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("HOME_FRAGMENT_GET_CATEGORY", d);
            }

            @Override
            public void onNext(HomeCategoryEntity result) {
                if (result.code == 200 && result.body != null) {
                    showCategories(result.body);
                } else {
                    ToastUtils.showShort(result.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(getClass().toString(), e.getMessage() + "");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void showCategories(List<HomeCategoryEntity.HomeCategoryBean> data) {
        categories.clear();
        categories.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_btn_recommend)
    public void onViewClicked(View view) {
        startActivity(new Intent(activity, GoodsTopActivity.class));
    }

    public interface OnFragmentInteractionListener {
    }
}
