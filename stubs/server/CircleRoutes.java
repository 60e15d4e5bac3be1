package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

import static server.State.str;

/**
 * The organisation circle (mg_post.php zuzhiquan_*, praise_list) and the 党员之家 tab's role and
 * public-opinion permission. Tables: "circle_posts" (uid, text, time, img: file ids),
 * "circle_praises" and "circle_discuss" (issuer_id, uid, time; comments also word and uid2 of
 * the person replied to; "read" once the post's author has seen the notification),
 * "circle_files" (uploaded pictures, base64, served by zuzhiquan_img) and "opinion_reporters"
 * (uids allowed to report public opinion). Writes answer state "40001" on success; lists answer
 * state "1" on their last page.
 */
final class CircleRoutes implements Routes {

    static final int PAGE = 10;
    /** Likes and comments shown with a post in the feed; more set praise_limit / discuss_limit. */
    static final int LIKES_SHOWN = 10;
    static final int COMMENTS_SHOWN = 5;
    /** Orders likes and comments made within the same second ("at"). */
    private static final AtomicLong SEQ = new AtomicLong();

    @Override
    public void register(StubServer.Router r) {
        r.on("z_home.php?op=role", (q, s) ->
                state(s.find("opinion_reporters", "uid", q.param("uid")) != null ? "1" : "0"));
        r.on("login_jsonp.php?op=isAdministrator", (q, s) -> {
            Map<String, Object> out = state("1");
            out.put("list", str(s.find("users", "uid", q.param("uid")), "role"));
            return out;
        });
        r.on("mg_post.php?mod=zuzhiquan_list", (q, s) -> feed(q, s, null));
        r.on("mg_post.php?mod=zuzhiquan_myissuer", (q, s) -> feed(q, s, q.param("uid")));
        r.on("mg_post.php?mod=zuzhiquan_sub", (q, s) -> {
            JsonObject u = s.find("users", "uid", q.param("uid"));
            if (u == null || q.param("title").trim().isEmpty()) {
                return state("0");
            }
            JsonArray img = new JsonArray();
            // parts file0..file8 arrive as their compression ends: keep the order the user chose
            for (String name : new TreeSet<>(q.files.keySet())) {
                JsonObject f = new JsonObject();
                f.addProperty("data", Base64.getEncoder().encodeToString(q.files.get(name).bytes));
                img.add(s.insert("circle_files", "id", f).get("id"));
            }
            JsonObject post = new JsonObject();
            post.addProperty("uid", q.param("uid"));
            post.addProperty("text", q.param("title"));
            post.addProperty("type", q.param("type"));
            post.addProperty("target", q.param("target"));
            post.addProperty("time", now());
            post.add("img", img);
            s.insert("circle_posts", "id", post);
            return state("40001");
        });
        r.on("mg_post.php?mod=zuzhiquan_img", (q, s) -> {
            JsonObject f = s.find("circle_files", "id", q.param("path").replaceAll(".*/|\\..*", ""));
            return f == null ? "" : Base64.getDecoder().decode(str(f, "data"));
        });
        r.on("mg_post.php?mod=zuzhiquan_praise", (q, s) -> {
            if (s.find("circle_posts", "id", q.param("issuer_id")) == null || s.find("users", "uid", q.param("uid")) == null) {
                return state("0");
            }
            JsonObject like = praise(s, q.param("issuer_id"), q.param("uid"));
            if (like != null) {
                s.table("circle_praises").remove(like);
            } else {
                like = new JsonObject();
                like.addProperty("issuer_id", q.param("issuer_id"));
                like.addProperty("uid", q.param("uid"));
                like.addProperty("time", now());
                like.addProperty("at", SEQ.incrementAndGet());
                s.insert("circle_praises", "id", like);
            }
            return state("40001");
        });
        r.on("mg_post.php?mod=zuzhiquan_discuss", (q, s) -> {
            if (s.find("circle_posts", "id", q.param("issuer_id")) == null || s.find("users", "uid", q.param("uid")) == null
                    || q.param("word").trim().isEmpty()) {
                return state("0");
            }
            JsonObject c = new JsonObject();
            c.addProperty("issuer_id", q.param("issuer_id"));
            c.addProperty("uid", q.param("uid"));
            c.addProperty("uid2", q.param("uid2"));
            c.addProperty("word", q.param("word"));
            c.addProperty("time", now());
            c.addProperty("at", SEQ.incrementAndGet());
            Map<String, Object> out = state("40001");
            out.put("id", str(s.insert("circle_discuss", "id", c), "id"));
            return out;
        });
        StubServer.Handler deleteComment = (q, s) ->
                state(s.table("circle_discuss").remove(s.find("circle_discuss", "id", q.param("id"))) ? "40001" : "0");
        r.on("mg_post.php?mod=zuzhiquan_dis_delete", deleteComment);
        r.on("mg_post.php?mod=zuzhiquan_list_delete", (q, s) -> {
            JsonObject post = s.find("circle_posts", "id", q.param("id"));
            if (post == null) {
                return state("0");
            }
            s.table("circle_posts").remove(post);
            s.table("circle_praises").removeAll(of(s, "circle_praises", q.param("id")));
            s.table("circle_discuss").removeAll(of(s, "circle_discuss", q.param("id")));
            for (JsonElement file : post.getAsJsonArray("img")) {
                s.table("circle_files").remove(s.find("circle_files", "id", file.getAsString()));
            }
            return state("40001");
        });
        r.on("mg_post.php?mod=zuzhiquan_count", (q, s) -> {
            int unread = 0;
            String photo = "";
            for (JsonObject n : notifications(s, q.param("uid"))) {
                if (!n.has("read") && unread++ == 0) {
                    photo = str(user(s, str(n, "uid")), "photo");
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", unread);
            data.put("photo", photo);
            Map<String, Object> out = state("40001");
            out.put("data", data);
            return out;
        });
        r.on("mg_post.php?mod=zuzhiquan_newList", (q, s) -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (JsonObject n : notifications(s, q.param("uid"))) {
                JsonObject post = s.find("circle_posts", "id", str(n, "issuer_id"));
                JsonObject actor = user(s, str(n, "uid"));
                List<String> img = images(q, post);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("issuer_id", str(post, "id"));
                m.put("issuerWord", str(post, "text"));
                m.put("img_app", img.isEmpty() ? "" : img.get(0));
                m.put("type", n.has("word") ? "2" : "1");
                m.put("word", str(n, "word"));
                m.put("realname", str(actor, "realname"));
                m.put("username", str(actor, "username"));
                m.put("photo", str(actor, "photo"));
                m.put("time", str(n, "time"));
                data.add(m);
                n.addProperty("read", "1");
            }
            Map<String, Object> out = state("40001");
            out.put("data", data);
            return out;
        });
        r.on("mg_post.php?mod=zuzhiquan_detail", (q, s) -> {
            JsonObject post = s.find("circle_posts", "id", q.param("issuer_id"));
            if (post == null) {
                return state("0");
            }
            List<JsonObject> all = of(s, "circle_discuss", str(post, "id"));
            List<JsonObject> page = page(all, q.param("page"));
            List<Map<String, Object>> data = new ArrayList<>();
            for (JsonObject c : page) {
                Map<String, Object> m = comment(s, c);
                m.put("photo", str(user(s, str(c, "uid")), "photo"));
                m.put("discuss_time", str(c, "time"));
                data.add(m);
            }
            Map<String, Object> info = post(q, s, post);
            Map<String, Object> out = state(last(all, page, q.param("page")) ? "1" : "0");
            out.put("issuer_info", info);
            out.put("praise_list", likes(s, str(post, "id")));
            out.put("data", data);
            return out;
        });
        r.on("mg_post.php?mod=praise_list", (q, s) -> {
            List<JsonObject> all = of(s, "circle_praises", q.param("issuer_id"));
            List<JsonObject> page = page(all, q.param("page"));
            List<Map<String, Object>> data = new ArrayList<>();
            for (JsonObject like : page) {
                JsonObject u = user(s, str(like, "uid"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("realname", str(u, "realname"));
                m.put("zid", str(u, "username"));
                data.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", last(all, page, q.param("page")) ? 1 : 0);
            out.put("data", data);
            return out;
        });
    }

    /** All posts (or one author's), newest first, one page, as CircleMsgBean reads them. */
    private static Map<String, Object> feed(Request q, State s, String author) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject post : s.table("circle_posts")) {
            if (author == null || author.equals(str(post, "uid"))) {
                all.add(0, post);
            }
        }
        List<JsonObject> page = page(all, q.param("page"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonObject post : page) {
            String id = str(post, "id");
            Map<String, Object> m = post(q, s, post);
            m.put("id", id);
            m.put("uid", str(post, "uid"));
            List<Map<String, Object>> likes = likes(s, id);
            m.put("praise_state", praise(s, id, q.param("uid")) != null ? "1" : "0");
            m.put("praise_limit", likes.size() > LIKES_SHOWN ? "1" : "0");
            m.put("praise_list", likes.subList(0, Math.min(LIKES_SHOWN, likes.size())));
            List<JsonObject> comments = of(s, "circle_discuss", id);
            List<Map<String, Object>> shown = new ArrayList<>();
            for (JsonObject c : comments.subList(0, Math.min(COMMENTS_SHOWN, comments.size()))) {
                shown.add(comment(s, c));
            }
            m.put("discuss_limit", comments.size() > COMMENTS_SHOWN ? "1" : "0");
            m.put("discuss_list", shown);
            data.add(m);
        }
        Map<String, Object> out = state(last(all, page, q.param("page")) ? "1" : "0");
        out.put("data", data);
        return out;
    }

    /** What a post shows of itself and its author (CircleMsgBean.DataBean, CommentBean.IssuerInfoBean). */
    private static Map<String, Object> post(Request q, State s, JsonObject post) {
        JsonObject u = user(s, str(post, "uid"));
        List<String> img = images(q, post);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("zid", str(u, "username"));
        m.put("realname", str(u, "realname"));
        m.put("photo", str(u, "photo"));
        m.put("dic", str(s.find("organisations", "id", str(u, "dicid")), "name"));
        m.put("text", str(post, "text"));
        m.put("issuer_time", str(post, "time"));
        m.put("img", img);
        m.put("img_app", img);
        return m;
    }

    /** A comment as the beans read it; zid2 / realname2 name the person replied to. */
    private static Map<String, Object> comment(State s, JsonObject c) {
        JsonObject u = user(s, str(c, "uid"));
        JsonObject u2 = user(s, str(c, "uid2"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(c, "id"));
        m.put("uid", str(c, "uid"));
        m.put("zid", str(u, "username"));
        m.put("realname", str(u, "realname"));
        m.put("uid2", str(c, "uid2"));
        m.put("zid2", str(u2, "username"));
        m.put("realname2", str(u2, "realname"));
        m.put("word", str(c, "word"));
        return m;
    }

    private static List<Map<String, Object>> likes(State s, String postId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject like : of(s, "circle_praises", postId)) {
            JsonObject u = user(s, str(like, "uid"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", str(like, "uid"));
            m.put("zid", str(u, "username"));
            m.put("realname", str(u, "realname"));
            out.add(m);
        }
        return out;
    }

    /** Absolute addresses of a post's pictures on this server. */
    private static List<String> images(Request q, JsonObject post) {
        List<String> out = new ArrayList<>();
        if (post != null && post.has("img")) {
            for (JsonElement id : post.getAsJsonArray("img")) {
                out.add("http://" + q.header("Host") + "/mg_post.php?mod=zuzhiquan_img&path=circle/" + id.getAsString() + ".jpg");
            }
        }
        return out;
    }

    /** Likes and comments by others on the user's posts, newest first. */
    private static List<JsonObject> notifications(State s, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (String table : new String[]{"circle_praises", "circle_discuss"}) {
            for (JsonObject n : s.table(table)) {
                if (!uid.equals(str(n, "uid")) && uid.equals(str(s.find("circle_posts", "id", str(n, "issuer_id")), "uid"))) {
                    out.add(n);
                }
            }
        }
        out.sort((a, b) -> {
            int byTime = str(b, "time").compareTo(str(a, "time"));
            return byTime != 0 ? byTime : Long.compare(b.has("at") ? b.get("at").getAsLong() : 0, a.has("at") ? a.get("at").getAsLong() : 0);
        });
        return out;
    }

    private static JsonObject praise(State s, String postId, String uid) {
        for (JsonObject like : of(s, "circle_praises", postId)) {
            if (uid.equals(str(like, "uid"))) {
                return like;
            }
        }
        return null;
    }

    /** The rows of a table that belong to a post, oldest first. */
    private static List<JsonObject> of(State s, String table, String postId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : s.table(table)) {
            if (postId.equals(str(row, "issuer_id"))) {
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject user(State s, String uid) {
        return s.find("users", "uid", uid);
    }

    private static <T> List<T> page(List<T> all, String page) {
        int from = Math.min(all.size(), (pageNumber(page) - 1) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    private static boolean last(List<?> all, List<?> page, String number) {
        return (pageNumber(number) - 1) * PAGE + page.size() >= all.size();
    }

    private static int pageNumber(String page) {
        try {
            return Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> state(String state) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("state", state);
        return out;
    }
}
