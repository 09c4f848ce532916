// Stand-in backend routes for course types and course videos.
package backend;

final class CourseRoutes {
  private CourseRoutes() {}

  static void register(BackendServer server) {
  }
}
