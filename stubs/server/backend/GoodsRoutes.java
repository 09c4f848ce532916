// Stand-in backend routes for goods: categories, filter config, goods list, details, colours, comments.
package backend;

final class GoodsRoutes {
  private GoodsRoutes() {}

  static void register(BackendServer server) {
  }
}
