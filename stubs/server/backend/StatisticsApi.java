/*
 * Backend replacement (see BackendServer).
 */
package backend;

class StatisticsApi {

    static void register(BackendServer server) {
    }
}
