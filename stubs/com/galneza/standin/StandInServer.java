// Stand-in for the SDK's server (not the real one): a plain loopback HTTPS server that answers the SDK's endpoints
// from what it is sent and its own data file (standin-data.json beside it). It verifies no signature and marks nothing paid.
// Its key is the JVM's default (javax.net.ssl.keyStore, which the build makes for 127.0.0.1).
package com.galneza.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

public class StandInServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpsServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> roleData = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private final List<Map<String, String>> charges = new CopyOnWriteArrayList<>();
    private final AtomicInteger orderCount = new AtomicInteger();
    private volatile boolean payEnabled;

    private StandInServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(StandInServer.class.getResourceAsStream("standin-data.json"),
                StandardCharsets.UTF_8)) {
            data = GSON.fromJson(in, JsonObject.class);
        }
        payEnabled = data.get("payEnabled").getAsBoolean();
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            accounts.put(e.getAsJsonObject().get("account").getAsString(), e.getAsJsonObject());
        }
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try {
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    dispatch(ex);
                } catch (RuntimeException e) {
                    send(ex, 500, "application/json", GSON.toJson(envelope(0, e.toString(), null)));
                } finally {
                    ex.close();
                }
            }
        });
        server.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void setPayEnabled(boolean enabled) {
        payEnabled = enabled;
    }

    public Map<String, String> getRoleData(String uid) {
        return roleData.get(uid);
    }

    public Map<String, String> getOrder(String billNo) {
        return orders.get(billNo);
    }

    public List<Map<String, String>> getCharges() {
        return new ArrayList<>(charges);
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.getPort());
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = params(ex);
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "https://" + (host != null ? host : "127.0.0.1:" + getPort());
        Object reply;
        switch (path) {
            case "/V9/Basic/Init": reply = init(base); break;
            case "/V9/Accounts/LogOn": reply = logOn(p, base); break;
            case "/V9/Accounts/AccountVisitor": reply = visitor(base); break;
            case "/V7/Games/CollectUserExt": reply = collect(p); break;
            case "/pay/Pay/GetConfig": reply = payConfig(p, base); break;
            case "/pay/Pay/unifypay": reply = order(p, base); break;
            case "/Common/Pay/YeePay": reply = card(p); break;
            case "/paypage": payPage(ex, p); return;
            default:
                if (path.startsWith("/icon/")) {
                    icon(ex, path.substring(6).replace(".png", ""));
                } else if (path.startsWith("/page/")) {
                    send(ex, 200, "text/html", page("SDK 页面 " + path.substring(6), "（替身服务器页面）"));
                } else {
                    send(ex, 404, "application/json", GSON.toJson(envelope(0, "未知接口 " + path, null)));
                }
                return;
        }
        send(ex, 200, "application/json", GSON.toJson(reply));
    }

    private Map<String, Object> init(String base) {
        JsonObject cfg = data.getAsJsonObject("init").deepCopy();
        cfg.addProperty("sessionKey", token());
        cfg.addProperty("payEnabled", payEnabled);
        return envelope(1, "初始化成功", absolute(cfg, base));
    }

    private Map<String, Object> logOn(Map<String, String> p, String base) {
        String name = first(p, "account", "userName");
        JsonObject acc = name == null ? null : accounts.get(name);
        if (acc == null) {
            return envelope(0, "账号不存在", null);
        }
        if (!acc.get("password").getAsString().equals(p.get("password"))) {
            return envelope(0, "密码错误", null);
        }
        return envelope(1, "登录成功", loginData(acc, false, base));
    }

    private synchronized Map<String, Object> visitor(String base) {
        String uid = String.valueOf(10001 + accounts.size());
        JsonObject acc = GSON.fromJson("{userType:0, realName:false, bound:false, guest:true, pointData:null,"
                + " bindUrl:'', extraInfo:''}", JsonObject.class);
        acc.addProperty("account", "guest" + uid);
        acc.addProperty("password", String.valueOf(100000 + new Random().nextInt(900000)));
        acc.addProperty("uid", uid);
        accounts.put("guest" + uid, acc);
        return envelope(1, "游客登录成功", loginData(acc, true, base));
    }

    private JsonElement loginData(JsonObject acc, boolean newUser, String base) {
        String uid = acc.get("uid").getAsString();
        String token = token();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject d = new JsonObject();
        d.addProperty("uid", uid);
        d.addProperty("sign", md5(uid + token + timestamp));
        d.addProperty("userName", acc.get("account").getAsString());
        d.addProperty("token", token);
        d.addProperty("userType", acc.get("userType").getAsInt());
        d.addProperty("timestamp", timestamp);
        d.addProperty("sessionToken", token());
        d.addProperty("realName", acc.get("realName").getAsBoolean());
        d.addProperty("bound", acc.get("bound").getAsBoolean());
        d.addProperty("guest", acc.has("guest") && acc.get("guest").getAsBoolean());
        d.addProperty("newUser", newUser);
        d.add("pointData", acc.get("pointData").deepCopy());
        JsonObject bind = new JsonObject();
        bind.addProperty("bindUrl", acc.get("bindUrl").getAsString());
        d.add("bindInfo", bind);
        d.addProperty("extraInfo", acc.get("extraInfo").getAsString());
        return absolute(d, base);
    }

    private Map<String, Object> collect(Map<String, String> p) {
        String uid = p.get("uid");
        if (uid == null || uid.isEmpty()) {
            return envelope(0, "缺少uid", null);
        }
        roleData.put(uid, p);
        return envelope(1, "ok", null);
    }

    private Map<String, Object> payConfig(Map<String, String> p, String base) {
        String key = "1".equals(p.get("switchover")) ? "switchPay" : "payTypes";
        return envelope(1, "ok", absolute(data.getAsJsonArray(key).deepCopy(), base));
    }

    private Map<String, Object> order(Map<String, String> p, String base) {
        float amount;
        try {
            amount = Float.parseFloat(p.get("amount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (!(amount > 0)) {
            return envelope(0, "金额无效", null);
        }
        if (first(p, "appid") == null) {
            return envelope(0, "缺少appid", null);
        }
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d", orderCount.incrementAndGet());
        Map<String, String> o = new LinkedHashMap<>(p);
        o.put("orderNo", no);
        o.put("status", "未支付");
        orders.put(no, o);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("url", base + "/paypage?billno=" + no);
        return envelope(1, "下单成功", d);
    }

    private Map<String, Object> card(Map<String, String> p) {
        Map<String, String> c = new LinkedHashMap<>(p);
        c.put("cardno", first(p, "paysdkpayid", "cardno"));
        c.put("cardpwd", p.get("cardpwd"));
        c.put("amount", first(p, "amount", "paynum"));
        charges.add(c);
        if (c.get("cardno") == null) {
            return envelope(0, "缺少卡号", null);
        }
        return envelope(0, "充值卡无效，未支付", null);
    }

    private void payPage(HttpExchange ex, Map<String, String> p) throws IOException {
        String billNo = p.get("billno");
        Map<String, String> o = billNo == null ? null : orders.get(billNo);
        if (o == null) {
            send(ex, 404, "text/html", page("订单不存在", ""));
        } else {
            send(ex, 200, "text/html", page("订单 " + billNo, "金额 " + o.get("amount") + " 元：" + o.get("status")));
        }
    }

    private static String page(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }

    private void icon(HttpExchange ex, String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) {
            img.setRGB(i % 16, i / 16, name.hashCode() & 0xffffff);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    // Makes every string value that is a path ("/...") an absolute URL on this server, as the client reached it.
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absolute(en.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i), base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys) {
            String v = p.get(k);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        if ("POST".equals(ex.getRequestMethod())) {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseForm(String form, Map<String, String> p) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                    .digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
