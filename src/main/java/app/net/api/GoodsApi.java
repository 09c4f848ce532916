package app.net.api;

import com.obvolia.hengqi.network.entity.CategoryEntity;
import com.obvolia.hengqi.network.entity.ColorEntity;
import com.obvolia.hengqi.network.entity.GoodsCommentEntity;
import com.obvolia.hengqi.network.entity.GoodsEntity;
import com.obvolia.hengqi.network.entity.GoodsListEntity;
import com.obvolia.hengqi.network.entity.OrderTypeEntity;

import app.base.placeholder.NoOpBase;
import app.client.core.net.service.GoodsService;
import app.util.RetrofitClient;
import e.a.s;
import h.c0;
import h.w;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GoodsApi extends NoOpBase {
    public final GoodsService api = RetrofitClient.getInstance().getRetrofit().create(GoodsService.class);

    public void getGoodsCategories(int categoryTypeId, s<CategoryEntity> observer) {
        // request in the background, deliver on the main thread
        api.categories("https://mall.example/api/goodsSupply/category/list", categoryTypeId)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    /**
     * 商品颜色类型
     */
    public void getGoodsColors(int goodsColorCategoryId, s<ColorEntity> observer) {
        api.colors("https://mall.example/api/home/goodsColor/list", goodsColorCategoryId)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    /**
     * 商品详情
     */
    public void getGoodsDetails(int goodsId, s<GoodsEntity> observer) {
        api.details("https://mall.example/api/home/goods/details", goodsId)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    /**
     * 筛选配置
     */
    public void getFilterConfig(int categoryId, s<OrderTypeEntity> observer) {
        api.filterConfig("https://mall.example/api/goodsSupply/filterConfig/list", categoryId)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getGoodsList(int pageIndex, int pageSize, int categoryId, String keyWords,
                             int sell, String orderType, s<GoodsListEntity> observer) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("categoryId", categoryId == 0 ? null : categoryId);
        paramsMap.put("keyWords", keyWords);
        paramsMap.put("orderType", sell);
        paramsMap.put("orderFieldValue", orderType);

        String jsonStr = new JSONObject(paramsMap).toString();
        c0 requestBody = c0.create(
                w.b("application/json; charset=utf-8"), jsonStr);

        api.goodsList("https://mall.example/api/goodsSupply/info/list", requestBody)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getGoodsComments(int goodsId, int pageIndex, int pageSize, s<GoodsCommentEntity> observer) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("goodsId", goodsId);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);

        String jsonStr = new JSONObject(paramsMap).toString();
        c0 requestBody = c0.create(
                w.b("application/json; charset=utf-8"), jsonStr);

        api.comments("https://mall.example/api/home/goodsComment/list", requestBody)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }
}
