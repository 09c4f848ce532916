/*
 * Logs in with phone and password for Login1Activity and shows a "登录中..." dialog while the request
 * runs. A 200 reply with a body saves the token and passes the user to the view; any other reply
 * passes null instead.
 */
package app.presenter;

import android.util.Log;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.view.Login1Activity;
import com.obvolia.hengqi.network.entity.UserEntity;

import app.base.presenter.BasePresenter;
import app.net.api.UserRepository;
import app.util.ActivityUtils;
import app.util.PrefsUtils;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//手机号密码登录
public class LegacyLoginPresenter extends BasePresenter<Login1Activity> {

    public final UserRepository userService = new UserRepository();

    public void login(String phone, String password) {

        if (ActivityUtils.isActivityDestroyed(view)) return;
        view.showLoading("登录中...");

        userService.login(phone, password, new Observer<UserEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("LOGIN_ACTIVITY_LOGIN", d);
            }

            @Override
            public void onNext(UserEntity result) {
                if (ActivityUtils.isActivityDestroyed(view)) return;
                view.dismissDialog();
                // Both the 200 code and a non-null body are required; a 200 with no body counts as
                // a failure, and server messages are not shown on this path.
                if (result.code == 200 && result.body != null) {
                    //登录凭证，随后的请求都带上它
                    PrefsUtils.putString("TOKEN", result.body.getToken());
                    // The token is stored first, so anything the view starts from onLoginResult
                    // can already read it.
                    view.onLoginResult(result.body);
                } else {
                    view.onLoginResult(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network error the view gets no onLoginResult call, only the dialog
                // dismissal and a toast.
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
