/*
 * Builds each request from an HttpExchange: parse reads the whole body, strips leading slashes
 * from the path, decodes the query, keeps the first value of each header under a lower-cased name,
 * then fills form from a urlencoded body, a multipart body (text parts into form, parts with a
 * filename into files, body left empty) or a JSON object body (non-primitive values kept as JSON
 * text). Routing reads values through selector, which prefers the query, while param prefers the
 * form; param and header give "" for absent keys.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the server stand-in: path, query, fields (from a form, multipart or JSON-object
 * body), uploaded files, headers and the raw body.
 */
public final class Request {

    /** An uploaded file part. */
    public static final class Part {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** Path without the leading "/", e.g. "login_jsonp.php". */
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form = new LinkedHashMap<>();
    public final Map<String, Part> files = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final String body;

    private Request(String method, String path, Map<String, String> query, String body) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.body = body;
    }

    /** A routing value: from the query string, else from the form. */
    public String selector(String key) {
        String v = query.get(key);
        return v != null ? v : form.get(key);
    }

    /** A request value: from the form, else from the query string; "" when absent. */
    public String param(String key) {
        String v = form.get(key);
        if (v == null) {
            v = query.get(key);
        }
        return v == null ? "" : v;
    }

    public String header(String name) {
        String v = headers.get(name.toLowerCase());
        return v == null ? "" : v;
    }

    static Request parse(HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        contentType = contentType == null ? "" : contentType;
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Request r = new Request(ex.getRequestMethod(), path, parseQuery(ex.getRequestURI().getRawQuery()),
                contentType.startsWith("multipart/") ? "" : new String(raw, StandardCharsets.UTF_8));
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            r.form.putAll(parseQuery(r.body));
        } else if (contentType.startsWith("multipart/")) {
            r.parseMultipart(raw, contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (contentType.startsWith("application/json") && r.body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(r.body).getAsJsonObject().entrySet()) {
                r.form.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        return r;
    }

    static Map<String, String> parseQuery(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return out;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Text parts become form fields, parts with a filename become files. */
    private void parseMultipart(byte[] raw, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(raw, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            int next = indexOf(raw, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(raw, headerEnd + 4, next - 2);
            String name = head.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                String type = head.matches("(?is).*content-type:\\s*([^\\r\\n]+).*")
                        ? head.replaceFirst("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1") : "";
                files.put(name, new Part(head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"), type, content));
            } else {
                form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
