// Stand-in for the app's backend server, which cannot be had: a JDK HttpServer on 127.0.0.1 that
// answers POST /api/<Controller>/<Action> with {"Code","Messages","data"}, keeping its state in memory,
// started from seed.json beside this file. The controllers (one class each) register their actions.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

public class Backend {
    /** A refusal the app checks for: the reply carries this Code and Messages. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String messages) {
            super(messages);
            this.code = code;
        }
    }

    /** One request: the JSON body and the account its token belongs to (null when none). */
    public static class Call {
        public final JsonObject body;
        public final JsonObject user;

        Call(JsonObject body, JsonObject user) {
            this.body = body;
            this.user = user;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** The value, or a Fail (Code 400) naming the field when it is missing or empty. */
        public String need(String key) {
            String v = str(key);
            if (v.isEmpty()) throw new Fail(400, key + "不能为空");
            return v;
        }

        public int num(String key) {
            String v = str(key);
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        }

        /** The id of the signed-in account ("" for a guest). */
        public String uid() {
            return id(user);
        }
    }

    public interface Action {
        Object run(Call c);
    }

    private static final Gson GSON = new Gson();
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** The tables: seeded from seed.json, then changed by the requests. */
    public final Map<String, List<JsonObject>> db = new HashMap<>();
    /** Login token -> account (a row of "persons" or "companies"). */
    public final Map<String, JsonObject> tokens = new HashMap<>();
    /** Mobile number or e-mail address -> the last code sent to it; "captcha " + code -> a captcha issued and not yet used. */
    public final Map<String, String> codes = new HashMap<>();
    private HttpServer server;

