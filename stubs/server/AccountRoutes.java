package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static server.State.str;

/**
 * Account endpoints: password and fingerprint login, SMS codes, phone binding and verification,
 * password resets, the fingerprint switch, password check, logout and the update reminder
 * with its package.
 * Users live in the "users" table (state "2" = frozen); codes sent by SMS go to the "sms" table,
 * which stands for the phones' inboxes.
 * Login answers e: 1 unknown account or mobile, 2 frozen, 3 wrong password, 4 no mobile bound,
 * 5 same device but another place, 6 another device than the last verified one, 0 ok.
 * A token that a login from another device replaced is kept in "replaced_tokens"; the other areas'
 * requests sent with it are answered state "-2" (logged in on another device).
 */
final class AccountRoutes implements Routes {

    private final Random random = new Random();

    @Override
    public void register(StubServer.Router r) {
        r.on("login_jsonp.php?type=username", (q, s) -> {
            JsonObject u = s.find("users", "username", q.param("username"));
            if (u == null) {
                u = s.find("users", "mobile", q.param("username"));
            }
            int e = check(u, q.param("password"));
            if (e == 0) {
                if (str(u, "mobile").isEmpty()) {
                    e = 4;
                } else if (!str(u, "device").isEmpty() && !str(u, "device").equals(q.param("phoneIP"))) {
                    e = 6;
                } else if (moved(u, q.param("lng"), q.param("lat"))) {
                    e = 5;
                } else {
                    remember(u, q);
                }
            }
            return login(s, u, e, q.param("phoneIP"));
        });
        r.on("login_jsonp.php?type=username2", (q, s) -> {
            JsonObject u = s.find("users", "username", q.param("username"));
            return login(s, u, u == null ? 1 : frozen(u) ? 2 : 0, "");
        });
        r.on("z_code.php?op=message", (q, s) -> {
            if (!q.param("mobile").matches("1\\d{10}")) {
                return reply("0", "手机号格式不正确");
            }
            sendCode(s, q.param("mobile"), q.param("type"));
            return reply("1", "验证码已发送");
        });
        r.on("z_code.php?op=validation", (q, s) -> {
            JsonObject u = s.find("users", "uid", q.param("uid"));
            String mobile = q.param("mobile");
            boolean bind = "3".equals(q.param("type"));
            if (u == null || !bind && !mobile.equals(str(u, "mobile"))) {
                return reply("0", "手机号与账号不符");
            }
            if (!useCode(s, mobile, q.param("code"))) {
                return reply("2", "验证码错误");
            }
            if (bind) {
                u.addProperty("mobile", mobile);
            }
            remember(u, q);
            return reply("1", "验证成功");
        });
        r.on("login_jsonp.php?type=mobile_back&sta=1", (q, s) -> {
            if (s.find("users", "mobile", q.param("mobile")) == null) {
                return reply("-3", "");
            }
            sendCode(s, q.param("mobile"), "mobile_back");
            return reply("1", "");
        });
        r.on("login_jsonp.php?type=mobile_back&sta=2", (q, s) -> {
            JsonObject u = s.find("users", "mobile", q.param("mobile"));
            if (u == null) {
                return reply("-3", "");
            }
            if (!useCode(s, q.param("mobile"), q.param("yzm"))) {
                return reply("-2", "");
            }
            u.addProperty("password", q.param("pwd"));
            return reply("1", "");
        });
        r.on("login_jsonp.php?type=username_back", (q, s) -> {
            JsonObject u = s.find("users", "username", q.param("username"));
            if (u == null) {
                return reply("-2", "");
            }
            if (!str(u, "realname").equals(q.param("realname"))) {
                return reply("-1", "");
            }
            String name = str(u, "username");
            u.addProperty("password", name.substring(Math.max(0, name.length() - 6)));
            return reply("1", str(u, "password"));
        });
        r.on("login_jsonp.php?op=password", (q, s) -> {
            JsonObject u = s.find("users", "username", q.param("username"));
            int e = check(u, q.param("password"));
            if (e == 0) {
                u.addProperty("finger", "0");
            }
            return reply(e == 0 ? "4" : String.valueOf(e), "");
        });
        r.on("login_jsonp.php?op=password2", (q, s) -> {
            int e = check(s.find("users", "uid", q.param("uid")), q.param("password"));
            return reply(e == 0 ? "4" : String.valueOf(e), "");
        });
        r.on("login_jsonp.php?op=logout", (q, s) -> {
            JsonObject u = s.find("users", "uid", q.param("uid"));
            if (u == null) {
                return reply("0", "");
            }
            u.remove("t");
            u.remove("log_token");
            return reply("1", "");
        });
        r.on("z_home.php?op=reminder", (q, s) -> {
            JsonObject u = s.find("users", "uid", q.param("type"));
            Map<String, Object> out = new LinkedHashMap<>();
            boolean remind = u != null && !s.setting("reminder").isEmpty() && !u.has("reminded");
            if (remind) {
                u.addProperty("reminded", "1");
            }
            out.put("state", remind ? 1 : 0);
            out.put("list", remind ? s.setting("reminder") : "");
            return out;
        });
        // the new version's package that the reminder offers
        r.on("mgej.apk", (q, s) -> s.setting("apk"));
    }

