// Small stand-in for the app's server: one endpoint of the API stand-in.
package standin;

/**
 * One endpoint, registered with {@link ApiServer#route}. What it returns becomes the envelope's
 * "data" (Maps, Lists, beans, Strings, numbers; null sends {}); an {@link ApiError} becomes an error envelope.
 */
public interface Route {
    Object handle(Req req) throws ApiError;
}
