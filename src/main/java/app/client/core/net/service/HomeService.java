/*
 * Retrofit endpoints behind the home screen, each with its full URL supplied per call.
 * queryOperation sends userId and deviceType as query parameters and categories sends pid. banners
 * and unreadNotice send nothing extra. recommendedGoods posts a caller-built body and yields the
 * same GoodsListEntity as the goods list.
 */
package app.client.core.net.service;

import com.obvolia.hengqi.network.entity.BannerEntity;
import com.obvolia.hengqi.network.entity.CommonEntity;
import com.obvolia.hengqi.network.entity.GoodsListEntity;
import com.obvolia.hengqi.network.entity.HomeCategoryEntity;
import com.obvolia.hengqi.network.entity.NoticeEntity;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HomeService {
    @GET
    Observable<CommonEntity> queryOperation(@Url String url, @Query("userId") int userId, @Query("deviceType") int deviceType);

    @GET
    Observable<NoticeEntity> unreadNotice(@Url String url);

    @GET
    Observable<BannerEntity> banners(@Url String url);

    @GET
    Observable<HomeCategoryEntity> categories(@Url String url, @Query("pid") int pid);

    @POST
    Observable<GoodsListEntity> recommendedGoods(@Url String url, @Body RequestBody body);
}
