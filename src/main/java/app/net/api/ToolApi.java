package app.net.api;

import com.obvolia.hengqi.network.entity.KeywordsEntity;
import com.obvolia.hengqi.network.entity.ToolsEntity;

import app.base.placeholder.NoOpBase;
import app.client.core.net.service.ToolService;
import app.util.RetrofitClient;
import e.a.s;
import h.c0;
import h.w;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ToolApi extends NoOpBase {
    public final ToolService api = RetrofitClient.getInstance().getRetrofit().create(ToolService.class);

    public void getTools(s<ToolsEntity> observer) {
        // request in the background, deliver on the main thread
        api.tools("https://mall.example/Api/Tools/GetTools")
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void searchKeywords(String keyWords, int pageIndex, s<KeywordsEntity> observer) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex", pageIndex);
        //每页15条数据
        paramsMap.put("pageSize", 15);
        paramsMap.put("keyword", keyWords);

        String jsonStr = new JSONObject(paramsMap).toString();
        c0 requestBody = c0.create(
                w.b("application/json; charset=utf-8"), jsonStr);

        api.keywords("https://mall.example/api/mine/keyword/list", requestBody)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }
}
