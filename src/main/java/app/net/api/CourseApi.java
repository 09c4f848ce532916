package app.net.api;

import com.obvolia.hengqi.network.entity.CourseDetailEntity;
import com.obvolia.hengqi.network.entity.CourseEntity;

import app.base.placeholder.NoOpBase;
import app.client.core.net.service.CourseService;
import app.util.RetrofitClient;
import e.a.s;

public class CourseApi extends NoOpBase {
    public final CourseService api = RetrofitClient.getInstance().getRetrofit().create(CourseService.class);

    public void getCourseTypes(s<CourseEntity> observer){
        // request in the background, deliver on the main thread
        api.getTypes("https://mall.example//api/course/type/list").subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getCourseInfo(int typeId,s<CourseDetailEntity> observer){
        api.getInfo("https://mall.example//api/course/info/list", typeId).subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }
}
