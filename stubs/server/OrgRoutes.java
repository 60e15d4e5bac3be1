/*
 * Registers handlers for organisation, member-card, news, welfare, direct-channel, shortcut and
 * report requests, all served from in-memory JSON tables in State. Shared helpers shape the
 * replies: sorted filters a table and orders it by numeric id, highest first; page cuts ten rows
 * from the 1-based page parameter; list maps each row through a shaping function; and pick copies
 * chosen fields as strings. Organisation scope goes through within, which walks the parent chain
 * for at most ten hops, so an empty top matches every organisation. Uploaded files are kept base64
 * in orgFiles and are linked by fid through upload.php. day rewrites a seeded daysAgo into
 * dateline on its first read.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static server.State.str;

/**
 * Organisation and society endpoints: branch records (lists, detail, likes, submit with files,
 * delete), member cards (showcase, hot members, search, card, visibility flags, tags, detail),
 * social-service news and what a user posted, replied to or collected, member welfare, the
 * direct channel, the home shortcuts and the social-information reports; their click logs.
 * Tables: branches, orgFiles, cards, shfw, shfwComments and shfwCollects (the comments and
 * favourites the article screens store), welfare, ztc, shortcuts,
 * social_reports (organisations and users are shared). Lists are newest first, 10 a page.
 */
final class OrgRoutes implements Routes {

    private static final int PAGE = 10;
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** card_update's type codes and the card fields they show or hide. */
    private static final Map<String, String> FLAGS = new LinkedHashMap<>();

    static {
        String[] pairs = {"1", "gender", "2", "birth", "3", "mobile", "5", "occupation", "6", "position",
                "7", "shjl", "8", "shhd", "9", "dic", "10", "short_field3", "11", "short_field5", "12", "field8",
                "13", "field1", "14", "graduateschool", "15", "education", "16", "field7", "17", "field6",
                "18", "email", "20", "bio"};
        for (int i = 0; i < pairs.length; i += 2) {
            FLAGS.put(pairs[i], pairs[i + 1]);
        }
    }

