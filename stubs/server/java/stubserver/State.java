// Stand-in server: its state, kept in memory and seeded from /seed.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Tables of rows (fastjson objects, every value text), the config, the secret keys and the stored files. */
public class State {
    public final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public JSONObject config;
    public List<String> secretKeys;
    private final Map<String, Integer> counters = new HashMap<>();

    /** Drops everything and loads the seed again. */
    public synchronized void load() throws IOException {
        JSONObject seed;
        try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            seed = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), Feature.OrderedField);
        }
        tables.clear();
        files.clear();
        counters.clear();
        config = seed.getJSONObject("config");
        secretKeys = seed.getJSONArray("secretKeys").toJavaList(String.class);
        JSONObject seedTables = seed.getJSONObject("tables");
        for (String name : seedTables.keySet()) {
            JSONArray rows = seedTables.getJSONArray(name);
            List<JSONObject> list = table(name);
            for (int i = 0; i < rows.size(); i++) {
                list.add(rows.getJSONObject(i));
            }
        }
        JSONArray seedFiles = seed.getJSONArray("files");
        for (int i = 0; i < seedFiles.size(); i++) {
            JSONObject f = seedFiles.getJSONObject(i);
            files.put(f.getString("path"), f.containsKey("color")
                    ? png(f.getString("color"), f.getIntValue("width"), f.getIntValue("height"))
                    : f.getString("text").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The rows of a table, created empty when it has none yet. */
    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row of the table whose key holds value, or null. */
    public synchronized JSONObject find(String table, String key, String value) {
        for (JSONObject row : table(table)) {
            if (value.equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    /** A new id for the table: one more than the largest numeric id the key holds or handed out so far. */
    public synchronized String nextId(String table, String key) {
        Integer last = counters.get(table);
        if (last == null) {
            last = 0;
            for (JSONObject row : table(table)) {
                last = Math.max(last, Integer.parseInt(row.getString(key)));
            }
        }
        counters.put(table, last + 1);
        return String.valueOf(last + 1);
    }

    /** A plain solid image in one colour ("#RRGGBB"), as PNG bytes. */
    static byte[] png(String color, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(color.substring(1), 16);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
