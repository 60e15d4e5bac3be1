package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static server.State.str;

/**
 * Home tab and shared screens: dashboard and banners, unread counts, organisation tree and switch,
 * daily sign-in with steps, global search, message centre, notice board, social-service comments
 * and favourites, meeting sign-in by QR code, the evaluation list, files to download and the click
 * logs. Notices are "articles" rows of the "noticeCats" columns; a row's "readBy" lists the users
 * who have listed it. Content is visible to a unit when it belongs to that unit or one above it.
 */
final class HomeRoutes implements Routes {

    static final int PAGE = 10;

    /** Global search: per category (SearchWhereBean's group, type 1-12) the table and the field matched. */
    private static final String[][] SEARCH = {
            {"news", "articles", "title"}, {"pic", "picture_sets", "homename"}, {"wj", "exponents", "title"},
            {"tzgg", "articles", "title"}, {"dyfl", "welfare", "title"}, {"shz", "paintings", "title"},
            {"lszl", "historical", "realFileName"}, {"train", "meetings", "title"}, {"zbjs", "branches", "text"},
            {"gdmg", "places", "institutionName"}, {"zzq", "circle_posts", "text"}, {"user", "users", "realname"}};

    /**
     * The home groups' modules other than 机关工作's (zxjb's counter, module, table of its rows, and
     * the key and value the rows carry: a category includes those under it; none, every row).
     */
    private static final String[][] MODULES = {
            {"zzgzAll", "支部建设", "branches", "", ""},
            {"xcgzAll", "e家推荐", "articles", "catid", "3"}, {"xcgzAll", "历史资料", "historical", "state", "1"},
            {"xcgzAll", "刊物选编", "articles", "catid", "6"},
            {"sfgzAll", "社服要闻", "shfw", "", ""}, {"sfgzAll", "社服资料", "historical", "state", "2"},
            {"sfgzAll", "书画展", "paintings", "", ""},
            {"czyzAll", "议政大厅", "articles", "catid", "5"}, {"czyzAll", "民革指数", "exponents", "", ""},
            {"swglAll", "会议专区", "meetings", "kind", "2"}, {"swglAll", "活动专区", "meetings", "kind", "3"},
            {"swglAll", "培训专区", "meetings", "kind", "1"}, {"swglAll", "学习资料", "learning", "", ""}};

    @Override
    public void register(StubServer.Router r) {
        r.on("z_home.php?op=home", (q, s) -> {
            JsonObject u = s.find("users", "uid", q.param("uid"));
            Map<String, Object> out = new LinkedHashMap<>();
            if (u == null || str(u, "t").isEmpty()) {
                out.put("state", "-1");
                return out;
            }
            String seid = unit(s, u, q.param("seid"));
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject b : s.table("banners")) {
                if (str(b, "seid").isEmpty() || visible(s, b, seid)) {
                    // a social-service item's banner carries whether the user keeps it
                    JsonObject shown = b.deepCopy();
                    if (!str(b, "img").isEmpty()) {
                        shown.addProperty("img", "http://" + q.header("host") + "/file.php?name=" + str(b, "img"));
                    }
                    shown.addProperty("num", count(s.table("shfwCollects"), c -> str(c, "uid").equals(str(u, "uid")) && str(c, "listid").equals(str(b, "id"))) > 0 ? "1" : "0");
                    banners.add(shown);
                }
            }
            JsonObject province = province(s, str(u, "dicid"));
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("banner", banners);
            list.put("dic", str(province, "id"));
            list.put("dicname", str(province, "name"));
            list.put("fwts", String.valueOf(count(s.table("messages"), m -> mine(m, u) && !"1".equals(str(m, "read")))));
            boolean complete = true;
            for (String key : new String[]{"realname", "mobile", "gender"}) {
                complete &= !str(u, key).isEmpty();
            }
            list.put("perfect", complete ? "1" : "2");
            out.put("state", "1");
            out.put("list", list);
            return out;
        });
        r.on("jsonp.php?mod=zxjb", (q, s) -> {
            JsonObject u = s.find("users", "uid", q.param("uid"));
            String seid = unit(s, u, q.param("seid"));
            Map<String, String> unread = new LinkedHashMap<>();
            unread.put("公告栏", String.valueOf(count(notices(s, null), a -> visible(s, a, seid) && !read(a, q.param("uid")))));
            unread.put("会议资讯", String.valueOf(count(s.table("meetings"), m -> visible(s, m, seid) && !read(m, q.param("uid")))));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("jggzAll", String.valueOf(Integer.parseInt(unread.get("公告栏")) + Integer.parseInt(unread.get("会议资讯"))));
            for (String group : new String[]{"zzgzAll", "xcgzAll", "sfgzAll", "czyzAll", "swglAll"}) {
                int all = 0;
                for (String[] m : MODULES) {
                    if (m[0].equals(group)) {
                        int n = count(s.table(m[2]), row -> visible(s, row, seid) && !read(row, q.param("uid")) && in(s, row, m[3], m[4]));
                        unread.put(m[1], String.valueOf(n));
                        all += n;
                    }
                }
                out.put(group, String.valueOf(all));
            }
            out.put("unread", unread);
            return out;
        });
        for (String op : new String[]{"clickSys", "clickDic", "search"}) {
            r.on("z_log.php?op=" + op, (q, s) -> log(s, op, q.param("uid"), ""));
        }
        r.on("z_log.php?op=dic", (q, s) -> log(s, "dic", q.param("uid"), q.param("seid")));
        r.on("z_log.php?op=hdq", (q, s) -> {
            JsonObject b = s.find("banners", "hdid", q.param("hdqid"));
            if (b != null) {
                b.addProperty("clicks", String.valueOf(num(str(b, "clicks")) + 1));
            }
            return log(s, "hdq", q.param("uid"), q.param("hdqid"));
        });

