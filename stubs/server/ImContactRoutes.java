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
 * (zzjg.js), a user's organisation profile (im_user.php tz_dic), and the meetings held inside a
 * group chat (create, end, sign in, export to e-mail). IM ids are user names.
 * Tables: im_meetings, im_meeting_signins, im_meeting_exports; users, organisations, cards (shared).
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
        // meetings held inside a group chat (listed and checked by ImChatRoutes): status "0" running,
        // "1" ended; times in Unix seconds
        r.on("im_token.php?mod=setMeetingInfo", (q, s) -> {
            JsonObject in = new com.google.gson.JsonParser().parse(q.param("data")).getAsJsonObject();
            JsonObject m = s.find("im_meetings", "id", str(in, "id"));
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            if (m == null) {
                if (running(s, str(in, "groupid")) != null) return "0";
                m = in.deepCopy();
                m.addProperty("uid", q.param("uid"));
                m.addProperty("starttime", now);
                m.addProperty("endtime", "");
                m.addProperty("status", "0");
                s.insert("im_meetings", "id", m);
            } else if (q.param("uid").equals(str(m, "uid"))) {
                for (String k : new String[]{"title", "summary", "email", "status"}) if (in.has(k)) m.addProperty(k, str(in, k));
                if ("1".equals(str(m, "status")) && str(m, "endtime").isEmpty()) m.addProperty("endtime", now);
            } else {
                return "0";
            }
            return str(m, "id");
        });
        r.on("im_token.php?mod=dcMeetMessage", (q, s) -> {
            JsonObject m = s.find("im_meetings", "id", q.param("id"));
            if (m == null || str(m, "email").isEmpty()) return "0";
            JsonObject export = new JsonObject();
            export.addProperty("meeting", q.param("id"));
            export.addProperty("uid", q.param("uid"));
            export.addProperty("email", str(m, "email"));
            s.table("im_meeting_exports").add(export);
            return "1";
        });
        r.on("im_jsonp.php?mod=getEmail", (q, s) -> {
            String email = str(s.find("cards", "uid", q.param("uid")), "email");
            for (JsonObject m : s.table("im_meetings")) if (q.param("uid").equals(str(m, "uid"))) email = str(m, "email");
            Map<String, String> out = new LinkedHashMap<>();
            out.put("email", email);
            return out;
        });
        r.on("im_jsonp.php?mod=qiandao", (q, s) -> {
            JsonObject m = running(s, q.param("groupid"));
            Map<String, Integer> out = new LinkedHashMap<>();
            if (m != null && s.table("im_meeting_signins").stream().noneMatch(x ->
                    str(x, "meeting").equals(str(m, "id")) && str(x, "uid").equals(q.param("uid")))) {
                JsonObject sign = new JsonObject();
                sign.addProperty("meeting", str(m, "id"));
                sign.addProperty("uid", q.param("uid"));
                s.table("im_meeting_signins").add(sign);
            }
            out.put("code", m == null ? 0 : 1);
            return out;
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

    private static JsonObject running(State s, String group) {
        for (JsonObject m : s.table("im_meetings")) {
            if (group.equals(str(m, "groupid")) && "0".equals(str(m, "status"))) return m;
        }
        return null;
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
