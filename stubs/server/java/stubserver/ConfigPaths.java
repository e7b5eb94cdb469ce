// Stand-in server: the app's configuration.
package stubserver;

import com.alibaba.fastjson.JSONObject;

/** GetConfig: the seed's config, with resourceUrl this server's file prefix and the update file's URL under it. */
public class ConfigPaths extends Paths {

    public Object GetConfig(Request r) {
        JSONObject config = new JSONObject(true);
        config.putAll(state().config);
        config.put("resourceUrl", server.filesUrl());
        config.put("erAndroidUpdateUrl", server.filesUrl() + state().config.getString("erAndroidUpdateUrl"));
        return config;
    }
}
