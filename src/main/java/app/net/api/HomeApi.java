package app.net.api;

import com.obvolia.hengqi.network.entity.BannerEntity;
import com.obvolia.hengqi.network.entity.CommonEntity;
import com.obvolia.hengqi.network.entity.GoodsListEntity;
import com.obvolia.hengqi.network.entity.HomeCategoryEntity;
import com.obvolia.hengqi.network.entity.NoticeEntity;

import app.base.placeholder.NoOpBase;
import app.client.core.net.service.HomeService;
import app.util.RetrofitClient;
import e.a.s;
import h.c0;
import h.w;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HomeApi extends NoOpBase {
    public final HomeService api = RetrofitClient.getInstance().getRetrofit().create(HomeService.class);

    public void queryOperation(int userId, int deviceType, s<CommonEntity> observer) {
        // request in the background, deliver on the main thread
        api.queryOperation("https://mall.example/api/notification/query/operation", userId, deviceType)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    //查询未读通知
    public void getUnreadNotice(s<NoticeEntity> observer) {
        api.unreadNotice("https://mall.example/api/notification/query/unRead")
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    /**
     * 轮播图
     */
    public void getBanners(s<BannerEntity> observer) {
        api.banners("https://mall.example//api/home/banner/list")
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getHomeCategories(int pid, s<HomeCategoryEntity> observer) {
        api.categories("https://mall.example//api/home/goodsCategory/list", pid)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getRecommendedGoods(int pageIndex, int pageSize, String orderType, int orderValue, s<GoodsListEntity> observer) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("keyWords", orderType);
        paramsMap.put("type", orderValue);

        String jsonStr = new JSONObject(paramsMap).toString();
        c0 requestBody = c0.create(
                w.b("application/json; charset=utf-8"), jsonStr);

        api.recommendedGoods("https://mall.example//api/home/goodsRecommend/list", requestBody)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }
}
