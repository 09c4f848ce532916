/*
 * Retrofit calls for the toolbox: a GET for the tool list, and a POST whose caller-built body
 * carries the keyword search, both sent to URLs passed on each call.
 */
package app.client.core.net.service;

import com.obvolia.hengqi.network.entity.KeywordsEntity;
import com.obvolia.hengqi.network.entity.ToolsEntity;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ToolService {
    @GET
    Observable<ToolsEntity> tools(@Url String url);

    @POST
    Observable<KeywordsEntity> keywords(@Url String url, @Body RequestBody body);
}