        // Organisation tree (three levels under each root) and the user's own unit.
        r.on("Committees.js", (q, s) -> children(s, "0", 3));
        r.on("jsonp.php?mod=dic_this", (q, s) -> {
            JsonObject org = s.find("organisations", "id", str(s.find("users", "uid", q.param("uid")), "dicid"));
            JsonObject self = new JsonObject();
            self.addProperty("id", str(org, "id"));
            self.addProperty("name", str(org, "name"));
            return "[" + self + "]";
        });

        // Daily sign-in: stores each day's steps; "2" first sign-in today, "3" today's steps
        // changed, "1" nothing new.
        r.on("jsonp_grzx.php?mod=qiandao", (q, s) -> {
            String uid = q.param("uid");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonObject before = sign(s, uid, today);
            String stepBefore = str(before, "step");
            for (JsonElement e : new com.google.gson.JsonParser().parse(q.param("json").isEmpty() ? "[]" : q.param("json")).getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                JsonObject row = sign(s, uid, str(d, "day"));
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("uid", uid);
                    row.addProperty("day", str(d, "day"));
                    s.table("signs").add(row);
                }
                row.addProperty("step", str(d, "step"));
            }
            if (before == null) {
                if (sign(s, uid, today) == null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("uid", uid);
                    row.addProperty("day", today);
                    row.addProperty("step", "0");
                    s.table("signs").add(row);
                }
                return "2";
            }
            return stepBefore.equals(str(before, "step")) ? "1" : "3";
        });

        r.on("jsonp.php?mod=search3", (q, s) -> search(s, q));

        // Message centre: the latest message of each kind, the list of plain messages, a detail.
        r.on("jsonp.php?mod=fwts_all", (q, s) -> {
            JsonObject u = s.find("users", "uid", q.param("uid"));
            Map<String, Map<String, Object>> kinds = new LinkedHashMap<>();
            for (JsonObject m : newest(s.table("messages"))) {
                if (!mine(m, u)) {
                    continue;
                }
                Map<String, Object> k = kinds.get(str(m, "type2"));
                if (k == null) {
                    k = new LinkedHashMap<>();
                    for (String key : new String[]{"id", "type2", "content", "dateline"}) {
                        k.put(key, str(m, key));
                    }
                    k.put("num", 0);
                    kinds.put(str(m, "type2"), k);
                }
                if (!"1".equals(str(m, "read"))) {
                    k.put("num", (Integer) k.get("num") + 1);
                }
            }
            return new ArrayList<>(kinds.values());
        });
        r.on("z_home.php?op=message_list", (q, s) -> {
            JsonObject u = s.find("users", "uid", q.param("uid"));
            List<Object> rows = new ArrayList<>();
            for (JsonObject m : page(newest(filter(s.table("messages"), m -> mine(m, u) && "newmessage".equals(str(m, "type2")))), q.param("page"))) {
                rows.add(pick(m, "id", "id", "message", "content", "dateline", "dateline"));
            }
            return Collections.singletonMap("list", rows);
        });
        r.on("z_home.php?op=message_details", (q, s) -> {
            JsonObject m = s.find("messages", "id", q.param("plid"));
            if (m == null) {
                return Collections.singletonMap("list", null);
            }
            m.addProperty("read", "1");
            return Collections.singletonMap("list", pick(m, "message", "content", "dateline", "dateline"));
        });
        r.on("z_home.php?op=score", (q, s) -> {
            List<JsonObject> rows = new ArrayList<>(s.table("scores"));
            rows.sort((a, b) -> Double.compare(Double.parseDouble(str(b, "score")), Double.parseDouble(str(a, "score"))));
            List<Object> list = new ArrayList<>();
            for (JsonObject row : rows) {
                list.add(pick(row, "dicName", "dicName", "score", "score", "dateline", "dateline"));
            }
            return Collections.singletonMap("list", list);
        });

        // Notice board: columns, and a column's notices visible to the unit (listing marks them read).
        r.on("z_new.php?op=getTzggCat", (q, s) -> Collections.singletonMap("list", s.table("noticeCats")));
        r.on("z_new.php?op=getTzggList", (q, s) -> {
            JsonObject u = s.find("users", "uid", q.param("uid"));
            String seid = unit(s, u, q.param("seid"));
            List<Object> rows = new ArrayList<>();
            for (JsonObject a : page(newest(filter(notices(s, q.param("catid")), a -> visible(s, a, seid))), q.param("page"))) {
                readBy(a).add(q.param("uid"));
                Map<String, Object> row = pick(a, "aid", "aid", "title", "title", "dateline", "dateline");
                row.put("time", String.valueOf(seconds(str(a, "dateline"))));
                String text = str(a, "content");
                row.put("summary", text.length() > 40 ? text.substring(0, 40) : text);
                rows.add(row);
            }
            return Collections.singletonMap("list", rows);
        });

        // Social-service comments (top level: pid "0"; replies carry the top-level comment as pid).
        r.on("mg_post.php?mod=shfwdiscuss", (q, s) -> {
            if (q.param("word").trim().isEmpty() || q.param("shfw_id").isEmpty()) {
                return Collections.singletonMap("state", "40003");
            }
            JsonObject c = new JsonObject();
            boolean reply = "1".equals(q.param("target_type"));
            for (String key : new String[]{"shfw_id", "uid", "realname", "word"}) {
                c.addProperty(key, q.param(key));
            }
            c.addProperty("pid", reply ? q.param("parentId") : "0");
            if (reply) {
                for (String key : new String[]{"target_uid", "target_realname", "target_reply_id"}) {
                    c.addProperty(key, q.param(key));
                }
            }
            c.addProperty("discuss_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            s.insert("shfwComments", "id", c);
            return Collections.singletonMap("state", "40001");
        });
        r.on("mg_post.php?mod=shfwdiscussList", (q, s) -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject c : page(newest(filter(s.table("shfwComments"), c -> "0".equals(str(c, "pid")) && str(c, "shfw_id").equals(q.param("shfw_id")))), q.param("page"))) {
                Map<String, Object> row = comment(s, c);
                List<JsonObject> replies = replies(s, str(c, "id"));
                row.put("childCount", replies.size());
                if (!replies.isEmpty()) {
                    row.put("dataChild", comment(s, replies.get(0)));
                }
                rows.add(row);
            }
            return Collections.singletonMap("data", rows);
        });
        r.on("mg_post.php?mod=shfwReplyList", (q, s) -> {
            List<JsonObject> replies = replies(s, q.param("pid"));
            List<Object> rows = new ArrayList<>();
            for (JsonObject c : replies) {
                Map<String, Object> row = comment(s, c);
                row.put("articleId", q.param("pid"));
                row.put("type", "2");
                row.put("totle", String.valueOf(replies.size()));
                rows.add(row);
            }
            return Collections.singletonMap("data", rows);
        });
        r.on("mg_post.php?mod=zuzhiquan_discuss_delete", (q, s) -> {
            JsonObject c = s.find("shfwComments", "id", q.param("id"));
            if (c == null) {
                return Collections.singletonMap("state", "40004");
            }
            s.table("shfwComments").removeIf(x -> x == c || str(x, "pid").equals(str(c, "id")));
            return Collections.singletonMap("state", "40001");
        });
        r.on("mg_post.php?mod=shfwCollect", (q, s) -> {
            Map<String, String> out = new LinkedHashMap<>();
            out.put("code", "40001");
            boolean removed = s.table("shfwCollects").removeIf(c -> str(c, "uid").equals(q.param("uid")) && str(c, "listid").equals(q.param("listid")));
            if (!removed) {
                JsonObject c = new JsonObject();
                c.addProperty("uid", q.param("uid"));
                c.addProperty("listid", q.param("listid"));
                s.table("shfwCollects").add(c);
            }
            out.put("msg", removed ? "取消收藏" : "收藏成功");
            return out;
        });

        // Meeting sign-in by the QR code's URL (a "signCodes" code): 1 signed in for this half-day
        // ("meeting_signins"), 2 already signed in, 3 unknown code, 4 not one of the meeting's
        // organisations ("orgs"), 5 not registered ("members"), 6 not published ("publish" "0").
        r.on("meeting_sign.php", (q, s) -> {
            JsonObject m = s.find("meetings", "id", str(s.find("signCodes", "code", q.param("code")), "tid"));
            JsonObject u = s.find("users", "uid", q.param("uid"));
            Date now = new Date();
            String day = new SimpleDateFormat("yyyy-MM-dd").format(now);
            String half = Integer.parseInt(new SimpleDateFormat("H").format(now)) < 12 ? "0" : "1";
            String state;
            if (m == null || u == null) {
                state = "3";
            } else if ("0".equals(str(m, "publish"))) {
                state = "6";
            } else if (m.has("orgs") && !list(m, "orgs").contains(str(u, "dicid"))) {
                state = "4";
            } else if (!list(m, "members").contains(str(u, "uid"))) {
                state = "5";
            } else if (count(s.table("meeting_signins"), in -> str(in, "tid").equals(str(m, "id")) && str(in, "uid").equals(str(u, "uid"))
                    && str(in, "date").equals(day) && str(in, "half").equals(half)) > 0) {
                state = "2";
            } else {
                JsonObject in = new JsonObject();
                in.addProperty("tid", str(m, "id"));
                in.addProperty("uid", str(u, "uid"));
                in.addProperty("date", day);
                in.addProperty("half", half);
                s.table("meeting_signins").add(in);
                state = "1";
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", state);
            if (m != null) {
                Map<String, Object> info = pick(m, "tid", "id", "title", "title", "groupid", "groupid");
                // kind 2 meeting, 1 training, 3 activity: the zone the screen links to
                info.put("type", "1".equals(str(m, "kind")) ? "3" : "3".equals(str(m, "kind")) ? "4" : "2");
                info.put("go_in", str(m, "groupid").isEmpty() ? 0 : 1);
                List<List<String>> files = new ArrayList<>();
                for (JsonElement d : m.has("dirs") ? m.getAsJsonArray("dirs") : new JsonArray()) {
                    for (JsonElement f : d.getAsJsonObject().getAsJsonArray("files")) {
                        String name = str(f.getAsJsonObject(), "name");
                        files.add(java.util.Arrays.asList("http://" + q.header("host") + "/z_train.php?op=file&id=" + str(m, "id") + "&name=" + name, name));
                    }
                }
                info.put("file", files);
                out.put("list", info);
            }
            return out;
        });

        // Files the pages link to, under upload/<name>.
        for (JsonObject f : seedFiles()) {
            r.on("upload/" + str(f, "name"), (q, s) -> {
                JsonObject file = s.find("files", "name", str(f, "name"));
                if (file == null) {
                    throw new IllegalStateException("removed");
                }
                return str(file, "content").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            });
        }
    }

    private static List<JsonObject> seedFiles() {
        try {
            return State.load().table("files");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> search(State s, Request q) {
        String k = q.param("k");
        String type = q.param("type");
        JsonObject u = s.find("users", "uid", q.param("uid"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("state", u == null || str(u, "t").isEmpty() ? "-1" : "1");
        for (int i = 0; i < SEARCH.length; i++) {
            String[] c = SEARCH[i];
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject row : s.table(c[1])) {
                boolean notice = notices(s, null).contains(row);
                if (str(row, c[2]).contains(k) && (i == 0 ? !notice : i != 3 || notice)) {
                    hits.add(row);
                }
            }
            out.put("t" + (i + 1), hits.size());
            if (!"100".equals(type) && !String.valueOf(i + 1).equals(type)) {
                continue;
            }
            List<Object> rows = new ArrayList<>();
            for (JsonObject row : "100".equals(type) ? hits.subList(0, Math.min(1, hits.size())) : page(hits, q.param("page"))) {
                rows.add(hit(s, q, i + 1, row, c[2]));
            }
            out.put(c[0], rows);
        }
        return out;
    }

    /** One search hit in the shape SearchWhereBean's groups share, with what each kind's row opens. */
    private static Map<String, Object> hit(State s, Request q, int type, JsonObject row, String field) {
        String uid = q.param("uid");
        String file = "http://" + q.header("host") + "/file.php?name=";
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("id", type == 12 ? str(row, "username") : first(row, "aid", "id"));
        h.put("title", str(row, field));
        h.put("time", type == 12 ? str(row, "username") : first(row, "dateline", "date", "pubtime", "starttime", "addtime", "time"));
        h.put("homename2", str(s.find("organisations", "id", first(row, "seid", "dicid")), "name"));
        List<Map<String, String>> pics = new ArrayList<>();
        for (JsonElement p : row.has("pics") ? row.getAsJsonArray("pics") : new JsonArray()) {
            pics.add(Collections.singletonMap("u", file + str(p.getAsJsonObject(), "file")));
        }
        h.put("pic", pics);
        if (type == 3) {
            boolean voted = list(row, "voters").contains(uid);
            h.put("homename2", voted ? "2" : "1");
            h.put("is", voted ? "1" : "0");
            h.put("type", str(row, "type2"));
            h.put("end_view", str(row, "end_view"));
        } else if (type == 5) {
            h.put("homename2", str(row, "state"));
        } else if (type == 6) {
            h.put("uid", str(row, "uid"));
        } else if (type == 7) {
            // its dateline is in seconds: the time goes out as the other kinds' do
            h.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(str(row, "dateline")) * 1000)));
            h.put("homename2", file + str(row, "file"));
            h.put("type", str(row, "type"));
        } else if (type == 10) {
            h.put("homename2", str(row, "institutionName"));
            h.put("lat", str(row, "lat"));
            h.put("lng", str(row, "lng"));
        }
        return h;
    }

    private static String first(JsonObject row, String... keys) {
        for (String key : keys) {
            if (!str(row, key).isEmpty()) {
                return str(row, key);
            }
        }
        return "";
    }

    /** Whether the row carries the value under key (a category: it or one above it); an empty key takes any row. */
    private static boolean in(State s, JsonObject row, String key, String value) {
        String v = str(row, key);
        while (!v.equals(value) && "catid".equals(key) && s.find("categories", "catid", v) != null) {
            v = str(s.find("categories", "catid", v), "parent");
        }
        return v.equals(value);
    }

    private static Map<String, Object> comment(State s, JsonObject c) {
        Map<String, Object> row = pick(c, "id", "id", "uid", "uid", "realname", "realname", "word", "word",
                "discuss_time", "discuss_time", "target_uid", "target_uid", "target_realname", "target_realname");
        row.put("photo", str(s.find("users", "uid", str(c, "uid")), "photo"));
        return row;
    }

    private static List<JsonObject> replies(State s, String pid) {
        return filter(s.table("shfwComments"), c -> str(c, "pid").equals(pid));
    }

    /** Top-level organisations under parent, each with its children down to depth levels. */
    private static List<Map<String, Object>> children(State s, String parent, int depth) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : s.table("organisations")) {
            if (str(o, "parent").equals(parent)) {
                Map<String, Object> node = new LinkedHashMap<>();
                node.put("id", str(o, "id"));
                node.put("value", str(o, "name"));
                node.put("state", 0);
                if (depth > 1) {
                    node.put("child", children(s, str(o, "id"), depth - 1));
                }
                out.add(node);
            }
        }
        return out;
    }

    /** The unit the request is about: the sent seid ("0" the root), else the user's own. */
    private static String unit(State s, JsonObject u, String seid) {
        if ("0".equals(seid)) {
            return str(s.find("organisations", "parent", "0"), "id");
        }
        return seid.isEmpty() ? str(u, "dicid") : seid;
    }

    /** The unit and the ones above it. */
    private static List<String> chain(State s, String id) {
        List<String> out = new ArrayList<>();
        for (JsonObject o = s.find("organisations", "id", id); o != null && !out.contains(str(o, "id")); o = s.find("organisations", "id", str(o, "parent"))) {
            out.add(str(o, "id"));
        }
        return out;
    }

    static boolean visible(State s, JsonObject row, String seid) {
        return chain(s, seid).contains(str(row, "seid"));
    }

    /** The unit's ancestor right under the root (the unit itself when it is the root or right under it). */
    private static JsonObject province(State s, String id) {
        List<String> chain = chain(s, id);
        return s.find("organisations", "id", chain.get(Math.max(0, chain.size() - 2)));
    }

    static List<JsonObject> notices(State s, String catid) {
        return filter(s.table("articles"), a -> catid == null ? s.find("noticeCats", "catid", str(a, "catid")) != null : str(a, "catid").equals(catid));
    }

    private static boolean mine(JsonObject m, JsonObject u) {
        return u != null && str(m, "uid").equals(str(u, "uid"));
    }

    static boolean read(JsonObject row, String uid) {
        return row.has("readBy") && readBy(row).contains(new com.google.gson.JsonPrimitive(uid));
    }

    private static JsonArray readBy(JsonObject row) {
        if (!row.has("readBy")) {
            row.add("readBy", new JsonArray());
        }
        return row.getAsJsonArray("readBy");
    }

    private static List<String> list(JsonObject row, String key) {
        if (!row.has(key)) {
            row.add(key, new JsonArray());
        }
        List<String> out = new ArrayList<>();
        for (JsonElement e : row.getAsJsonArray(key)) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static JsonObject sign(State s, String uid, String day) {
        for (JsonObject row : s.table("signs")) {
            if (str(row, "uid").equals(uid) && str(row, "day").equals(day)) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, String> log(State s, String op, String uid, String target) {
        JsonObject row = new JsonObject();
        row.addProperty("op", op);
        row.addProperty("uid", uid);
        row.addProperty("target", target);
        s.table("clickLog").add(row);
        return Collections.singletonMap("state", "1");
    }

    static <T> List<T> filter(List<T> rows, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T row : rows) {
            if (p.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    private static <T> int count(List<T> rows, Predicate<T> p) {
        return filter(rows, p).size();
    }

    /** Newest first by dateline, then by insertion. */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        out.sort((a, b) -> str(b, "dateline").compareTo(str(a, "dateline")));
        return out;
    }

    /** Page p (from 1; anything below counts as 1) of PAGE rows. */
    static <T> List<T> page(List<T> rows, String p) {
        int from = (Math.max(1, num(p)) - 1) * PAGE;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    /** A "yyyy-MM-dd HH:mm" time in seconds since the epoch (0 when unreadable). */
    private static long seconds(String dateline) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateline).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The row's values under new names: pairs of (name out, key in). */
    private static Map<String, Object> pick(JsonObject row, String... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            out.put(pairs[i], str(row, pairs[i + 1]));
        }
        return out;
    }
}
