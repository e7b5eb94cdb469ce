// Stand-in server: base of the classes that answer the paths of one area.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Each public method of a subclass that takes a Request answers the path of its own name,
 * e.g. {@code public Object R_EmployerLogin(Request r)} answers /xbx/api/R_EmployerLogin.
 */
public abstract class Paths {
    protected StubServer server;

    void register(StubServer server) {
        this.server = server;
        for (final Method m : getClass().getDeclaredMethods()) {
            if (Modifier.isPublic(m.getModifiers()) && m.getParameterTypes().length == 1
                    && m.getParameterTypes()[0] == Request.class) {
                server.path(m.getName(), new Handler() {
                    @Override
                    public Object handle(Request request) throws Exception {
                        try {
                            return m.invoke(Paths.this, request);
                        } catch (InvocationTargetException e) {
                            if (e.getCause() instanceof Exception) {
                                throw (Exception) e.getCause();
                            }
                            throw (Error) e.getCause();
                        }
                    }
                });
            }
        }
    }

    protected State state() {
        return server.state();
    }

    /** The employer the request's employerId names. */
    protected JSONObject employer(Request r) throws ApiError {
        JSONObject e = state().find("employer", "employerId", r.p("employerId"));
        if (e == null) {
            throw new ApiError("用户不存在");
        }
        return e;
    }

    /** An object of the given keys and values. */
    protected static JSONObject obj(String... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    /** The row's values of the given keys, as text ("" for a missing one). */
    protected static JSONObject pick(JSONObject row, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String key : keys) {
            String value = row.getString(key);
            o.put(key, value == null ? "" : value);
        }
        return o;
    }
}
