/*
 * In-memory state of the replacement backend server: one list of JSON records per table, seeded from
 * seed.json (every top-level array there is a table), plus tokens, IM sigs, captchas and SMS codes.
 * Keys starting with "_" are private to the server and never answered. Seeded times are relative to the start:
 * "{now}", "{now-1d+2h}", "{now+30m}" (offsets in d, h, m) become "yyyy-MM-dd HH:mm:ss" at load, and
 * "{now-1d:yyyy-MM}" takes the given date format, so every seeded meeting and record keeps its state.
 */
package live.server;

import com.google.gson.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class Db {
    final Map<String, List<JsonObject>> t = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();   // token -> userNo
    final Map<String, String> sigs = new HashMap<>();     // userNo -> IM user sig
    final Map<String, String> captchas = new HashMap<>(); // captcha id -> text
    final Map<String, String> sms = new HashMap<>();      // phone#type -> code
    final Map<String, String> lastSms = new HashMap<>();  // phone -> last code
    final Random rnd = new Random();
    private long counter = 1000;
    private static final Pattern WHEN = Pattern.compile("\\{now((?:[+-]\\d+[dhm])*)(?::([^}]+))?}");

    static Db load(Path seed) throws IOException {
        Db db = new Db();
        JsonObject o = when(JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)), System.currentTimeMillis()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getValue().isJsonArray()) {
                List<JsonObject> l = db.table(e.getKey());
                for (JsonElement x : e.getValue().getAsJsonArray()) l.add(x.getAsJsonObject());
            }
        for (JsonObject u : db.table("users")) {
            u.addProperty("_pwd", md5(s(u, "password")));
            u.remove("password");
        }
        return db;
    }

    /** Resolves the "{now±N…}" times of the seed against the clock at load. */
    static JsonElement when(JsonElement e, long now) {
        if (e.isJsonObject()) for (String k : new ArrayList<>(e.getAsJsonObject().keySet())) e.getAsJsonObject().add(k, when(e.getAsJsonObject().get(k), now));
        else if (e.isJsonArray()) for (int k = 0; k < e.getAsJsonArray().size(); k++) e.getAsJsonArray().set(k, when(e.getAsJsonArray().get(k), now));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("{now")) {
            Matcher m = WHEN.matcher(e.getAsString());
            StringBuffer b = new StringBuffer();
            while (m.find()) {
                long t = now;
                for (Matcher d = Pattern.compile("([+-]\\d+)([dhm])").matcher(m.group(1)); d.find(); )
                    t += Long.parseLong(d.group(1)) * (d.group(2).equals("d") ? 86400000L : d.group(2).equals("h") ? 3600000L : 60000L);
                m.appendReplacement(b, new SimpleDateFormat(m.group(2) == null ? "yyyy-MM-dd HH:mm:ss" : m.group(2)).format(new Date(t)));
            }
            return new JsonPrimitive(m.appendTail(b).toString());
        }
        return e;
    }

    List<JsonObject> table(String name) { return t.computeIfAbsent(name, k -> new ArrayList<>()); }

    JsonObject find(String table, String key, String val) {
        if (val == null) return null;
        for (JsonObject o : table(table)) if (val.equals(s(o, key))) return o;
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject user(String userNo) { return find("users", "userNo", userNo); }

    JsonObject mustUser(String userNo) {
        JsonObject u = user(userNo);
        if (u == null) throw LiveServer.fail("No such user");
        return u;
    }

    String next() { return String.valueOf(++counter); }

    String random(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(rnd.nextInt(10));
        return b.toString();
    }

    String newToken(String userNo) {
        String tok = UUID.randomUUID().toString().replace("-", "");
        tokens.put(tok, userNo);
        return tok;
    }

    /** The profile (UserInfoBean.UserResult) of a user, with the names of its company, job and industry. */
    JsonObject userResult(JsonObject u) {
        JsonObject r = pub(u);
        JsonObject c = find("companies", "companyNo", s(u, "companyNo"));
        r.addProperty("companyName", c == null ? "" : s(c, "name"));
        r.addProperty("companyAdministrator", c != null && s(u, "userNo").equals(s(c, "adminUserNo")));
        boolean applied = c != null && s(u, "userNo").equals(s(c, "adminUserNo")); // review 1 waiting, 2 passed, 3 refused
        r.addProperty("haveCompanyApplied", applied);
        if (applied && !u.has("companyReviewTypeCode")) {
            r.addProperty("companyReviewTypeCode", 2);
            r.addProperty("companyReviewTypeName", "Approved");
        }
        r.addProperty("haveWx", !s(u, "wxOpenId").isEmpty());
        r.addProperty("jobName", name("jobs", "id", s(u, "job")));
        r.addProperty("industryName", name("industries", "id", s(u, "industry")));
        r.addProperty("genderStr", name("genders", "code", s(u, "gender")));
        r.addProperty("birthdayStr", s(u, "birthday"));
        List<JsonObject> invite = where("activities", a -> s(a, "area").equals("3"));
        r.addProperty("userInviteActiveUrl", invite.isEmpty() ? "" : s(invite.get(0), "tip"));
        return r;
    }

    String name(String table, String key, String val) {
        JsonObject o = find(table, key, val);
        return o == null ? "" : s(o, "name");
    }

    // ---- JSON helpers

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        try { return (int) Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return v.equals("true") || v.equals("1");
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    /** A copy without the server's private keys (those starting with "_"). */
    static JsonObject pub(JsonObject o) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (!e.getKey().startsWith("_")) r.add(e.getKey(), e.getValue().deepCopy());
        return r;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], LiveServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static <T> List<T> page(List<T> l, int page, int limit) {
        if (limit <= 0) return l;
        int from = Math.max(0, (Math.max(page, 1) - 1) * limit);
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + limit)));
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
