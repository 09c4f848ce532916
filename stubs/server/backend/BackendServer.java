// Stand-in for the app's backend (app API, IM server and image host): a small JDK HttpServer on
// 127.0.0.1 whose answers are computed from the request and the JSON data files in data/.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {
  /** One endpoint: computes its answer (a JSON-able object, or byte[] for a file) from the call. */
  public interface Route {
    Object handle(Call call) throws Exception;
  }

  /** One received request, as the routes and the tests see it. */
  public static final class Call {
    public String method;
    public String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    public JsonObject json;
    public String token;
    public byte[] body;
    public String contentType;

    /** A parameter from the query, the form or the JSON body, in that order. */
    public String param(String name) {
      if (query.containsKey(name)) return query.get(name);
      if (form.containsKey(name)) return form.get(name);
      if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
        return json.get(name).getAsString();
      }
      return null;
    }

    public int intParam(String name, int fallback) {
      String value = param(name);
      if (value == null || value.isEmpty()) return fallback;
      return (int) Double.parseDouble(value);
    }
  }

  private static final String[] DATA_FILES = {
      "app", "users", "home", "goods", "messages", "courses", "mine"};
  private static BackendServer shared;

  public static final Gson GSON = new GsonBuilder().serializeNulls().create();

  private final HttpServer http;
  private final Map<String, Route> routes = new HashMap<>();
  private final Map<String, Route> prefixes = new HashMap<>();
  private final Map<String, String> faults = new ConcurrentHashMap<>();
  private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
  private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
  private JsonObject data;

  /** Starts the backend on a free port of 127.0.0.1. */
  public BackendServer() throws IOException {
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    http.createContext("/", this::serve);
    http.start();
    reset();
    AppRoutes.register(this);
    AuthRoutes.register(this);
    HomeRoutes.register(this);
    GoodsRoutes.register(this);
    MessageRoutes.register(this);
    CourseRoutes.register(this);
    MineRoutes.register(this);
  }

  /** The one backend of this JVM; the app's HOST setting points at it. */
  public static synchronized BackendServer shared() throws IOException {
    if (shared == null) {
      shared = new BackendServer();
      System.setProperty("app.host", shared.baseUrl());
    }
    return shared;
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
  }

  /** Reloads the data files and forgets calls and faults. */
  public synchronized void reset() {
    data = new JsonObject();
    for (String name : DATA_FILES) {
      try (InputStream in = BackendServer.class.getResourceAsStream("data/" + name + ".json")) {
        JsonObject part =
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : part.entrySet()) data.add(e.getKey(), e.getValue());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    calls.clear();
    faults.clear();
    sessions.clear();
  }

  /** Opens a session for the user and returns its token (login does this; so may a test). */
  public synchronized String signIn(int userId) {
    String token = java.util.UUID.randomUUID().toString().replace("-", "");
    sessions.put(token, userId);
    return token;
  }

  /** The user with this id, or null. */
  public synchronized JsonObject user(int id) {
    for (JsonElement row : table("users")) {
      if (row.getAsJsonObject().get("id").getAsInt() == id) return row.getAsJsonObject();
    }
    return null;
  }

  /** The signed-in user the call's token belongs to, or null. */
  public synchronized JsonObject user(Call call) {
    Integer id = call.token == null ? null : sessions.get(call.token);
    return id == null ? null : user(id);
  }

  /** The app's answer for a missing or expired session: code 999. */
  public static JsonObject expired() {
    JsonObject out = new JsonObject();
    out.addProperty("code", 999);
    out.addProperty("message", "登录已过期，请重新登录");
    return out;
  }

  public synchronized JsonObject data() {
    return data;
  }

  public JsonArray table(String name) {
    return data().getAsJsonArray(name);
  }

  public void route(String path, Route route) {
    routes.put(path, route);
  }

  /** A route for every path under prefix; a null answer means not found. */
  public void prefixRoute(String prefix, Route route) {
    prefixes.put(prefix, route);
  }

  /** Makes the next answer on path this raw body, as a broken backend would send. */
  public void breakNext(String path, String rawBody) {
    faults.put(path, rawBody);
  }

  /** The calls received on path so far. */
  public List<Call> calls(String path) {
    List<Call> out = new ArrayList<>();
    synchronized (calls) {
      for (Call c : calls) if (c.path.equals(path)) out.add(c);
    }
    return out;
  }

  public void stop() {
    http.stop(0);
  }

  /** The usual envelope: {code: 200, message, body}. */
  public static JsonObject ok(Object body) {
    JsonObject out = new JsonObject();
    out.addProperty("code", 200);
    out.addProperty("message", "success");
    out.add("body", GSON.toJsonTree(body));
    return out;
  }

  /** The rows of page pageIndex (from 1) of pageSize rows, defaultSize when the call gives none. */
  public static JsonArray page(List<? extends JsonElement> rows, Call call, int defaultSize) {
    int size = Math.max(1, call.intParam("pageSize", defaultSize));
    int from = Math.max(0, call.intParam("pageIndex", 1) - 1) * size;
    JsonArray out = new JsonArray();
    for (int i = from; i < Math.min(from + size, rows.size()); i++) out.add(rows.get(i));
    return out;
  }

  /** That page with the count of all rows: {totalRecords, list}. */
  public static JsonObject pageBody(List<? extends JsonElement> rows, Call call, int defaultSize) {
    JsonObject body = new JsonObject();
    body.addProperty("totalRecords", rows.size());
    body.add("list", page(rows, call, defaultSize));
    return body;
  }

  /** The app's error envelope: {code: -1, message}. */
  public static JsonObject error(String message) {
    JsonObject out = new JsonObject();
    out.addProperty("code", -1);
    out.addProperty("message", message);
    return out;
  }

  private void serve(HttpExchange exchange) throws IOException {
    Call call = new Call();
    try {
      call.method = exchange.getRequestMethod();
      call.path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
      parsePairs(exchange.getRequestURI().getRawQuery(), call.query);
      call.token = exchange.getRequestHeaders().getFirst("token");
      call.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
      call.body = readAll(exchange.getRequestBody());
      String text = new String(call.body, StandardCharsets.UTF_8);
      if (call.contentType != null && call.contentType.startsWith("application/json")) {
        call.json = JsonParser.parseString(text).getAsJsonObject();
      } else if (call.contentType != null
          && call.contentType.startsWith("application/x-www-form-urlencoded")) {
        parsePairs(text, call.form);
      }
      calls.add(call);
      String fault = faults.remove(call.path);
      if (fault != null) {
        send(exchange, 200, "application/json", fault.getBytes(StandardCharsets.UTF_8));
        return;
      }
      Route route = routes.get(call.path);
      for (Map.Entry<String, Route> p : prefixes.entrySet()) {
        if (route == null && call.path.startsWith(p.getKey())) route = p.getValue();
      }
      Object answer = null;
      if (route != null) {
        synchronized (this) {
          answer = route.handle(call);
        }
      }
      if (answer == null) {
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        return;
      }
      if (answer instanceof byte[]) {
        send(exchange, 200, "application/octet-stream", (byte[]) answer);
      } else if (answer instanceof String) {
        send(exchange, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
      } else {
        send(exchange, 200, "application/json; charset=utf-8",
            GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
      }
    } catch (Exception e) {
      send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
    }
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] bytes)
      throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    return out.toByteArray();
  }

  private static void parsePairs(String raw, Map<String, String> into) {
    if (raw == null || raw.isEmpty()) return;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
          URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
  }
}
