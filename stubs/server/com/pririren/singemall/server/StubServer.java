package com.pririren.singemall.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the shop's backend, which can't be had: an in-process HTTP server on 127.0.0.1 that keeps
 * its state in memory, seeded from seed.json beside it. It routes by path (/Api/Controller/action[/key/value])
 * and ignores the host. Every API answer is {"status":1|0,"info":"...","data":...}. Users are known by the
 * token the app sends. Pictures named by the data are placeholder PNGs served from /img/.
 */
public class StubServer {

    /** A route: answers data (status 1), a Page, or throws Fail (status 0). */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** A refusal: answered as status 0 with this message. */
    public static class Fail extends Exception {
        public Fail(String info) {
            super(info);
        }
    }

    /** A plain HTML answer (agreement, article and goods pages). */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    /** The success message of an answer, when it carries one. */
    public static class Ok {
        final String info;
        final Object data;

        public Ok(String info, Object data) {
            this.info = info;
            this.data = data;
        }
    }

    /** One request: form fields, uploaded files, the /key/value pairs of the path, and the token's user. */
    public class Req {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        JSONObject user;

        public String get(String key) {
            return params.get(key);
        }

        public int getInt(String key, int def) {
            String v = params.get(key);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The field, or a refusal with this message when it is missing or empty. */
        public String need(String key, String info) throws Fail {
            String v = params.get(key);
            if (v == null || v.trim().isEmpty()) throw new Fail(info);
            return v.trim();
        }

        /** The user of the request's token, or a refusal. */
        public JSONObject user() throws Fail {
            if (user == null) throw new Fail("请先登录");
            return user;
        }

        /** The user of the token, or null. */
        public JSONObject userOrNull() {
            return user;
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    /** The whole state: the seed's tables, changed in place by the routes. */
    public final JSONObject db;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    public StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            db = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        Endpoints.registerAll(this);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** http://127.0.0.1:port, the value of the app's "singemall.server" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String controllerAction, Route route) {
        routes.put(controllerAction, route);
    }

    /** The route answering this path, e.g. for a test that changes one of its answers. */
    public Route routeOf(String controllerAction) {
        return routes.get(controllerAction);
    }

    public synchronized int newId() {
        return ++nextId;
    }

    public JSONArray table(String name) {
        JSONArray rows = db.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            db.put(name, rows);
        }
        return rows;
    }

    /** The first row of a table whose field equals the value (compared as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(row.getString(field))) return row;
        }
        return null;
    }

    /** A user as the app sees it: no secrets, pay_password 1 when a pay password is set. */
    public JSONObject userJson(JSONObject user) {
        JSONObject copy = user.clone();
        copy.remove("password");
        copy.put("pay_password", copy.getString("pay_pwd") == null || copy.getString("pay_pwd").isEmpty() ? 0 : 1);
        copy.remove("pay_pwd");
        return copy;
    }

    /** Gives the user of this phone a new token, as a login does, and answers the user. */
    public synchronized JSONObject signIn(String mobile) {
        JSONObject user = find("users", "mobile", mobile);
        user.put("token", "tk" + newId() + "x" + random.nextInt(1000000));
        return userJson(user);
    }

    /** Makes and keeps an SMS code for a phone and a type, as a gateway would send it. */
    public synchronized String newSmsCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(type + ":" + phone, code);
        return code;
    }

    /** The last code sent to this phone for this type (read by tests, as a phone would). */
    public synchronized String smsCode(String phone, int type) {
        return smsCodes.get(type + ":" + phone);
    }

    /** Page p (1-based, the client's "p") of the rows, 10 a page. */
    public static List<JSONObject> page(List<JSONObject> rows, Req req) {
        int from = (Math.max(req.getInt("p", 1), 1) - 1) * 10;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 10)));
    }

    /** The named fields of a row, in that order. */
    public static JSONObject pick(JSONObject from, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String k : keys) out.put(k, from.get(k));
        return out;
    }

    /** An amount as the app shows it: two decimals. */
    public static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", placeholderPng(path));
                return;
            }
            Req req = new Req();
            String[] parts = path.replaceFirst("^/+", "").split("/");
            int start = parts.length > 0 && "Api".equalsIgnoreCase(parts[0]) ? 1 : 0;
            String key = parts.length >= start + 2 ? parts[start] + "/" + parts[start + 1] : path;
            for (int i = start + 2; i + 1 < parts.length; i += 2) {
                req.params.put(decode(parts[i]), decode(parts[i + 1]));
            }
            if (ex.getRequestURI().getRawQuery() != null) parseForm(ex.getRequestURI().getRawQuery(), req);
            readBody(ex, req);
            Route route = routes.get(key);
            Object out;
            synchronized (this) {
                String token = req.params.get("token");
                req.user = token == null || token.isEmpty() ? null : find("users", "token", token);
                if (route == null) {
                    out = new Fail("未知接口: " + key);
                } else {
                    try {
                        out = route.handle(req);
                    } catch (Fail f) {
                        out = f;
                    }
                }
            }
            if (out instanceof Page) {
                send(ex, 200, "text/html; charset=utf-8", ((Page) out).html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject env = new JSONObject(true);
            if (out instanceof Fail) {
                env.put("status", 0);
                env.put("info", ((Fail) out).getMessage());
                env.put("data", null);
            } else {
                env.put("status", 1);
                env.put("info", out instanceof Ok ? ((Ok) out).info : "成功");
                env.put("data", out instanceof Ok ? ((Ok) out).data : out);
            }
            // pictures are kept as "/img/name" and answered as URLs on this server
            String json = JSON.toJSONString(env, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue)
                    .replace("\"/img/", "\"" + baseUrl() + "/img/");
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static void parseForm(String body, Req req) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            if (eq < 0) req.params.put(decode(pair), "");
            else req.params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static void readBody(HttpExchange ex, Req req) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        }
    }

    /** Splits a multipart body into fields and files (the file parts are kept by field name). */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delim, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = between(head, "name=\"", "\"");
            if (head.contains("filename=")) req.files.put(name, content);
            else req.params.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String between(String text, String before, String after) {
        int i = text.indexOf(before);
        if (i < 0) return null;
        int j = text.indexOf(after, i + before.length());
        return text.substring(i + before.length(), j);
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** An uploaded file kept by the server and served back under /img/. */
    public String keepUpload(byte[] data) {
        String name = "up" + newId() + ".png";
        uploads.put("/img/" + name, data);
        return "/img/" + name;
    }

    private final Map<String, byte[]> uploads = new HashMap<>();

    /** An uploaded picture, or a 32x32 PNG of one solid colour taken from the path. */
    private byte[] placeholderPng(String path) throws IOException {
        byte[] upload = uploads.get(path);
        if (upload != null) return upload;
        int rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        int size = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buf = new byte[65536];
        int len = deflater.deflate(buf);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", java.util.Arrays.copyOf(buf, len));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long crcValue = crc.getValue();
        out.write(new byte[]{(byte) (crcValue >>> 24), (byte) (crcValue >>> 16), (byte) (crcValue >>> 8), (byte) crcValue});
    }
}
