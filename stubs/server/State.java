package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in's data in memory: named tables of JSON objects ("users", "organisations",
 * "articles", "meetings", ...) and "settings", seeded from seed.json on the class path; plus a
 * count of the requests answered per route. Handlers run one at a time on it.
 */
public final class State {

    private final Map<String, List<JsonObject>> tables = new TreeMap<>();
    private final JsonObject settings;
    private final Map<String, Integer> counters = new TreeMap<>();

    private State(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(e.getKey(), rows);
            }
        }
        settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
    }

    static State load() throws IOException {
        try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("seed.json is not on the class path");
            }
            return new State(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** A table's rows, created empty when first asked for. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose key holds the value, or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** Appends a row with the next numeric value of idKey and returns it. */
    public synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        long max = 0;
        for (JsonObject r : table(table)) {
            if (r.has(idKey)) {
                max = Math.max(max, Long.parseLong(r.get(idKey).getAsString()));
            }
        }
        row.addProperty(idKey, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    public String setting(String key) {
        return settings.has(key) ? settings.get(key).getAsString() : "";
    }

    synchronized void counted(String route) {
        counters.merge(route, 1, Integer::sum);
    }

    /** How many requests the route (as registered, e.g. "login_jsonp.php?type=username") answered. */
    public synchronized int count(String route) {
        return counters.getOrDefault(route, 0);
    }

    /** A row's string value, "" when absent. */
    public static String str(JsonObject row, String key) {
        return row != null && row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }
}
