/*
 * Wraps the application list request. The service proxy is created from
 * RetrofitClient.getInstance(), and the full URL is built from the configured host. The call runs
 * on the IO scheduler, and results reach the caller's observer on the Android main thread.
 */
package app.net.api;

import com.obvolia.hengqi.network.entity.AppEntity;

import app.base.placeholder.NoOpBase;
import app.config.ApiConfig;
import app.client.core.net.service.AppService;
import app.util.RetrofitClient;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppApi extends NoOpBase {
    /**
     * The proxy is created once per AppApi instance when this field initializes.
     */
    public final AppService api = RetrofitClient.getInstance().getRetrofit().create(AppService.class);

    //应用列表
    public void queryAppList(Observer<AppEntity> observer) {
        // request in the background, deliver on the main thread
        api.getList(ApiConfig.getInstance().HOST + "api/application/query/list")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