    @Override
    public void register(StubServer.Router r) {
        // branch records: state "2" shared, "1" saved; type "1" model branch, "2" standard branch
        r.on("z_new.php?op=zbjsList", (q, s) -> one("list", list(page(sorted(s, "branches", row ->
                "2".equals(str(row, "state")) && q.param("state").equals(str(row, "type"))), q), row -> branch(s, q, row))));
        r.on("z_new.php?op=zbjsList2", (q, s) -> one("list", list(page(sorted(s, "branches", row ->
                q.param("uid").equals(str(row, "uid"))), q), row -> branch(s, q, row))));
        r.on("z_new.php?op=zbInfo", (q, s) -> {
            JsonObject row = s.find("branches", "id", q.param("id"));
            List<Object> rows = new ArrayList<>();
            if (row != null) {
                rows.add(branch(s, q, row));
            }
            return one("list", rows);
        });
        r.on("z_new.php?op=delzb", (q, s) -> {
            JsonObject row = s.find("branches", "id", q.param("id"));
            boolean mine = row != null && q.param("uid").equals(str(row, "uid"));
            if (mine) {
                s.table("branches").remove(row);
            }
            return state(mine);
        });
        r.on("z_new.php?op=zbDicList", (q, s) -> {
            List<Object> groups = new ArrayList<>();
            for (JsonObject org : s.table("organisations")) {
                if (within(s, str(org, "id"), str(s.find("users", "uid", q.param("uid")), "dicid"))) {
                    groups.add(pick(org, "id", "name"));
                }
            }
            return one("list", groups);
        });
        r.on("z_new.php?op=sub_zb", (q, s) -> {
            JsonObject row;
            if (q.param("id").isEmpty()) {
                row = new JsonObject();
                row.add("files", new JsonArray());
                s.insert("branches", "id", row);
                row.addProperty("uid", q.param("uid"));
            } else {
                row = s.find("branches", "id", q.param("id"));
                if (row == null || !q.param("uid").equals(str(row, "uid"))) {
                    return state(false);
                }
                keepSaved(row, q.param("save"));
            }
            for (String key : new String[]{"year", "seid", "type", "text", "state"}) {
                row.addProperty(key, q.param(key));
            }
            row.addProperty("addtime", LocalDateTime.now().format(MINUTE));
            store(s, q, row.getAsJsonArray("files"));
            return state(true);
        });
        r.on("z_new.php?op=like", (q, s) -> {
            JsonObject row = s.find("branches", "id", q.param("id"));
            if (row == null) {
                return state(false);
            }
            JsonArray likes = array(row, "likes");
            likes.remove(new com.google.gson.JsonPrimitive(q.param("uid")));
            if ("1".equals(q.param("type"))) {
                likes.add(q.param("uid"));
            }
            return state(true);
        });
        // uploaded files of branch records and direct-channel messages
        r.on("upload.php", (q, s) -> {
            JsonObject file = s.find("orgFiles", "id", q.param("id"));
            return file == null ? "" : Base64.getDecoder().decode(str(file, "data"));
        });

        // member cards
        r.on("mg_interface.php?mod=dyfc", (q, s) -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", "1");
            List<Object> xq = new ArrayList<>();
            JsonObject me = s.find("cards", "uid", q.param("uid"));
            if (me != null) {
                Map<String, Object> m = pick(me, "photo", "realname", "position", "occupation", "shz", "dyfl");
                m.put("mobile", b64(str(me, "mobile")));
                m.put("address", str(me, "szdq"));
                xq.add(m);
            }
            out.put("xq", xq);
            out.put("dy_more", list(page(members(s, q.param("seid")), q), c -> {
                Map<String, Object> m = member(s, c);
                m.put("type", 4);
                return m;
            }));
            out.put("dyhr", list(hot(s), c -> pick(c, "uid", "realname", "photo")));
            return out;
        });
        r.on("mg_interface.php?mod=dyfc_dyhr", (q, s) -> people(s, hot(s), q));
        r.on("mg_interface.php?mod=search", (q, s) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : members(s, q.param("zhuzhi"))) {
                if (str(c, "realname").contains(q.param("name")) && inPlace(c, q.param("region"))
                        && str(c, "occupation").contains(q.param("hangye"))) {
                    found.add(c);
                }
            }
            return people(s, found, q);
        });
        r.on("mg_interface.php?mod=card", (q, s) -> {
            Map<String, Object> out = new LinkedHashMap<>();
            JsonObject c = s.find("cards", "uid", q.param("uid"));
            List<Object> cards = new ArrayList<>();
            if (c != null) {
                c.addProperty("visits", String.valueOf(num(c, "visits") + 1));
                cards.add(card(s, c));
            }
            out.put("state", "1");
            out.put("card", cards);
            return out;
        });
        r.on("mg_interface.php?mod=card_update", (q, s) -> {
            JsonObject c = s.find("cards", "uid", q.param("uid"));
            String field = FLAGS.get(q.param("type"));
            Map<String, Object> out = new LinkedHashMap<>();
            if (c == null || field == null) {
                out.put("update", "0");
                return out;
            }
            c.addProperty(field + "_isset", "1".equals(flag(c, field)) ? "0" : "1");
            out.put("update", "1");
            Map<String, Object> flags = new LinkedHashMap<>();
            for (String f : FLAGS.values()) {
                flags.put(f + "_isset", flag(c, f));
            }
            out.put("card", flags);
            return out;
        });
        r.on("mg_interface.php?mod=dy_details", (q, s) -> {
            JsonObject c = s.find("cards", "uid", q.param("uid"));
            Map<String, Object> out = new LinkedHashMap<>();
            List<Object> xq = new ArrayList<>();
            if (c != null) {
                Map<String, Object> m = pick(c, "uid", "realname", "photo", "bio");
                m.put("company", str(c, "position"));
                m.put("bio_isset", flag(c, "bio"));
                xq.add(m);
            }
            out.put("xq", xq);
            out.put("gzjl", c == null ? new JsonArray() : array(c, "gzjl"));
            return out;
        });
        // tags: at most 12, at most 3 selected (type "1"), 5 characters; fixed ones stay
        r.on("mg_interface.php?mod=label", (q, s) -> {
            JsonObject c = s.find("cards", "uid", q.param("uid"));
            List<String> names = new ArrayList<>(), types = new ArrayList<>(), fixed = new ArrayList<>();
            for (JsonElement e : c == null ? new JsonArray() : array(c, "labels")) {
                JsonObject l = e.getAsJsonObject();
                names.add(str(l, "name"));
                types.add(str(l, "type"));
                if ("1".equals(str(l, "fixed"))) {
                    fixed.add(str(l, "name"));
                }
            }
            Map<String, Object> bq = new LinkedHashMap<>();
            bq.put("label", String.join(",", names));
            bq.put("label_type", String.join(",", types));
            bq.put("label_fixed", String.join(",", fixed));
            return one("bq", Collections.singletonList(bq));
        });
        r.on("mg_interface.php?mod=label_update", (q, s) -> {
            JsonObject l = label(s, q);
            boolean ok = l != null && (!"1".equals(q.param("label_type")) || selected(s, q) < 3);
            if (ok) {
                l.addProperty("type", q.param("label_type"));
            }
            return flag("update", ok);
        });
        r.on("mg_interface.php?mod=label_insert", (q, s) -> {
            JsonObject c = s.find("cards", "uid", q.param("uid"));
            String name = q.param("label_name").trim();
            boolean ok = c != null && !name.isEmpty() && name.length() <= 5 && label(s, q) == null
                    && array(c, "labels").size() < 12;
            if (ok) {
                JsonObject l = new JsonObject();
                l.addProperty("name", name);
                l.addProperty("type", "1".equals(q.param("label_type")) && selected(s, q) >= 3 ? "0" : q.param("label_type"));
                l.addProperty("fixed", "0");
                array(c, "labels").add(l);
            }
            return flag("ins", ok);
        });
        r.on("mg_interface.php?mod=label_delete", (q, s) -> {
            JsonObject l = label(s, q);
            boolean ok = l != null && !"1".equals(str(l, "fixed"));
            if (ok) {
                array(s.find("cards", "uid", q.param("uid")), "labels").remove(l);
            }
            return flag("del", ok);
        });
        r.on("z_log.php?op=clickDytj", (q, s) -> state(true));

        // social-service news: type "3" only the user's own organisation; datetype 1 today,
        // 2 the last three days, 3 the last week
        r.on("mg_post.php?mod=shfwlist", (q, s) -> {
            String own = str(s.find("users", "uid", q.param("uid")), "dicid");
            int days = "1".equals(q.param("datetype")) ? 1 : "2".equals(q.param("datetype")) ? 3
                    : "3".equals(q.param("datetype")) ? 7 : 0;
            List<JsonObject> rows = sorted(s, "shfw", row -> ("3".equals(q.param("type")) ? within(s, str(row, "seid"), own) : true)
                    && within(s, str(row, "seid"), q.param("seid"))
                    && (days == 0 || !day(row).isBefore(LocalDate.now().minusDays(days - 1))));
            return one("data", list(page(rows, q), row -> news(s, q, row)));
        });
        // what the user posted (type 1), replied to (type 2) or collected (type 3)
        r.on("mg_post.php?mod=shfwlistOf_Me", (q, s) -> {
            String uid = q.param("uid");
            if ("2".equals(q.param("type"))) {
                Set<String> ids = new HashSet<>();
                for (JsonObject d : s.table("shfwComments")) {
                    if (uid.equals(str(d, "uid"))) {
                        ids.add(str(d, "shfw_id"));
                    }
                }
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("state", 1);
                out.put("data", list(page(sorted(s, "shfw", row -> ids.contains(str(row, "id"))), q), row -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("newsInfo", news(s, q, row));
                    List<Object> replies = new ArrayList<>();
                    for (JsonObject d : s.table("shfwComments")) {
                        if (uid.equals(str(d, "uid")) && str(row, "id").equals(str(d, "shfw_id"))) {
                            Map<String, Object> reply = pick(d, "shfw_id", "word", "target_uid", "target_realname");
                            reply.put("seidName", str(s.find("organisations", "id", str(row, "seid")), "name"));
                            replies.add(reply);
                        }
                    }
                    m.put("repaly", replies);
                    return m;
                }));
                return out;
            }
            Predicate<JsonObject> mine = "3".equals(q.param("type"))
                    ? row -> collected(s, uid, str(row, "id")) : row -> uid.equals(str(row, "uid"));
            return one("data", list(page(sorted(s, "shfw", mine), q), row -> news(s, q, row)));
        });
        r.on("z_log.php?op=dic2", (q, s) -> state(true));

        // member welfare with the filter drawer's dates, area and type
        r.on("mg_interface.php?mod=flzt", (q, s) -> one("flhd", list(page(sorted(s, "welfare", row ->
                (q.param("state_time").isEmpty() || str(row, "end_time").compareTo(q.param("state_time")) >= 0)
                        && (q.param("end_time").isEmpty() || str(row, "state_time").compareTo(q.param("end_time")) <= 0)
                        && place(row, q.param("province")) && place(row, q.param("city")) && place(row, q.param("town"))
                        && (q.param("type").isEmpty() || q.param("type").equals(str(row, "type")))), q), row -> row)));
        r.on("z_log.php?op=clickDyfl", (q, s) -> state(true));

        // direct channel: messages (parentid "0") and the answers to them
        r.on("z_new.php?mod=yijian", (q, s) -> {
            if (q.param("content").trim().isEmpty() || !q.param("mobile").matches("\\d{11}")
                    || s.find("users", "uid", q.param("uid")) == null) {
                return state(false);
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"uid", "realname", "mobile", "content"}) {
                row.addProperty(key, q.param(key));
            }
            row.addProperty("parentid", "0");
            row.addProperty("kan", "0");
            row.addProperty("time", LocalDateTime.now().format(MINUTE));
            row.add("files", new JsonArray());
            store(s, q, row.getAsJsonArray("files"));
            s.insert("ztc", "id", row);
            return state(true);
        });
        r.on("z_new.php?op=ztcList", (q, s) -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", "1");
            out.put("list", list(page(sorted(s, "ztc", row -> "0".equals(str(row, "parentid"))
                    && q.param("uid").equals(str(row, "uid"))), q), row -> message(q, row)));
            return out;
        });
        r.on("z_new.php?op=ztcInfo", (q, s) -> {
            JsonObject first = s.find("ztc", "id", q.param("id"));
            List<Object> rows = new ArrayList<>();
            if (first != null && q.param("uid").equals(str(first, "uid"))) {
                first.addProperty("kan", "1");
                rows.add(message(q, first));
                for (JsonObject answer : s.table("ztc")) {
                    if (q.param("id").equals(str(answer, "parentid"))) {
                        rows.add(message(q, answer));
                    }
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", "1");
            out.put("list", rows);
            return out;
        });

        // home modules chosen in MoreActivity: 1-based ids, comma separated; the reply is "1" or "0"
        r.on("jsonp.php?op=shortcut", (q, s) -> {
            if (s.find("users", "uid", q.param("uid")) == null || !q.param("num").matches("\\d+(,\\d+){2,}")) {
                return "0";
            }
            JsonObject row = s.find("shortcuts", "uid", q.param("uid"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("uid", q.param("uid"));
                s.table("shortcuts").add(row);
            }
            row.addProperty("num", q.param("num"));
            return "1";
        });

        // social-information reports
        r.on("z_home.php?op=bsList", (q, s) -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", "1");
            out.put("list", list(page(sorted(s, "social_reports", row -> q.param("uid").equals(str(row, "uid"))), q), row -> row));
            return out;
        });
        r.on("z_new.php?op=get_sf", (q, s) -> {
            List<JsonObject> mine = sorted(s, "social_reports", row -> q.param("id").equals(str(row, "uid")));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", "1");
            out.put("list", mine.isEmpty() ? mine : mine.subList(0, 1));
            return out;
        });
        r.on("z_new.php?op=sub_sf", (q, s) -> {
            JsonObject user = s.find("users", "uid", q.param("uid"));
            if (user == null || q.param("title").trim().isEmpty() || q.param("content").trim().isEmpty()) {
                return state(false);
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"uid", "name", "title", "content", "type"}) {
                row.addProperty(key, q.param(key));
            }
            row.addProperty("dicid3", str(user, "dicid"));
            row.addProperty("time", LocalDateTime.now().format(MINUTE));
            s.insert("social_reports", "id", row);
            return state(true);
        });
    }

    // ---- branch records and files

    private static Map<String, Object> branch(State s, Request q, JsonObject row) {
        Map<String, Object> m = pick(row, "id", "uid", "year", "type", "text", "state", "addtime");
        JsonArray likes = array(row, "likes");
        m.put("dicid3", str(row, "seid"));
        m.put("zbname", str(s.find("organisations", "id", str(row, "seid")), "name"));
        m.put("name", str(s.find("users", "uid", str(row, "uid")), "realname"));
        m.put("like", String.valueOf(likes.size()));
        m.put("me", likes.contains(new com.google.gson.JsonPrimitive(q.param("uid"))) ? "1" : "0");
        List<Object> docs = new ArrayList<>(), images = new ArrayList<>();
        for (JsonElement e : array(row, "files")) {
            Map<String, Object> f = file(q, e.getAsJsonObject());
            (image(str(e.getAsJsonObject(), "name")) ? images : docs).add(f);
        }
        m.put("file", docs);
        m.put("file_img", images);
        return m;
    }

    /** Keeps the record's files whose addresses the edited form sends back in "save". */
    private static void keepSaved(JsonObject row, String save) {
        Set<String> kept = new HashSet<>();
        if (!save.isEmpty()) {
            for (JsonElement e : new JsonParser().parse(save).getAsJsonArray()) {
                kept.add(str(e.getAsJsonObject(), "url").replaceFirst(".*[?&]id=", ""));
            }
        }
        JsonArray files = new JsonArray();
        for (JsonElement e : array(row, "files")) {
            if (kept.contains(str(e.getAsJsonObject(), "fid"))) {
                files.add(e);
            }
        }
        row.add("files", files);
    }

    /** Stores the request's uploaded files and lists them in files. */
    private static void store(State s, Request q, JsonArray files) {
        for (Request.Part part : q.files.values()) {
            JsonObject stored = new JsonObject();
            stored.addProperty("name", part.filename);
            stored.addProperty("data", Base64.getEncoder().encodeToString(part.bytes));
            s.insert("orgFiles", "id", stored);
            JsonObject f = new JsonObject();
            f.addProperty("fid", str(stored, "id"));
            f.addProperty("name", part.filename);
            f.addProperty("size", size(part.bytes.length));
            f.addProperty("time", LocalDateTime.now().format(MINUTE));
            files.add(f);
        }
    }

    private static Map<String, Object> file(Request q, JsonObject f) {
        Map<String, Object> m = pick(f, "name", "size", "time");
        m.put("url", "http://" + q.header("host") + "/upload.php?id=" + str(f, "fid"));
        return m;
    }

    private static boolean image(String name) {
        return name.toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)");
    }

    private static String size(long bytes) {
        return bytes < 1024 ? bytes + "B" : String.format("%.2fKB", bytes / 1024.0);
    }

    // ---- member cards

    /** Cards of the organisation and those under it (all for "", "0"). */
    private static List<JsonObject> members(State s, String seid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.table("cards")) {
            if ("0".equals(seid) || within(s, str(c, "dicid"), seid)) {
                out.add(c);
            }
        }
        return out;
    }

    /** True when the member's place names every part of the region ("北京市北京市东城区": 北京市, 东城区). */
    private static boolean inPlace(JsonObject c, String region) {
        for (String part : region.split("(?<=[省市区县])")) {
            if (!str(c, "szdq").contains(part)) {
                return false;
            }
        }
        return true;
    }

    /** The most visited cards, at most 8. */
    private static List<JsonObject> hot(State s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.table("cards")) {
            if (num(c, "visits") > 0) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject c) -> -num(c, "visits")));
        return out.size() > 8 ? out.subList(0, 8) : out;
    }

    private static Map<String, Object> member(State s, JsonObject c) {
        Map<String, Object> m = pick(c, "uid", "realname", "photo");
        m.put("company", str(c, "position"));
        m.put("company2", str(s.find("organisations", "id", str(c, "dicid")), "name"));
        m.put("label", chosen(c));
        return m;
    }

    /** The SearchPersonBean reply: one page of people and their total count. */
    private static Map<String, Object> people(State s, List<JsonObject> cards, Request q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("zj", String.valueOf(cards.size()));
        out.put("search", list(page(cards, q), c -> {
            Map<String, Object> m = member(s, c);
            m.put("field3", str(c, "short_field3"));
            return m;
        }));
        return out;
    }

    private static Map<String, Object> card(State s, JsonObject c) {
        Map<String, Object> m = pick(c, "uid", "username", "realname", "photo", "gender", "birth", "email", "bio",
                "occupation", "position", "szdq", "short_field3", "short_field5", "field8", "field1",
                "graduateschool", "education", "field7", "field6");
        m.put("mobile", b64(str(c, "mobile")));
        m.put("dic", str(s.find("organisations", "id", str(c, "dicid")), "name"));
        m.put("dic2", "");
        m.put("label", chosen(c));
        for (String f : FLAGS.values()) {
            m.put(f + "_isset", flag(c, f));
        }
        return m;
    }

    /** A field is public until its owner hides it. */
    private static String flag(JsonObject c, String field) {
        return c.has(field + "_isset") ? str(c, field + "_isset") : "1";
    }

    /** The selected tags, comma separated. */
    private static String chosen(JsonObject c) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : array(c, "labels")) {
            if ("1".equals(str(e.getAsJsonObject(), "type"))) {
                names.add(str(e.getAsJsonObject(), "name"));
            }
        }
        return String.join(",", names);
    }

    private static JsonObject label(State s, Request q) {
        JsonObject c = s.find("cards", "uid", q.param("uid"));
        for (JsonElement e : c == null ? new JsonArray() : array(c, "labels")) {
            if (q.param("label_name").trim().equals(str(e.getAsJsonObject(), "name"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int selected(State s, Request q) {
        String tags = chosen(s.find("cards", "uid", q.param("uid")));
        return tags.isEmpty() ? 0 : tags.split(",").length;
    }

    // ---- social service, welfare, direct channel

    private static Map<String, Object> news(State s, Request q, JsonObject row) {
        Map<String, Object> m = pick(row, "id", "uid", "title", "type", "liulanNum");
        int replies = 0;
        for (JsonObject d : s.table("shfwComments")) {
            if (str(row, "id").equals(str(d, "shfw_id"))) {
                replies++;
            }
        }
        m.put("huifuNum", String.valueOf(replies));
        m.put("collection", collected(s, q.param("uid"), str(row, "id")) ? "1" : "0");
        m.put("creatName", str(s.find("users", "uid", str(row, "uid")), "realname"));
        m.put("seidName", str(s.find("organisations", "id", str(row, "seid")), "name"));
        m.put("time", day(row).toString());
        return m;
    }

    private static boolean collected(State s, String uid, String id) {
        for (JsonObject c : s.table("shfwCollects")) {
            if (uid.equals(str(c, "uid")) && id.equals(str(c, "listid"))) {
                return true;
            }
        }
        return false;
    }

    /** The day a news item was published; seeded items give it as days before today. */
    private static LocalDate day(JsonObject row) {
        if (row.has("daysAgo")) {
            row.addProperty("dateline", LocalDate.now().minusDays(num(row, "daysAgo")) + " 08:00");
            row.remove("daysAgo");
        }
        return LocalDate.parse(str(row, "dateline").substring(0, 10));
    }

    /** True when no area part is chosen ("", "全部") or the welfare's address names it. */
    private static boolean place(JsonObject row, String part) {
        return part.isEmpty() || "全部".equals(part) || str(row, "address").contains(part);
    }

    private static Map<String, Object> message(Request q, JsonObject row) {
        Map<String, Object> m = pick(row, "id", "parentid", "uid", "realname", "mobile", "content", "time", "kan");
        List<Object> images = new ArrayList<>(), docs = new ArrayList<>();
        for (JsonElement e : array(row, "files")) {
            if (image(str(e.getAsJsonObject(), "name"))) {
                images.add(file(q, e.getAsJsonObject()).get("url"));
            } else {
                docs.add(file(q, e.getAsJsonObject()));
            }
        }
        m.put("list", images);
        m.put("file", docs);
        return m;
    }

    // ---- shared helpers

    /** True when org is under (or is) top; every organisation is under "". */
    private static boolean within(State s, String org, String top) {
        for (int hops = 0; hops < 10 && !org.isEmpty(); hops++) {
            if (org.equals(top)) {
                return true;
            }
            org = str(s.find("organisations", "id", org), "parent");
        }
        return top.isEmpty();
    }

    private static List<JsonObject> sorted(State s, String table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : s.table(table)) {
            if (keep.test(row)) {
                out.add(row);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject row) -> -num(row, "id")));
        return out;
    }

    /** Page "page" (1-based; empty or 0 is the first) of PAGE rows. */
    private static List<JsonObject> page(List<JsonObject> rows, Request q) {
        int p = Math.max(1, (int) num(q.param("page")));
        int from = Math.min(rows.size(), (p - 1) * PAGE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    private static List<Object> list(List<JsonObject> rows, java.util.function.Function<JsonObject, Object> shape) {
        List<Object> out = new ArrayList<>();
        for (JsonObject row : rows) {
            out.add(shape.apply(row));
        }
        return out;
    }

    private static Map<String, Object> pick(JsonObject row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, str(row, k));
        }
        return m;
    }

    private static JsonArray array(JsonObject row, String key) {
        if (!row.has(key) || !row.get(key).isJsonArray()) {
            row.add(key, new JsonArray());
        }
        return row.getAsJsonArray(key);
    }

    private static long num(JsonObject row, String key) {
        return num(str(row, key));
    }

    private static long num(String v) {
        return v.matches("\\d+") ? Long.parseLong(v) : 0;
    }

    private static String b64(String v) {
        return Base64.getEncoder().encodeToString(v.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(key, value);
        return out;
    }

    private static Map<String, Object> state(boolean ok) {
        return one("state", ok ? "1" : "0");
    }

    private static Map<String, Object> flag(String key, boolean ok) {
        return one(key, ok ? "1" : "0");
    }
}
