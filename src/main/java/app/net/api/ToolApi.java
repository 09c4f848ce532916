/*
 * Issues tool requests: getTools fetches the tool list from a URL built from the configured host,
 * and searchKeywords sends a paged keyword search as a JSON body. Both subscribe on the IO
 * scheduler and deliver to the given observer on the Android main thread.
 */
package app.net.api;

import com.obvolia.hengqi.network.entity.KeywordsEntity;
import com.obvolia.hengqi.network.entity.ToolsEntity;

import app.base.placeholder.NoOpBase;
import app.config.ApiConfig;
import app.client.core.net.service.ToolService;
import app.util.RetrofitClient;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ToolApi extends NoOpBase {
    public final ToolService api = RetrofitClient.getInstance().getRetrofit().create(ToolService.class);

    public void getTools(Observer<ToolsEntity> observer) {
        // request in the background, deliver on the main thread
        api.tools(ApiConfig.getInstance().HOST + "Api/Tools/GetTools")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void searchKeywords(String keyWords, int pageIndex, Observer<KeywordsEntity> observer) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex", pageIndex);
        //每页15条数据
        paramsMap.put("pageSize", 15);
        // The body key is "keyword" even though the argument is named keyWords; a null argument
        // becomes a null map value.
        paramsMap.put("keyword", keyWords);

        String jsonStr = new JSONObject(paramsMap).toString();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonStr);

        // The serialized map is posted as the JSON body, and the result reaches the caller only
        // through the observer.
        api.keywords(ApiConfig.getInstance().HOST + "api/mine/keyword/list", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
