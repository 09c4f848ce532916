/*
 * Retrofit GET calls whose full URLs are supplied by the caller: one returns the course types, the
 * other returns course detail for a typeId sent as a query parameter.
 */
package app.client.core.net.service;

import com.obvolia.hengqi.network.entity.CourseDetailEntity;
import com.obvolia.hengqi.network.entity.CourseEntity;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CourseService {
    @GET
    Observable<CourseEntity> getTypes(@Url String url);

    @GET
    Observable<CourseDetailEntity> getInfo(@Url String url, @Query("typeId") int typeId);
}
