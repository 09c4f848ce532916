/*
 * Loads the sort options for a goods category and pages of goods filtered by category, sort and
 * keyword, passing each result to the attached GoodsActivity through one shared GoodsApi. Each
 * request registers its subscription with DisposableManager and maps the response code the same
 * way: 200 shows the body, -1 and unlisted codes toast the message, and 999 toasts it and logs the
 * user out. Only the goods-list load shows a loading dialog and ends the view's refresh, which it
 * does on both success and failure.
 */
package app.presenter;

import android.util.Log;

import app.base.presenter.BasePresenter;
import app.net.api.GoodsApi;
import app.util.ActivityUtils;
import app.util.SessionUtils;
import app.util.rx.DisposableManager;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.view.GoodsActivity;
import com.obvolia.hengqi.network.entity.GoodsListEntity;
import com.obvolia.hengqi.network.entity.OrderTypeEntity;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GoodsListPresenter extends BasePresenter<GoodsActivity> {
    /**
     * Built once in the constructor and shared by both loads.
     */
    public final GoodsApi goodsApi;
    public GoodsListPresenter() {
        goodsApi = new GoodsApi();
    }

    /**
     * 加载排序方式
     * @param categoryId 商品分类ID
     */
    public void loadOrderTypes(final int categoryId) {
        goodsApi.getFilterConfig(categoryId, new Observer<OrderTypeEntity>() {
            // The subscription key appends categoryId, so requests for different categories get
            // distinct keys; category 7 gives "GOODS_ACTIVITY_GET_GOODS_ORDER_TYPES7".
            @Override
            public void onSubscribe(Disposable d) {
                //添加引用
                DisposableManager.getInstance().add("GOODS_ACTIVITY_GET_GOODS_ORDER_TYPES" + categoryId, d);
            }

            @Override
            public void onNext(OrderTypeEntity t) {
                switch (t.code) {
                    case 200:
                        if (ActivityUtils.isActivityDestroyed(view)) return;
                        // categoryId is handed back with the options so the view can tell which
                        // category they belong to when several requests are outstanding.
                        view.showOrderTypes(categoryId, t.body);
                        break;
                    case -1:
                        ToastUtils.showShort(t.message);
                        break;
                    case 999:
                        ToastUtils.showShort(t.message);
                        SessionUtils.logoutUser(view);
                        break;
                    default:
                        ToastUtils.showLong(t.message);
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showLong(view.getString(R.string.network_error));
                Log.e(getClass().toString(), "" + t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 按一定条件筛选，加载某个条件的商品
     * @param categoryId 商品分类ID
     * @param orderTypeId 排序方式ID
     * @param paixu 排序
     * @param keyword 关键字
     */
    public void loadGoods(int categoryId, int orderTypeId, String paixu, int pageNum, String keyword) {
        if (ActivityUtils.isActivityDestroyed(view)) return;
        view.showLoadingDialog();
        // Page size is fixed at 10. pageNum, categoryId, keyword, orderTypeId and paixu are passed
        // through unchanged, in getGoodsList's own argument order, which differs from this
        // method's.
        goodsApi.getGoodsList(pageNum, 10, categoryId, keyword, orderTypeId, paixu, new Observer<GoodsListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                //添加引用
                DisposableManager.getInstance().add("GOODS_ACTIVITY_GET_GOODS", d);
            }

            @Override
            public void onNext(GoodsListEntity goodsEntities) {
                // The dialog and the refresh indicator are both ended before the code is examined,
                // so they close whatever the server returns.
                if (ActivityUtils.isActivityDestroyed(view)) return;
                view.dismissDialog();
                view.finishRefresh();

                switch (goodsEntities.code) {
                    case 200:
                        view.showGoodsList(goodsEntities.body);
                        break;
                    case -1:
                        ToastUtils.showShort(goodsEntities.message);
                        break;
                    case 999:
                        ToastUtils.showShort(goodsEntities.message);
                        SessionUtils.logoutUser(view);
                        break;
                    default:
                        ToastUtils.showLong(goodsEntities.message);
                }
            }

            @Override
            public void onError(Throwable t) {
                // Mirrors onNext: the dialog and refresh are also ended on failure, otherwise a
                // failed request would leave them showing.
                if (ActivityUtils.isActivityDestroyed(view)) return;
                view.dismissDialog();
                view.finishRefresh();

                ToastUtils.showLong(view.getString(R.string.network_error));
                Log.e(getClass().toString(), "" + t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
