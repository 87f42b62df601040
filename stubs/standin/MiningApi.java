// Small stand-in for the app's server: the mining, home and discover endpoints.
package standin;

/**
 * Endpoints of the mining, home and discover part: register them here with server.route(s, c, m, req -> ...).
 */
public class MiningApi {

    public static void register(ApiServer server, Store store) {
    }
}
