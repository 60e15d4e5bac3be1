package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import static server.State.str;

/**
 * The personal-information form (z_train.php getFill / addFill). Table "fillings": one form per
 * uid, kept as the app sends it (AllFillingBean's fields: base info, dates as second timestamps,
 * "rdrz" as "a|b|", the resume, reward, family and social lists), with its "id" and each resume
 * entry's "id" and "fid" (the form's id). A user without a form gets the account's name and sex.
 */
final class FormRoutes implements Routes {

    @Override
    public void register(StubServer.Router r) {
        r.on("z_train.php?op=getFill", (q, s) -> {
            JsonObject u = s.find("users", "uid", q.param("uid"));
            JsonObject form = s.find("fillings", "uid", q.param("uid"));
            if (u == null) {
                form = new JsonObject();
            } else if (form == null) {
                form = new JsonObject();
                form.addProperty("uid", str(u, "uid"));
                form.addProperty("realname", str(u, "realname"));
                form.addProperty("sex", "男".equals(str(u, "gender")) ? "1" : "女".equals(str(u, "gender")) ? "2" : "0");
            }
            form = form.deepCopy();
            form.addProperty("state", u == null ? "0" : "1");
            return form;
        });
        r.on("z_train.php?op=addFill", (q, s) -> {
            String uid = q.param("uid");
            JsonElement data = parse(q.param("data"));
            if (s.find("users", "uid", uid) == null || data == null || !data.isJsonObject()) {
                return state(0);
            }
            JsonObject form = data.getAsJsonObject();
            JsonObject old = s.find("fillings", "uid", uid);
            form.addProperty("uid", uid);
            if (old != null) {
                s.table("fillings").remove(old);
                form.addProperty("id", str(old, "id"));
                s.table("fillings").add(form);
            } else {
                s.insert("fillings", "id", form);
            }
            if (form.has("resume") && form.get("resume").isJsonArray()) {
                int n = 0;
                for (JsonElement e : form.getAsJsonArray("resume")) {
                    e.getAsJsonObject().addProperty("id", String.valueOf(++n));
                    e.getAsJsonObject().addProperty("fid", str(form, "id"));
                }
            }
            return state(1);
        });
    }

    private static JsonElement parse(String json) {
        try {
            return new JsonParser().parse(json);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** addFill's answer: the app reads "state" as a number. */
    private static Map<String, Object> state(int state) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("state", state);
        return out;
    }
}
