// Stand-in backend routes for goods: categories (grouped), filter config, goods list, details,
// colours and comments, computed from data/goods.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class GoodsRoutes {
  private GoodsRoutes() {}

  static void register(BackendServer server) {
    server.route("api/goodsSupply/category/list", call -> {
      List<JsonObject> groups = rows(server.table("categories"), "pid", call.intParam("categoryTypeId", 0));
      JsonArray body = new JsonArray();
      for (JsonObject group : groups) {
        JsonObject copy = group.deepCopy();
        copy.add("children", BackendServer.GSON.toJsonTree(
            rows(server.table("categories"), "pid", group.get("id").getAsInt())));
        body.add(copy);
      }
      return BackendServer.ok(body);
    });
    server.route("api/goodsSupply/filterConfig/list", call -> {
      int categoryId = call.intParam("categoryId", 0);
      if (categoryId != 0 && rows(server.table("categories"), "id", categoryId).isEmpty()) {
        return BackendServer.error("分类不存在");
      }
      return BackendServer.ok(server.table("orderTypes"));
    });
    server.route("api/goodsSupply/info/list", call -> {
      int categoryId = call.intParam("categoryId", 0);
      String keyWords = call.param("keyWords");
      List<JsonObject> found = new ArrayList<>();
      for (JsonElement row : server.table("goods")) {
        JsonObject goods = row.getAsJsonObject();
        int own = goods.get("categoryId").getAsInt();
        List<JsonObject> category = rows(server.table("categories"), "id", own);
        boolean inCategory = categoryId == 0 || own == categoryId
            || !category.isEmpty() && category.get(0).get("pid").getAsInt() == categoryId;
        if (inCategory && (keyWords == null || goods.get("goodsName").getAsString().contains(keyWords))) {
          found.add(goods);
        }
      }
      String order = call.param("orderFieldValue");
      if ("sales".equals(order)) found.sort(Comparator.comparingInt(g -> -g.get("sales").getAsInt()));
      if ("price".equals(order)) {
        found.sort(Comparator.comparingDouble(g -> g.get("purchasePrice").getAsDouble()));
      }
      return BackendServer.ok(BackendServer.pageBody(found, call, 10));
    });
    server.route("api/home/goods/details", call -> {
      List<JsonObject> goods = rows(server.table("goods"), "id", call.intParam("goodsId", 0));
      if (goods.isEmpty()) return BackendServer.error("商品不存在");
      return BackendServer.ok(withImages(server, goods.get(0)));
    });
    server.route("api/home/goodsColor/list", call ->
        BackendServer.ok(rows(server.table("colors"), "goodsId", call.intParam("goodsColorCategoryId", 0))));
    server.route("api/home/goodsComment/list", call ->
        BackendServer.ok(BackendServer.pageBody(rows(server.table("comments"), "goodsId", call.intParam("goodsId", 0)), call, 10)));
  }

  /** A copy of the goods whose description shows its pictures from this backend. */
  static JsonObject withImages(BackendServer server, JsonObject goods) {
    JsonObject copy = goods.deepCopy();
    copy.addProperty("goodsDesc",
        copy.get("goodsDesc").getAsString().replace("{images}", server.baseUrl() + "images/"));
    return copy;
  }

  /** The rows whose int field has this value. */
  static List<JsonObject> rows(JsonArray table, String field, int value) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement row : table) {
      if (row.getAsJsonObject().get(field).getAsInt() == value) out.add(row.getAsJsonObject());
    }
    return out;
  }
}
