// Stand-in server: what answers one path.
package stubserver;

/** Answers a request with the envelope's body (a JSONObject, JSONArray or String), or throws ApiError. */
public interface Handler {
    Object handle(Request request) throws Exception;
}
