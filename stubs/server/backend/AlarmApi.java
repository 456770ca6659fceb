/*
 * Backend replacement (see BackendServer).
 */
package backend;

class AlarmApi {

    static void register(BackendServer server) {
    }
}
