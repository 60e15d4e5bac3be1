package server;

import static server.State.str;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat screens' endpoints: the header dots of the conversation list (a notice the user has not
 * listed, an unread message), the pushes a sent chat message asks for ("im_pushes"), a meeting
 * group's meetings ("im_meetings": groupid, status "0" running / "1" ended) and the texts posted
 * to a running one ("im_meeting_messages"), chat files above the IM size limit ("im_files") and
 * speech recognition of a voice message (the text a voice message's sender said, "im_speech",
 * looked up by the audio's bytes).
 */
final class ImChatRoutes implements Routes {

    @Override
    public void register(StubServer.Router r) {
        r.on("im_jsonp.php?mod=system_msg", (q, s) -> {
            JsonObject u = s.find("users", "uid", q.param("uid"));
            Map<String, Integer> out = new LinkedHashMap<>();
            out.put("tg", u != null && HomeRoutes.filter(HomeRoutes.notices(s, null),
                    a -> HomeRoutes.visible(s, a, str(u, "dicid")) && !HomeRoutes.read(a, str(u, "uid"))).size() > 0 ? 1 : 0);
            out.put("system", HomeRoutes.filter(s.table("messages"),
                    m -> str(m, "uid").equals(q.param("uid")) && !"1".equals(str(m, "read"))).size() > 0 ? 1 : 0);
            return out;
        });
        r.on("im_jsonp.php?mod=tz_msg", (q, s) -> {
            JsonObject push = new JsonObject();
            push.addProperty("title", q.param("title"));
            push.addProperty("username", q.param("username"));
            push.addProperty("code", q.param("code"));
            s.insert("im_pushes", "id", push);
            return state(!q.param("username").isEmpty());
        });
        r.on("im_token.php?mod=isHaveMeet", (q, s) -> {
            JsonObject m = running(s, q.param("groupid"));
            return m == null ? "0" : str(m, "id");
        });
        r.on("im_jsonp.php?mod=getMeetingsList", (q, s) ->
                HomeRoutes.filter(s.table("im_meetings"), m -> str(m, "groupid").equals(q.param("groupid"))));
        r.on("im_token.php?mod=putMessage", (q, s) -> {
            JsonObject msg = new JsonParser().parse(q.param("data")).getAsJsonObject();
            boolean ok = s.find("im_meetings", "id", str(msg, "mid")) != null;
            if (ok) {
                s.insert("im_meeting_messages", "id", msg);
            }
            return state(ok);
        });
        r.on("z_new.php?op=imBigFile", (q, s) -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", q.files.isEmpty() ? "0" : "1");
            for (Request.Part part : q.files.values()) {
                JsonObject f = new JsonObject();
                f.addProperty("name", part.filename);
                f.addProperty("data", Base64.getEncoder().encodeToString(part.bytes));
                s.insert("im_files", "id", f);
                Map<String, String> bean = new LinkedHashMap<>();
                bean.put("name", part.filename);
                bean.put("url", "http://" + q.header("host") + "/im_file.php?id=" + str(f, "id"));
                out.put("list", bean);
            }
            return out;
        });
        r.on("im_file.php", (q, s) -> {
            JsonObject f = s.find("im_files", "id", q.param("id"));
            return f == null ? "" : Base64.getDecoder().decode(str(f, "data"));
        });
        r.on("php/asr_raw.php", (q, s) -> {
            List<String> said = new ArrayList<>();
            for (Request.Part part : q.files.values()) {
                // Unlike a real speech recognizer, which transcribes whatever audio it is sent,
                // this stub returns text only for an upload whose exact bytes were stored earlier
                // in im_speech. Any other clip, or a request with no file, gives err_no 3301 and
                // state "0".
                JsonObject known = s.find("im_speech", "audio", Base64.getEncoder().encodeToString(part.bytes));
                if (known != null) {
                    said.add(str(known, "text"));
                }
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("err_no", said.isEmpty() ? 3301 : 0);
            list.put("err_msg", said.isEmpty() ? "speech quality error" : "success.");
            list.put("result", String.join("", said));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", said.isEmpty() ? "0" : "1");
            out.put("list", list);
            return out;
        });
    }

    /** The group's meeting that has not ended, or null. */
    static JsonObject running(State s, String groupId) {
        for (JsonObject m : s.table("im_meetings")) {
            if (str(m, "groupid").equals(groupId) && "0".equals(str(m, "status"))) {
                return m;
            }
        }
        return null;
    }

    private static Map<String, String> state(boolean ok) {
        Map<String, String> out = new LinkedHashMap<>();
        out.put("state", ok ? "1" : "0");
        return out;
    }
}
