// Stand-in backend routes for the My tab: user info, tool lists, avatar upload (the picture is stored
// and served under images/), applications, the toolbox's tools and the pages their links open.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MineRoutes {
  private MineRoutes() {}

  static void register(BackendServer server) {
    // The app's setting for the popularize page (MyFragment), pointed at this backend.
    System.setProperty("app.popularize", server.baseUrl() + "mine/popularize.html#/information");
    server.route("api/mine/user/info", call -> {
      JsonObject user = server.user(call);
      if (user == null) return BackendServer.expired();
      JsonObject out = user.deepCopy();
      out.remove("password");
      return BackendServer.ok(out);
    });
    server.route("api/mine/tool/list", call -> {
      if (server.user(call) == null) return BackendServer.expired();
      int type = call.intParam("type", 0);
      JsonArray menus = new JsonArray();
      for (JsonElement row : server.table("toolMenus")) {
        if (row.getAsJsonObject().get("type").getAsInt() == type) menus.add(linked(server, row, "linkUrl"));
      }
      return BackendServer.ok(menus);
    });
    server.route("api/application/query/list", call -> {
      JsonArray apps = new JsonArray();
      for (JsonElement row : server.table("applications")) apps.add(linked(server, row, "url"));
      JsonObject body = new JsonObject();
      body.add("list", apps);
      return BackendServer.ok(body);
    });
    server.route("Api/Tools/GetTools", call -> {
      JsonArray tools = new JsonArray();
      for (JsonElement row : server.table("boxTools")) tools.add(linked(server, row, "LinkUrl"));
      JsonObject out = BackendServer.ok(null);
      out.remove("body");
      out.add("Body", tools);
      return out;
    });
    server.route("api/mine/userAvatar/upload", call -> {
      JsonObject user = server.user(call);
      if (user == null) return BackendServer.expired();
      Map<String, String> fileNames = new HashMap<>();
      Map<String, byte[]> parts = parts(call, fileNames);
      byte[] picture = parts.get("file");
      if (picture == null || picture.length == 0) return BackendServer.error("请选择图片");
      String stamp = new String(parts.getOrDefault("timestamp", new byte[0]), StandardCharsets.UTF_8);
      Matcher ext = Pattern.compile("\\.[A-Za-z]{1,5}$").matcher(fileNames.getOrDefault("file", ""));
      String path = "avatars/" + user.get("id").getAsInt() + "_" + stamp.replaceAll("\\D", "")
          + (ext.find() ? ext.group() : "");
      Path stored = Files.createTempFile("avatar", null);
      stored.toFile().deleteOnExit();
      Files.write(stored, picture);
      server.route("images/" + path, image -> Files.readAllBytes(stored));
      user.addProperty("avatar", path);
      return BackendServer.ok(path);
    });
    // The pages the links above open: a page exists where a menu, application or tool links to it.
    server.prefixRoute("mine/", call -> {
      JsonObject pages = server.data().getAsJsonObject("minePages");
      String name = call.path.substring("mine/".length());
      String title = pages.has(name) ? pages.get(name).getAsString() : null;
      String[][] links = {{"toolMenus", "linkUrl", "toolTitle"}, {"applications", "url", "applicationName"},
          {"boxTools", "LinkUrl", "ToolTitle"}};
      for (String[] link : links) {
        for (JsonElement row : server.table(link[0])) {
          JsonObject item = row.getAsJsonObject();
          String url = item.get(link[1]).getAsString().replaceFirst("\\?.*", "");
          if (url.equals("{base}" + call.path)) title = item.get(link[2]).getAsString();
        }
      }
      return title == null ? null : "<html><body><h3>" + title + "</h3></body></html>";
    });
  }

  /** A copy of the row whose link is made absolute under this backend. */
  private static JsonObject linked(BackendServer server, JsonElement row, String link) {
    JsonObject out = row.getAsJsonObject().deepCopy();
    out.addProperty(link, out.get(link).getAsString().replace("{base}", server.baseUrl()));
    return out;
  }

  /** The parts of a multipart/form-data body by field name; the file names go into fileNames. */
  private static Map<String, byte[]> parts(BackendServer.Call call, Map<String, String> fileNames) {
    Map<String, byte[]> out = new HashMap<>();
    Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(call.contentType));
    if (!boundary.find()) return out;
    String body = new String(call.body, StandardCharsets.ISO_8859_1);
    for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
      int start = part.indexOf("\r\n\r\n");
      Matcher head = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?").matcher(part);
      if (start < 0 || !head.find() || head.start() > start) continue;
      out.put(head.group(1), part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
      if (head.group(2) != null) fileNames.put(head.group(1), head.group(2));
    }
    return out;
  }
}
