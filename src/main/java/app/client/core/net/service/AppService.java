/*
 * Retrofit declaration of a GET that takes its full URL on each call and emits the app list as an
 * AppEntity.
 */
package app.client.core.net.service;

import com.obvolia.hengqi.network.entity.AppEntity;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface AppService {
    @GET
    Observable<AppEntity> getList(@Url String url);
}
