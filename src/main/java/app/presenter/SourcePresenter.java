/*
 * Requests the goods categories under a given categoryId from GoodsApi and hands the result to
 * SourceFragment. The subscription is registered with DisposableManager. Code 200 shows the
 * categories, 999 toasts and logs the user out through the fragment's activity, and other codes
 * toast result.message.
 */
package app.presenter;

import android.util.Log;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.view.SourceFragment;
import com.obvolia.hengqi.network.entity.CategoryEntity;

import app.base.presenter.BasePresenter;
import app.net.api.GoodsApi;
import app.util.ActivityUtils;
import app.util.SessionUtils;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//货源
public class SourcePresenter extends BasePresenter<SourceFragment> {

    public final GoodsApi categoryService = new GoodsApi();

    //加载货源品类
    public void loadCategories(int categoryId) {

        // categoryId is forwarded unchanged; there is no loading dialog or refresh state to end.
        categoryService.getGoodsCategories(categoryId, new Observer<CategoryEntity>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                DisposableManager.getInstance().add("SOURCE_FRAGMENT_GET_CATEGORY", disposable);
            }

            @Override
            public void onNext(CategoryEntity result) {
                switch (result.code) {
                    case 200:
                        // The destroyed check is made only inside the success branch, just before
                        // touching the view.
                        if (ActivityUtils.isActivityDestroyed(view)) return;
                        view.showCategories(result.body);
                        break;
                    case 999:
                        ToastUtils.showShort(result.message);
                        // view.getActivity() is used because the view is a fragment.
                        SessionUtils.logoutUser(view.getActivity());
                        break;
                    // -1 and the default case differ only in toast duration.
                    case -1:
                        ToastUtils.showShort(result.message);
                        break;
                    default:
                        ToastUtils.showLong(result.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtils.isActivityDestroyed(view)) return;
                ToastUtils.showLong(view.getString(R.string.network_error));
                Log.e(getClass().toString(), e.getMessage() + "");    //打印异常
            }

            @Override
            public void onComplete() {
            }

        });

    }

}
