/*
 * Runs a loopback HTTP server that answers the app's requests from an in-memory JSON store, built
 * once by get(): the constructor sets a random key setting when none exists, starts the server,
 * publishes server.url, loads seeds through reset() (read relative to the working directory,
 * leaving tables empty when that folder is absent), then registers every compiled *Routes class
 * beside it in name order. In serve(), raw prefixes win first and skip the token check. Each other
 * request is logged before its token is checked, so refused calls still appear in requests. A Fail
 * becomes code 0 and any other exception becomes a bare 500.
 */
package com.drasavia.health.server;

import com.drasavia.health.utils.net.TinkUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's REST backend (which can't be had): JDK HttpServer on 127.0.0.1, ephemeral port,
 * an in-memory store seeded from stubs/server/seed/*.json. {@link #get()} starts it once per JVM class loader and sets
 * the settings `server.url` (read by BaseApplication) and `server.key` (TinkUtil's key).
 *
 * Adding endpoints (one file per area, no edit here): write `class XxxRoutes implements StandIn.Routes` in this
 * package; every *Routes class is found and registered at start.
 * <pre>
 *   public void register(StandIn s) {
 *       s.route("drugDict/getDrugInfoByBarcode", r -> s.store.first("drugs", "barcode", r.str("barcode")));
 *       s.open("login/sendMessageByPhone", r -> { ... });   // open = no token needed
 *   }
 * </pre>
 * A handler gets a {@link Req} and returns the reply's data (any Gson-able object, a JsonElement, or null for none).
 * Paths not registered with {@code open} need a known `token` header, else code 0 / msg 未登录 (then 404 if unknown). In a handler: r.str/lng/num("name") read
 * the query, form or JSON-body field; r.body() the JSON body; r.user() the token's user row; r.fail("msg") answers
 * code 0 with that msg. Store (rows are JsonObjects, `pid` assigned on insert): s.store.rows("t"), insert, byPid, first,
 * where, remove, page(list, pageNum, pageSize) -> {records,total,size,current,pages}.
 * Seeds: a file stubs/server/seed/AREA.json {"table":[{row},...]} (keep it small); same-named tables are joined.
 * Envelopes: OkGo path {"code":1|0,"msg","data"}, data always encrypted; Retrofit path (has a `decrypt` header)
 * code "1"/"0" as strings, data encrypted when decrypt: 1 (null when the handler has none), GET query arriving as one
 * ciphertext (NetTools.mergeGetUrl).
 * {@link #raw} serves a path prefix with a plain handler (object storage, files).
 */
public class StandIn {
    public interface Routes { void register(StandIn s); }
    public interface Handler { Object handle(Req r) throws Exception; }
    public interface RawHandler { void handle(HttpExchange ex) throws IOException; }

    /** Thrown by {@link Req#fail}: answered as code 0 with this message. */
    public static class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    public static final String NOT_LOGGED_IN = "未登录";
    private static StandIn instance;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final Store store = new Store();
    /** token -> user pid */
    public final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** phone -> last SMS code sent to it */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** every request served, oldest first (for tests) */
    public final List<Req> requests = new CopyOnWriteArrayList<>();
    public final String url;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> open = new ConcurrentHashMap<>();
    private final Map<String, RawHandler> raws = new ConcurrentHashMap<>();

