/*
 * Backend replacement (see BackendServer).
 */
package backend;

class PunchApi {

    static void register(BackendServer server) {
    }
}
