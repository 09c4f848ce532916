// Stand-in backend routes for the My tab: user info, tool lists, avatar upload, applications, tools.
package backend;

final class MineRoutes {
  private MineRoutes() {}

  static void register(BackendServer server) {
  }
}
