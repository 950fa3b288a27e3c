// Server replacement for the app's servers, which can't be had: the in-memory state, seeded from
// the one data file stubs/server/seed.json, plus the JSON and paging helpers the handlers share.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {

    final String base;
    /** The whole state: the seed's collections, changed in place by the handlers. */
    final JsonObject db;
    /** Login token -> user id (main app login, also read by the new-house part and the wallet). */
    final Map<String, Long> sessions = new HashMap<String, Long>();
    /** Mobile -> the SMS code issued last to it. */
    final Map<String, String> smsCodes = new java.util.concurrent.ConcurrentHashMap<String, String>();
    volatile String lastCode;
    /** Uploaded files by name, served under /files/. */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 100000;

    Store(String base) {
        this.base = base;
        db = JsonParser.parseString(readSeed().replace("${base}", base)).getAsJsonObject();
    }

    /** The seed: the class-path resource server/seed.json, else -Dserver.seed, else stubs/server/seed.json under the working directory. */
    private static String readSeed() {
        try {
            InputStream in = Store.class.getResourceAsStream("/server/seed.json");
            if (in != null) {
                try {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                } finally {
                    in.close();
                }
            }
            String path = System.getProperty("server.seed");
            File f = path != null ? new File(path) : new File("stubs/server/seed.json");
            if (!f.exists()) {
                f = new File("../stubs/server/seed.json");
            }
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("server replacement: seed.json not found", e);
        }
    }

    synchronized long newId() {
        return ++nextId;
    }

    // ------------------------------------------------------------------ users, login, SMS

    String issueCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw Server.fail("40010", "请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        lastCode = code;
        return code;
    }

    boolean checkCode(String mobile, String code) {
        return code != null && mobile != null && code.equals(smsCodes.get(mobile));
    }

    String newToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    JsonObject user(long id) {
        return find(arr("users"), u -> l(u, "user_id") == id);
    }

    JsonObject userByMobile(String mobile) {
        return find(arr("users"), u -> s(u, "mobile").equals(mobile));
    }

    /** The logged-in user of a request: the Token (or token/TOKEN) header must be one the login issued. */
    JsonObject loginUser(Server.Req q) {
        String token = q.headers.getFirst("Token");
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : user(id);
    }

    JsonObject needUser(Server.Req q) {
        JsonObject u = loginUser(q);
        if (u == null) {
            throw Server.fail("40001", "请先登录");
        }
        return u;
    }

    JsonObject newUser(String mobile) {
        JsonObject u = o("user_id", newId(), "mobile", mobile, "password", "",
                "username", "用户" + mobile.substring(mobile.length() - 4), "realname", "", "gender", 0, "avatar", "");
        arr("users").add(u);
        return u;
    }

    // ------------------------------------------------------------------ shared look-ups

    JsonArray arr(String name) {
        return arr(db, name);
    }

    JsonObject city(long id) {
        return find(arr("cities"), c -> l(c, "id") == id);
    }

    JsonObject cell(long id) {
        return find(arr("cells"), c -> l(c, "id") == id);
    }

    JsonObject section(long id) {
        return find(arr("sections"), c -> l(c, "id") == id);
    }

    JsonObject block(long id) {
        for (JsonObject sec : list(arr("sections"))) {
            JsonObject b = find(arr(sec, "blocks"), x -> l(x, "id") == id);
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    JsonObject metroStation(long id) {
        for (JsonObject line : list(arr("metros"))) {
            JsonObject st = find(arr(line, "stations"), x -> l(x, "id") == id);
            if (st != null) {
                return o("line", line, "station", st);
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ JSON helpers

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            JsonElement v = j(kv[i + 1]);
            if (v != null && !v.isJsonNull()) {
                o.add((String) kv[i], v);
            }
        }
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) {
            return null;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                JsonElement e = j(x);
                a.add(e == null ? JsonNull.INSTANCE : e);
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            if (o != null) {
                o.add(k, a);
            }
            return a;
        }
        return e.getAsJsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject o, String k) {
        return (long) d(o, k);
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return "true".equals(v) || "1".equals(v);
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> r = new ArrayList<JsonObject>();
        if (a != null) {
            for (JsonElement e : a) {
                if (e.isJsonObject()) {
                    r.add(e.getAsJsonObject());
                }
            }
        }
        return r;
    }

    static List<String> strings(JsonArray a) {
        List<String> r = new ArrayList<String>();
        if (a != null) {
            for (JsonElement e : a) {
                r.add(e.getAsString());
            }
        }
        return r;
    }

    static JsonObject find(JsonArray a, Predicate<JsonObject> p) {
        for (JsonObject o : list(a)) {
            if (p.test(o)) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<JsonObject>();
        for (JsonObject o : list(a)) {
            if (p.test(o)) {
                r.add(o);
            }
        }
        return r;
    }

    /** Items [from, from+size) of a list; an empty list past the end. */
    static <T> List<T> slice(List<T> all, long from, long size) {
        if (from < 0) {
            from = 0;
        }
        if (size <= 0) {
            size = 10;
        }
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** Distance in metres between two points. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "a-b" (either end may be empty) to {min, max}; max is +infinity when open. Null if blank. */
    static double[] range(String v) {
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        String[] p = v.trim().split("-", -1);
        double min = p[0].isEmpty() ? 0 : Double.parseDouble(p[0]);
        double max = p.length < 2 ? min : p[1].isEmpty() ? Double.POSITIVE_INFINITY : Double.parseDouble(p[1]);
        return new double[]{min, max};
    }

    static boolean inRange(double[] r, double v) {
        return r == null || (v >= r[0] && v <= r[1]);
    }
}
