package app.net.api;

import com.obvolia.hengqi.network.entity.AppEntity;

import app.base.placeholder.NoOpBase;
import app.client.core.net.service.AppService;
import app.util.RetrofitClient;
import e.a.s;

public class AppApi extends NoOpBase {
    public final AppService api = RetrofitClient.getInstance().getRetrofit().create(AppService.class);

    //应用列表
    public void queryAppList(s<AppEntity> observer) {
        // request in the background, deliver on the main thread
        api.getList("https://mall.example/api/application/query/list")
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }
}
