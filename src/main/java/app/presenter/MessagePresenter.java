/*
 * Drives the message screen's network calls: marking one notice read, clearing unread state and
 * fetching a page of notices. Each method hands an anonymous RxJava Observer to NotificationApi or
 * HomeApi, registers its Disposable with the shared DisposableManager under a fixed key, then
 * branches on the response code. The two write calls report success through an EventBus
 * MessageEvent carrying the list position, while fetched notices go straight to the inherited
 * MessageActivity view. Other codes toast the server message, and code 999 also logs the user out.
 */
package app.presenter;

import android.util.Log;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.view.MessageActivity;
import com.obvolia.hengqi.network.entity.CommonEntity;
import com.obvolia.hengqi.network.entity.NoticeEntity;
import com.obvolia.hengqi.network.entity.StringEntity;

import org.greenrobot.eventbus.EventBus;

import app.base.presenter.BasePresenter;
import app.net.api.HomeApi;
import app.net.api.NotificationApi;
import app.util.ActivityUtils;
import app.util.SessionUtils;
import app.util.event.MessageEvent;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MessagePresenter extends BasePresenter<MessageActivity> {

    /**
     * Serves both markAsRead and fetchNotices; clearUnread uses clearService instead.
     */
    public final NotificationApi readService = new NotificationApi();    //通知业务
    public final HomeApi clearService = new HomeApi();

    //设置为已读
    public void markAsRead(int userId, int messageId, int position) {

        // position is not sent to the server; it is captured only so the success branch can tell
        // subscribers which list row changed.
        readService.addNotificationRecord(messageId, userId, new Observer<StringEntity>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Registering under a fixed key lets the request be cancelled by name through
                // DisposableManager.
                DisposableManager.getInstance().add("MESSAGE_ACTIVITY_ADD_READ", disposable);
            }

            @Override
            public void onNext(StringEntity result) {
                // Code -1 and the default case both toast result.message; they differ only in
                // toast length, short versus long.
                switch (result.code) {
                    case 200:
                        // The UI is updated through EventBus rather than through view, so this
                        // branch calls no method on the activity itself.
                        EventBus.getDefault().post(new MessageEvent(position));    //标记为已读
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
                // Skips all UI work when the callback arrives after the activity is gone, since it
                // would act on a screen that no longer exists.
                if (ActivityUtils.isActivityDestroyed(view)) return;
                ToastUtils.showLong(view.getString(R.string.network_error));
                // Appending an empty string turns a null message into the text null instead of
                // passing null to Log.e.
                Log.e(getClass().toString(), e.getMessage() + "");    //打印异常
            }

            @Override
            public void onComplete() {
            }

        });

    }

    //清除未读标记
    public void clearUnread(int userId, int deviceType, int position) {

        // userId and deviceType go to HomeApi.queryOperation; position again only labels the
        // MessageEvent posted on success.
        clearService.queryOperation(userId, deviceType, new Observer<CommonEntity>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                DisposableManager.getInstance().add("MESSAGE_ACTIVITY_QUERY_UNREAD", disposable);
            }

            @Override
            public void onNext(CommonEntity result) {
                switch (result.code) {
                    case 200:
                        // Unlike markAsRead, success here also shows a short confirmation toast
                        // before notifying subscribers.
                        ToastUtils.showShort("清除成功");
                        EventBus.getDefault().post(new MessageEvent(position));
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
                ToastUtils.showLong(view.getString(R.string.network_error));
            }

            @Override
            public void onComplete() {
            }

        });

    }

    //获取通知消息
    public void fetchNotices(int userId, int pageIndex, int pageSize) {

        readService.getNotification(userId, pageIndex, pageSize, new Observer<NoticeEntity>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                DisposableManager.getInstance().add("MESSAGE_ACTIVITY_GET", disposable);
            }

            @Override
            public void onNext(NoticeEntity result) {
                if (ActivityUtils.isActivityDestroyed(view)) return;
                // Stops the refresh indicator before branching, so it ends for every response
                // code, not just success.
                view.finishRefreshing();
                switch (result.getCode()) {
                    case 200:
                        view.showNotices(result.getBody());
                        break;
                    case 999:
                        ToastUtils.showShort(result.getMessage());
                        SessionUtils.logoutUser(view);
                        break;
                    // Unlike the other two methods, this one has no separate -1 branch; every
                    // non-200, non-999 code gets a short toast.
                    default:
                        ToastUtils.showShort(result.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtils.isActivityDestroyed(view)) return;
                view.finishRefreshing();
                ToastUtils.showLong(view.getString(R.string.network_error));
                Log.e(getClass().toString(), e.getMessage() + "");    //打印异常
            }

            @Override
            public void onComplete() {
            }

        });

    }

}
