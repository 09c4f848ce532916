// Stand-in backend routes for the home tab: banners, categories, recommended goods, unread notices, keywords.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;

final class HomeRoutes {
  private HomeRoutes() {}

  static void register(BackendServer server) {
    server.route("api/home/banner/list", call -> BackendServer.ok(server.table("banners")));
    server.route("api/home/goodsCategory/list", call -> {
      List<JsonObject> out = GoodsRoutes.rows(server.table("categories"), "pid", call.intParam("pid", 0));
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
        found.add(GoodsRoutes.withImages(server, goods));
      }
      return BackendServer.ok(BackendServer.pageBody(found.asList(), call, 10));
    });
    server.route("api/notification/query/unRead", call -> {
      JsonObject user = server.user(call);
      if (user == null) return BackendServer.expired();
      JsonArray unread = new JsonArray();
      for (JsonElement row : server.table("notices")) {
        if (MessageRoutes.isRead(server, user.get("id").getAsInt(), row.getAsJsonObject().get("id").getAsInt())) {
          continue;
        }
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
