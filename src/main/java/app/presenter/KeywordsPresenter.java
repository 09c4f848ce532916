/*
 * Runs a paged keyword search for KeywordsActivity. It sets the loading flag, passes the keywords
 * and page to ToolApi, and when the reply arrives clears loading before acting on the code. On 200
 * the results go to onKeywordsLoaded; failures and non-200 codes only show a toast, and 999 also
 * logs the user out.
 */
package app.presenter;

import android.util.Log;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.view.KeywordsActivity;
import com.obvolia.hengqi.network.entity.KeywordsEntity;

import app.base.presenter.BasePresenter;
import app.net.api.ToolApi;
import app.util.ActivityUtils;
import app.util.SessionUtils;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//关键词
public class KeywordsPresenter extends BasePresenter<KeywordsActivity> {

    public final ToolApi keywordsService = new ToolApi();

    //按关键字分页查询
    public void searchKeywords(String keywords, int page) {
        // Set before subscribing, so loading stays on while the request is in flight; onNext and
        // onError both call finishLoading to end it.
        view.setLoading(true);
        keywordsService.searchKeywords(keywords, page, new Observer<KeywordsEntity>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                DisposableManager.getInstance().add("KEYWORDS_ACTIVITY_GET", disposable);
            }

            @Override
            public void onNext(KeywordsEntity result) {
                // A reply for a destroyed activity is ignored, including its loading state.
                if (ActivityUtils.isActivityDestroyed(view)) return;
                view.finishLoading();
                switch (result.code) {
                    case 200:
                        // Only the current page is delivered; whether it replaces or extends the
                        // list is left to the activity.
                        view.onKeywordsLoaded(result.body);
                        break;
                    case 999:
                        ToastUtils.showShort(result.message);
                        SessionUtils.logoutUser(view);
                        break;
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
                view.finishLoading();
                ToastUtils.showLong(view.getString(R.string.network_error));
                // Appending "" keeps a null message from reaching Log.e.
                Log.e(getClass().toString(), e.getMessage() + "");    //打印异常
            }

            @Override
            public void onComplete() {
            }

        });

    }

}
