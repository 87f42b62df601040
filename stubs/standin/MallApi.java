// Small stand-in for the app's server: the mall (shop) endpoints.
package standin;

/**
 * Endpoints of the mall (shop) part: register them here with server.route(s, c, m, req -> ...).
 */
public class MallApi {

    public static void register(ApiServer server, Store store) {
    }
}
