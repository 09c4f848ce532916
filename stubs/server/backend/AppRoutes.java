// Stand-in backend routes for app start-up: config, version check, install statistics, and the
// files it hosts (images, pages, downloads).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.util.Map;

final class AppRoutes {
  private AppRoutes() {}

  static void register(BackendServer server) {
    server.route("api/general/config/info", call -> {
      JsonObject config = server.data().getAsJsonObject("config").deepCopy();
      for (Map.Entry<String, JsonElement> item : config.entrySet()) {
        JsonObject setting = item.getValue().getAsJsonObject();
        if (setting.has("dictionaryValue")) {
          setting.addProperty("dictionaryValue",
              setting.get("dictionaryValue").getAsString().replace("{base}", server.baseUrl()));
        }
      }
      return BackendServer.ok(config);
    });
    server.route("api/general/version/info", call -> {
      JsonObject versions = server.data().getAsJsonObject("versions");
      String appId = call.param("appId");
      if (appId == null || !versions.has(appId)) return BackendServer.error("未知的应用");
      JsonObject version = versions.getAsJsonObject(appId).deepCopy();
      version.addProperty("downloadUrl", server.baseUrl() + version.get("downloadUrl").getAsString());
      return BackendServer.ok(version);
    });
    server.route("Api/toutiao/AndroidcheckMethod", call -> {
      if (call.param("model") == null || call.param("timestamp") == null) {
        return BackendServer.error("参数错误");
      }
      JsonObject record = new JsonObject();
      for (Map.Entry<String, String> field : call.form.entrySet()) {
        record.addProperty(field.getKey(), field.getValue());
      }
      server.table("statistics").add(record);
      return BackendServer.ok(null);
    });
    for (String folder : new String[] {"images", "downloads"}) {
      server.prefixRoute(folder + "/", call -> {
        String name = call.path.substring(folder.length() + 1);
        try (InputStream in = BackendServer.class.getResourceAsStream("data/" + call.path)) {
          if (in == null || name.contains("..")) return null;
          return in.readAllBytes();
        }
      });
    }
    server.prefixRoute("pages/", call -> {
      JsonObject pages = server.data().getAsJsonObject("pages");
      String name = call.path.substring("pages/".length());
      return pages.has(name) ? pages.get(name).getAsString() : null;
    });
  }
}
