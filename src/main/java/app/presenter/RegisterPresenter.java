/*
 * Handles the registration screen's two server calls: creating an account from phone, password and
 * code, and checking whether a phone number is already registered. Each passes an anonymous
 * Observer to UserRepository, registers the subscription with DisposableManager under its own key,
 * and switches on the response code. Success is reported to RegisterActivity, and other codes
 * toast the server message. The class is marked @Deprecated.
 */
package app.presenter;

import android.util.Log;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.view.RegisterActivity;
import com.obvolia.hengqi.network.entity.UserEntity;

import app.base.presenter.BasePresenter;
import app.net.api.UserRepository;
import app.util.ActivityUtils;
import app.util.SessionUtils;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@Deprecated
public class RegisterPresenter extends BasePresenter<RegisterActivity> {

    public final UserRepository userService = new UserRepository();

    /**
     * Parameters are forwarded in the same order: phone, password, code.
     */
    public void register(String phone, String password, String code) {

        // The loading dialog opens only when the activity is alive; otherwise register returns
        // without sending anything.
        if (ActivityUtils.isActivityDestroyed(view)) return;
        view.showLoading("注册中...");

        userService.register(phone, password, code, new Observer<UserEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("REGISTER_ACTIVITY_REGISTER", d);
            }

            @Override
            public void onNext(UserEntity result) {
                if (ActivityUtils.isActivityDestroyed(view)) return;
                // Dismissed before the switch so the dialog closes whatever response code comes
                // back.
                view.dismissDialog();
                switch (result.code) {
                    case 200:
                        // result.body is passed to onRegisterSuccess without inspection.
                        view.onRegisterSuccess(result.body);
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

    public void checkPhoneRegistered(String phone) {

        // Shows no loading dialog, unlike register, so there is nothing to dismiss in either
        // callback.
        userService.checkPhoneRegistered(phone, new Observer<UserEntity>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                DisposableManager.getInstance().add("REGISTER_ACTIVITY_IS_PHONE_REGIST", disposable);
            }

            @Override
            public void onNext(UserEntity entity) {
                switch (entity.code) {
                    case 200:
                        // The destroyed check guards only the success branch; other codes still
                        // toast.
                        if (ActivityUtils.isActivityDestroyed(view)) return;
                        // Success carries no data to the view; onPhoneChecked takes no arguments.
                        view.onPhoneChecked();
                        break;
                    case 999:
                        ToastUtils.showShort(entity.message);
                        SessionUtils.logoutUser(view);
                        break;
                    case -1:
                        ToastUtils.showShort(entity.message);
                        break;
                    default:
                        ToastUtils.showLong(entity.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures toast a fixed resource string rather than a server message.
                ToastUtils.showLong(view.getString(R.string.network_error));
                Log.e(getClass().toString(), e.getMessage() + "");    //打印异常
            }

            @Override
            public void onComplete() {
            }

        });

    }

}
