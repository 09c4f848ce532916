/*
 * Issues home-screen requests. The operation and unread-notice queries, banners and categories
 * pass their arguments to the service with a URL built from the configured host. The recommended
 * goods request sends a JSON body built from a parameter map. Every call subscribes on the IO
 * scheduler and delivers to the given observer on the Android main thread.
 */
package app.net.api;

import com.obvolia.hengqi.network.entity.BannerEntity;
import com.obvolia.hengqi.network.entity.CommonEntity;
import com.obvolia.hengqi.network.entity.GoodsListEntity;
import com.obvolia.hengqi.network.entity.HomeCategoryEntity;
import com.obvolia.hengqi.network.entity.NoticeEntity;

import app.base.placeholder.NoOpBase;
import app.config.ApiConfig;
import app.client.core.net.service.HomeService;
import app.util.RetrofitClient;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HomeApi extends NoOpBase {
    public final HomeService api = RetrofitClient.getInstance().getRetrofit().create(HomeService.class);

    /**
     * userId and deviceType are forwarded unchanged to the service alongside the URL.
     */
    public void queryOperation(int userId, int deviceType, Observer<CommonEntity> observer) {
        // request in the background, deliver on the main thread
        api.queryOperation(ApiConfig.getInstance().HOST + "api/notification/query/operation", userId, deviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询未读通知
    public void getUnreadNotice(Observer<NoticeEntity> observer) {
        api.unreadNotice(ApiConfig.getInstance().HOST + "api/notification/query/unRead")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 轮播图
     */
    public void getBanners(Observer<BannerEntity> observer) {
        api.banners(ApiConfig.getInstance().HOST + "api/home/banner/list")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * pid is forwarded unchanged alongside the URL.
     */
    public void getHomeCategories(int pid, Observer<HomeCategoryEntity> observer) {
        api.categories(ApiConfig.getInstance().HOST + "api/home/goodsCategory/list", pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike the goods list request, no argument is mapped to null here: a type of 0 is sent as 0,
     * and a null keyWords becomes a null map value.
     */
    public void getRecommendedGoods(int pageIndex, int pageSize, String keyWords, int type, Observer<GoodsListEntity> observer) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("keyWords", keyWords);
        paramsMap.put("type", type);

        String jsonStr = new JSONObject(paramsMap).toString();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonStr);

        // The result arrives only through the observer; nothing is returned to the caller.
        api.recommendedGoods(ApiConfig.getInstance().HOST + "api/home/goodsRecommend/list", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
