// Stand-in backend routes for sign-in, SMS codes, registration and password reset. Users live in
// the users table; each SMS code sent is kept in the smsCodes table (per phone and smsType), where
// only the server (and a test, playing the phone) can read it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Random;

final class AuthRoutes {
  private static final Random RANDOM = new Random();

  private AuthRoutes() {}

  static void register(BackendServer server) {
    server.route("api/access/user/login", call -> {
      JsonObject user = byPhone(server, call.param("telephone"));
      if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
        return BackendServer.error("手机号或密码错误");
      }
      return signedIn(server, user);
    });
    server.route("api/access/sms/sendSms", call -> {
      String phone = call.param("telephone");
      int type = call.intParam("smsType", -1);
      if (phone == null || !phone.matches("1\\d{10}") || type < 0) {
        return BackendServer.error("参数错误");
      }
      if (type == 1 && byPhone(server, phone) == null) return BackendServer.error("该手机号未注册");
      server.table("smsCodes").remove(sentCode(server, phone, type));
      JsonObject sent = new JsonObject();
      sent.addProperty("telephone", phone);
      sent.addProperty("smsType", type);
      sent.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
      server.table("smsCodes").add(sent);
      return done("验证码已发送");
    });
    server.route("api/access/user/checkPhone", call -> byPhone(server, call.param("telephone")) == null
        ? BackendServer.ok(null) : BackendServer.error("该手机号已注册"));
    server.route("api/access/user/register", call -> {
      String phone = call.param("telephone");
      String password = call.param("password");
      if (byPhone(server, phone) != null) return BackendServer.error("该手机号已注册");
      if (!codeMatches(server, call, 0)) return BackendServer.error("验证码错误");
      if (password == null || password.length() < 6) return BackendServer.error("密码必须大于6位");
      int id = 0;
      for (JsonElement row : server.table("users")) {
        id = Math.max(id, row.getAsJsonObject().get("id").getAsInt());
      }
      JsonObject user = new JsonObject();
      user.addProperty("id", id + 1);
      user.addProperty("telephone", phone);
      user.addProperty("password", password);
      user.addProperty("avatar", "");
      user.addProperty("isApprove", 0);
      user.addProperty("versionStatus", 0);
      server.table("users").add(user);
      return signedIn(server, user);
    });
    server.route("api/access/user/resetPassword", call -> {
      JsonObject user = byPhone(server, call.param("telephone"));
      String password = call.param("password");
      if (user == null) return BackendServer.error("该手机号未注册");
      if (!codeMatches(server, call, 1)) return BackendServer.error("验证码错误");
      if (password == null || password.length() < 6) return BackendServer.error("密码必须大于6位");
      user.addProperty("password", password);
      return done("密码修改成功");
    });
  }

  private static JsonObject byPhone(BackendServer server, String phone) {
    for (JsonElement row : server.table("users")) {
      if (row.getAsJsonObject().get("telephone").getAsString().equals(phone)) {
        return row.getAsJsonObject();
      }
    }
    return null;
  }

  private static JsonObject sentCode(BackendServer server, String phone, int type) {
    for (JsonElement row : server.table("smsCodes")) {
      JsonObject sent = row.getAsJsonObject();
      if (sent.get("telephone").getAsString().equals(phone) && sent.get("smsType").getAsInt() == type) {
        return sent;
      }
    }
    return null;
  }

  private static boolean codeMatches(BackendServer server, BackendServer.Call call, int type) {
    JsonObject sent = sentCode(server, call.param("telephone"), type);
    return sent != null && sent.get("code").getAsString().equals(call.param("code"));
  }

  /** The user as the app receives it: no password, a fresh session token. */
  private static JsonObject signedIn(BackendServer server, JsonObject user) {
    JsonObject out = user.deepCopy();
    out.remove("password");
    out.addProperty("token", server.signIn(user.get("id").getAsInt()));
    return BackendServer.ok(out);
  }

  private static JsonObject done(String message) {
    JsonObject out = BackendServer.ok(null);
    out.addProperty("message", message);
    return out;
  }
}
