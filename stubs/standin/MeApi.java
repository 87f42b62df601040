// Small stand-in for the app's server: the me (profile and settings) endpoints.
package standin;

/**
 * Endpoints of the me (profile and settings) part: register them here with server.route(s, c, m, req -> ...).
 */
public class MeApi {

    public static void register(ApiServer server, Store store) {
    }
}
