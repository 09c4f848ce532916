/*
 * Issues notification and message requests. The record and notification queries pass their ints
 * straight to the service with a URL built from the configured host. The customer message history
 * request instead builds a JSON body from a parameter map and targets the separate IM base URL.
 * Every call subscribes on the IO scheduler and delivers to the caller's observer on the Android
 * main thread.
 */
package app.net.api;

import com.obvolia.hengqi.network.entity.MessageEntity;
import com.obvolia.hengqi.network.entity.NoticeEntity;
import com.obvolia.hengqi.network.entity.StringEntity;

import app.base.placeholder.NoOpBase;
import app.config.ApiConfig;
import app.client.core.net.service.NotificationService;
import app.util.RetrofitClient;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NotificationApi extends NoOpBase {
    public final NotificationService api = RetrofitClient.getInstance().getRetrofit().create(NotificationService.class);

    /**
     * noticeId and userId are forwarded unchanged alongside the URL.
     */
    public void addNotificationRecord(int noticeId, int userId, Observer<StringEntity> observer) {
        // request in the background, deliver on the main thread
        api.addRecord(ApiConfig.getInstance().HOST + "api/notification/query/addNotificationRecord", noticeId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Paging arguments go to the service as given; no bounds are checked, so a pageSize of 0 is
     * sent as 0.
     */
    public void getNotification(int userId, int pageIndex, int pageSize, Observer<NoticeEntity> observer) {
        api.notification(ApiConfig.getInstance().HOST + "api/notification/query/getNotification", userId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getCustomerMessages(int type, int appUserId, String content, int pageIndex, int pageSize, Observer<MessageEntity> observer) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appUserId", appUserId);
        paramsMap.put("content", content);
        // A type of 0 is stored as null, so no numeric type is sent; other values, for example 2,
        // are sent as is.
        paramsMap.put("type", type == 0 ? null : type);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);

        //json
        String jsonStr = new JSONObject(paramsMap).toString();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonStr);

        // Uses imBaseUrl rather than HOST, so this request goes to whatever server that setting
        // names, unlike every other request in this class.
        api.customerMessages(ApiConfig.getInstance().imBaseUrl + "historyMsg/openApi/customerSee/list", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
