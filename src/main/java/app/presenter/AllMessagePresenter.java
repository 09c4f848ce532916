/*
 * Loads chat records for AllMessageActivity. The request parameters go straight to
 * NotificationApi, and the subscription is registered under a fixed key. The reply is routed by
 * its code to the screen, a toast or a forced logout, and the loading indicator is ended on both
 * success and failure.
 */
package app.presenter;

import android.util.Log;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.view.AllMessageActivity;
import com.obvolia.hengqi.network.entity.MessageEntity;

import app.base.presenter.BasePresenter;
import app.net.api.NotificationApi;
import app.util.ActivityUtils;
import app.util.SessionUtils;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//聊天记录
public class AllMessagePresenter extends BasePresenter<AllMessageActivity> {

    public final NotificationApi messageService = new NotificationApi();

    //获取聊天记录
    public void requestMessages(int type, int userId, String content, int page, int pageSize) {

        messageService.getCustomerMessages(type, userId, content, page, pageSize, new Observer<MessageEntity>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // The fixed key ties this request to this screen in DisposableManager.
                DisposableManager.getInstance().add("ALL_MESSAGE_ACTIVITY_GET", disposable);
            }

            @Override
            public void onNext(MessageEntity result) {
                // The reply can arrive after the activity is gone, so it is dropped rather than
                // applied to a finished screen.
                if (ActivityUtils.isActivityDestroyed(view)) return;
                view.finishLoading();
                // 200 delivers the data; 999 shows a toast and logs the user out; -1 shows a short
                // toast; any other code shows a long toast with the server's message.
                switch (result.getCode()) {
                    case 200:
                        view.showMessages(result.getData());
                        break;
                    case 999:
                        ToastUtils.showShort(result.getMessage());
                        SessionUtils.logoutUser(view);
                        break;
                    case -1:
                        ToastUtils.showShort(result.getMessage());
                        break;
                    default:
                        ToastUtils.showLong(result.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtils.isActivityDestroyed(view)) return;
                view.finishLoading();
                ToastUtils.showLong(view.getString(R.string.network_error));
                // Appending "" turns a null message into "null", because Log.e rejects a null
                // message; getClass() here names the anonymous Observer, such as
                // AllMessagePresenter$1.
                Log.e(getClass().toString(), e.getMessage() + "");    //打印异常
            }

            @Override
            public void onComplete() {
            }

        });

    }

}
