/*
 * Retrofit calls for notices and customer messages, with URLs given per call. addRecord and
 * notification pass their ints as query parameters, and notification adds pageIndex and pageSize
 * for paging. customerMessages posts a caller-built RequestBody. Each returns an RxJava Observable
 * that runs only when subscribed.
 */
package app.client.core.net.service;

import com.obvolia.hengqi.network.entity.MessageEntity;
import com.obvolia.hengqi.network.entity.NoticeEntity;
import com.obvolia.hengqi.network.entity.StringEntity;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NotificationService {
    @GET
    Observable<StringEntity> addRecord(@Url String url, @Query("noticeId") int noticeId, @Query("userId") int userId);

    @GET
    Observable<NoticeEntity> notification(@Url String url, @Query("userId") int userId,
                                          @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @POST
    Observable<MessageEntity> customerMessages(@Url String url, @Body RequestBody body);
}
