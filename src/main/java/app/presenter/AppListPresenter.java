/*
 * Fetches the toolbox app list for AppListActivity and maps the reply code to the screen, a toast
 * or a logout; no loading state is shown or cleared here.
 */
package app.presenter;

import android.util.Log;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.view.AppListActivity;
import com.obvolia.hengqi.network.entity.AppEntity;

import app.base.presenter.BasePresenter;
import app.net.api.AppApi;
import app.util.ActivityUtils;
import app.util.SessionUtils;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//工具箱应用
public class AppListPresenter extends BasePresenter<AppListActivity> {

    public final AppApi appService = new AppApi();

    //获取应用列表
    public void loadApps() {

        appService.queryAppList(new Observer<AppEntity>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Keeps the request's Disposable in DisposableManager under this screen's key.
                DisposableManager.getInstance().add("APP_LIST_ACTIVITY_GET", disposable);
            }

            @Override
            public void onNext(AppEntity result) {
                // Results that arrive after the activity is destroyed are ignored.
                if (ActivityUtils.isActivityDestroyed(view)) return;
                // On 200 the body goes to the list; on 999 SessionUtils ends the session after a
                // toast; other codes only show the message, as a short toast for -1 and a long one
                // otherwise.
                switch (result.code) {
                    case 200:
                        view.showApps(result.body);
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
                ToastUtils.showLong(view.getString(R.string.network_error));
                // The appended "" keeps Log.e from receiving a null message when the throwable has
                // none.
                Log.e(getClass().toString(), e.getMessage() + "");    //打印异常
            }

            @Override
            public void onComplete() {
            }

        });

    }

}
