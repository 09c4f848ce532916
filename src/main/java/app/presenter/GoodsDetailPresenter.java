/*
 * Fetches three parts of a goods item's detail screen (the item itself, its colours and a page of
 * its comments) through one shared GoodsApi and passes each result to the attached
 * GoodsDetailActivity. Each load method hands the API an Observer whose onSubscribe registers the
 * subscription with DisposableManager under its own fixed key. Its onNext branches on the response
 * code: 200 pushes the body to the view, -1 and any unlisted code show the server message as a
 * toast, and 999 also logs the user out. The three loads are independent of one another.
 */
package app.presenter;

import android.util.Log;

import app.base.presenter.BasePresenter;
import app.net.api.GoodsApi;
import app.util.ActivityUtils;
import app.util.SessionUtils;
import app.util.rx.DisposableManager;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.view.GoodsDetailActivity;
import com.obvolia.hengqi.network.entity.ColorEntity;
import com.obvolia.hengqi.network.entity.GoodsCommentEntity;
import com.obvolia.hengqi.network.entity.GoodsEntity;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailActivity> {
    /**
     * Created once in the constructor and reused by every load, so all requests of this presenter
     * go through the same API instance.
     */
    public final GoodsApi goodsApi;

    public GoodsDetailPresenter() {
        goodsApi = new GoodsApi();
    }

    /**
     * 加载商品详情
     * @param goodsId 商品ID
     */
    public void loadGoodsDetail(final int goodsId) {
        // Returns before the loading dialog is shown when the view check reports it destroyed,
        // since every later step touches the view.
        if (ActivityUtils.isActivityDestroyed(view)) return;
        view.showLoadingDialog();

        goodsApi.getGoodsDetails(goodsId, new Observer<GoodsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                //添加引用
                DisposableManager.getInstance().add("GOODS_DETAIL_ACTIVITY_GET_GOODS_DETAIL", d);
            }

            @Override
            public void onNext(GoodsEntity t) {
                // The response can arrive after the screen is gone, so the view is checked again
                // before the dialog opened at the start is dismissed.
                if (ActivityUtils.isActivityDestroyed(view)) return;
                view.dismissDialog();

                // Example: code 200 shows t.body; code 999 first toasts the message and then calls
                // SessionUtils.logoutUser with the view; code 500 falls to default and shows a
                // long toast.
                switch (t.code) {
                    case 200:
                        view.showGoodsDetail(t.body);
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
                // Request failures arrive here instead of onNext, so the loading dialog is
                // dismissed on this path as well or it would stay open.
                if (ActivityUtils.isActivityDestroyed(view)) return;
                view.dismissDialog();

                // The toast text comes from the view's string resources. The "" prefix in the log
                // call turns a null throwable message into the text "null".
                ToastUtils.showLong(view.getString(R.string.network_error));
                Log.e(getClass().toString(), "" + t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 加载商品颜色
     * @param goodsId 商品ID
     */
    public void loadColors(int goodsId) {
        // Unlike loadGoodsDetail, this load opens no loading dialog, so neither callback has a
        // dialog to dismiss.
        goodsApi.getGoodsColors(goodsId, new Observer<ColorEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                //添加引用
                DisposableManager.getInstance().add("GOODS_DETAIL_ACTIVITY_GET_GOODS_COLORS", d);
            }

            @Override
            public void onNext(ColorEntity t) {
                switch (t.code) {
                    case 200:
                        if (ActivityUtils.isActivityDestroyed(view)) return;
                        view.showColors(t.body);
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
     * 加载商品评论
     * @param goodsId 商品ID
     */
    public void loadComments(int goodsId, int pageNum, int pageSize) {
        goodsApi.getGoodsComments(goodsId, pageNum, pageSize, new Observer<GoodsCommentEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                //添加引用
                DisposableManager.getInstance().add("GOODS_DETAIL_ACTIVITY_GET_GOODS_COMMENTS", d);
            }

            @Override
            public void onNext(GoodsCommentEntity t) {
                switch (t.code) {
                    case 200:
                        if (ActivityUtils.isActivityDestroyed(view)) return;
                        // A null body is still passed to showComments, with the total forced to 0
                        // so getTotalRecords is never called on null.
                        view.showComments(t.body, t.body != null? t.body.getTotalRecords() : 0);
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
}
