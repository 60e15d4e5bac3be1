package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static server.State.str;

/**
 * Map, nearby, place search, steps and public-opinion endpoints.
 * Institutions are the "places" table (type ids as in "place_types"); the map service's geocoder
 * answers from "landmarks" and "places". Steps are "steps" rows (uid, day or "ago" days before
 * today, step), written by each ranking and history request that carries the live count.
 * The public-opinion reporting service: client-credentials tokens for "opinion_clients",
 * reports ("opinion_reports") created by InsertSubmitted for "opinion_reporters" (the circle
 * area's table of who may report), filled by the upload and SaveSubmitted, listed back by
 * InformationReportingLink.
 */
final class MapStepsRoutes implements Routes {

    private static final int PAGE = 10;

    @Override
    public void register(StubServer.Router r) {
        r.on("mg_post.php?mod=map_point", (q, s) -> {
            List<Object> data = new ArrayList<>();
            try {
                double lat1 = Double.parseDouble(q.param("leftLat")), lat2 = Double.parseDouble(q.param("rightLat"));
                double lng1 = Double.parseDouble(q.param("leftLng")), lng2 = Double.parseDouble(q.param("rightLng"));
                for (JsonObject p : filter(s, q, null)) {
                    double lat = num(p, "lat"), lng = num(p, "lng");
                    if (lat >= Math.min(lat1, lat2) && lat <= Math.max(lat1, lat2)
                            && lng >= Math.min(lng1, lng2) && lng <= Math.max(lng1, lng2)) {
                        data.add(pick(p, "id", "institutionName", "institutionIntroduce", "lat", "lng", "type"));
                    }
                }
            } catch (NumberFormatException noArea) {
                // no visible area yet: no markers
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", "1");
            out.put("data", data);
            return out;
        });
        r.on("mg_post.php?mod=map_list", (q, s) -> {
            List<Object> data = new ArrayList<>();
            for (JsonObject p : page(filter(s, q, "name"), q.param("page"))) {
                JsonObject row = pick(p, "id", "institutionName", "institutionAddress", "lat", "lng");
                row.addProperty("name", str(s.find("place_types", "id", str(p, "type")), "name"));
                data.add(row);
            }
            return single("data", data);
        });
        r.on("z_new.php?op=near", (q, s) -> {
            List<JsonObject> found = filter(s, q, "title");
            List<Object> list = new ArrayList<>();
            try {
                double lat = Double.parseDouble(q.param("lat")), lng = Double.parseDouble(q.param("lng"));
                found.sort(Comparator.comparingDouble(p -> meters(lat, lng, num(p, "lat"), num(p, "lng"))));
                for (JsonObject p : found) {
                    double m = meters(lat, lng, num(p, "lat"), num(p, "lng"));
                    JsonObject row = pick(p, "id", "institutionName", "institutionAddress", "institutionContact", "lat", "lng");
                    row.addProperty("length", m < 1000 ? Math.round(m) + "米" : String.format(Locale.US, "%.1f公里", m / 1000));
                    list.add(row);
                }
            } catch (NumberFormatException noPosition) {
                for (JsonObject p : found) {
                    JsonObject row = pick(p, "id", "institutionName", "institutionAddress", "institutionContact", "lat", "lng");
                    row.addProperty("length", "");
                    list.add(row);
                }
            }
            return single("list", list.subList(0, Math.min(20, list.size())));
        });
        r.on("geocoder", (q, s) -> {
            String place = q.param("address").trim();
            List<JsonObject> all = new ArrayList<>(s.table("landmarks"));
            for (JsonObject p : s.table("places")) {
                JsonObject row = pick(p, "lat", "lng");
                row.addProperty("name", str(p, "institutionName"));
                row.addProperty("address", str(p, "institutionAddress"));
                all.add(row);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (JsonObject p : all) {
                if (!place.isEmpty() && (str(p, "name").contains(place) || str(p, "address").contains(place))) {
                    JsonObject location = pick(p, "lat", "lng");
                    JsonObject result = new JsonObject();
                    result.add("location", location);
                    result.addProperty("address", str(p, "address"));
                    out.put("status", 0);
                    out.put("result", result);
                    return out;
                }
            }
            out.put("status", 1);
            return out;
        });
        for (String op : new String[]{"clickGdmg", "xxbs", "xxbsSub"}) {
            r.on("z_log.php?op=" + op, (q, s) -> {
                JsonObject click = new JsonObject();
                click.addProperty("op", op);
                click.addProperty("uid", q.param("uid"));
                click.addProperty("time", now());
                s.insert("clicks", "id", click);
                return single("state", "1");
            });
        }
        // sent after a report's save; it names no report itself: it counts the saved report not yet
        // counted (SaveSubmitted marks it), into its reporter's 社情民意 total (the Mine tab's "sqmy")
        r.on("z_train.php?op=sqmySub", (q, s) -> {
            JsonObject report = s.find("opinion_reports", "counted", "0");
            if (report == null) {
                return single("state", "0");
            }
            JsonObject reporter = s.find("users", "uid", str(report, "coneuid"));
            report.addProperty("counted", "1");
            if (reporter != null) {
                reporter.addProperty("sqmy", String.valueOf(str(reporter, "sqmy").isEmpty() ? 1 : (int) num(reporter, "sqmy") + 1));
            }
            return single("state", "1");
        });
        r.on("z_home.php?op=stepRanking", (q, s) -> {
            JsonObject u = s.find("users", "uid", q.param("uid"));
            if (u == null) {
                return single("state", "-1");
            }
            record(s, q);
            String today = day(0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.table("steps")) {
                if (today.equals(day(row))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparingInt((JsonObject row) -> -(int) num(row, "step")).thenComparing(row -> str(row, "uid")));
            List<Object> all = new ArrayList<>();
            JsonObject me = null;
            for (int i = 0; i < rows.size(); i++) {
                JsonObject item = rankItem(s, rows.get(i), i + 1, q.param("uid"));
                if (str(rows.get(i), "uid").equals(q.param("uid"))) {
                    me = item;
                }
                all.add(item);
            }
            if (me == null) {
                JsonObject none = new JsonObject();
                none.addProperty("uid", q.param("uid"));
                none.addProperty("step", "0");
                me = rankItem(s, none, rows.size() + 1, q.param("uid"));
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("me", me);
            list.put("all", page(all, q.param("page")));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", "1");
            out.put("list", list);
            return out;
        });
        r.on("z_home.php?op=stepHistory", (q, s) -> {
            if (s.find("users", "uid", q.param("uid")) == null) {
                return single("state", "-1");
            }
            record(s, q);
            Map<String, Object> list = new LinkedHashMap<>();
            for (int days : new int[]{7, 30}) {
                List<Object> series = new ArrayList<>();
                int sum = 0, min = Integer.MAX_VALUE, max = 0;
                for (int ago = days - 1; ago >= 0; ago--) {
                    int step = 0;
                    for (JsonObject row : s.table("steps")) {
                        if (q.param("uid").equals(str(row, "uid")) && day(ago).equals(day(row))) {
                            step = (int) num(row, "step");
                        }
                    }
                    JsonObject d = new JsonObject();
                    d.addProperty("day", day(ago).substring(5));
                    d.addProperty("step", String.valueOf(step));
                    series.add(d);
                    sum += step;
                    min = Math.min(min, step);
                    max = Math.max(max, step);
                }
                list.put("day" + days, series);
                list.put("day" + days + "_sum", String.valueOf(sum));
                list.put("day" + days + "_min", String.valueOf(min));
                list.put("day" + days + "_max", String.valueOf(max));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", "1");
            out.put("list", list);
            return out;
        });
        r.on("officialmgzy/token", (q, s) -> {
            Map<String, Object> out = new LinkedHashMap<>();
            boolean known = false;
            for (JsonObject c : s.table("opinion_clients")) {
                known |= str(c, "client_id").equals(q.param("client_id")) && str(c, "client_secret").equals(q.param("client_secret"));
            }
            if (!"client_credentials".equals(q.param("grant_type")) || !known) {
                out.put("error", "invalid_client");
                return out;
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", UUID.randomUUID().toString());
            s.table("opinion_tokens").add(token);
            out.put("access_token", str(token, "token"));
            out.put("token_type", "bearer");
            out.put("expires_in", 7200);
            return out;
        });
        r.on("officialmgzy/api/InsertSubmitted", (q, s) -> {
            authorised(s, q);
            Map<String, Object> out = new LinkedHashMap<>();
            if (s.find("opinion_reporters", "uid", q.param("coneuid")) == null) {
                out.put("code", "-1");
                out.put("msg", "无上报权限");
                return out;
            }
            JsonObject report = new JsonObject();
            report.addProperty("coneuid", q.param("coneuid"));
            report.addProperty("state", "0");
            report.add("files", new JsonArray());
            s.insert("opinion_reports", "slid", report);
            report.addProperty("taskid", "T" + str(report, "slid"));
            out.put("code", "1");
            out.put("msg", "流程已创建");
            out.put("flowid", "sqmy");
            out.put("flowname", "社情民意上报");
            out.put("flowtype", "1");
            out.put("slid", str(report, "slid"));
            out.put("taskid", str(report, "taskid"));
            out.put("attachgroupid", "G" + str(report, "slid"));
            out.put("activityid", "上报");
            return out;
        });
        r.on("officialmgzy/Viewer/FileUpLoad/FileFlash/FileUploadHandlerMove.ashx?method=SWFUpload", (q, s) -> {
            authorised(s, q);
            JsonObject report = s.find("opinion_reports", "slid", q.param("slid"));
            List<Object> saved = new ArrayList<>();
            if (report == null || !str(report, "taskid").equals(q.param("taskid"))) {
                return saved;
            }
            for (Request.Part part : q.files.values()) {
                JsonObject file = new JsonObject();
                file.addProperty("dockey", UUID.randomUUID().toString());
                file.addProperty("filename", part.filename);
                file.addProperty("size", part.bytes.length);
                file.addProperty("dirname", q.param("dirname"));
                report.getAsJsonArray("files").add(file);
                JsonObject bean = pick(file, "dockey", "filename");
                bean.addProperty("logtext", "上传成功");
                saved.add(bean);
            }
            return saved;
        });
        r.on("officialmgzy/api/SaveSubmitted", (q, s) -> {
            authorised(s, q);
            JsonObject report = s.find("opinion_reports", "slid", q.param("slid"));
            Map<String, Object> out = new LinkedHashMap<>();
            if (report == null) {
                out.put("code", "0");
                out.put("msg", "流程不存在");
            } else if (q.param("bt").trim().isEmpty() || q.param("zw").trim().isEmpty()) {
                out.put("code", "0");
                out.put("msg", "标题和正文不能为空");
            } else {
                report.addProperty("bt", q.param("bt"));
                report.addProperty("zw", q.param("zw"));
                report.addProperty("tjsj", now());
                report.addProperty("state", "1");
                report.addProperty("counted", "0");
                out.put("code", "1");
                out.put("msg", "提交成功");
            }
            return out;
        });
        r.on("officialmgzy/api/InformationReportingLink", (q, s) -> {
            authorised(s, q);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject report : s.table("opinion_reports")) {
                if (q.param("uid").equals(str(report, "coneuid")) && "1".equals(str(report, "state"))) {
                    mine.add(pick(report, "slid", "bt", "zw", "tjsj"));
                }
            }
            mine.sort(Comparator.comparing((JsonObject report) -> str(report, "tjsj")).reversed());
            return page(mine, q.param("page"));
        });
    }

    /** Places matching the request's name field (if any), type list, organisation (with its branches) and area. */
    private static List<JsonObject> filter(State s, Request q, String nameField) {
        List<String> types = Arrays.asList(q.param("type").split(","));
        String name = nameField == null ? "" : q.param(nameField);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.table("places")) {
            if (str(p, "institutionName").contains(name)
                    && (q.param("type").isEmpty() || types.contains(str(p, "type")))
                    && (q.param("dic").isEmpty() || within(s, str(p, "dicid"), q.param("dic")))
                    && (q.param("province").isEmpty() || q.param("province").equals(str(p, "province")))
                    && (q.param("city").isEmpty() || q.param("city").equals(str(p, "city")))
                    && (q.param("area").isEmpty() || q.param("area").equals(str(p, "area")))) {
                out.add(p);
            }
        }
        return out;
    }

    /** True when organisation id is org or one of its branches. */
    private static boolean within(State s, String id, String org) {
        for (String at = id; !at.isEmpty() && !"0".equals(at); at = str(s.find("organisations", "id", at), "parent")) {
            if (at.equals(org)) {
                return true;
            }
        }
        return false;
    }

    private static <T> List<T> page(List<T> rows, String page) {
        int p = page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        return new ArrayList<>(rows.subList(Math.min(rows.size(), (p - 1) * PAGE), Math.min(rows.size(), p * PAGE)));
    }

    /** Stores the live step count of today sent by the app (-1: none sent). */
    private static void record(State s, Request q) {
        if (q.param("step").isEmpty() || Integer.parseInt(q.param("step")) < 0) {
            return;
        }
        for (JsonObject row : s.table("steps")) {
            if (q.param("uid").equals(str(row, "uid")) && day(0).equals(day(row))) {
                row.addProperty("step", q.param("step"));
                return;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", q.param("uid"));
        row.addProperty("day", day(0));
        row.addProperty("step", q.param("step"));
        s.table("steps").add(row);
    }

    private static JsonObject rankItem(State s, JsonObject row, int rank, String uid) {
        JsonObject u = s.find("users", "uid", str(row, "uid"));
        JsonObject item = new JsonObject();
        item.addProperty("px", String.valueOf(rank));
        item.addProperty("realname", str(u, "realname"));
        item.addProperty("photo", str(u, "photo"));
        item.addProperty("name", str(s.find("organisations", "id", str(u, "dicid")), "name"));
        item.addProperty("step", str(row, "step"));
        item.addProperty("day", day(0));
        item.addProperty("me", uid.equals(str(row, "uid")) ? "1" : "0");
        return item;
    }

    /** A steps row's day: its "day", or "ago" days before today (seeded rows). */
    private static String day(JsonObject row) {
        return row.has("day") ? str(row, "day") : day(row.get("ago").getAsInt());
    }

    private static String day(int ago) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -ago);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The reporting service's calls need a token it issued. */
    private static void authorised(State s, Request q) {
        if (s.find("opinion_tokens", "token", q.header("Authorization").replaceFirst("^Bearer ", "")) == null) {
            throw new SecurityException("401 invalid token");
        }
    }

    private static double num(JsonObject row, String key) {
        return Double.parseDouble(str(row, key));
    }

    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (row.has(key)) {
                out.add(key, row.get(key));
            }
        }
        return out;
    }

    private static Map<String, Object> single(String key, Object value) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(key, value);
        return out;
    }
}
