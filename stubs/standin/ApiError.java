// Small stand-in for the app's server: an error answer of the API stand-in.
package standin;

/**
 * Thrown by a route: the server answers {"code":code,"msg":msg,"data":null}.
 * 101 means the login is not valid (the app opens the login screen); 0 is a plain failure.
 */
public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
