// Small stand-in for the app's server: the C2C trading endpoints.
package standin;

/**
 * Endpoints of the C2C trading part: register them here with server.route(s, c, m, req -> ...).
 */
public class C2CApi {

    public static void register(ApiServer server, Store store) {
    }
}
