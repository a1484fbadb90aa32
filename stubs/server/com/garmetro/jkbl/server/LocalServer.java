/*
 * Stand-in for the app's back end (the *.example hosts), for the Baidu BOS object store that the
 * feedback screen uploads to (bce-java-sdk, path-style requests), and for the WeChat and Weibo
 * account APIs the login reads. A small HTTP server on the JDK's com.sun.net.httpserver, bound to
 * the loopback address on a free port; tests and the start command run it with start()/stop().
 * State (users, codes, feedback, stored files) lives in memory while it runs; the version offered,
 * the articles and the video albums come from the files in stubs/server/data, and raw downloads
 * from stubs/server/data/files/<host>/<path>. Anything else gets 404.
 *
 * The app sends http://host/path?query as BASE/host/path?query: the first path segment is the
 * original host. URLs the server hands out (update download, article pages, avatars, covers) are
 * absolute URLs on BASE.
 *
 * Endpoints (JSON answers unless noted):
 *   POST api.drivingapp.example/version.php                  -> {versionCode, versionName, updateInfo, tipCycle, url}
 *   POST api.drivingapp.example/app_control.php              -> {data:{onlineVersion}} (the versionCode version.php offers)
 *   GET  api.drivingapp.example/feedback.php                 contact, content, type, imgs[, extra] -> stored; {result, resume}
 *   GET  {api.drivingapp, api.examapp, api.driving-exam}.example/v1/toutiao/app_toutiao_info.php
 *                                                            [model][, pageNum][, pageSize] -> {result, pageCount, data:[{title, tag, url, img, imgs, viewdt}]}
 *   GET  (same hosts)/v1/toutiao/article.php?id=N            the article page (HTML)
 *   POST api.videoapp.example/v1/vip/videoalbum              act=all[, isRecommend=1][, videoClass=a,b] -> {result, data:[album]}
 *   POST auth.app.example/api/chguserinfo                    SQH, one of NickName/Sex/BirthDay -> {result, resume, data:user}
 *   POST auth.app.example/api/applink                        act=add|delete, applink, openid...; the user from header Garmetro-Appinfo-SQH
 *   POST {auth.sample-service, auth.app-service}.example/api/upavatar  multipart SQH + file -> avatar stored, {result, data:user}
 *   GET  (those hosts)/avatar/<file>                         the stored avatar
 *   PUT/DELETE bj.bcebos.com/v1/<bucket>/<key>               BOS putObject (header x-bce-copy-source: copyObject), deleteObject
 *   GET  <host>/<path>                                       a file stubs/server/data/files/<host>/<path> (update APK, km4/gif/*.gif)
 * Sign-in (plain stand-in; paths chosen here for the app's login client; a code is 4 digits):
 *   POST auth.app.example/api/sendcode      tel -> a code is "sent" (sentCode(tel) reads it); {result, resume}
 *   POST auth.app.example/api/login         tel, code[, applink, openid, unionid, nickName, sex, pca, photo, pkgname]
 *                                           -> the phone's user (made at first login; the applink bound when given):
 *                                              {result:"success", ecode:200, resume, data:user}; a wrong code {result:"fail", ecode:400}
 *   POST auth.app.example/api/applinklogin  applink, openid[, unionid, nickName, sex, pca, photo, pkgname]
 *                                           -> ecode 200 with the user bound to that account, else ecode 201 (a phone is to be bound)
 *   GET  api.weixin.qq.com/sns/oauth2/access_token  code -> {access_token, expires_in, refresh_token, openid, scope, unionid}
 *   GET  api.weixin.qq.com/sns/userinfo             access_token, openid -> {openid, nickname, sex, headimgurl, unionid}
 *   GET  api.weibo.com/2/users/show.json            uid -> {id, idstr, screen_name, name, gender, profile_image_url}
 * User JSON keys: SQH (int), SQHKEY, NickName, Photo, Sex, BirthDay, MobileTel, UserAppLinks ("wx,qq"),
 * UserName, UserNameKEY, RealName.
 */
package com.garmetro.jkbl.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each exchange becomes a Request, whose host is the first path segment and whose params merge the
 * query with a form-urlencoded body, a body key overriding the same query key. route then picks a
 * handler by host, method and path while holding the class lock, so handlers and the static maps
 * they share never run on two threads at once. A handler's null answer becomes a 404 text reply,
 * and a RuntimeException a 500 JSON fail reply. start() must come first: it loads the data files,
 * clears all state and numbers new users from 100001, and a second call while running only returns
 * the same base.
 */
