/*
 * Loads the data shown on the MyFragment screen: the user's profile, the menu list fetched with
 * getToolList(1), and the result of redeeming a coupon code. Each method passes an anonymous
 * Observer to one UserRepository, registers the subscription with DisposableManager under a fixed
 * key, and routes the response to the fragment view. Because the view is a fragment, logout is
 * given view.getActivity() rather than the view itself. loadMenus and loadUserInfo each call
 * finishRefresh on every response and on every error.
 */
package app.presenter;

import android.util.Log;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.view.MyFragment;
import com.obvolia.hengqi.network.entity.CouponEntity;
import com.obvolia.hengqi.network.entity.MyMenusEntity;
import com.obvolia.hengqi.network.entity.UserEntity;

import app.base.presenter.BasePresenter;
import app.net.api.UserRepository;
import app.util.ActivityUtils;
import app.util.SessionUtils;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyFragmentPresenter extends BasePresenter<MyFragment> {

    public final UserRepository userService = new UserRepository();

    /**
     * Parameters arrive as code then account, but UserRepository.receiveCoupon is called with
     * account then code.
     */
    public void receiveCoupon(String code, String account) {

        userService.receiveCoupon(account, code, new Observer<CouponEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                //添加到收集器
                DisposableManager.getInstance().add("COUPON_ACTIVITY_RECEIVE_COUPON", d);
            }

            @Override
            public void onNext(CouponEntity entity) {
                // Only code 200 reaches the view; every other code, including 999 and -1 which
                // other methods toast, produces no message at all.
                switch (entity.getCode()) {
                    case 200:
                        view.showCoupon(entity.getData());
                        break;
                    default:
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

    //获取我的功能菜单列表
    public void loadMenus() {

        // The literal 1 is the only thing that differs from PayTypePresenter's getToolList(2)
        // call.
        userService.getToolList(1, new Observer<MyMenusEntity>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                DisposableManager.getInstance().add("MY_FRAGMENT_GET_MENUS", disposable);
            }

            @Override
            public void onNext(MyMenusEntity result) {
                // The destroyed check comes before finishRefresh so a fragment whose host is gone
                // is never touched.
                if (ActivityUtils.isActivityDestroyed(view)) return;
                view.finishRefresh();
                switch (result.code) {
                    case 200:
                        if (ActivityUtils.isActivityDestroyed(view)) return;
                        view.updateMenus(result.body);
                        break;
                    case 999:
                        ToastUtils.showShort(result.message);
                        // logoutUser receives the hosting activity, since the view here is a
                        // fragment.
                        SessionUtils.logoutUser(view.getActivity());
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
                // Ends the refresh state on failure too, matching onNext.
                view.finishRefresh();
                ToastUtils.showLong(view.getString(R.string.network_error));
                Log.e(getClass().toString(), e.getMessage() + "");    //打印异常
            }

            @Override
            public void onComplete() {
            }

        });

    }

    /**
     * Passes no user identifier, so the request depends only on what UserRepository.fetchUserInfo
     * supplies.
     */
    public void loadUserInfo() {

        userService.fetchUserInfo(new Observer<UserEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                DisposableManager.getInstance().add("MY_FRAGMENT_GET_USER_INFO", disposable);
            }

            @Override
            public void onNext(UserEntity result) {
                if (ActivityUtils.isActivityDestroyed(view)) return;
                // finishRefresh runs before the switch, so the refresh indicator stops whatever
                // code comes back.
                view.finishRefresh();
                switch (result.code) {
                    case 200:
                        // result.body is handed to updateUser without a null check.
                        view.updateUser(result.body);
                        break;
                    case 999:
                        ToastUtils.showShort(result.message);
                        SessionUtils.logoutUser(view.getActivity());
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
                view.finishRefresh();
                ToastUtils.showLong(view.getString(R.string.network_error));
                Log.e(getClass().toString(), e.getMessage() + "");    //打印异常
            }

            @Override
            public void onComplete() {
            }

        });

    }

}
