/*
 * Retrofit declarations for goods data, each taking its full URL at call time and returning an
 * RxJava Observable. The GET calls send one integer id as a query parameter, so details(url, 7)
 * requests url?goodsId=7. The list and comment calls instead POST a prebuilt RequestBody, which
 * leaves paging and filter fields to whoever builds that body.
 */
package app.client.core.net.service;

import com.obvolia.hengqi.network.entity.CategoryEntity;
import com.obvolia.hengqi.network.entity.ColorEntity;
import com.obvolia.hengqi.network.entity.GoodsCommentEntity;
import com.obvolia.hengqi.network.entity.GoodsEntity;
import com.obvolia.hengqi.network.entity.GoodsListEntity;
import com.obvolia.hengqi.network.entity.OrderTypeEntity;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GoodsService {
    @GET
    Observable<CategoryEntity> categories(@Url String url, @Query("categoryTypeId") int categoryTypeId);

    @GET
    Observable<ColorEntity> colors(@Url String url, @Query("goodsColorCategoryId") int goodsColorCategoryId);

    @GET
    Observable<GoodsEntity> details(@Url String url, @Query("goodsId") int goodsId);

    @GET
    Observable<OrderTypeEntity> filterConfig(@Url String url, @Query("categoryId") int categoryId);

    @POST
    Observable<GoodsListEntity> goodsList(@Url String url, @Body RequestBody body);

    @POST
    Observable<GoodsCommentEntity> comments(@Url String url, @Body RequestBody body);
}
