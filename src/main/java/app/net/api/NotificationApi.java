package app.net.api;

import com.obvolia.hengqi.network.entity.MessageEntity;
import com.obvolia.hengqi.network.entity.NoticeEntity;
import com.obvolia.hengqi.network.entity.StringEntity;

import app.base.placeholder.NoOpBase;
import app.config.ApiConfig;
import app.client.core.net.service.NotificationService;
import app.util.RetrofitClient;
import e.a.s;
import h.c0;
import h.w;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NotificationApi extends NoOpBase {
    public final NotificationService api = RetrofitClient.getInstance().getRetrofit().create(NotificationService.class);

    public void addNotificationRecord(int noticeId, int userId, s<StringEntity> observer) {
        // request in the background, deliver on the main thread
        api.addRecord("https://mall.example/api/notification/query/addNotificationRecord", noticeId, userId)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getNotification(int userId, int pageIndex, int pageSize, s<NoticeEntity> observer) {
        api.notification("https://mall.example/api/notification/query/getNotification", userId, pageIndex, pageSize)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getCustomerMessages(int type, int appUserId, String content, int pageIndex, int pageSize, s<MessageEntity> observer) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appUserId", appUserId);
        paramsMap.put("content", content);
        paramsMap.put("type", type == 0 ? null : type);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);

        //json
        String jsonStr = new JSONObject(paramsMap).toString();
        c0 requestBody = c0.create(
                w.b("application/json; charset=utf-8"), jsonStr);

        api.customerMessages(ApiConfig.getInstance().imBaseUrl + "historyMsg/openApi/customerSee/list", requestBody)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }
}
