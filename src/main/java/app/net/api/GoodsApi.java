/*
 * Issues goods requests. Categories, colours, details and filter config pass a single id to the
 * service with a URL built from the configured host. The list and comment requests first put their
 * parameters in a map, serialize it to a JSON string and send it as an application/json body.
 * Every call subscribes on the IO scheduler and delivers to the caller's observer on the Android
 * main thread; nothing is returned and no subscription handle is kept here.
 */
package app.net.api;

import com.obvolia.hengqi.network.entity.CategoryEntity;
import com.obvolia.hengqi.network.entity.ColorEntity;
import com.obvolia.hengqi.network.entity.GoodsCommentEntity;
import com.obvolia.hengqi.network.entity.GoodsEntity;
import com.obvolia.hengqi.network.entity.GoodsListEntity;
import com.obvolia.hengqi.network.entity.OrderTypeEntity;

import app.base.placeholder.NoOpBase;
import app.config.ApiConfig;
import app.client.core.net.service.GoodsService;
import app.util.RetrofitClient;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GoodsApi extends NoOpBase {
    public final GoodsService api = RetrofitClient.getInstance().getRetrofit().create(GoodsService.class);

    /**
     * categoryTypeId is forwarded unchanged; the service interface decides how it is encoded in
     * the request.
     */
    public void getGoodsCategories(int categoryTypeId, Observer<CategoryEntity> observer) {
        // request in the background, deliver on the main thread
        api.categories(ApiConfig.getInstance().HOST + "api/goodsSupply/category/list", categoryTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 商品颜色类型
     */
    public void getGoodsColors(int goodsColorCategoryId, Observer<ColorEntity> observer) {
        api.colors(ApiConfig.getInstance().HOST + "api/home/goodsColor/list", goodsColorCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 商品详情
     */
    public void getGoodsDetails(int goodsId, Observer<GoodsEntity> observer) {
        api.details(ApiConfig.getInstance().HOST + "api/home/goods/details", goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 筛选配置
     */
    public void getFilterConfig(int categoryId, Observer<OrderTypeEntity> observer) {
        api.filterConfig(ApiConfig.getInstance().HOST + "api/goodsSupply/filterConfig/list", categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends a paged, filtered and sorted goods list request as a JSON body built from the
     * arguments.
     */
    public void getGoodsList(int pageIndex, int pageSize, int categoryId, String keyWords,
                             int orderType, String orderFieldValue, Observer<GoodsListEntity> observer) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        // A categoryId of 0 is stored as null rather than 0, so the body carries no numeric
        // category; any other value, for example 12, is sent as 12.
        paramsMap.put("categoryId", categoryId == 0 ? null : categoryId);
        // keyWords and orderFieldValue are put as given, so a null argument becomes a null map
        // value.
        paramsMap.put("keyWords", keyWords);
        paramsMap.put("orderType", orderType);
        paramsMap.put("orderFieldValue", orderFieldValue);

        // JSON key order follows the HashMap and is not fixed; the keys and values are the same
        // either way.
        String jsonStr = new JSONObject(paramsMap).toString();
        // This RequestBody.create overload takes the media type first, and its charset sets how
        // the JSON string is encoded.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonStr);

        api.goodsList(ApiConfig.getInstance().HOST + "api/goodsSupply/info/list", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Requests one goods item's comments by page; all three ints are sent as given, with no
     * 0-to-null mapping.
     */
    public void getGoodsComments(int goodsId, int pageIndex, int pageSize, Observer<GoodsCommentEntity> observer) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("goodsId", goodsId);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);

        String jsonStr = new JSONObject(paramsMap).toString();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonStr);

        api.comments(ApiConfig.getInstance().HOST + "api/home/goodsComment/list", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
