/*
 * Submits a password reset through UserRepository with the phone, new password and verification
 * code. A loading dialog is shown for the duration and dismissed on any reply or error. A 200
 * reply tells the screen the password changed; other codes show the server message as a toast, and
 * 999 also logs the user out.
 */
package app.presenter;

import android.util.Log;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.view.ForgetPasswordActivity;
import com.obvolia.hengqi.network.entity.StringEntity;

import app.base.presenter.BasePresenter;
import app.net.api.UserRepository;
import app.util.ActivityUtils;
import app.util.SessionUtils;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//忘记密码
public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordActivity> {

    public final UserRepository userService = new UserRepository();

    //用验证码重设密码
    public void submitPasswordReset(String phone, String newPwd, String code) {

        // Returns before showing the dialog, so no request is sent for a destroyed screen.
        if (ActivityUtils.isActivityDestroyed(view)) return;
        // Shown before the request starts; both onNext and onError dismiss it, while onComplete
        // does nothing.
        view.showDefaultLoading();

        userService.resetPassword(phone, newPwd, code, new Observer<StringEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("FORGET_PASSWORD_ACTIVITY_CHANGE_PASSWORD", d);
            }

            @Override
            public void onNext(StringEntity result) {
                if (ActivityUtils.isActivityDestroyed(view)) return;
                // Dismissed before branching, so every code path leaves the dialog closed.
                view.dismissDialog();
                switch (result.code) {
                    case 200:
                        view.onPasswordChanged();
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
                // The appended "" prevents a null message from reaching Log.e.
                Log.e(getClass().toString(), e.getMessage() + "");    //打印异常
            }

            @Override
            public void onComplete() {
            }

        });

    }

}
