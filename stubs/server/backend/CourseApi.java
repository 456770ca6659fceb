/*
 * Backend replacement (see BackendServer).
 */
package backend;

class CourseApi {

    static void register(BackendServer server) {
    }
}
