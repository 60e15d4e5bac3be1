package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

import static server.State.str;

/**
 * Publicity and materials: the category lists of articles (jsonp.php?mod=list: periodicals and
 * their issues, discussion hall, e-home recommendations, picture news), public-opinion items,
 * historical pictures and documents with their download counts, learning materials and their
 * types, picture sets, the painting exhibition with views and likes, index votes with their click
 * count, and the files all these link to (file.php?name=). Opening a picture set or an index vote
 * adds it to the user's reading history ("browse", read by MineRoutes).
 * Lists page by 10, filter by the sent organisation (the sent one, its ancestors and descendants)
 * and the sent keyword, dates and type, newest first.
 */
final class PublicityRoutes implements Routes {

    private static final int PAGE = 10;

    @Override
    public void register(StubServer.Router r) {
        r.on("jsonp.php?mod=list", (q, s) -> {
            String catid = q.param("catid");
            JsonObject cat = s.find("categories", "catid", catid);
            List<JsonObject> children = page(q, newest(s.table("categories"), "dateline",
                    c -> str(c, "parent").equals(catid) && str(c, "catname").contains(q.param("title"))
                            && str(c, "dateline").startsWith(q.param("year"))));
            List<Object> tit = new ArrayList<>();
            for (JsonObject a : page(q, newest(s.table("articles"), "dateline", a -> str(a, "catid").equals(catid)
                    && related(s, q.param("seid"), str(a, "seid")) && str(a, "title").contains(q.param("title"))
                    && str(a, "dateline").startsWith(q.param("year"))))) {
                tit.add(article(q, a, str(cat, "catname")));
            }
            TreeSet<String> years = new TreeSet<>(Comparator.reverseOrder());
            for (JsonObject a : s.table("articles")) {
                if (str(a, "catid").equals(catid) && str(a, "dateline").length() >= 4) {
                    years.add(str(a, "dateline").substring(0, 4));
                }
            }
            List<Object> files = new ArrayList<>();
            for (JsonElement f : cat != null && cat.has("files") ? cat.getAsJsonArray("files") : new JsonArray()) {
                files.add(map("name", str(f.getAsJsonObject(), "name"), "url", base(q) + "file.php?name=" + str(f.getAsJsonObject(), "file")));
            }
            return map("cat", children, "tit", tit, "train_file", files, "year", years);
        });
        r.on("jsonp_sqmy.php", (q, s) -> {
            List<Object> tit = new ArrayList<>();
            for (JsonObject o : page(q, newest(s.table("sqmy"), "dateline", o -> true))) {
                tit.add(map("aid", str(o, "id"), "catid", str(o, "id"), "title", str(o, "title"),
                        "catname", "社情民意", "dateline", str(o, "dateline")));
            }
            return map("tit", tit);
        });
        r.on("file.php", (q, s) -> {
            JsonObject f = s.find("publicity_files", "name", q.param("name"));
            if (f == null) {
                throw new IllegalArgumentException("no file " + q.param("name"));
            }
            return f.has("base64") ? Base64.getDecoder().decode(str(f, "base64")) : str(f, "text").getBytes(StandardCharsets.UTF_8);
        });

        r.on("z_train.php?op=getHistoricalData", (q, s) -> {
            List<Object> data = new ArrayList<>();
            for (JsonObject h : page(q, newest(s.table("historical"), "dateline", h -> str(h, "state").equals(q.param("state"))
                    && str(h, "type").equals(q.param("type")) && related(s, q.param("seid"), str(h, "seid"))
                    && (str(h, "realFileName").contains(q.param("title")) || str(h, "text").contains(q.param("title")))))) {
                Map<String, Object> row = map("id", str(h, "id"), "url", "file.php?name=" + str(h, "file"),
                        "realname", str(s.find("users", "uid", str(h, "uid")), "realname"));
                for (String key : new String[]{"realFileName", "fileType", "fileSize", "img_width", "img_height", "text", "dateline"}) {
                    row.put(key, str(h, key));
                }
                data.add(row);
            }
            return map("data", data);
        });
        for (String op : new String[]{"uploadfile1", "uploadfile2", "uploadfile3"}) {
            r.on("z_log.php?op=" + op, (q, s) -> count(s.find("historical", "id", q.param("wjid")), "downloads"));
        }

        r.on("z_new.php?op=catList", (q, s) -> map("list", s.table("learning_types")));
        r.on("z_new.php?op=learnData", (q, s) -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject l : page(q, newest(s.table("learning"), "dateline", l -> str(l, "title").contains(q.param("title"))
                    && (q.param("cat").isEmpty() || str(l, "cat").equals(q.param("cat")))
                    && related(s, q.param("seid"), str(l, "seid")) && within(str(l, "dateline"), q.param("addtime"), q.param("endtime"))))) {
                list.add(map("aid", str(l, "aid"), "title", str(l, "title"), "dateline", str(l, "dateline"),
                        "catname", str(s.find("learning_types", "catid", str(l, "cat")), "catname")));
            }
            return map("list", list);
        });

        r.on("jsonp.php?mod=pic", (q, s) -> {
            List<Object> sets = new ArrayList<>();
            for (JsonObject p : page(q, newest(s.table("picture_sets"), "date", p -> related(s, q.param("seid"), str(p, "seid"))))) {
                List<Object> pics = new ArrayList<>();
                for (JsonElement e : p.getAsJsonArray("pics")) {
                    pics.add(map("pic", base(q) + "file.php?name=" + str(e.getAsJsonObject(), "file")));
                }
                sets.add(map("id", str(p, "id"), "homename", str(p, "homename"), "date", str(p, "date"),
                        "pv", String.valueOf(number(p, "pv")), "num", String.valueOf(pics.size()), "pics", pics));
            }
            return sets;
        });
        r.on("jsonp.php?mod=view_pic", (q, s) -> {
            JsonObject set = s.find("picture_sets", "id", q.param("id"));
            List<Object> pics = new ArrayList<>();
            if (set != null) {
                count(set, "pv");
                for (JsonElement e : set.getAsJsonArray("pics")) {
                    JsonObject p = e.getAsJsonObject();
                    pics.add(map("name", str(p, "name"), "p", "file.php?name=" + str(p, "file"),
                            "pic_info", str(p, "info"), "time", str(set, "date")));
                }
                JsonObject row = read(s, q.param("uid"), "pic", str(set, "id"));
                if (row != null) {
                    JsonArray shown = new JsonArray();
                    for (JsonElement e : set.getAsJsonArray("pics")) {
                        JsonObject pic = new JsonObject();
                        pic.addProperty("pic", base(q) + "file.php?name=" + str(e.getAsJsonObject(), "file"));
                        shown.add(pic);
                    }
                    row.addProperty("homename", str(set, "homename"));
                    row.addProperty("date", str(set, "date"));
                    row.addProperty("pv", String.valueOf(number(set, "pv")));
                    row.add("pics", shown);
                }
            }
            return pics;
        });
        r.on("z_log.php?op=uploadPic", (q, s) -> count(s.find("picture_sets", "id", q.param("id")), "downloads"));

        r.on("mg_interface.php?mod=book_painting", (q, s) -> {
            List<Object> book = new ArrayList<>();
            for (JsonObject w : page(q, newest(s.table("paintings"), "dateline", w -> (str(w, "title").contains(q.param("name"))
                    || str(s.find("users", "uid", str(w, "uid")), "realname").contains(q.param("name")))
                    && (q.param("type").isEmpty() || str(w, "type").equals(q.param("type")))
                    && related(s, q.param("dic"), str(w, "seid")) && within(str(w, "dateline"), q.param("addtime"), q.param("endtime"))))) {
                JsonObject u = s.find("users", "uid", str(w, "uid"));
                JsonObject cover = w.getAsJsonArray("pics").get(0).getAsJsonObject();
                book.add(map("id", str(w, "id"), "title", str(w, "title"), "realname", str(u, "realname"), "photo", str(u, "photo"),
                        "pic", base(q) + "file.php?name=" + str(cover, "file"), "img_width", str(cover, "width"),
                        "img_height", str(cover, "height"), "dateline", str(w, "dateline")));
            }
            return map("book", book);
        });
        r.on("mg_interface.php?mod=book_painting_xq", (q, s) -> {
            JsonObject w = s.find("paintings", "id", q.param("bid"));
            List<Object> img = new ArrayList<>();
            List<Object> xq = new ArrayList<>();
            if (w != null) {
                count(w, "browse");
                for (JsonElement e : w.getAsJsonArray("pics")) {
                    JsonObject p = e.getAsJsonObject();
                    img.add(map("id", str(w, "id"), "pic", base(q) + "file.php?name=" + str(p, "file"),
                            "width", str(p, "width"), "height", str(p, "height")));
                }
                Map<String, Object> author = painter(s, str(w, "uid"));
                author.put("browse", String.valueOf(number(w, "browse")));
                author.put("fabulous", String.valueOf(likes(w).size()));
                author.put("isfab", likes(w).contains(new JsonPrimitive(q.param("uid"))) ? "1" : "0");
                xq.add(author);
            }
            return map("xq", xq, "img", img);
        });
        r.on("mg_interface.php?mod=shjxq", (q, s) -> {
            List<JsonObject> works = newest(s.table("paintings"), "dateline", w -> str(w, "uid").equals(q.param("uid")));
            if ("2".equals(q.param("type"))) {
                works.sort(Comparator.comparingInt((JsonObject w) -> likes(w).size()).reversed());
            }
            List<Object> img = new ArrayList<>();
            for (JsonObject w : works) {
                for (JsonElement e : w.getAsJsonArray("pics")) {
                    img.add(map("id", str(w, "id"), "pic", base(q) + "file.php?name=" + str(e.getAsJsonObject(), "file")));
                    if (!"3".equals(q.param("type"))) {
                        break;
                    }
                }
            }
            List<Object> xq = new ArrayList<>();
            if (s.find("users", "uid", q.param("uid")) != null) {
                xq.add(painter(s, q.param("uid")));
            }
            return map("xq", xq, "img", img);
        });
        r.on("mg_interface.php?mod=book_fabulous", (q, s) -> {
            JsonObject w = s.find("paintings", "id", q.param("id"));
            JsonPrimitive uid = new JsonPrimitive(q.param("uid"));
            String state = "2";
            if (w != null && s.find("users", "uid", q.param("uid")) != null) {
                if ("1".equals(q.param("type")) && !likes(w).contains(uid)) {
                    likes(w).add(uid);
                    state = "1";
                } else if ("0".equals(q.param("type")) && likes(w).contains(uid)) {
                    likes(w).remove(uid);
                    state = "3";
                }
            }
            return map("state", state, "fabulous", String.valueOf(w == null ? 0 : likes(w).size()));
        });

        r.on("jsonp.php?mod=wj", (q, s) -> {
            JsonObject user = s.find("users", "uid", q.param("uid"));
            if (user == null) {
                return map("state", "-1");
            }
            List<Object> data = new ArrayList<>();
            for (JsonObject v : newest(s.table("exponents"), "pubtime", v -> related(s, q.param("seid"), str(v, "seid")))) {
                data.add(map("id", str(v, "id"), "title", str(v, "title"), "collection", str(v, "collection"),
                        "type2", str(v, "type2"), "end_view", str(v, "end_view"), "pubtime", str(v, "pubtime"), "is", is(s, v, user)));
            }
            return map("state", "1", "data", data);
        });
        r.on("z_log.php?op=cliskMgzs", (q, s) -> {
            JsonObject v = s.find("exponents", "id", q.param("wjid"));
            JsonObject row = v == null ? null : read(s, q.param("uid"), "zhishu", str(v, "id"));
            if (row != null) {
                for (String key : new String[]{"title", "collection", "type2", "end_view"}) {
                    row.addProperty(key, str(v, key));
                }
                row.addProperty("is", is(s, v, s.find("users", "uid", q.param("uid"))));
            }
            return count(v, "clicks");
        });
    }

    /** "1" voted, "0" may vote, "10" another organisation's vote. */
    private static String is(State s, JsonObject v, JsonObject user) {
        return v.getAsJsonArray("voters").contains(new JsonPrimitive(str(user, "uid"))) ? "1"
                : str(v, "seid").isEmpty() || under(s, str(v, "seid"), str(user, "dicid")) ? "0" : "10";
    }

    /**
     * The user's reading-history row ("browse") of the item, new and timed now (an item read again
     * moves to the top); null for an unknown user.
     */
    private static JsonObject read(State s, String uid, String kind, String aid) {
        if (s.find("users", "uid", uid) == null) {
            return null;
        }
        s.table("browse").removeIf(b -> str(b, "uid").equals(uid) && str(b, "kind").equals(kind) && str(b, "aid").equals(aid));
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("kind", kind);
        row.addProperty("aid", aid);
        row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        s.table("browse").add(0, row);
        return row;
    }

    /** Adds one to the row's counter; the reply the click and download logs read. */
    private static Map<String, Object> count(JsonObject row, String counter) {
        if (row == null) {
            return map("state", "0");
        }
        row.addProperty(counter, number(row, counter) + 1);
        return map("state", "1", counter, row.get(counter).getAsInt());
    }

    private static int number(JsonObject row, String key) {
        return str(row, key).isEmpty() ? 0 : Integer.parseInt(str(row, key));
    }

    private static JsonArray likes(JsonObject work) {
        if (!work.has("likes")) {
            work.add("likes", new JsonArray());
        }
        return work.getAsJsonArray("likes");
    }

    /** The painter's card: name, photo, account, label, biography, artistic traits and achievements. */
    private static Map<String, Object> painter(State s, String uid) {
        JsonObject u = s.find("users", "uid", uid);
        JsonObject p = s.find("painters", "uid", uid);
        return map("uid", uid, "realname", str(u, "realname"), "photo", str(u, "photo"), "username", str(u, "username"),
                "label", str(p, "label"), "bio", str(p, "bio"), "art", str(p, "art"), "characteristic", str(p, "characteristic"));
    }

    private static Map<String, Object> article(Request q, JsonObject a, String catname) {
        return map("aid", str(a, "aid"), "catid", str(a, "catid"), "title", str(a, "title"), "catname", catname,
                "dateline", str(a, "dateline"), "pic", str(a, "pic").isEmpty() ? "" : base(q) + "file.php?name=" + str(a, "pic"));
    }

    /** The matching rows, newest first by the date key. */
    private static List<JsonObject> newest(List<JsonObject> rows, String date, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (keep.test(row)) {
                out.add(row);
            }
        }
        out.sort(Comparator.comparing((JsonObject row) -> str(row, date)).reversed());
        return out;
    }

    /** The sent page (from 1) of the rows. */
    private static List<JsonObject> page(Request q, List<JsonObject> rows) {
        int page = q.param("page").isEmpty() ? 1 : Integer.parseInt(q.param("page"));
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * PAGE));
        return rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    /** True when the day (the date's first 10 characters) lies within the sent bounds, each optional. */
    private static boolean within(String date, String from, String to) {
        String day = date.length() >= 10 ? date.substring(0, 10) : date;
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    /** True when either organisation is unset, or one is the other or lies under it. */
    private static boolean related(State s, String sent, String row) {
        return sent.isEmpty() || row.isEmpty() || under(s, sent, row) || under(s, row, sent);
    }

    /** True when org is top or lies under it (parents from the organisations table). */
    private static boolean under(State s, String top, String org) {
        for (String at = org; !at.isEmpty() && !"0".equals(at); at = str(s.find("organisations", "id", at), "parent")) {
            if (at.equals(top)) {
                return true;
            }
        }
        return false;
    }

    /** Where the client reached this server, for the absolute URLs of pictures and files. */
    private static String base(Request q) {
        return "http://" + q.header("Host") + "/";
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            out.put((String) pairs[i], pairs[i + 1]);
        }
        return out;
    }
}
