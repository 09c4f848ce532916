/*
 * Fetches the menu entries for the PayTypeActivity screen by calling getToolList(2) on
 * UserRepository, showing a loading dialog for the duration and handing the body to the view on
 * success. Other codes toast the server message, and 999 also logs the user out.
 */
package app.presenter;

import android.util.Log;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.view.PayTypeActivity;
import com.obvolia.hengqi.network.entity.MyMenusEntity;

import app.base.presenter.BasePresenter;
import app.net.api.UserRepository;
import app.util.ActivityUtils;
import app.util.SessionUtils;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PayTypePresenter extends BasePresenter<PayTypeActivity> {

    public final UserRepository userService = new UserRepository();

    //获取支付模块菜单
    public void loadMenus() {

        // Checking before showLoading avoids opening a dialog on a finished activity; in that case
        // the request is never sent.
        if (ActivityUtils.isActivityDestroyed(view)) return;
        view.showLoading();

        userService.getToolList(2, new Observer<MyMenusEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Registers under the same key that MyFragmentPresenter.loadMenus uses.
                DisposableManager.getInstance().add("MY_FRAGMENT_GET_MENUS", d);
            }

            @Override
            public void onNext(MyMenusEntity result) {
                if (ActivityUtils.isActivityDestroyed(view)) return;
                // The dialog is dismissed before branching so it closes for every response code;
                // onError does the same for failures.
                view.dismissDialog();
                switch (result.code) {
                    case 200:
                        view.showMenus(result.body);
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
                view.dismissDialog();
                ToastUtils.showLong(view.getString(R.string.network_error));
                Log.e(getClass().toString(), e.getMessage() + "");    //打印异常
            }

            @Override
            public void onComplete() {
            }

        });

    }

}
