/*
 * Retrofit interface whose calls come back as RxJava Observables. Each method takes the full
 * address through @Url, so the caller picks the server and path on every call. That is how the
 * coupon call and the user calls can go to different hosts.
 */
package com.client.app.network.api;

import com.obvolia.hengqi.network.entity.CouponEntity;
import com.obvolia.hengqi.network.entity.MyMenusEntity;
import com.obvolia.hengqi.network.entity.StringEntity;
import com.obvolia.hengqi.network.entity.UserEntity;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The coupon endpoint of the IM server and the user endpoints of the app API. */
public interface ApiService {
    /**
     * Sent as a form-encoded body holding the fields account and code.
     */
    @FormUrlEncoded
    @POST
    Observable<CouponEntity> requestReceiveCoupon(@Url String url, @Field("account") String account, @Field("code") String code);

    /**
     * The caller builds the body, so the caller also decides its content type.
     */
    @POST
    Observable<UserEntity> login(@Url String url, @Body RequestBody body);

    @POST
    Observable<UserEntity> register(@Url String url, @Body RequestBody body);

    /**
     * The number is sent as the telephone query parameter.
     */
    @GET
    Observable<UserEntity> checkPhone(@Url String url, @Query("telephone") String telephone);

    @POST
    Observable<StringEntity> resetPassword(@Url String url, @Body RequestBody body);

    @GET
    Observable<UserEntity> userInfo(@Url String url);

    /**
     * The type is sent as a query parameter and picks which list of tools comes back.
     */
    @GET
    Observable<MyMenusEntity> toolList(@Url String url, @Query("type") int type);
}
