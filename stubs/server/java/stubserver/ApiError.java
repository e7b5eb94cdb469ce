// Stand-in server: an answer whose head code is not "1000".
package stubserver;

/** Thrown by a path to answer {"head":{"code":code,"message":message}}, with no body. */
public class ApiError extends Exception {
    public final String code;

    public ApiError(String message) {
        this("1001", message);
    }

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