    public static synchronized StandIn get() {
        if (instance == null) {
            try {
                instance = new StandIn();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private StandIn() throws IOException {
        if (System.getProperty(TinkUtil.KEY_SETTING) == null) {
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            System.setProperty(TinkUtil.KEY_SETTING, Base64.getEncoder().encodeToString(key));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "server-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("server.url", url);
        reset();
        File dir = new File(StandIn.class.getResource("StandIn.class").getPath()).getParentFile();
        String[] names = dir.list((d, n) -> n.endsWith("Routes.class") && !n.contains("$"));
        Arrays.sort(names);
        for (String n : names) {
            try {
                Class<?> c = Class.forName(StandIn.class.getPackage().getName() + "." + n.replace(".class", ""),
                        true, StandIn.class.getClassLoader());
                ((Routes) c.getDeclaredConstructor().newInstance()).register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Back to the seed: store, tokens, SMS codes and the request log. */
    public synchronized void reset() throws IOException {
        store.clear();
        tokens.clear();
        smsCodes.clear();
        requests.clear();
        File[] seeds = new File("stubs/server/seed").listFiles((d, n) -> n.endsWith(".json"));
        if (seeds == null) return;
        Arrays.sort(seeds);
        for (File f : seeds) {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
                for (JsonElement row : t.getValue().getAsJsonArray()) store.insert(t.getKey(), row.getAsJsonObject());
            }
        }
    }

    /** A path that needs a logged-in user. */
    public void route(String path, Handler h) { routes.put(path, h); }

    /** A path open without a token. */
    public void open(String path, Handler h) { routes.put(path, h); open.put(path, true); }

    /** Every path starting with prefix goes to h as is (no envelope). */
    public void raw(String prefix, RawHandler h) { raws.put(prefix, h); }

    /** A new session for the user row: its token. */
    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("pid").getAsLong());
        return token;
    }

    /** Sends (logs) a fresh 6-digit SMS code to phone and keeps it. */
    public String sendSms(String phone) {
        String code = String.format("%06d", new SecureRandom().nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[server stand-in] SMS to " + phone + ": " + code);
        return code;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        for (Map.Entry<String, RawHandler> r : raws.entrySet()) {
            if (path.startsWith(r.getKey())) {
                r.getValue().handle(ex);
                return;
            }
        }
        Handler h = routes.get(path);
        boolean retrofit = ex.getRequestHeaders().getFirst("decrypt") != null;
        boolean encrypt = !retrofit || "1".equals(ex.getRequestHeaders().getFirst("decrypt"));
        JsonObject reply = new JsonObject();
        try {
            Req r = new Req(this, ex, path, encrypt);
            requests.add(r);
            if (!open.containsKey(path)) r.user(); // the token check comes first, as a login filter would
            if (h == null) {
                System.err.println("[server stand-in] no route: " + ex.getRequestMethod() + " " + path);
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            Object data = h.handle(r);
            reply.add("code", retrofit ? new JsonPrimitive("1") : new JsonPrimitive(1));
            reply.addProperty("msg", "success");
            if (data != null || retrofit) { // BaseData without data: null, which BodyConverterResponse reads as empty
                JsonElement d = data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
                String text = d.isJsonPrimitive() ? d.getAsString() : gson.toJson(d);
                reply.add("data", encrypt ? new JsonPrimitive(TinkUtil.encrypt(text, "")) : d);
            }
        } catch (Fail f) {
            reply.add("code", retrofit ? new JsonPrimitive("0") : new JsonPrimitive(0));
            reply.addProperty("msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: its fields (query, form or JSON body; a Retrofit GET's ciphertext query decrypted), headers, user. */
    public static class Req {
        public final String path;
        public final String method;
        public final String token;
        public final JsonObject params = new JsonObject();
        private final StandIn s;
        private JsonElement body;

        Req(StandIn s, HttpExchange ex, String path, boolean encrypted) throws Exception {
            this.s = s;
            this.path = path;
            method = ex.getRequestMethod();
            token = ex.getRequestHeaders().getFirst("token");
            String query = ex.getRequestURI().getRawQuery();
            boolean retrofit = ex.getRequestHeaders().getFirst("decrypt") != null;
            if (query != null && retrofit && encrypted) {
                addPairs(TinkUtil.decrypt(query, ""), false);
            } else if (query != null) {
                addPairs(query, true);
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && !text.isEmpty()) {
                body = JsonParser.parseString(text);
                if (body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) params.add(e.getKey(), e.getValue());
                }
            } else if (type.contains("form-urlencoded")) {
                addPairs(text, true);
            }
        }

        private void addPairs(String pairs, boolean urlEncoded) {
            for (String pair : pairs.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.addProperty(urlEncoded ? URLDecoder.decode(k, StandardCharsets.UTF_8) : k,
                        urlEncoded ? URLDecoder.decode(v, StandardCharsets.UTF_8) : v);
            }
        }

        /** The field as text, or null when absent or JSON null. */
        public String str(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public long lng(String name) {
            String v = str(name);
            return v == null || v.isEmpty() || v.equals("null") ? 0 : Long.parseLong(v);
        }

        public double num(String name) {
            String v = str(name);
            return v == null || v.isEmpty() || v.equals("null") ? 0 : Double.parseDouble(v);
        }

        /** The JSON body as sent (object or array), or null. */
        public JsonElement body() { return body; }

        /** The user row of the token; answers 未登录 when the token is missing or unknown. */
        public JsonObject user() {
            Long pid = token == null ? null : s.tokens.get(token);
            JsonObject u = pid == null ? null : s.store.byPid("users", pid);
            if (u == null) throw new Fail(NOT_LOGGED_IN);
            return u;
        }

        public Fail fail(String msg) { throw new Fail(msg); }
    }

    /** Tables of JSON rows, each with a long `pid`. */
    public static class Store {
        private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
        private long nextPid = 100000;

        synchronized void clear() { tables.clear(); nextPid = 100000; }

        public List<JsonObject> rows(String table) {
            return tables.computeIfAbsent(table, t -> new CopyOnWriteArrayList<>());
        }

        /** Adds row (a pid is given when it has none) and returns it. */
        public synchronized JsonObject insert(String table, JsonObject row) {
            if (!row.has("pid")) row.addProperty("pid", nextPid++);
            else nextPid = Math.max(nextPid, row.get("pid").getAsLong() + 1);
            rows(table).add(row);
            return row;
        }

        public JsonObject byPid(String table, long pid) { return first(table, "pid", String.valueOf(pid)); }

        /** The first row whose field, as text, equals value; or null. */
        public JsonObject first(String table, String field, String value) {
            List<JsonObject> l = where(table, field, value);
            return l.isEmpty() ? null : l.get(0);
        }

        public List<JsonObject> where(String table, String field, String value) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : rows(table)) {
                JsonElement e = row.get(field);
                if (e != null && !e.isJsonNull() && e.isJsonPrimitive() && e.getAsString().equals(value)) out.add(row);
            }
            return out;
        }

        public boolean remove(String table, long pid) { return rows(table).removeIf(r -> r.get("pid").getAsLong() == pid); }

        /** A page (1-based) of list as the app's paged beans read it. */
        public JsonObject page(List<JsonObject> list, long pageNum, long pageSize) {
            long num = Math.max(pageNum, 1), size = pageSize <= 0 ? 10 : pageSize;
            JsonArray records = new JsonArray();
            for (long i = (num - 1) * size; i < Math.min(list.size(), num * size); i++) records.add(list.get((int) i));
            JsonObject p = new JsonObject();
            p.add("records", records);
            p.addProperty("total", list.size());
            p.addProperty("size", size);
            p.addProperty("current", num);
            p.addProperty("pages", (list.size() + size - 1) / size);
            return p;
        }
    }
}
