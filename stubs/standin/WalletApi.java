// Small stand-in for the app's server: the wallet endpoints.
package standin;

/**
 * Endpoints of the wallet part: register them here with server.route(s, c, m, req -> ...).
 */
public class WalletApi {

    public static void register(ApiServer server, Store store) {
    }
}