public final class LocalServer {
    private static final List<String> TOUTIAO_HOSTS = Arrays.asList("api.drivingapp.example", "api.examapp.example", "api.driving-exam.example");
    private static final List<String> AVATAR_HOSTS = Arrays.asList("auth.sample-service.example", "auth.app-service.example");
    private static final String AUTH = "auth.app.example";
    private static final String BOS = "bj.bcebos.com";
    private static final int PAGE_SIZE = 5;

    private static HttpServer server;
    private static ExecutorService executor;
    private static String base;
    private static File dataDir;
    private static JsonObject version;
    private static JsonArray articles;
    private static JsonArray albums;
    private static final SecureRandom random = new SecureRandom();

    private static final List<Map<String, String>> feedback = new ArrayList<>();
    private static final Map<String, StoredFile> objects = new LinkedHashMap<>();  // "bucket/key"
    private static final Map<String, StoredFile> avatars = new LinkedHashMap<>();  // "host/avatar/<file>"
    private static final Map<String, String> sentCodes = new HashMap<>();          // tel -> last code sent
    private static final Map<String, String> pendingCodes = new HashMap<>();       // tel -> code not used yet
    private static final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private static final Map<String, Integer> usersByTel = new HashMap<>();
    private static final Map<String, Integer> usersByApplink = new HashMap<>();    // "wx:openid" -> SQH
    private static final Map<String, String> weChatTokens = new HashMap<>();       // access_token -> openid
    private static int nextSqh;

    private LocalServer() {
    }

