/*
 * Replacement backend server for the app (not part of the app): a small working stand-in for the app's
 * backend that can't be had. Plain JDK HttpServer + Gson; state in memory, seeded from stubs/server/seed.json.
 * Every answer uses the app's envelope {"code":200,"msg":"ok","message":"ok","data":...}; code 302 = logged out.
 */
package live.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class LiveServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A request as the handlers see it: query and body parameters, the caller, the base URL. */
    public static class Req {
        String method, path;
        Map<String, String> q = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw;
        String token, host;
        JsonObject user;

        /** Parameter from the query string, else from the JSON/form body; "" when absent. */
        String p(String k) {
            String v = q.get(k);
            if (v == null && body.has(k) && !body.get(k).isJsonNull())
                v = body.get(k).isJsonPrimitive() ? body.get(k).getAsString() : body.get(k).toString();
            return v == null ? "" : v;
        }

        int i(String k, int def) {
            try { return Integer.parseInt(p(k).trim()); } catch (NumberFormatException e) { return def; }
        }

        String base() { return "http://" + host; }

        String me() { return Db.s(user, "userNo"); }
    }

    /** A business error: answered as {"code":code,"msg":msg}. */
    public static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static Fail fail(String msg) { return new Fail(500, msg); }

    interface H { Object run(Req r) throws Exception; }

    private static class Route { H h; boolean auth; }

    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private ScheduledExecutorService timer;
    final Db db;
    final Im im;

    LiveServer(Db db) {
        this.db = db;
        this.im = new Im(db);
        Im.register(this);
        Accounts.register(this);
        Home.register(this);
        Meetings.register(this);
        Contacts.register(this);
        Extras.register(this);
        synchronized (db) { // seeded group chats are IM groups too
            for (JsonObject g : db.table("groupChats")) {
                im.newGroup(Db.s(g, "groupChatNo"), "Public", Db.s(g, "name"), Db.s(g, "owner"));
                for (JsonObject m : db.where("chatMembers", m -> Db.s(m, "groupChatNo").equals(Db.s(g, "groupChatNo"))))
                    im.addMember(Db.s(g, "groupChatNo"), Db.s(m, "userNo"));
            }
        }
    }

    /** Registers a handler for a path; auth = the caller must hold a known token. */
    void on(String path, boolean auth, H h) {
        Route r = new Route();
        r.h = h;
        r.auth = auth;
        routes.put(path, r);
    }

    public static LiveServer start(int port, Path seed) throws IOException {
        LiveServer s = new LiveServer(Db.load(seed));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        s.http.createContext("/", s::handle);
        ThreadFactory daemons = rn -> {
            Thread t = new Thread(rn, "live-server");
            t.setDaemon(true);
            return t;
        };
        s.http.setExecutor(Executors.newCachedThreadPool(daemons));
        s.http.start();
        s.timer = Executors.newSingleThreadScheduledExecutor(daemons); // meetings whose paid time runs out, mutes whose time is up
        s.timer.scheduleWithFixedDelay(() -> {
            try {
                synchronized (s.db) { Meetings.timeOuts(s.db, s.im); }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, 0, 3, TimeUnit.SECONDS);
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        timer.shutdownNow();
        synchronized (db) { db.notifyAll(); }
    }

    /** The SMS code last issued to a phone (no SMS goes out; also printed in the log). */
    public String smsCode(String phone) {
        synchronized (db) { return db.lastSms.get(phone); }
    }

    /** The text of an image captcha by its id (also printed in the log). */
    public String captcha(String id) {
        synchronized (db) { return db.captchas.get(id); }
    }

    /** The push registration id that a user's app saved last (saveRID.do), or "". */
    public String registrationId(String userNo) {
        synchronized (db) { return Db.s(db.user(userNo), "_rid"); }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8980;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        LiveServer s = start(port, seed);
        System.out.println("live server on " + s.baseUrl());
    }

    static void log(String s) { System.out.println("[live-server] " + s); }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            r.host = Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse("127.0.0.1:" + port());
            r.token = ex.getRequestHeaders().getFirst("Authorization");
            parseForm(ex.getRequestURI().getRawQuery(), r.q);
            r.raw = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (Storage.serve(this, ex, r, ct)) return;
            if (r.raw.length > 0) {
                String text = new String(r.raw, StandardCharsets.UTF_8);
                if (ct.contains("x-www-form-urlencoded")) {
                    Map<String, String> f = new HashMap<>();
                    parseForm(text, f);
                    f.forEach((k, v) -> r.body.addProperty(k, v));
                } else if (text.trim().startsWith("{")) {
                    r.body = JsonParser.parseString(text).getAsJsonObject();
                }
            }
            Route route = routes.get(r.path);
            if (route == null) {
                log(r.method + " " + r.path + " -> 404");
                reply(ex, 404, envelope(404, "no such endpoint: " + r.path, null, r));
                return;
            }
            Object data;
            synchronized (db) {
                r.user = r.token == null ? null : db.user(db.tokens.get(r.token));
                if (route.auth && r.user == null) throw new Fail(302, "Please log in again");
                data = route.h.run(r);
            }
            log(r.method + " " + r.path + " " + r.q + (r.body.size() > 0 ? " " + r.body : "") + " -> 200");
            reply(ex, 200, envelope(200, "ok", data, r));
        } catch (Fail f) {
            log(r.method + " " + r.path + " -> " + f.code + " " + f.getMessage());
            reply(ex, 200, envelope(f.code, f.getMessage(), null, r));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 200, envelope(500, "server error: " + e, null, r));
        }
    }

    /** The envelope; "{base}" in seeded URLs becomes this request's base URL. */
    private static byte[] envelope(int code, String msg, Object data, Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o).replace("{base}", r.base()).getBytes(StandardCharsets.UTF_8);
    }

    static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
        if (ex.getResponseHeaders().getFirst("Content-Type") == null)
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        in.transferTo(b);
        return b.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
