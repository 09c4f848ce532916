// Stand-in backend routes for the home tab: banners, categories, recommended goods, unread notices, keywords.
package backend;

final class HomeRoutes {
  private HomeRoutes() {}

  static void register(BackendServer server) {
  }
}
