/*
 * Registers handlers that answer the Mine tab's requests by reading and changing in-memory JSON
 * tables in State, through find, table and insert. Most handlers first look up the uid in the
 * users table and reply with a plain code string ("1", "0", "2" or "-1"), or with a map or list.
 * The profile reply is built from the user row plus counts over the experiences and signs tables.
 * The browse and interaction lists are sorted, and page cuts them into pages of ten. An uploaded
 * avatar is kept base64 in the avatars table, and its photo address is built from the request's
 * host header.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.State.str;

/**
 * Mine tab endpoints: the profile (grzl) and its fields, the avatar upload and the stored avatars,
 * work experience / social activities ("experiences", field "1" / "2"), password change, sign-in
 * days (the "signs" table, which the daily sign-in fills), feedback ("suggestions"), reading
 * history ("browse": uid, kind "" / "pic" / "zhishu", the item as shown), pending interactions
 * ("interactions": handler uid, status "0" pending, "1" passed, "2" refused), the article audit
 * ("audits": state "2" pending, "0" returned, "1" published, then also in "articles") and the
 * about / feedback / fingerprint click counts ("clicks").
 */
final class MineRoutes implements Routes {

    private static final int PAGE = 10;

    /** Profile fields the two update calls may set. */
    private static final List<String> FIELDS = Arrays.asList("graduateschool", "occupation", "education",
            "field1", "field3", "field5", "field6", "field7", "field8");
    private static final List<String> FIELDS2 = Arrays.asList("mailbox", "work", "realname", "introduction",
            "accountState");