    /** Starts the server (once; fresh state) and returns its base URL, e.g. http://127.0.0.1:PORT. */
    public static synchronized String start() throws IOException {
        if (server != null) return base;
        dataDir = new File(System.getProperty("localserver.data", "stubs/server/data")).getAbsoluteFile();
        version = readJson("version.json").getAsJsonObject();
        articles = readJson("articles.json").getAsJsonArray();
        albums = readJson("videoalbum.json").getAsJsonArray();
        feedback.clear();
        objects.clear();
        avatars.clear();
        sentCodes.clear();
        pendingCodes.clear();
        users.clear();
        usersByTel.clear();
        usersByApplink.clear();
        weChatTokens.clear();
        nextSqh = 100001;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", LocalServer::exchange);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        String host = loopback instanceof Inet6Address ? "[" + loopback.getHostAddress() + "]" : loopback.getHostAddress();
        base = "http://" + host + ":" + server.getAddress().getPort();
        return base;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    public static synchronized String baseUrl() {
        return base;
    }

    /** Every feedback received, oldest first: contact, content, type, imgs[, extra]. */
    public static synchronized List<Map<String, String>> feedback() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> f : feedback) copy.add(new LinkedHashMap<>(f));
        return copy;
    }

    /** The BOS objects stored, by "bucket/key" (e.g. "cysq/bos_fb/..."). */
    public static synchronized Map<String, byte[]> objects() {
        return contents(objects);
    }

    /** The avatars stored, by served path "host/avatar/<SQH>_<n>.<ext>". */
    public static synchronized Map<String, byte[]> avatars() {
        return contents(avatars);
    }

    /** The last code sent to a phone number, or null. */
    public static synchronized String sentCode(String tel) {
        return sentCodes.get(tel);
    }

    private static Map<String, byte[]> contents(Map<String, StoredFile> files) {
        Map<String, byte[]> copy = new LinkedHashMap<>();
        for (Map.Entry<String, StoredFile> e : files.entrySet()) copy.put(e.getKey(), e.getValue().data.clone());
        return copy;
    }

    // ---------------------------------------------------------------- dispatch

    private static void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = new Request(ex);
            synchronized (LocalServer.class) {
                reply = route(req);
            }
        } catch (RuntimeException e) {
            reply = json(500, fail(String.valueOf(e)));
        }
        if (reply == null) reply = new Reply(404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private static Reply route(Request r) throws IOException {
        String m = r.method;
        if (TOUTIAO_HOSTS.contains(r.host) && "GET".equals(m)) {
            if (r.path.equals("/v1/toutiao/app_toutiao_info.php")) return articleList(r);
            if (r.path.equals("/v1/toutiao/article.php")) return articlePage(r);
        }
        if (AVATAR_HOSTS.contains(r.host)) {
            if ("POST".equals(m) && r.path.equals("/api/upavatar")) return uploadAvatar(r);
            if ("GET".equals(m) && avatars.containsKey(r.host + r.path)) return file(avatars.get(r.host + r.path));
        }
        if (r.host.equals(BOS) && r.path.startsWith("/v1/")) return bos(r);
        switch (m + " " + r.host + r.path) {
            case "POST api.drivingapp.example/version.php": return versionInfo();
            case "POST api.drivingapp.example/app_control.php": return appControl();
            case "GET api.drivingapp.example/feedback.php": return postFeedback(r);
            case "POST api.videoapp.example/v1/vip/videoalbum": return videoAlbum(r);
            case "POST " + AUTH + "/api/chguserinfo": return changeUserInfo(r);
            case "POST " + AUTH + "/api/applink": return applink(r);
            case "POST " + AUTH + "/api/sendcode": return sendCode(r);
            case "POST " + AUTH + "/api/login": return login(r);
            case "POST " + AUTH + "/api/applinklogin": return applinkLogin(r);
            case "GET api.weixin.qq.com/sns/oauth2/access_token": return weChatToken(r);
            case "GET api.weixin.qq.com/sns/userinfo": return weChatUser(r);
            case "GET api.weibo.com/2/users/show.json": return weiboUser(r);
            default:
        }
        if ("GET".equals(m)) return staticFile(r.host + r.path);
        return null;
    }

    // ---------------------------------------------------------------- version, feedback, articles, albums

    private static Reply versionInfo() {
        JsonObject o = version.deepCopy();
        o.addProperty("url", base + "/" + o.remove("file").getAsString());
        return json(200, o);
    }

    private static Reply appControl() {
        JsonObject data = new JsonObject();
        data.addProperty("onlineVersion", version.get("versionCode").getAsString());
        JsonObject o = new JsonObject();
        o.add("data", data);
        return json(200, o);
    }

    private static Reply postFeedback(Request r) {
        if (r.param("content").trim().isEmpty()) return json(200, fail("请输入反馈内容"));
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : Arrays.asList("contact", "content", "type", "imgs", "extra")) {
            if (r.params.containsKey(k)) f.put(k, r.params.get(k));
        }
        feedback.add(f);
        return json(200, success("感谢您的反馈"));
    }

    private static Reply articleList(Request r) {
        String model = r.param("model");
        int size = toInt(r.param("pageSize"), PAGE_SIZE);
        int page = toInt(r.param("pageNum"), 1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : articles) {
            JsonObject a = e.getAsJsonObject();
            if (model.isEmpty() || model.equals(a.get("model").getAsString())) found.add(a);
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) {
            JsonObject a = found.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("title", a.get("title").getAsString());
            item.addProperty("tag", a.get("tag").getAsString());
            item.addProperty("url", base + "/" + r.host + "/v1/toutiao/article.php?id=" + a.get("id").getAsInt());
            item.addProperty("img", local(a.get("img").getAsString()));
            item.addProperty("imgs", local(a.get("imgs").getAsString()));
            item.addProperty("viewdt", a.get("viewdt").getAsString());
            data.add(item);
        }
        JsonObject o = success(null);
        o.addProperty("pageCount", String.valueOf((found.size() + size - 1) / size));
        o.add("data", data);
        return json(200, o);
    }

    private static Reply articlePage(Request r) {
        for (JsonElement e : articles) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsString().equals(r.param("id"))) {
                String title = html(a.get("title").getAsString());
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + title + "</h1><p>" + html(a.get("viewdt").getAsString()) + "</p><p>" + html(a.get("content").getAsString())
                        + "</p></body></html>";
                return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
        }
        return null;
    }

    private static Reply videoAlbum(Request r) {
        if (!"all".equals(r.param("act"))) return json(200, fail("参数错误"));
        List<String> wanted = new ArrayList<>();
        for (String c : r.param("videoClass").split(",")) {
            if (!c.trim().isEmpty()) wanted.add(c.trim());
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : albums) {
            JsonObject a = e.getAsJsonObject();
            if ("1".equals(r.param("isRecommend")) && !"1".equals(a.get("isRecommend").getAsString())) continue;
            if (!Arrays.asList(a.get("videoClass").getAsString().split(",")).containsAll(wanted)) continue;
            JsonObject item = a.deepCopy();
            item.addProperty("videoCoverImg", local(a.get("videoCoverImg").getAsString()));
            data.add(item);
        }
        JsonObject o = success(null);
        o.add("data", data);
        return json(200, o);
    }

    // ---------------------------------------------------------------- users, sign-in

    private static Reply changeUserInfo(Request r) {
        JsonObject user = users.get(toInt(r.param("SQH"), 0));
        if (user == null) return json(200, fail("用户不存在，请重新登录"));
        for (String k : Arrays.asList("NickName", "Sex", "BirthDay")) {
            if (r.params.containsKey(k)) user.addProperty(k, r.params.get(k));
        }
        return userReply(user, "修改成功");
    }

    private static Reply applink(Request r) {
        JsonObject user = null;
        List<String> sqhs = r.headers.get("Garmetro-Appinfo-SQH");
        for (int i = 0; sqhs != null && i < sqhs.size() && user == null; i++) user = users.get(toInt(sqhs.get(i), 0));
        if (user == null) return json(200, fail("请先登录"));
        String applink = r.param("applink");
        if ("add".equals(r.param("act"))) {
            if (applink.isEmpty() || r.param("openid").isEmpty()) return json(200, fail("绑定失败，缺少账号信息"));
            Integer owner = usersByApplink.get(applink + ":" + r.param("openid"));
            if (owner != null && owner != user.get("SQH").getAsInt()) return json(200, fail("该账号已绑定其他用户"));
            bind(user, applink, r.param("openid"));
            return userReply(user, "绑定成功");
        }
        if ("delete".equals(r.param("act"))) {
            if (!links(user).contains(applink)) return json(200, fail("尚未绑定该账号"));
            unlink(user, applink);
            return userReply(user, "解除成功");
        }
        return json(200, fail("参数错误"));
    }

    private static Reply uploadAvatar(Request r) {
        Map<String, Part> parts = r.multipart();
        Part sqh = parts.get("SQH");
        Part file = parts.get("file");
        JsonObject user = sqh == null ? null : users.get(toInt(new String(sqh.data, StandardCharsets.UTF_8).trim(), 0));
        if (user == null) return json(200, fail("用户不存在，请重新登录"));
        if (file == null || file.data.length == 0) return json(200, fail("请选择头像图片"));
        String name = file.fileName == null ? "" : file.fileName;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "png";
        String path = r.host + "/avatar/" + user.get("SQH").getAsInt() + "_" + (avatars.size() + 1) + "." + ext;
        avatars.put(path, new StoredFile(file.data, typeOf(path)));
        user.addProperty("Photo", base + "/" + path);
        return userReply(user, "头像更新成功");
    }

    private static Reply sendCode(Request r) {
        String tel = r.param("tel");
        if (!tel.matches("1\\d{10}")) return json(200, fail("请输入正确的手机号码"));
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        sentCodes.put(tel, code);
        pendingCodes.put(tel, code);
        return json(200, success("验证码已发送"));
    }

    private static Reply login(Request r) {
        String tel = r.param("tel");
        String code = pendingCodes.get(tel);
        if (code == null || !code.equals(r.param("code"))) {
            JsonObject o = fail("验证码错误");
            o.addProperty("ecode", 400);
            return json(200, o);
        }
        pendingCodes.remove(tel);
        Integer sqh = usersByTel.get(tel);
        JsonObject user = sqh != null ? users.get(sqh) : newUser(tel, r);
        String applink = r.param("applink");
        if (!applink.isEmpty() && !"tel".equals(applink) && !r.param("openid").isEmpty()) bind(user, applink, r.param("openid"));
        return loginReply(user);
    }

    private static Reply applinkLogin(Request r) {
        if (r.param("applink").isEmpty() || r.param("openid").isEmpty()) return json(200, fail("登录失败，缺少账号信息"));
        Integer sqh = usersByApplink.get(r.param("applink") + ":" + r.param("openid"));
        if (sqh != null) return loginReply(users.get(sqh));
        JsonObject o = success("请绑定手机号");
        o.addProperty("ecode", 201);
        return json(200, o);
    }

    private static JsonObject newUser(String tel, Request r) {
        JsonObject u = new JsonObject();
        int sqh = nextSqh++;
        u.addProperty("SQH", sqh);
        u.addProperty("SQHKEY", hex(random.nextLong()) + hex(random.nextLong()));
        String nick = r.param("nickName");
        u.addProperty("NickName", nick.isEmpty() ? "学员" + tel.substring(7) : nick);
        u.addProperty("Photo", r.param("photo"));
        u.addProperty("Sex", r.param("sex"));
        u.addProperty("BirthDay", "");
        u.addProperty("MobileTel", tel);
        u.addProperty("UserAppLinks", "");
        u.addProperty("UserName", tel);
        u.addProperty("UserNameKEY", "");
        u.addProperty("RealName", "");
        users.put(sqh, u);
        usersByTel.put(tel, sqh);
        return u;
    }

    /** Links one account of a kind (wx, qq, wb) to the user, in place of an earlier one of that kind. */
    private static void bind(JsonObject user, String applink, String openid) {
        unlink(user, applink);
        usersByApplink.put(applink + ":" + openid, user.get("SQH").getAsInt());
        List<String> links = links(user);
        links.add(applink);
        user.addProperty("UserAppLinks", String.join(",", links));
    }

    private static void unlink(JsonObject user, String applink) {
        int sqh = user.get("SQH").getAsInt();
        usersByApplink.entrySet().removeIf(e -> e.getKey().startsWith(applink + ":") && e.getValue() == sqh);
        List<String> links = links(user);
        links.remove(applink);
        user.addProperty("UserAppLinks", String.join(",", links));
    }

    private static List<String> links(JsonObject user) {
        List<String> links = new ArrayList<>();
        for (String s : user.get("UserAppLinks").getAsString().split(",")) {
            if (!s.isEmpty()) links.add(s);
        }
        return links;
    }

    private static Reply loginReply(JsonObject user) {
        JsonObject o = success("登录成功");
        o.addProperty("ecode", 200);
        o.add("data", user.deepCopy());
        return json(200, o);
    }

    private static Reply userReply(JsonObject user, String resume) {
        JsonObject o = success(resume);
        o.add("data", user.deepCopy());
        return json(200, o);
    }

    /**
     * Only code is read: the appid, secret and grant_type that the WeChat API requires are
     * ignored, and the same code always yields the same openid and can be used again, whereas
     * WeChat accepts a code only once.
     */
    private static Reply weChatToken(Request r) {
        String code = r.param("code");
        JsonObject o = new JsonObject();
        if (code.isEmpty()) {
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid code");
            return json(200, o);
        }
        String openid = "o" + md5(code).substring(0, 27);
        String token = hex(random.nextLong()) + hex(random.nextLong());
        weChatTokens.put(token, openid);
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", hex(random.nextLong()));
        o.addProperty("openid", openid);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", "u" + openid);
        return json(200, o);
    }

    /**
     * Answers only openid, nickname, sex, headimgurl and unionid, with sex fixed at 1 and
     * headimgurl empty, whereas WeChat's userinfo also returns fields such as province, city,
     * country and privilege.
     */
    private static Reply weChatUser(Request r) {
        String openid = weChatTokens.get(r.param("access_token"));
        JsonObject o = new JsonObject();
        if (openid == null || !openid.equals(r.param("openid"))) {
            o.addProperty("errcode", 40001);
            o.addProperty("errmsg", "invalid credential");
            return json(200, o);
        }
        o.addProperty("openid", openid);
        o.addProperty("nickname", "微信用户" + openid.substring(1, 5));
        o.addProperty("sex", 1);
        o.addProperty("headimgurl", "");
        o.addProperty("unionid", "u" + openid);
        return json(200, o);
    }

    /**
     * No access_token is asked for, though Weibo's users/show requires one; any uid of 1 to 18
     * digits is answered as an existing user with gender fixed at "m", and lookup by screen_name
     * is not supported.
     */
    private static Reply weiboUser(Request r) {
        String uid = r.param("uid");
        JsonObject o = new JsonObject();
        if (!uid.matches("\\d{1,18}")) {
            o.addProperty("error", "User does not exists!");
            o.addProperty("error_code", 20003);
            return json(400, o);
        }
        o.addProperty("id", Long.parseLong(uid));
        o.addProperty("idstr", uid);
        o.addProperty("screen_name", "微博用户" + uid);
        o.addProperty("name", "微博用户" + uid);
        o.addProperty("gender", "m");
        o.addProperty("profile_image_url", "");
        return json(200, o);
    }

    // ---------------------------------------------------------------- BOS objects, files

    private static Reply bos(Request r) throws UnsupportedEncodingException {
        // No Authorization signature is checked and any bucket name is accepted, unlike BOS, which
        // rejects unsigned requests and answers NoSuchBucket for a bucket that does not exist.
        String key = r.path.substring("/v1/".length());  // "bucket/key"
        if (key.indexOf('/') <= 0) return bosError(400, "InvalidObjectName", "对象名不正确");
        switch (r.method) {
            case "PUT":
                String source = r.headers.getFirst("x-bce-copy-source");
                if (source != null) {
                    StoredFile from = objects.get(URLDecoder.decode(source.replace("+", "%2B"), "UTF-8").replaceFirst("^/", ""));
                    if (from == null) return bosError(404, "NoSuchKey", "源对象不存在");
                    objects.put(key, from);
                    JsonObject o = new JsonObject();
                    o.addProperty("lastModified", isoNow());
                    o.addProperty("eTag", md5(from.data));
                    return json(200, o);
                }
                String type = r.headers.getFirst("Content-Type");
                objects.put(key, new StoredFile(r.body, type == null ? "application/octet-stream" : type));
                Reply put = new Reply(200, "application/json; charset=utf-8", new byte[0]);
                put.headers.put("ETag", "\"" + md5(r.body) + "\"");
                return put;
            case "DELETE":
                if (objects.remove(key) == null) return bosError(404, "NoSuchKey", "对象不存在");
                return new Reply(204, "application/json; charset=utf-8", new byte[0]);
            // A GET or HEAD of a stored object ends here with null and so a 404, where BOS would
            // return the object or its metadata.
            default:
                return null;
        }
    }

    private static Reply bosError(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("requestId", hex(random.nextLong()));
        return json(status, o);
    }

    private static Reply staticFile(String path) throws IOException {
        File root = new File(dataDir, "files").getCanonicalFile();
        File f = new File(root, path).getCanonicalFile();
        if (!f.isFile() || !f.getPath().startsWith(root.getPath() + File.separator)) return null;
        return file(new StoredFile(Files.readAllBytes(f.toPath()), typeOf(f.getName())));
    }

    private static Reply file(StoredFile f) {
        if (f == null) return null;
        Reply reply = new Reply(200, f.type, f.data);
        reply.headers.put("ETag", "\"" + md5(f.data) + "\"");
        return reply;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonElement readJson(String name) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(dataDir, name).toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in);
        }
    }

    /** Data files name the server's own files as "{base}/host/path". */
    private static String local(String url) {
        return url.replace("{base}", base);
    }

    private static JsonObject success(String resume) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "success");
        if (resume != null) o.addProperty("resume", resume);
        return o;
    }

    private static JsonObject fail(String resume) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "fail");
        o.addProperty("resume", resume);
        return o;
    }

    private static Reply json(int status, JsonObject o) {
        return new Reply(status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String hex(long v) {
        return String.format(Locale.ROOT, "%016x", v);
    }

    private static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format(Locale.ROOT, "%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String isoNow() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String typeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = from; i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static final class StoredFile {
        final byte[] data;
        final String type;

        StoredFile(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    private static final class Part {
        String fileName;
        byte[] data;
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** One request: the original host, the path after it, the query and form parameters, the body. */
    private static final class Request {
        final String method;
        final String host;
        final String path;
        final com.sun.net.httpserver.Headers headers;
        final byte[] body;
        final Map<String, String> params = new LinkedHashMap<>();

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            headers = ex.getRequestHeaders();
            String full = ex.getRequestURI().getPath();
            int slash = full.indexOf('/', 1);
            host = slash < 0 ? full.substring(1) : full.substring(1, slash);
            path = slash < 0 ? "/" : full.substring(slash);
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            parse(ex.getRequestURI().getRawQuery());
            String type = headers.getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8));
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        private void parse(String encoded) throws UnsupportedEncodingException {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** The parts of a multipart/form-data body, by name. */
        Map<String, Part> multipart() {
            Map<String, Part> parts = new HashMap<>();
            String type = headers.getFirst("Content-Type");
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (b < 0) return parts;
            byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2;  // past the CRLF (or "--" of the last one)
                int next = indexOf(body, delimiter, start);
                int headEnd = next < 0 ? -1 : indexOf(body, blank, start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                part.data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = null;
                for (String item : head.replace("\r\n", ";").split(";")) {
                    String it = item.trim();
                    if (it.startsWith("name=")) name = it.substring(5).replace("\"", "");
                    if (it.startsWith("filename=")) part.fileName = it.substring(9).replace("\"", "");
                }
                if (name != null) parts.put(name, part);
                at = next;
            }
            return parts;
        }
    }
}