    public Backend() {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement r : t.getValue().getAsJsonArray()) rows.add(r.getAsJsonObject());
            db.put(t.getKey(), rows);
        }
        Controllers.all(this);
    }

    /** Registers an action; with login set, a request without a valid token gets HTTP 401. */
    public void on(String path, boolean login, Action action) {
        actions.put(path, action);
        needsLogin.put(path, login);
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.createContext("/download/", this::download);
        // One thread an exchange, so a slow client holds up no other request.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        Action action = actions.get(path);
        String out;
        int status = 200;
        JsonElement in = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
        synchronized (this) {
            JsonObject body = in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
            JsonObject user = tokens.get(ex.getRequestHeaders().getFirst("token"));
            JsonObject reply = new JsonObject();
            if (action == null) {
                status = 404;
            } else if (needsLogin.get(path) && user == null) {
                status = 401;
            } else {
                try {
                    Object data = action.run(new Call(body, user));
                    reply.addProperty("Code", 200);
                    reply.addProperty("Messages", "操作成功");
                    reply.add("data", GSON.toJsonTree(data));
                } catch (Fail f) {
                    reply.addProperty("Code", f.code);
                    reply.addProperty("Messages", f.getMessage());
                }
            }
            out = reply.toString();
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The packages VersionConfirm links to. The stand-in has no build of a newer app: the version's
     *  row stands in for its package. */
    private void download(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject v = null;
        synchronized (this) {
            for (JsonObject r : table("versions")) if (s(r, "downloadurl").endsWith(path)) v = r;
        }
        byte[] bytes = (v == null ? "" : v.toString()).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(v == null ? 404 : 200, v == null ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---- helpers for the controllers ----

    public List<JsonObject> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows of a table whose field equals the value. */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) {
            JsonElement e = r.get(field);
            if (e != null && !e.isJsonNull() && e.getAsString().equals(value)) out.add(r);
        }
        return out;
    }

    /** The first matching row, or a Fail with the given message. */
    public JsonObject one(String table, String field, String value, String missing) {
        List<JsonObject> rows = where(table, field, value);
        if (rows.isEmpty()) throw new Fail(404, missing);
        return rows.get(0);
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Issues a new login token for the account. */
    public String login(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        account.addProperty("latest", now(T));
        return token;
    }

    /** Issues a six-digit code to a mobile number or e-mail address and prints it, where the user reads it. */
    public String sendCode(String to) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        codes.put(to, code);
        System.out.println("[backend] code for " + to + ": " + code);
        return code;
    }

    /** Checks and uses up the code sent to the address. */
    public void checkCode(String to, String code) {
        if (code.isEmpty() || !code.equals(codes.get(to))) throw new Fail(1003, "验证码错误");
        codes.remove(to);
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** A copy of the named fields of a row. */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) if (row.has(f)) o.add(f, row.get(f));
        return o;
    }

    // ---- shared by several controllers ----

    /** The time format of the rows' "time" fields. */
    public static final String T = "yyyy-MM-dd HH:mm:ss";

    public static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** A text field of a row ("" when missing). */
    public static String s(JsonObject r, String f) {
        JsonElement e = r == null ? null : r.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static int num(JsonObject r, String f) {
        return s(r, f).isEmpty() ? 0 : r.get(f).getAsInt();
    }

    /** The id of an account: the pid of a person, the cid of a company. */
    public static String id(JsonObject a) {
        return a == null ? "" : a.has("pid") ? s(a, "pid") : s(a, "cid");
    }

    /** An object from key, value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** A phone number or address with its middle hidden. */
    public static String mask(String v) {
        return v.length() < 8 ? v : v.substring(0, 3) + "****" + v.substring(v.length() - 4);
    }

    /** The named fields of the matching rows. */
    public JsonArray list(String table, String field, String value, String... fields) {
        JsonArray a = new JsonArray();
        for (JsonObject r : where(table, field, value)) a.add(pick(r, fields));
        return a;
    }

    public int count(String table, String field, String value) {
        return where(table, field, value).size();
    }

    /** Adds a row {owner, target, time} (a view, an application, a report, ...). */
    public JsonObject log(String table, String owner, String target) {
        JsonObject r = obj("owner", owner, "target", target, "time", now(T));
        table(table).add(r);
        return r;
    }

    /** Sets or clears the one mark of an owner on a target (favourite, like, download, hidden company). */
    public void mark(String table, String owner, String target, boolean on) {
        table(table).removeIf(r -> s(r, "owner").equals(owner) && s(r, "target").equals(target));
        if (on) log(table, owner, target);
    }

    public boolean has(String table, String owner, String target) {
        return where(table, "target", target).stream().anyMatch(r -> s(r, "owner").equals(owner));
    }

    /** Favourites, likes and views of a job or resume, as its detail replies carry them. */
    public JsonObject counts(JsonObject d, String owner, String target) {
        d.addProperty("isfav", has("favs", owner, target) ? 1 : 0);
        d.addProperty("dz_done", has("likes", owner, target) ? 1 : 0);
        d.addProperty("views_cnt", count("views", "target", target));
        d.addProperty("dz_cnt", count("likes", "target", target));
        d.addProperty("fav_cnt", count("favs", "target", target));
        return d;
    }

    /** The caller's own row with this id, or a Fail. */
    public JsonObject own(String table, String key, String id, Call c) {
        for (JsonObject r : where(table, key, id)) if (s(r, "owner").equals(c.uid())) return r;
        throw new Fail(404, "记录不存在");
    }

    /** Creates (id empty or "0") or updates the caller's row, copying the named request fields. */
    public JsonObject save(String table, String key, Call c, String... fields) {
        String id = c.str(key);
        JsonObject r;
        if (id.isEmpty() || id.equals("0")) table(table).add(r = obj(key, newId(), "owner", c.uid()));
        else r = own(table, key, id, c);
        for (String f : fields) r.addProperty(f, c.str(f));
        return r;
    }

    public void drop(String table, String key, Call c) {
        table(table).remove(own(table, key, c.need(key), c));
    }

    /** The account whose mobile number, e-mail address or user name this is, or null. */
    public JsonObject account(String table, String name) {
        for (JsonObject r : table(table))
            for (String f : new String[]{"mobile", "email", "uname"}) if (!name.isEmpty() && name.equals(s(r, f))) return r;
        return null;
    }

    public JsonObject pwdLogin(String table, String name, String pwd) {
        JsonObject a = account(table, name);
        if (a == null || !pwd.equals(s(a, "pwd"))) throw new Fail(400, "账号或密码错误");
        return a;
    }

    /** Third-party sign-in: the account bound to openids under twayes (Code 1173 when none), or, when
     *  binding, the account that bind supplies, which gets the identity. For WeChat (twayes "WX") openids
     *  is the code WeChat handed the app: like the Alipay auth code, it stands in for the user it names. */
    public JsonObject third(String table, Call c, boolean binding, Supplier<JsonObject> bind) {
        String tw = "tw_" + c.need("twayes"), openid = c.need("openids");
        List<JsonObject> bound = where(table, tw, openid);
        if (!binding) {
            if (bound.isEmpty()) throw new Fail(1173, "该第三方账号尚未绑定");
            return bound.get(0);
        }
        if (!bound.isEmpty()) throw new Fail(400, "该第三方账号已绑定其他账号");
        JsonObject a = bind.get();
        a.addProperty(tw, openid);
        return a;
    }

    /** Sets a new password after checking the code sent to the account's number or address. */
    public void reset(JsonObject a, String to, String code, String pwd) {
        if (a == null) throw new Fail(404, "账号不存在或信息不符");
        checkCode(to, code);
        a.addProperty("pwd", pwd);
        logout(a);
    }

    /** Drops every token of the account. */
    public void logout(JsonObject a) {
        tokens.values().removeIf(x -> x == a);
    }

    /** The caller's latest unpaid order whose field matches the request's. */
    public JsonObject order(Call c, String key) {
        for (int i = table("orders").size() - 1; i >= 0; i--) {
            JsonObject o = table("orders").get(i);
            if (s(o, "owner").equals(c.uid()) && s(o, "state").equals("unpaid") && s(o, key).equals(c.need(key))) return o;
        }
        throw new Fail(404, "订单不存在");
    }

    /** The order string the payment SDK is handed; only the billing side could mark the order paid. */
    public static String trade(JsonObject o, String total, String subject) {
        return "out_trade_no=" + s(o, "orderid") + "&total_amount=" + total + "&subject=" + subject;
    }

    /** Runs the stand-in by itself: java backend.Backend [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        Backend b = new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on http://127.0.0.1:" + b.port());
    }
}
