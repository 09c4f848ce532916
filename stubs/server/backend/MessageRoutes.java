// Stand-in backend routes for notices, read marks, customer-service messages and coupons.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MessageRoutes {
  private MessageRoutes() {}

  static void register(BackendServer server) {
    // One page of the notices, newest first, each with the user's read state (status 1 = read).
    server.route("api/notification/query/getNotification", call -> {
      if (server.user(call) == null) return BackendServer.expired();
      int userId = call.intParam("userId", 0);
      JsonArray page = new JsonArray();
      for (JsonElement row : BackendServer.page(server.table("notices").asList(), call, 10)) {
        JsonObject notice = row.getAsJsonObject().deepCopy();
        notice.addProperty("status", isRead(server, userId, notice.get("id").getAsInt()) ? 1 : 0);
        page.add(notice);
      }
      return BackendServer.ok(page);
    });
    server.route("api/notification/query/addNotificationRecord", call -> {
      if (server.user(call) == null) return BackendServer.expired();
      int noticeId = call.intParam("noticeId", 0);
      if (server.user(call.intParam("userId", 0)) == null || !noticeExists(server, noticeId)) {
        return BackendServer.error("通知不存在");
      }
      markRead(server, call.intParam("userId", 0), noticeId);
      return BackendServer.ok(null);
    });
    // Clears the user's unread marks: every notice becomes read.
    server.route("api/notification/query/operation", call -> {
      if (server.user(call) == null) return BackendServer.expired();
      int userId = call.intParam("userId", 0);
      if (server.user(userId) == null) return BackendServer.error("用户不存在");
      for (JsonElement row : server.table("notices")) {
        markRead(server, userId, row.getAsJsonObject().get("id").getAsInt());
      }
      return BackendServer.ok(null);
    });
    // The user's chat with customer service, newest first, optionally only messages holding content.
    server.route("im/historyMsg/openApi/customerSee/list", call -> {
      int userId = call.intParam("appUserId", 0);
      String content = call.param("content");
      JsonArray found = new JsonArray();
      for (JsonElement row : server.table("customerMessages")) {
        JsonObject message = row.getAsJsonObject();
        if (message.get("appUserId").getAsInt() != userId) continue;
        if (content != null && !message.get("content").getAsString().contains(content)) continue;
        JsonObject item = new JsonObject();
        item.add("send", message.get("send"));
        item.add("content", message.get("content"));
        item.add("formatTime", message.get("formatTime"));
        found.add(item);
      }
      JsonArray newestFirst = new JsonArray();
      for (int i = found.size() - 1; i >= 0; i--) newestFirst.add(found.get(i));
      JsonObject data = new JsonObject();
      data.addProperty("total", found.size());
      data.add("data", BackendServer.page(newestFirst.asList(), call, 10));
      return im(200, "success", data);
    });
    // Claims a coupon code for the IM account (once per account); an empty code asks for the
    // coupon the account claimed last.
    server.route("im/imCoupon/receive/coupon", call -> {
      String account = call.param("account");
      String code = call.param("code") == null ? "" : call.param("code").trim();
      if (account == null || account.isEmpty()) return im(-1, "请先登录", null);
      JsonArray claims = server.table("couponClaims");
      JsonObject coupon = null;
      if (code.isEmpty()) {
        for (JsonElement row : claims) {
          if (row.getAsJsonObject().get("account").getAsString().equals(account)) {
            coupon = coupon(server, row.getAsJsonObject().get("encode").getAsString());
          }
        }
        return coupon == null ? im(-1, "暂无优惠券", null) : im(200, "success", coupon);
      }
      coupon = coupon(server, code);
      if (coupon == null) return im(-1, "优惠券码不存在", null);
      for (JsonElement row : claims) {
        JsonObject claim = row.getAsJsonObject();
        if (claim.get("account").getAsString().equals(account)
            && claim.get("encode").getAsString().equals(code)) {
          return im(-1, "该优惠券已领取", null);
        }
      }
      JsonObject claim = new JsonObject();
      claim.addProperty("account", account);
      claim.addProperty("encode", code);
      claims.add(claim);
      return im(200, "领取成功", coupon);
    });
  }

  /** The IM server's envelope: {code, message, data}. */
  private static JsonObject im(int code, String message, JsonObject data) {
    JsonObject out = new JsonObject();
    out.addProperty("code", code);
    out.addProperty("message", message);
    out.add("data", data);
    return out;
  }

  private static JsonObject coupon(BackendServer server, String code) {
    for (JsonElement row : server.table("coupons")) {
      if (row.getAsJsonObject().get("encode").getAsString().equals(code)) {
        return row.getAsJsonObject().deepCopy();
      }
    }
    return null;
  }

  private static boolean noticeExists(BackendServer server, int noticeId) {
    for (JsonElement row : server.table("notices")) {
      if (row.getAsJsonObject().get("id").getAsInt() == noticeId) return true;
    }
    return false;
  }

  static boolean isRead(BackendServer server, int userId, int noticeId) {
    for (JsonElement row : server.table("noticeReads")) {
      JsonObject read = row.getAsJsonObject();
      if (read.get("userId").getAsInt() == userId && read.get("noticeId").getAsInt() == noticeId) {
        return true;
      }
    }
    return false;
  }

  private static void markRead(BackendServer server, int userId, int noticeId) {
    if (isRead(server, userId, noticeId)) return;
    JsonObject read = new JsonObject();
    read.addProperty("userId", userId);
    read.addProperty("noticeId", noticeId);
    server.table("noticeReads").add(read);
  }
}
