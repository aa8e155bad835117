package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Fail;

/**
 * One request as the app sends it: query parameters, a form body (@Field methods), a JSON body
 * (@Body beans, field names = keys) or a multipart body (uploads), and the token in the
 * Authorization header ("Bearer x" / "TouristBearer x") or as a "token" parameter.
 */
public final class Call {

    /** One part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> pathParams = new HashMap<>();
    private final Headers headers;
    private final Map<String, String> query;
    private final Map<String, String> form = new LinkedHashMap<>();
    private final List<Part> parts = new ArrayList<>();
    private JsonObject json;
    private final State state;

    Call(HttpExchange exchange, String path, State state) {
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = path;
        this.headers = exchange.getRequestHeaders();
        this.state = state;
        this.query = decodeForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/")) {
            readMultipart(body, exchange.getRequestHeaders().getFirst("Content-Type"));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(decodeForm(new String(body, StandardCharsets.UTF_8)));
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    json = JsonParser.parseString(text).getAsJsonObject();
                } catch (JsonSyntaxException | IllegalStateException e) {
                    throw new Fail(StandInServer.BAD_REQUEST, "The request body is not valid JSON");
                }
            } else if (!text.isEmpty() && text.contains("=")) {
                form.putAll(decodeForm(text));
            }
        }
    }

    /** "/v1//a/b/" and "v1/a/b" both become "/v1/a/b". */
    static String normalise(String path) {
        String p = ("/" + (path == null ? "" : path)).replaceAll("/+", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** A parameter from the JSON body, form body, multipart fields or query, in that order; null if absent. */
    public String param(String name) {
        if (json != null && json.has(name)) {
            JsonElement e = json.get(name);
            if (e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        for (Part part : parts) {
            if (part.filename == null && part.name.equals(name)) {
                return new String(part.data, StandardCharsets.UTF_8);
            }
        }
        return query.get(name);
    }

    /** A parameter, trimmed, or "" if absent. */
    public String text(String name) {
        String v = param(name);
        return v == null ? "" : v.trim();
    }

    /** A parameter that must be present and non-empty. */
    public String require(String name) {
        String v = text(name);
        if (v.isEmpty()) {
            throw new Fail(StandInServer.BAD_REQUEST, "Missing parameter: " + name);
        }
        return v;
    }

    public int number(String name, int fallback) {
        String v = text(name);
        try {
            return v.isEmpty() ? fallback : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(StandInServer.BAD_REQUEST, "Not a number: " + name + "=" + v);
        }
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** The JSON body, or null when the body was not JSON. */
    public JsonObject json() {
        return json;
    }

    /** The uploaded files and fields of a multipart body. */
    public List<Part> parts() {
        return parts;
    }

    /** The token the request carries: the Authorization header without its scheme, else "token". */
    public String token() {
        String auth = header("Authorization");
        if (auth != null && !auth.trim().isEmpty()) {
            String a = auth.trim();
            int space = a.indexOf(' ');
            return space < 0 ? a : a.substring(space + 1).trim();
        }
        String t = text("token");
        return t.isEmpty() ? null : t;
    }

    /** The logged-in account; refuses with 30001 (none/unknown/logged out), 30002 (expired) or 30003 (black list). */
    public State.Account user() {
        return state.userFor(token(), false);
    }

    /** As user(), but an expired access token still names its account (never answers 30002). */
    public State.Account userEvenExpired() {
        return state.userFor(token(), true);
    }

    /**
     * For requests open to guests too: a user's access token must still be good (30001 ended,
     * 30002 expired, 30003 black list); a guest token or none passes. Returns the user or null.
     */
    public State.Account userIfAny() {
        return state.accessToken(token()) == null ? null : user();
    }

    /** The account behind the token if it is a valid user token, else null; never refuses. */
    public State.Account userOrNull() {
        try {
            return state.userFor(token(), false);
        } catch (Fail f) {
            return null;
        }
    }

    /** The tourist whose token the request carries, or null. */
    public State.Tourist touristOrNull() {
        return state.touristByToken(token());
    }

    /** The city the request is about: the "area" header, else the caller's own city, else the default city. */
    public State.City cityContext() {
        State.City c = state.city(header("area"));
        if (c == null) {
            State.Account a = userOrNull();
            if (a != null) {
                c = state.city(a.cityId);
            }
        }
        if (c == null) {
            State.Tourist t = touristOrNull();
            if (t != null) {
                c = state.city(t.cityId);
            }
        }
        return c != null ? c : state.defaultCity();
    }

    private static Map<String, String> decodeForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            String key = decode(k);
            // The first value of a repeated name wins, as the app's interceptors read it.
            if (!map.containsKey(key)) {
                map.put(key, decode(v));
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void readMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw new Fail(StandInServer.BAD_REQUEST, "Multipart body without boundary");
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                break;
            }
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = new byte[Math.max(0, end - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            String name = null;
            String filename = null;
            String type = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                parts.add(new Part(name, filename, type, data));
            }
            pos = next;
        }
    }

    private static String attribute(String line, String attr) {
        for (String piece : line.split(";")) {
            String p = piece.trim();
            if (p.startsWith(attr + "=")) {
                return p.substring(attr.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
