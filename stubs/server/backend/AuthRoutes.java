// Stand-in backend routes for sign-in, SMS codes, registration and password reset.
package backend;

final class AuthRoutes {
  private AuthRoutes() {}

  static void register(BackendServer server) {
  }
}
