// Stand-in backend routes for notices, read marks, customer-service messages and coupons.
package backend;

final class MessageRoutes {
  private MessageRoutes() {}

  static void register(BackendServer server) {
  }
}
