/*
 * Fetches course types and the course list for one type. Each passes a full URL built from the
 * configured host to the service, runs on the IO scheduler and delivers to the given observer on
 * the Android main thread.
 */
package app.net.api;

import com.obvolia.hengqi.network.entity.CourseDetailEntity;
import com.obvolia.hengqi.network.entity.CourseEntity;

import app.base.placeholder.NoOpBase;
import app.config.ApiConfig;
import app.client.core.net.service.CourseService;
import app.util.RetrofitClient;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseApi extends NoOpBase {
    public final CourseService api = RetrofitClient.getInstance().getRetrofit().create(CourseService.class);

    public void getCourseTypes(Observer<CourseEntity> observer){
        // request in the background, deliver on the main thread
        api.getTypes(ApiConfig.getInstance().HOST + "api/course/type/list").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * typeId goes to the service call unchanged alongside the URL; no check is made, so 0 or
     * negative ids are forwarded as they are.
     */
    public void getCourseInfo(int typeId,Observer<CourseDetailEntity> observer){
        api.getInfo(ApiConfig.getInstance().HOST + "api/course/info/list", typeId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
