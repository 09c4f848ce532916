// Stand-in backend routes for the home tab: banners, categories, recommended goods, unread notices, keywords.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.Set;

final class HomeRoutes {
  private HomeRoutes() {}

  static void register(BackendServer server) {
    server.route("api/home/banner/list", call -> BackendServer.ok(server.table("banners")));
    server.route("api/home/goodsCategory/list", call -> {
      int pid = call.intParam("pid", 0);
      JsonArray out = new JsonArray();
      for (JsonElement row : server.table("categories")) {
        if (row.getAsJsonObject().get("pid").getAsInt() == pid) out.add(row);
      }
      // the last tile leads to all categories: the app draws id 0 as "more"
      JsonObject more = new JsonObject();
      more.addProperty("id", 0);
      more.addProperty("categoryName", "更多");
      more.addProperty("categoryImgUrl", "");
      out.add(more);
      return BackendServer.ok(out);
    });
    server.route("api/home/goodsRecommend/list", call -> {
      int type = call.intParam("type", 0);
      String keyWords = call.param("keyWords");
      JsonArray found = new JsonArray();
      for (JsonElement row : server.table("goods")) {
        JsonObject goods = row.getAsJsonObject();
        if (type != 0 && goods.get("recommendType").getAsInt() != type) continue;
        if (keyWords != null && !goods.get("goodsName").getAsString().contains(keyWords)) continue;
        goods = goods.deepCopy();
        goods.addProperty("goodsDesc",
            goods.get("goodsDesc").getAsString().replace("{images}", server.baseUrl() + "images/"));
        found.add(goods);
      }
      return BackendServer.ok(BackendServer.pageBody(found.asList(), call, 10));
    });
    server.route("api/notification/query/unRead", call -> {
      JsonObject user = server.user(call);
      if (user == null) return BackendServer.expired();
      Set<Integer> read = new HashSet<>();
      for (JsonElement mark : server.table("noticeReads")) {
        JsonObject m = mark.getAsJsonObject();
        if (m.get("userId").getAsInt() == user.get("id").getAsInt()) read.add(m.get("noticeId").getAsInt());
      }
      JsonArray unread = new JsonArray();
      for (JsonElement row : server.table("notices")) {
        if (read.contains(row.getAsJsonObject().get("id").getAsInt())) continue;
        JsonObject notice = row.getAsJsonObject().deepCopy();
        notice.addProperty("status", 0);
        unread.add(notice);
      }
      return BackendServer.ok(unread);
    });
    server.route("api/mine/keyword/list", call -> {
      String keyword = call.param("keyword");
      JsonArray found = new JsonArray();
      for (JsonElement row : server.table("keywords")) {
        String name = row.getAsJsonObject().get("name").getAsString();
        if (keyword == null || name.contains(keyword)) found.add(row);
      }
      return BackendServer.ok(BackendServer.pageBody(found.asList(), call, 15));
    });
  }
}