    /** 0 when the password is the user's, else the failure code (1 unknown, 2 frozen, 3 wrong password). */
    private static int check(JsonObject u, String password) {
        return u == null ? 1 : frozen(u) ? 2 : str(u, "password").equals(password) ? 0 : 3;
    }

    private static boolean frozen(JsonObject u) {
        return "2".equals(str(u, "state"));
    }

    /**
     * True for a request in a session (not signing in) whose token (header "token") a later login of
     * the account from another device replaced: it is answered state "-2".
     */
    static boolean replaced(Request q, State s) {
        return !q.header("token").isEmpty() && !q.path.equals("login_jsonp.php") && !q.path.equals("z_code.php")
                && s.find("replaced_tokens", "token", q.header("token")) != null;
    }

    /**
     * The login bean: only e on a refusal, else the user's data with a new token, log token and IM
     * signature. A login from another device (by the sent device id, "" when unknown) replaces the
     * token of the last one.
     */
    private static Map<String, Object> login(State s, JsonObject u, int e, String device) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("e", e);
        if (e == 1 || e == 2 || e == 3) {
            return out;
        }
        if (!device.isEmpty() && !str(u, "t").isEmpty() && !str(u, "t_device").isEmpty() && !device.equals(str(u, "t_device"))) {
            JsonObject old = new JsonObject();
            old.addProperty("token", str(u, "t"));
            old.addProperty("uid", str(u, "uid"));
            s.insert("replaced_tokens", "id", old);
        }
        if (!device.isEmpty()) {
            u.addProperty("t_device", device);
        }
        u.addProperty("t", UUID.randomUUID().toString());
        u.addProperty("log_token", UUID.randomUUID().toString());
        u.addProperty("sig", "sig-" + str(u, "username") + "-" + UUID.randomUUID());
        out.put("u", Integer.parseInt(str(u, "uid")));
        for (String key : new String[]{"username", "mobile", "realname", "photo", "zy", "dicid", "sig", "t", "log_token"}) {
            out.put(key, str(u, key));
        }
        out.put("type", str(u, "role"));
        out.put("seidName", str(s.find("organisations", "id", str(u, "dicid")), "name"));
        return out;
    }

    /** True when both the last verified and the sent location are known and more than a degree apart. */
    private static boolean moved(JsonObject u, String lng, String lat) {
        try {
            return Math.abs(Double.parseDouble(str(u, "lng")) - Double.parseDouble(lng)) > 1
                    || Math.abs(Double.parseDouble(str(u, "lat")) - Double.parseDouble(lat)) > 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Records the device and the place of a verified login. */
    private static void remember(JsonObject u, Request q) {
        u.addProperty("device", q.param("phoneIP"));
        if (!q.param("lng").isEmpty() && !q.param("lat").isEmpty()) {
            u.addProperty("lng", q.param("lng"));
            u.addProperty("lat", q.param("lat"));
        }
    }

    private void sendCode(State s, String mobile, String type) {
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("type", type);
        sms.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        s.insert("sms", "id", sms);
    }

    /** True when code is the last unused one sent to the mobile; it is then used up. */
    private static boolean useCode(State s, String mobile, String code) {
        List<JsonObject> sms = s.table("sms");
        for (int i = sms.size() - 1; i >= 0; i--) {
            JsonObject m = sms.get(i);
            if (mobile.equals(str(m, "mobile"))) {
                if (m.has("used") || !str(m, "code").equals(code)) {
                    return false;
                }
                m.addProperty("used", "1");
                return true;
            }
        }
        return false;
    }

    /** The {"state", "list"} reply the account screens read. */
    private static Map<String, Object> reply(String state, String list) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("state", state);
        out.put("list", list);
        return out;
    }
}