    @Override
    public void register(StubServer.Router r) {
        r.on("jsonp_grzx.php?mod=grzl", (q, s) -> profile(s, s.find("users", "uid", q.param("uid"))));
        r.on("jsonp_grzx.php?mod=grzl_touxiang", (q, s) -> {
            JsonObject u = s.find("users", "uid", q.param("uid"));
            String img = q.param("imgBase");
            Map<String, String> out = new LinkedHashMap<>();
            if (u == null || !img.startsWith("data:image/")) {
                out.put("code", "0");
                return out;
            }
            JsonObject a = new JsonObject();
            a.addProperty("uid", str(u, "uid"));
            a.addProperty("data", img.substring(img.indexOf(',') + 1));
            s.insert("avatars", "id", a);
            u.addProperty("photo", "http://" + q.header("host") + "/jsonp_grzx.php?mod=touxiang&id=" + str(a, "id"));
            out.put("code", "1");
            out.put("photo", str(u, "photo"));
            return out;
        });
        r.on("jsonp_grzx.php?mod=touxiang", (q, s) -> {
            JsonObject a = s.find("avatars", "id", q.param("id"));
            return a == null ? "" : Base64.getDecoder().decode(str(a, "data"));
        });
        r.on("jsonp_grzx.php?mod=sex", (q, s) -> set(s, q.param("uid"), "gender",
                "1".equals(q.param("s")) ? "男" : "2".equals(q.param("s")) ? "女" : ""));
        r.on("jsonp_grzx.php?mod=update", (q, s) -> FIELDS.contains(q.param("field"))
                ? set(s, q.param("uid"), q.param("field"), q.param("s")) : "0");
        r.on("jsonp_grzx.php?mod=update2", (q, s) -> FIELDS2.contains(q.param("field"))
                ? set(s, q.param("uid"), q.param("field"), q.param("s")) : "0");
        r.on("jsonp_grzx.php?mod=chusheng", (q, s) -> q.param("s").matches("\\d{4}-\\d{2}-\\d{2}")
                ? set(s, q.param("uid"), "birth", q.param("s")) : "0");
        r.on("jsonp_grzx.php?mod=szdqup", (q, s) -> set(s, q.param("uid"), "region", q.param("s")));
        r.on("jsonp_grzx.php?mod=password", (q, s) -> {
            JsonObject u = s.find("users", "uid", q.param("uid"));
            if (u == null) {
                return "0";
            }
            if (!str(u, "password").equals(q.param("s"))) {
                return "2";
            }
            u.addProperty("password", q.param("s2"));
            return "1";
        });

        r.on("jsonp_grzx.php?mod=jlhdzx", (q, s) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : s.table("experiences")) {
                if (str(e, "uid").equals(q.param("uid")) && str(e, "type").equals(q.param("field"))) {
                    out.add(e);
                }
            }
            out.sort((a, b) -> str(b, "start_time").compareTo(str(a, "start_time")));
            return out;
        });
        r.on("jsonp_grzx.php?mod=jlhdxzxg", (q, s) -> {
            if (s.find("users", "uid", q.param("uid")) == null || q.param("neirong").trim().isEmpty()) {
                return status("0");
            }
            JsonObject e = new JsonObject();
            e.addProperty("uid", q.param("uid"));
            e.addProperty("type", q.param("field"));
            e.addProperty("pid", "0");
            s.insert("experiences", "id", e);
            experience(e, q);
            return status("1");
        });
        r.on("jsonp_grzx.php?mod=jlhdxg", (q, s) -> {
            JsonObject e = ownExperience(s, q);
            if (e == null || q.param("neirong").trim().isEmpty()) {
                return status("0");
            }
            experience(e, q);
            return status("1");
        });
        r.on("jsonp_grzx.php?mod=szdqdel", (q, s) -> status(s.table("experiences").remove(ownExperience(s, q)) ? "1" : "0"));

        r.on("jsonp_grzx.php?mod=qdcx", (q, s) -> {
            List<String> days = new ArrayList<>();
            for (JsonObject d : s.table("signs")) {
                if (str(d, "uid").equals(q.param("uid"))) {
                    days.add(str(d, "day"));
                }
            }
            days.sort(null);
            return days;
        });
        r.on("jsonp_grzx.php?mod=yijian", (q, s) -> {
            JsonObject f = new JsonParser().parse(q.param("json").isEmpty() ? "{}" : q.param("json")).getAsJsonObject();
            if (s.find("users", "uid", q.param("uid")) == null || str(f, "content").trim().isEmpty()) {
                return "0";
            }
            f.addProperty("uid", q.param("uid"));
            f.addProperty("time", now("yyyy-MM-dd HH:mm"));
            s.insert("suggestions", "id", f);
            return "1";
        });

        r.on("z_home.php?op=browse", (q, s) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : s.table("browse")) {
                if (str(b, "uid").equals(q.param("uid")) && str(b, "kind").equals(q.param("type"))) {
                    rows.add(b);
                }
            }
            rows.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", "1");
            out.put("list", page(rows, q.param("page")));
            return out;
        });
        r.on("z_home.php?op=reset_browse", (q, s) -> {
            s.table("browse").removeIf(b -> str(b, "uid").equals(q.param("uid")));
            return "1";
        });

        r.on("z_home.php?op=bannerAuditingList", (q, s) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject i : s.table("interactions")) {
                boolean pending = "0".equals(str(i, "status"));
                if (str(i, "uid").equals(q.param("uid")) && pending == "1".equals(q.param("type"))) {
                    rows.add(interaction(i));
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", "1");
            out.put("list", page(rows, q.param("page")));
            return out;
        });
        r.on("z_home.php?op=bannerAuditing", (q, s) -> {
            JsonObject i = s.find("interactions", "id", q.param("id"));
            boolean ok = i != null && str(i, "uid").equals(q.param("uid")) && "0".equals(str(i, "status"))
                    && ("1".equals(q.param("type")) || "2".equals(q.param("type")));
            if (ok) {
                i.addProperty("status", q.param("type"));
                i.addProperty("done", now("yyyy年MM月dd日"));
            }
            return Collections.singletonMap("state", ok ? "1" : "0");
        });

        r.on("jsonp.php?mod=shen_list", (q, s) -> {
            List<Map<String, String>> out = new ArrayList<>();
            if (!auditor(s.find("users", "uid", q.param("uid")))) {
                return out;
            }
            for (JsonObject a : s.table("audits")) {
                if (str(a, "seid").equals(q.param("seid")) && (q.param("type").isEmpty() || str(a, "state").equals(q.param("type")))) {
                    Map<String, String> row = new LinkedHashMap<>();
                    for (String k : new String[]{"aid", "catid", "title", "dateline", "state"}) {
                        row.put(k, str(a, k));
                    }
                    JsonObject author = s.find("users", "uid", str(a, "uid"));
                    row.put("username", str(author, "username"));
                    row.put("realname", str(author, "realname"));
                    out.add(row);
                }
            }
            out.sort((a, b) -> b.get("dateline").compareTo(a.get("dateline")));
            return out;
        });
        r.on("jsonp.php?mod=shen_status", (q, s) -> {
            JsonObject a = s.find("audits", "aid", q.param("aid"));
            JsonObject u = s.find("users", "uid", q.param("uid"));
            String status = q.param("status");
            if (a == null || !auditor(u) || !"2".equals(str(a, "state")) || !status.matches("[01]")) {
                return "0";
            }
            // 退回 sends "1" (the article becomes returned, "0"), 发布 sends "0" (published, "1")
            a.addProperty("state", "1".equals(status) ? "0" : "1");
            a.addProperty("auditor", str(u, "uid"));
            if ("0".equals(status)) {
                JsonObject article = a.deepCopy();
                article.remove("state");
                article.remove("auditor");
                s.table("articles").add(article);
            }
            return "1";
        });

        for (String op : new String[]{"clickGy", "clickYjfk", "clickFingerprint"}) {
            r.on("z_log.php?op=" + op, (q, s) -> {
                JsonObject click = new JsonObject();
                click.addProperty("op", op);
                click.addProperty("uid", q.param("uid"));
                click.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
                s.insert("clicks", "id", click);
                JsonObject u = s.find("users", "uid", q.param("uid"));
                if ("clickFingerprint".equals(op) && u != null) {
                    u.addProperty("finger", "1");
                }
                return Collections.singletonMap("state", "1");
            });
        }
    }

    /** The MineBean: "-1" (sign in again) for an unknown uid. */
    private static Map<String, Object> profile(State s, JsonObject u) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (u == null) {
            out.put("state", "-1");
            return out;
        }
        String uid = str(u, "uid");
        out.put("state", "1");
        for (String k : new String[]{"username", "realname", "photo", "birth", "region", "education", "graduateschool",
                "occupation", "work", "mailbox", "introduction", "field1", "field6", "field7", "field8"}) {
            out.put(k, str(u, k));
        }
        out.put("gender", "男".equals(str(u, "gender")) ? "1" : "女".equals(str(u, "gender")) ? "2" : "");
        out.put("accountState", str(u, "accountState").isEmpty() ? "0" : str(u, "accountState"));
        out.put("mobile", Base64.getEncoder().encodeToString(str(u, "mobile").getBytes(StandardCharsets.UTF_8)));
        out.put("dic", str(s.find("organisations", "id", str(u, "dicid")), "name"));
        out.put("dic2", str(s.find("organisations", "id", str(u, "dicid2")), "name"));
        for (String f : new String[]{"field3", "field5"}) {
            out.put("short_" + f, str(u, f));
            out.put("short_" + f + "_1", str(u, f));
        }
        int experiences = 0;
        for (JsonObject e : s.table("experiences")) {
            experiences += uid.equals(str(e, "uid")) && "2".equals(str(e, "type")) ? 1 : 0;
        }
        out.put("activities", String.valueOf(experiences));
        int signed = 0;
        boolean today = false;
        for (JsonObject d : s.table("signs")) {
            if (uid.equals(str(d, "uid"))) {
                signed++;
                today |= now("yyyy-MM-dd").equals(str(d, "day"));
            }
        }
        out.put("qd", today ? 1 : 0);
        out.put("jf", String.valueOf(signed));
        out.put("sqmy", str(u, "sqmy").isEmpty() ? "0" : str(u, "sqmy"));
        out.put("lzcs", str(u, "lzcs").isEmpty() ? "0" : str(u, "lzcs"));
        out.put("perfect", str(u, "birth").isEmpty() || str(u, "education").isEmpty() || str(u, "work").isEmpty() ? "2" : "1");
        return out;
    }

    /** Sets a user's field: "1", or "0" for an unknown user or an empty value. */
    private static String set(State s, String uid, String field, String value) {
        JsonObject u = s.find("users", "uid", uid);
        if (u == null || value.trim().isEmpty()) {
            return "0";
        }
        u.addProperty(field, value.trim());
        return "1";
    }

    private static boolean auditor(JsonObject u) {
        return "2".equals(str(u, "role")) || "3".equals(str(u, "role"));
    }

    private static JsonObject ownExperience(State s, Request q) {
        JsonObject e = s.find("experiences", "id", q.param("id"));
        return e != null && str(e, "uid").equals(q.param("uid")) ? e : null;
    }

    private static void experience(JsonObject e, Request q) {
        e.addProperty("start_time", q.param("start_time"));
        e.addProperty("end_time", q.param("end_time"));
        e.addProperty("content", q.param("neirong").trim());
        e.addProperty("summary", ("1".equals(str(e, "type")) ? "工作经历" : "社会活动") + "|" + q.param("start_time")
                + "|" + q.param("end_time") + "|" + q.param("neirong").trim() + "|");
    }

    private static Map<String, Object> interaction(JsonObject i) {
        String status = str(i, "status");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", str(i, "id"));
        row.put("title", str(i, "title"));
        row.put("sqr", "申请人：" + str(i, "sqr"));
        row.put("ly", "申诉理由：" + str(i, "ly"));
        row.put("time", str(i, "time"));
        row.put("type", str(i, "type"));
        row.put("last", "0".equals(status) ? 1 : 0);
        row.put("state", "0".equals(status) ? "待处理" : "1".equals(status) ? "已通过" : "未通过");
        row.put("but1", "1".equals(status) ? "已通过" : "同意通过");
        row.put("color1", "0".equals(status) ? "1" : "0");
        row.put("but2", "2".equals(status) ? "未通过" : "不通过");
        row.put("color2", "0".equals(status) ? "2" : "0");
        return row;
    }

    /** Page n (from 1) of PAGE rows. */
    private static <T> List<T> page(List<T> rows, String page) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            p = 1;
        }
        return new ArrayList<>(rows.subList(Math.min(rows.size(), (p - 1) * PAGE), Math.min(rows.size(), p * PAGE)));
    }

    private static Map<String, String> status(String status) {
        return Collections.singletonMap("status", status);
    }

    private static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }
}
