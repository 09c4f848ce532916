// Stand-in backend routes for course types and course videos; a video's URL leads to a plain page
// on this backend that stands in for the video host.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CourseRoutes {
  private CourseRoutes() {}

  static void register(BackendServer server) {
    server.route("api/course/type/list", call -> BackendServer.ok(server.table("courseTypes")));
    server.route("api/course/info/list", call -> {
      int typeId = call.intParam("typeId", 0);
      JsonArray videos = new JsonArray();
      for (JsonElement row : server.table("courseVideos")) {
        JsonObject video = row.getAsJsonObject().deepCopy();
        if (video.get("typeId").getAsInt() != typeId) continue;
        video.addProperty("vedioUrl",
            video.get("vedioUrl").getAsString().replace("{base}", server.baseUrl()));
        videos.add(video);
      }
      return BackendServer.ok(videos);
    });
    server.prefixRoute("course/video/", call -> {
      String id = call.path.substring("course/video/".length());
      for (JsonElement row : server.table("courseVideos")) {
        JsonObject video = row.getAsJsonObject();
        if (video.get("id").getAsString().equals(id)) {
          return "<html><body><h3>" + video.get("title").getAsString() + "</h3></body></html>";
        }
      }
      return null;
    });
  }
}
