/*
 * Loads pages of recommended goods through HomeApi for the attached GoodsTopActivity, filtered by
 * a type and a keyword. A loading dialog is shown before the request and, after the view is
 * checked again, dismissed along with the view's refresh on either outcome. A 200 response hands
 * the body to onGoodsLoaded, 999 toasts and logs the user out, and other codes toast the server
 * message.
 */
package app.presenter;

import android.util.Log;

import app.base.presenter.BasePresenter;
import app.net.api.HomeApi;
import app.util.ActivityUtils;
import app.util.SessionUtils;
import app.util.rx.DisposableManager;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.view.GoodsTopActivity;
import com.obvolia.hengqi.network.entity.GoodsListEntity;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GoodsTopPresenter extends BasePresenter<GoodsTopActivity> {
    public final HomeApi topGoodsApi;

    public GoodsTopPresenter() {
        topGoodsApi = new HomeApi();
    }

    /**
     * 加载商品列表
     */
    public void loadTopGoods(int type, String keyword, int pageNum) {
        if (ActivityUtils.isActivityDestroyed(view)) return;
        view.showLoadingDialog();

        // Page size is fixed at 10, and the arguments go in the order pageNum, size, keyword,
        // type, which differs from this method's parameter order.
        topGoodsApi.getRecommendedGoods(pageNum, 10, keyword, type, new Observer<GoodsListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                //添加引用
                DisposableManager.getInstance().add("GOODS_TOP_ACTIVITY_GET_GOODS", d);
            }

            @Override
            public void onNext(GoodsListEntity goodsEntities) {
                if (ActivityUtils.isActivityDestroyed(view)) return;
                view.dismissDialog();
                view.finishRefresh();

                switch (goodsEntities.code) {
                    case 200:
                        view.onGoodsLoaded(goodsEntities.getBody());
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
                // The failure may arrive after the screen is gone, so the view is checked before
                // the dialog and refresh are ended.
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
