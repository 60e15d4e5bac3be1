package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.State.str;

/**
 * IM contact endpoints: the members of a user's organisation and branch (getLxr), finding users by
 * name, phone or account within an organisation (searchFriend), the organisation tree as a script
 * (zzjg.js) and a user's organisation profile (im_user.php tz_dic). IM ids are user names.
 * Tables: users and organisations (shared).
 */
final class ImContactRoutes implements Routes {

    @Override
    public void register(StubServer.Router r) {
        r.on("im_token.php?mod=getLxr", (q, s) -> {
            JsonObject me = s.find("users", "uid", q.param("uid"));
            Map<String, Object> out = new LinkedHashMap<>();
            JsonObject own = me == null ? null : s.find("organisations", "id", str(me, "dicid"));
            if (own == null) return out;
            JsonObject parent = s.find("organisations", "id", str(own, "parent"));
            JsonObject top = parent == null ? own : parent;
            out.put("u1_name", str(top, "name"));
            out.put("u1", members(s, me, str(top, "id"), true));
            if (parent != null) {
                out.put("u2_name", str(own, "name"));
                out.put("u2", members(s, me, str(own, "id"), false));
            }
            return out;
        });
        r.on("im_token.php?mod=searchFriend", (q, s) -> {
            String val = q.param("val"), org = "";
            for (String k : new String[]{"dicid1", "dicid2", "dicid3"}) if (!q.param(k).isEmpty()) org = q.param(k);
            List<Map<String, String>> hits = new ArrayList<>();
            for (JsonObject u : s.table("users")) {
                boolean match = str(u, "realname").contains(val) || val.equals(str(u, "mobile")) || val.equals(str(u, "username"));
                if (match && !val.isEmpty() && !q.param("uid").equals(str(u, "uid")) && (org.isEmpty() || under(s, str(u, "dicid"), org))) {
                    hits.add(person(u));
                }
            }
            return hits;
        });
        r.on("zzjg.js", (q, s) -> "var zzjg=" + new com.google.gson.Gson().toJson(tree(s, "0", 3)) + ";");
        r.on("im_user.php?mod=tz_dic", (q, s) -> {
            JsonObject u = s.find("users", "username", q.param("username"));
            Map<String, String> out = new LinkedHashMap<>();
            if (u == null) return out;
            List<String> names = new ArrayList<>();
            for (JsonObject o = s.find("organisations", "id", str(u, "dicid")); o != null; o = s.find("organisations", "id", str(o, "parent"))) {
                names.add(0, str(o, "name"));
            }
            out.put("uid", str(u, "uid"));
            for (int i = 0; i < 3; i++) out.put("dic" + (i + 1), i < names.size() ? names.get(i) : "");
            out.put("mobile", str(u, "mobile"));
            out.put("realname", str(u, "realname"));
            return out;
        });
    }

    /** Users of organisation org (with its sub-organisations when deep), the asker left out. */
    private static List<Map<String, String>> members(State s, JsonObject me, String org, boolean deep) {
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonObject u : s.table("users")) {
            boolean in = deep ? under(s, str(u, "dicid"), org) : org.equals(str(u, "dicid"));
            if (in && !str(u, "uid").equals(str(me, "uid"))) list.add(person(u));
        }
        return list;
    }

    private static Map<String, String> person(JsonObject u) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("uid", str(u, "uid"));
        p.put("username", str(u, "username"));
        p.put("realname", str(u, "realname"));
        p.put("photo", str(u, "photo"));
        return p;
    }

    /** Whether organisation id is org or lies below it. */
    static boolean under(State s, String id, String org) {
        for (JsonObject o = s.find("organisations", "id", id); o != null; o = s.find("organisations", "id", str(o, "parent"))) {
            if (org.equals(str(o, "id"))) return true;
        }
        return false;
    }

    private static List<Map<String, Object>> tree(State s, String parent, int depth) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject o : s.table("organisations")) {
            if (!parent.equals(str(o, "parent"))) continue;
            Map<String, Object> node = new LinkedHashMap<>();
            node.put("id", str(o, "id"));
            node.put("value", str(o, "name"));
            if (depth > 1) node.put("child", tree(s, str(o, "id"), depth - 1));
            list.add(node);
        }
        return list;
    }
}
