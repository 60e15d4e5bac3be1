package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.IMRestApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static server.State.str;

/**
 * Meetings, trainings and activities ("meetings": kind 1 training, 2 meeting, 3 activity; typeid a
 * tab of "meeting_types"; info "1" = listed under 会议资讯, catid 1070; members = registered uids;
 * deadline, orgs (who may see it), dirs of files, agenda, receipt template), the 会议资讯 folders
 * ("meeting_cats", articles by catid), registration receipts ("receipts"), sign-ins
 * ("meeting_signins", half 0 morning / 1 afternoon) and meeting notices ("meeting_notices").
 * Each meeting's IM group (groupid) is created at start; joining its chat takes a registration, the
 * user is then added to the IM group.
 */
final class MeetingRoutes implements Routes {

    /** The 会议资讯 category ids: the root and its folders (and their sub-folders) in seed.json. */
    static final String[] CATEGORIES = {"1070", "1071", "1072"};
    private static final int PAGE = 10;

    @Override
    public void register(StubServer.Router r) {
        r.on("jsonp.php?mod=year", (q, s) -> {
            TreeSet<String> years = new TreeSet<>();
            for (JsonObject m : s.table("meetings")) {
                if ("1".equals(str(m, "info"))) years.add(year(m));
            }
            return map("state", "1", "list", map("year", new ArrayList<>(years.descendingSet())));
        });
        for (String catid : CATEGORIES) {
            r.on("jsonp.php?mod=list&catid=" + catid, MeetingRoutes::category);
        }
        r.on("z_train.php?op=year", (q, s) -> {
            TreeSet<String> years = new TreeSet<>();
            for (JsonObject m : s.table("meetings")) years.add(year(m));
            return map("state", "1", "list", new ArrayList<>(years.descendingSet()));
        });
        r.on("z_train.php?op=navigation", (q, s) -> {
            List<Object> tabs = new ArrayList<>();
            for (JsonObject t : s.table("meeting_types")) {
                if (str(t, "type").equals(q.param("type"))) tabs.add(map("id", str(t, "id"), "name", str(t, "name"), "state", 0));
            }
            return map("state", "1", "list", tabs);
        });
        r.on("z_train.php?op=train_list2", MeetingRoutes::zone);
        r.on("z_train.php?op=train", MeetingRoutes::detail);
        r.on("z_train.php?op=gorup", (q, s) -> {
            JsonObject m = s.find("meetings", "groupid", q.param("id"));
            JsonObject u = s.find("users", "username", q.param("username"));
            return m != null && u != null && registered(m, str(u, "uid"))
                    && IMRestApi.addGroupMember(q.param("id"), q.param("username")) ? "1" : "0";
        });
        r.on("z_train.php?op=plan", (q, s) -> {
            JsonObject m = s.find("meetings", "id", q.param("id"));
            return map("state", "1", "list", m != null && m.has("agenda") ? m.get("agenda") : new JsonArray());
        });
        r.on("z_train.php?op=dirList", (q, s) -> {
            List<Object> dirs = new ArrayList<>();
            JsonObject m = s.find("meetings", "id", q.param("id"));
            for (JsonElement d : m != null && m.has("dirs") ? m.getAsJsonArray("dirs") : new JsonArray()) {
                List<Object> files = new ArrayList<>();
                for (JsonElement f : d.getAsJsonObject().getAsJsonArray("files")) {
                    JsonObject fo = f.getAsJsonObject();
                    files.add(map("name", str(fo, "name"), "addtime", str(d.getAsJsonObject(), "addtime"),
                            "size", str(fo, "content").getBytes().length + "B", "type", str(fo, "name").matches(".*\\.(jpg|png)") ? "1" : "0",
                            "file", fileUrl(q, m, str(fo, "name"))));
                }
                dirs.add(map("name", str(d.getAsJsonObject(), "name"), "addtime", str(d.getAsJsonObject(), "addtime"), "file", files));
            }
            return map("list", dirs);
        });
        r.on("z_train.php?op=file", (q, s) -> {
            JsonObject f = file(s.find("meetings", "id", q.param("id")), q.param("name"));
            if (f == null) throw new IllegalArgumentException("no such file");
            return str(f, "content");
        });
        r.on("z_train.php?op=newdk_list", MeetingRoutes::attendance);
        r.on("z_home.php?op=tz_list", (q, s) -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject n : s.table("meeting_notices")) {
                if (str(n, "uid").equals(q.param("uid")) && str(n, "kind").equals(q.param("type"))) {
                    rows.add(map("tid", str(n, "tid"), "type", str(n, "type"), "content", str(n, "content"),
                            "time", str(n, "time"), "time2", str(n, "time2")));
                }
            }
            return map("state", "1", "list", page(rows, q.param("page")));
        });
        r.on("z_home.php?op=receipt_list2", (q, s) -> {
            JsonObject m = s.find("meetings", "id", q.param("tid"));
            boolean in = m != null && registered(m, q.param("uid"));
            List<Object> rows = new ArrayList<>();
            for (JsonObject u : joined(s, m)) {
                rows.add(map("name", str(u, "realname"), "photo", str(u, "photo"), "username", str(u, "username"), "goin", in ? 1 : 0));
            }
            return map("state", "1", "list", rows);
        });
        r.on("z_home.php?op=userlist", (q, s) -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject u : s.table("users")) {
                if (str(u, "realname").contains(q.param("key")) || str(u, "username").contains(q.param("key"))) {
                    JsonObject rc = receipt(s, q.param("tid"), str(u, "uid"));
                    rows.add(map("uid", str(u, "uid"), "name", str(u, "realname"), "username", str(u, "username"), "hzid", str(rc, "hzid")));
                }
            }
            return map("state", "1", "list", page(rows, q.param("page")));
        });
        // 1: uid may fill uid2's receipt (none yet, or uid sent it); 2: someone else registered uid2
        r.on("z_home.php?op=power", (q, s) -> {
            JsonObject rc = receipt(s, q.param("tid"), q.param("uid2"));
            return rc == null || str(rc, "subuid").equals(q.param("uid")) ? "1" : "2";
        });
        r.on("z_home.php?op=receipt_info", (q, s) -> {
            JsonObject m = s.find("meetings", "id", q.param("tid"));
            if (m == null || !m.has("receipt")) return map();
            JsonObject rc = q.param("hzid").isEmpty() ? receipt(s, q.param("tid"), q.param("subuid")) : s.find("receipts", "hzid", q.param("hzid"));
            JsonArray fields = m.getAsJsonArray("receipt").deepCopy();
            for (int i = 0; i < fields.size(); i++) {
                String value = rc == null ? "" : str(rc.getAsJsonArray("values").get(i).getAsJsonObject(), "value");
                fields.get(i).getAsJsonObject().addProperty("value", value);
            }
            return map("list", fields);
        });
        // the form's uid is the person registered, subuid who sent it (AddReceiptActivity's order)
        r.on("z_home.php?op=receipt", (q, s) -> {
            JsonObject m = s.find("meetings", "id", q.param("tid"));
            JsonObject rc = q.param("hzid").isEmpty() ? null : s.find("receipts", "hzid", q.param("hzid"));
            if (m == null || q.param("hzid").isEmpty() && !q.param("uid").isEmpty() && receipt(s, q.param("tid"), q.param("uid")) != null) {
                return m == null ? "0" : "2";
            }
            if (rc == null) {
                rc = new JsonObject();
                rc.addProperty("tid", q.param("tid"));
                rc.addProperty("uid", q.param("uid"));
                rc.addProperty("subuid", q.param("subuid"));
                s.insert("receipts", "hzid", rc);
            }
            rc.add("values", new JsonParser().parse(q.param("json")).getAsJsonObject().getAsJsonArray("list"));
            if (!str(rc, "uid").isEmpty() && !registered(m, str(rc, "uid"))) m.getAsJsonArray("members").add(str(rc, "uid"));
            return "1";
        });
    }

    /** Creates each meeting's IM group (owner its organiser, members its registered users) where it has one. */
    static void openGroups(State s) {
        for (JsonObject m : s.table("meetings")) {
            if (str(m, "groupid").isEmpty()) continue;
            List<String> members = new ArrayList<>();
            for (JsonObject u : joined(s, m)) members.add(str(u, "username"));
            IMRestApi.createGroup(str(m, "groupid"), str(m, "title"), str(s.find("users", "uid", str(m, "uid")), "username"), members);
        }
    }

    /** 会议资讯: the root lists meetings (type "1") and folders by year and title; a folder its sub-folders or articles. */
    private static Object category(Request q, State s) {
        String catid = q.param("catid");
        JsonObject u = s.find("users", "uid", q.param("uid"));
        List<Map<String, Object>> cats = new ArrayList<>();
        if ("1070".equals(catid)) {
            for (JsonObject m : s.table("meetings")) {
                if ("1".equals(str(m, "info")) && visible(m, u)) {
                    cats.add(map("catid", str(m, "id"), "catname", str(m, "title"), "dateline", str(m, "starttime"),
                            "endline", str(m, "endtime"), "file", files(q, m), "groupid", str(m, "groupid"),
                            "state", str(m, "state"), "train", "", "type", "1",
                            "typeShow", registered(m, q.param("uid")) ? "1" : "0", "username", str(u, "username")));
                }
            }
        }
        for (JsonObject c : s.table("meeting_cats")) {
            if (str(c, "parent").equals(catid)) {
                cats.add(map("catid", str(c, "catid"), "catname", str(c, "catname"), "dateline", str(c, "dateline"),
                        "train", str(c, "train"), "type", "0"));
            }
        }
        cats.removeIf(c -> !String.valueOf(c.get("dateline")).startsWith(q.param("year"))
                || !String.valueOf(c.get("catname")).contains(q.param("title")));
        cats.sort((a, b) -> String.valueOf(b.get("dateline")).compareTo(String.valueOf(a.get("dateline"))));
        List<Object> tit = new ArrayList<>();
        for (JsonObject a : s.table("articles")) {
            if (str(a, "catid").equals(catid)) tit.add(map("aid", str(a, "aid"), "title", str(a, "title"), "dateline", str(a, "dateline"), "catname", "", "pic", ""));
        }
        JsonObject folder = s.find("meeting_cats", "catid", catid);
        JsonObject related = folder == null ? null : s.find("meetings", "id", str(folder, "train"));
        return map("cat", page(new ArrayList<Object>(cats), q.param("page")), "tit", page(tit, q.param("page")),
                "train_file", related == null ? new ArrayList<>() : files(q, related));
    }

    /** The zones' lists (train_list2) by kind, tab (or year), title, publisher and start dates. */
    private static Object zone(Request q, State s) {
        JsonObject u = s.find("users", "uid", q.param("uid"));
        String typeid = q.param("typeid");
        List<Object> rows = new ArrayList<>();
        for (JsonObject m : s.table("meetings")) {
            JsonObject publisher = s.find("users", "uid", str(m, "uid"));
            String day = str(m, "starttime").length() >= 10 ? str(m, "starttime").substring(0, 10) : "";
            if (str(m, "kind").equals(q.param("type")) && visible(m, u)
                    && (typeid.isEmpty() || "100".equals(typeid) || typeid.equals(str(m, "typeid")) || typeid.equals(year(m)))
                    && year(m).startsWith(q.param("year")) && str(m, "title").contains(q.param("title"))
                    && str(publisher, "realname").contains(q.param("name"))
                    && (q.param("addtime").isEmpty() || day.compareTo(q.param("addtime")) >= 0)
                    && (q.param("endtime").isEmpty() || day.compareTo(q.param("endtime")) <= 0)) {
                rows.add(map("id", str(m, "id"), "state", str(m, "state"), "type", "0", "title", str(m, "title"),
                        "time", str(m, "starttime") + " ~ " + str(m, "endtime"), "address", str(m, "address"),
                        "groupid", str(m, "groupid"), "username", str(u, "username")));
            }
        }
        return map("state", "1", "list2", page(rows, q.param("page")));
    }

    private static Object detail(Request q, State s) {
        JsonObject m = s.find("meetings", "id", q.param("id"));
        List<Object> list = new ArrayList<>();
        if (m != null) {
            boolean closed = str(m, "deadline").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
            List<Object> join = new ArrayList<>();
            for (JsonObject u : joined(s, m)) {
                join.add(map("uid", str(u, "uid"), "name", str(u, "realname"), "photo", str(u, "photo"), "username", str(u, "username")));
            }
            List<Object> articles = new ArrayList<>();
            for (JsonObject a : s.table("articles")) {
                if (str(a, "tid").equals(str(m, "id"))) articles.add(map("aid", str(a, "aid"), "title", str(a, "title")));
            }
            list.add(map("title", str(m, "title"), "uid", str(m, "uid"), "address", str(m, "address"),
                    "time", str(m, "starttime") + " ~ " + str(m, "endtime"), "addtime", str(m, "deadline"),
                    "contact", str(m, "contact"), "tel", str(m, "tel"), "content", str(m, "content"),
                    "groupid", str(m, "groupid"), "state", str(m, "state"), "num", join.size(), "join", join,
                    "main", visible(m, s.find("users", "uid", q.param("uid"))) ? "1" : "2",
                    "btn", closed ? 2 : 1, "message", closed ? "报名已截止" : "", "zc", closed ? "2" : "1", "list2", articles));
        }
        return map("state", "1", "list", list);
    }

    /** Sign-ins of one day and half (type) of a meeting, its registered people signed in or not. */
    private static Object attendance(Request q, State s) {
        JsonObject m = s.find("meetings", "id", q.param("id"));
        List<JsonObject> people = joined(s, m);
        int[] done = new int[2];
        List<Object> rows = new ArrayList<>();
        for (JsonObject u : people) {
            for (int half = 0; half < 2; half++) {
                boolean signed = false;
                for (JsonObject in : s.table("meeting_signins")) {
                    signed |= str(in, "tid").equals(q.param("id")) && str(in, "uid").equals(str(u, "uid"))
                            && str(in, "date").equals(q.param("time")) && str(in, "half").equals(half + "");
                }
                done[half] += signed ? 1 : 0;
                if ((half + "").equals(q.param("type"))) {
                    rows.add(map("name", str(u, "realname"), "photo", str(u, "photo"), "username", str(u, "username"), "type", signed ? 1 : 0));
                }
            }
        }
        return map("list", map("count1", people.size() + "", "count2", done[0], "count4", people.size() + "", "count5", done[1] + ""),
                "list2", page(rows, q.param("page")));
    }

    private static String year(JsonObject m) {
        return str(m, "starttime").length() >= 4 ? str(m, "starttime").substring(0, 4) : "";
    }

    private static boolean registered(JsonObject m, String uid) {
        for (JsonElement e : m.getAsJsonArray("members")) {
            if (e.getAsString().equals(uid)) return true;
        }
        return false;
    }

    /** A meeting with "orgs" is only for users of those organisations. */
    private static boolean visible(JsonObject m, JsonObject u) {
        if (!m.has("orgs")) return true;
        for (JsonElement e : m.getAsJsonArray("orgs")) {
            if (e.getAsString().equals(str(u, "dicid"))) return true;
        }
        return false;
    }

    private static List<JsonObject> joined(State s, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        if (m != null) {
            for (JsonElement e : m.getAsJsonArray("members")) {
                JsonObject u = s.find("users", "uid", e.getAsString());
                if (u != null) out.add(u);
            }
        }
        return out;
    }

    /** The receipt registering uid for meeting tid, or null. */
    private static JsonObject receipt(State s, String tid, String uid) {
        for (JsonObject rc : s.table("receipts")) {
            if (str(rc, "tid").equals(tid) && str(rc, "uid").equals(uid) && !uid.isEmpty()) return rc;
        }
        return null;
    }

    private static JsonObject file(JsonObject m, String name) {
        for (JsonElement d : m != null && m.has("dirs") ? m.getAsJsonArray("dirs") : new JsonArray()) {
            for (JsonElement f : d.getAsJsonObject().getAsJsonArray("files")) {
                if (str(f.getAsJsonObject(), "name").equals(name)) return f.getAsJsonObject();
            }
        }
        return null;
    }

    private static String fileUrl(Request q, JsonObject m, String name) {
        return "http://" + q.header("host") + "/z_train.php?op=file&id=" + str(m, "id") + "&name=" + name;
    }

    /** Every file of a meeting as {name, url}. */
    private static List<Object> files(Request q, JsonObject m) {
        List<Object> out = new ArrayList<>();
        for (JsonElement d : m.has("dirs") ? m.getAsJsonArray("dirs") : new JsonArray()) {
            for (JsonElement f : d.getAsJsonObject().getAsJsonArray("files")) {
                String name = str(f.getAsJsonObject(), "name");
                out.add(map("name", name, "url", fileUrl(q, m, name)));
            }
        }
        return out;
    }

    private static List<Object> page(List<Object> rows, String page) {
        int p = page.isEmpty() ? 1 : Integer.parseInt(page);
        return new ArrayList<>(rows.subList(Math.min(rows.size(), (p - 1) * PAGE), Math.min(rows.size(), p * PAGE)));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }
}
