/*
 * Home tab fragment showing a banner, a four-column category grid and a list of recommended goods,
 * plus buttons to the keyword search and the recommended-goods screens. It has no presenter:
 * loadData calls HomeApi directly through HomeObserver subclasses. Each observer registers its
 * subscription under a task key listed by getTaskKeys and uses check to show a toast for non-200
 * answers. Replies are copied into the fragment's shared lists and redrawn. The category list
 * feeds a RecyclerView adapter, while the goods list is turned into rows by HomeGoodsAdapter and
 * added to a plain LinearLayout.
 */
package com.obvolia.hengqi.business.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.BannerEntity;
import com.obvolia.hengqi.network.entity.BaseEntity;
import com.obvolia.hengqi.network.entity.GoodsBean;
import com.obvolia.hengqi.network.entity.GoodsListEntity;
import com.obvolia.hengqi.network.entity.HomeCategoryEntity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import app.adapter.HomeGoodsAdapter;
import app.adapter.HomeCategoryAdapter;
import app.base.BaseFragment;
import app.base.presenter.BasePresenter;
import app.config.ApiConfig;
import app.net.api.HomeApi;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;
import common.image.loader.ImageLoader;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：轮播图、商品分类、推荐商品，以及关键词搜索和推荐商品列表的入口
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.rv_categories)
    public RecyclerView rvCategories;
    @BindView(R.id.ll_goods)
    public LinearLayout llGoods;

    public List<BannerEntity.BannerBean> banners = new ArrayList<>();
    public List<HomeCategoryEntity.HomeCategoryBean> categories = new ArrayList<>();
    public List<GoodsBean> goods = new ArrayList<>();
    public HomeCategoryAdapter adapter;
    public HomeGoodsAdapter goodsAdapter;
    public final HomeApi homeApi = new HomeApi();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the empty marker interface, or attaching throws a
        // RuntimeException naming the host.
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
        keys.add("HOME_FRAGMENT_GET_BANNER");
        keys.add("HOME_FRAGMENT_GET_CATEGORY");
        keys.add("HOME_FRAGMENT_GET_GOODS");
        return keys;
    }

    @Override
    public void initView(View view) {
        AndroidBarUtils.setBarPaddingTop(activity, actionBar);
        tvTitle.setText("首页");
        banner.setAdapter(new BannerImageAdapter<BannerEntity.BannerBean>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerEntity.BannerBean data, int position, int size) {
                // Banner entries hold a relative image path, which is prefixed with the configured
                // image base URL.
                ImageLoader.from(holder.itemView).load(ApiConfig.getInstance().imageBaseUrl + data.getImgUrl())
                        .placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(holder.imageView);
            }
        });
        rvCategories.setLayoutManager(new GridLayoutManager(activity, 4));
        adapter = new HomeCategoryAdapter(R.layout.item_home_category, categories);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeCategoryEntity.HomeCategoryBean item = categories.get(position);
                // An entry with id 0 is treated as "more categories". It switches a MainActivity
                // host to tab index 1 and does nothing on any other host.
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
        // This adapter is not attached to any view; showGoods uses it only to build rows for
        // llGoods.
        goodsAdapter = new HomeGoodsAdapter(activity, goods, R.layout.item_goods2);
        loadData();
    }

    @Override
    public void loadData() {
        // The three requests run independently, and each one's key matches an entry in
        // getTaskKeys.
        homeApi.getBanners(new HomeObserver<BannerEntity>("HOME_FRAGMENT_GET_BANNER") {
            @Override
            public void onNext(BannerEntity result) {
                // The banner is only replaced on a 200 answer with a body; otherwise it keeps what
                // it showed before.
                if (check(result) && result.body != null) {
                    banner.setDatas(result.body);
                }
            }
        });
        homeApi.getHomeCategories(0, new HomeObserver<HomeCategoryEntity>("HOME_FRAGMENT_GET_CATEGORY") {
            @Override
            public void onNext(HomeCategoryEntity result) {
                if (check(result) && result.body != null) {
                    showCategories(result.body);
                }
            }
        });
        homeApi.getRecommendedGoods(1, 10, null, 1, new HomeObserver<GoodsListEntity>("HOME_FRAGMENT_GET_GOODS") {
            @Override
            public void onNext(GoodsListEntity result) {
                // Only a 200 answer whose body and list are both non-null reaches showGoods, so
                // showGoods never receives null.
                if (check(result) && result.getBody() != null && result.getBody().getList() != null) {
                    showGoods(result.getBody().getList());
                }
            }
        });
    }

    public void showCategories(List<HomeCategoryEntity.HomeCategoryBean> data) {
        // Replaces, not appends: each load shows only the latest category set.
        categories.clear();
        categories.addAll(data);
        adapter.notifyDataSetChanged();
    }

    //推荐商品：每行由HomeGoodsAdapter生成，点击进入商品详情
    public void showGoods(List<GoodsBean> data) {
        // goods is refilled first because goodsAdapter reads this same list for its count and
        // items.
        goods.clear();
        goods.addAll(data);
        // Old rows are removed so a reload does not stack duplicate rows.
        llGoods.removeAllViews();
        for (int i = 0; i < goodsAdapter.getCount(); i++) {
            // The id is copied into a local so each row's click opens the goods it was built for.
            int goodsId = goodsAdapter.getItem(i).getId();
            // A null convertView makes the adapter inflate a fresh row every time.
            View row = goodsAdapter.getView(i, null, llGoods);
            row.setOnClickListener(v -> startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("GOODS_ID", goodsId)));
            llGoods.addView(row);
        }
    }

    @OnClick({R.id.tv_btn_recommend, R.id.tv_btn_keywords})
    public void onViewClicked(View view) {
        // Any other bound id, in practice the keywords button, opens KeywordsActivity.
        if (view.getId() == R.id.tv_btn_recommend) {
            startActivity(new Intent(activity, GoodsTopActivity.class));
        } else {
            startActivity(new Intent(activity, KeywordsActivity.class));
        }
    }

    /** Keeps the request for cancelling with the screen and shows a failed answer's message. */
    public abstract static class HomeObserver<T> implements Observer<T> {
        public final String key;

        public HomeObserver(String key) {
            this.key = key;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The subscription is registered under this observer's key so it can be looked up by
            // the task keys the screen reports.
            DisposableManager.getInstance().add(key, d);
        }

        public boolean check(BaseEntity result) {
            // 200 is the only success code. Any other code shows the server's message as a toast
            // and returns false.
            if (result.code != 200) {
                ToastUtils.showShort(result.message);
            }
            return result.code == 200;
        }

        @Override
        public void onError(Throwable e) {
            // Failures are only logged; appending an empty string turns a null message into the
            // text "null".
            Log.e(HomeFragment.class.toString(), e.getMessage() + "");
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Empty marker interface that onAttach requires of the host.
     */
    public interface OnFragmentInteractionListener {
    }
}
