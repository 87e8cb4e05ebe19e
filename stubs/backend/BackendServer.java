/*
 * Stand-in for the app's backend server: the HTTP API behind Api.BASE_URL that ApiService (Retrofit)
 * and the update check talk to. Answers {"code", "message", "data"} in the shape of BaseResponse and
 * the beans, keeps its state in memory (State) and reads its articles and settings from seed.json.
 * Runs on the JVM only (tests, start command); the app is pointed at it with -Dddz.base_url=.
 */
package backend;

import backend.State.Article;
import backend.State.Bill;
import backend.State.Message;
import backend.State.Pay;
import backend.State.Upload;
import backend.State.User;
import backend.State.Withdrawal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    private static final int PAGE_SIZE = 10;
    private static final String PHONE_FIRST = "为了您的账号安全，请绑定手机号";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final Map<String, Route> ROUTES = new HashMap<>();

    private static final Object LOCK = new Object();
    private static HttpServer server;
    private static State s;
    private static int versionCode = 1;
    private static String versionName = "1.0";
    private static boolean versionForced;

    interface Handler {
        Object handle(Req r);
    }

    static class Route {
        boolean auth;
        Handler handler;
    }

    static class Req {
        String method;
        String path;
        String base;
        Map<String, String> params = new HashMap<>();
        String tokenKey;
        User user;
        String message = "success";
        String token;
        String contentType;

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            return p(key).isEmpty() ? def : Integer.parseInt(p(key));
        }
    }

    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free one) with fresh state; returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        State fresh = new State(loadSeed());
        synchronized (LOCK) {
            s = fresh;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendServer::exchange);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The SMS code last issued to this phone and not yet used, or null. */
    public static String smsCode(String mobile) {
        synchronized (LOCK) {
            return s == null ? null : s.sms.get(mobile);
        }
    }

    /** The version the update check serves (default 1, "1.0", not forced). */
    public static void setVersion(int code, String name, boolean forced) {
        synchronized (LOCK) {
            versionCode = code;
            versionName = name;
            versionForced = forced;
        }
    }

    /**
     * Plays the operators' review: publishes every upload of this link as a new article with this
     * title and price (state 1), which the upload history and the article page then show.
     */
    public static void publishUpload(String url, String title, String price) {
        synchronized (LOCK) {
            Article a = new Article();
            a.id = s.articles.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            a.type = 1;
            a.title = title;
            a.price = price;
            a.img = "";
            a.content = "";
            s.articles.add(a);
            for (Upload u : s.uploads) {
                if (u.url.equals(url)) {
                    u.state = 1;
                    u.article = a;
                }
            }
        }
    }

    /** The title and text shared with every invite link (seed: invite.title, invite.desc). */
    public static void setInviteText(String title, String desc) {
        synchronized (LOCK) {
            s.obj("invite").addProperty("title", title);
            s.obj("invite").addProperty("desc", desc);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + port + "/");
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/backend/seed.json"));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void exchange(HttpExchange ex) throws IOException {
        Req r = new Req();
        int status = 200;
        Object body;
        synchronized (LOCK) {
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
            parse(ex.getRequestURI().getRawQuery(), r.params);
            if (!"GET".equals(r.method)) {
                parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), r.params);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            r.tokenKey = auth == null ? null : auth.replaceFirst("^Bearer\\s+", "").trim();
            r.user = r.tokenKey == null ? null : s.tokens.get(r.tokenKey);
            Route route = ROUTES.get(r.method + " " + r.path);
            if (route == null) {
                route = ROUTES.get("GET " + r.path.replaceFirst("/.*", "/"));
            }
            if (route == null) {
                status = 404;
                body = map("code", 404, "message", "接口不存在");
            } else if (route.auth && r.user == null) {
                status = 401;
                body = map("code", 401, "message", "登录已失效，请重新登录");
            } else {
                try {
                    Object data = route.handler.handle(r);
                    body = r.contentType != null ? data : map("code", 200, "message", r.message, "data", data);
                } catch (Refusal e) {
                    body = map("code", e.code, "message", e.getMessage());
                } catch (NumberFormatException | DateTimeParseException e) {
                    body = map("code", 412, "message", "参数错误");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    body = map("code", 500, "message", "服务器异常");
                }
            }
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body : (body instanceof String ? (String) body
                : GSON.toJson(body)).replace("{base}", r.base).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.contentType != null ? r.contentType
                : "application/json; charset=utf-8");
        if (r.token != null) {
            ex.getResponseHeaders().set("Authorization", r.token);
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void route(String method, String path, boolean auth, Handler handler) {
        Route route = new Route();
        route.auth = auth;
        route.handler = handler;
        ROUTES.put(method + " " + path, route);
    }

    static {
        // accounts
        route("POST", "api/auth/send_reg_sms", false, BackendServer::sendLoginSms);
        route("POST", "api/auth/register", false, BackendServer::register);
        route("POST", "api/auth/login", false, BackendServer::login);
        route("POST", "auth/mobile-login", false, BackendServer::smsLogin);
        route("POST", "api/auth/wx_login", false, BackendServer::wxLogin);
        route("POST", "api/modify_password/send_sms", false, BackendServer::sendResetSms);
        route("PUT", "api/modify_password", false, BackendServer::resetPassword);
        route("GET", "api/send/send_mod_password_sms", true, BackendServer::sendChangeSms);
        route("POST", "api/auth/mod_password", true, BackendServer::changePassword);
        route("POST", "backend/logout", true, BackendServer::logout);
        // content
        route("GET", "api/index/tag", false, r -> s.arr("tags"));
        route("GET", "api/index/article_list", false, BackendServer::articleList);
        route("GET", "api/index/pull_down_article_list", false, BackendServer::pullDown);
        route("GET", "api/search", false, BackendServer::search);
        route("GET", "api/ranking_title", false, r -> s.arr("ranking_titles"));
        route("GET", "api/ranking_list", false, BackendServer::topList);
        route("GET", "api/ranking/transmit_income_ranking", false, BackendServer::incomeRanking);
        route("GET", "api/index/get_share_url", true, BackendServer::shareUrl);
        route("GET", "api/banner", false, r -> filter("banners", r.i("type", 1), r.i("position", 0)));
        route("GET", "api/app_home_window", false, r -> filter("home_window", r.i("type", 1), 0));
        route("GET", "api/conf/invite_image", false, r -> s.arr("invite_images"));
        route("GET", "api/conf/third_application", false, r -> s.obj("third_application"));
        route("POST", "conf/customer-service-tips", false,
                r -> map("customerServiceTips", s.seed.get("customer_service_tips")));
        route("POST", "conf/sign-in-show", false, r -> map("sign_in_show", 1));
        route("GET", "api/index/setting", false, BackendServer::setting);
        // me
        route("GET", "api/auth/user_info", true, r -> mine(r.user));
        route("POST", "member/my-member-info", true, r -> mine(r.user));
        route("GET", "api/auth/master_info", true, BackendServer::masterInfo);
        route("POST", "api/invite/invitation_code", true, BackendServer::bindInviteCode);
        route("POST", "member/my-binding-weixin", true, BackendServer::bindWxAccount);
        route("GET", "api/invite/url", true, BackendServer::invite);
        route("POST", "member/my-face-to-face-invitation", true,
                r -> map("jumpPath", "{base}invite?code=" + r.user.inviteCode + "&face=1"));
        route("GET", "api/invite/index", true, BackendServer::contribution);
        route("GET", "api/invite/apprentice", true, BackendServer::apprentices);
        route("POST", "bus/contribution-record-v2", true, BackendServer::contributionRecord);
        route("GET", "api/bill", true, BackendServer::bills);
        route("GET", "api/visit_data/hour_tendency", true, BackendServer::trend);
        route("POST", "api/upload_article", true, BackendServer::upload);
        route("GET", "api/my_upload", true, BackendServer::uploadHistory);
        route("GET", "api/message", true, BackendServer::messages);
        // sign-in and tasks
        route("POST", "activity/sign-in-center", true, BackendServer::signInCenter);
        route("POST", "activity/show-recommend-list", true, BackendServer::recommend);
        route("POST", "activity/sign-in", true, BackendServer::signIn);
        route("POST", "activity/center", true, BackendServer::tasks);
        route("POST", "activity/get-activity-bycode", true, BackendServer::taskDetail);
        route("POST", "activity/get-activity-reward", true, BackendServer::taskReward);
        // withdrawal
        route("GET", "api/withdrawal/get_money", true, BackendServer::withdrawAmounts);
        route("GET", "api/withdrawal_mode/list", true,
                r -> map("alipay", pay(r.user.alipay), "wechat", pay(r.user.wechat)));
        route("POST", "api/withdrawal_mode/add_alipay", true, BackendServer::addAlipay);
        route("PUT", "api/withdrawal_mode/update_alipay", true, BackendServer::updateAlipay);
        route("POST", "api/withdrawal/binding_we_chat", true, BackendServer::bindWeChatPayout);
        route("GET", "api/send/send_binding_wx_sms", true, BackendServer::sendChangeSms);
        route("POST", "api/withdrawal/binding_mobile", true, BackendServer::bindMobile);
        route("GET", "api/send/send_binding_mobile_sms", true, BackendServer::sendBindMobileSms);
        route("POST", "api/withdrawal", true, BackendServer::withdraw);
        route("GET", "api/withdrawal", true, BackendServer::withdrawRecords);
        // pages behind the URLs handed out (article, share and invite links, images, apks)
        route("GET", "article", false, BackendServer::articlePage);
        route("GET", "share", false, BackendServer::sharePage);
        route("GET", "invite", false, BackendServer::invitePage);
        route("GET", "page/", false, r -> html(r, r.path.substring(5), ""));
        route("GET", "img/", false, r -> file(r, "image/png", PNG));
        route("GET", "apk/", false, r -> file(r, "application/vnd.android.package-archive", PNG));
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Refusal refuse(String message) {
        return new Refusal(412, message);
    }

    static void refuseIf(boolean refused, String message) {
        refuseIf(refused, 412, message);
    }

    static void refuseIf(boolean refused, int code, String message) {
        if (refused) {
            throw new Refusal(code, message);
        }
    }

    /** Success with a message and no data of interest. */
    static Object ok(Req r, String message) {
        r.message = message;
        return "";
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static String phone(Req r, String key) {
        String mobile = r.p(key);
        refuseIf(!mobile.matches("1\\d{10}"), mobile.isEmpty() ? "请输入手机号" : "手机号格式错误");
        return mobile;
    }

    static String newPassword(Req r, String key, String confirmKey) {
        String password = r.p(key);
        refuseIf(password.length() < 6, password.isEmpty() ? "请输入密码" : "密码不能少于6位");
        refuseIf(confirmKey != null && !password.equals(r.p(confirmKey)), "两次输入的密码不一致");
        return password;
    }

    static BigDecimal dec(JsonElement e) {
        return new BigDecimal(e.getAsString());
    }

    static String wxName(String code) {
        return "微信用户" + code.substring(Math.max(0, code.length() - 4));
    }

    static Object html(Req r, String title, String text) {
        r.contentType = "text/html; charset=utf-8";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    static Object file(Req r, String type, byte[] bytes) {
        r.contentType = type;
        return bytes;
    }

    static List<JsonElement> filter(String key, int type, int position) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : s.arr(key)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            JsonElement t = o.remove("type");
            JsonElement p = o.remove("position");
            if (t.getAsInt() == type && (position == 0 || p == null || p.getAsInt() == position)) {
                list.add(o);
            }
        }
        return list;
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    /** {start, end (exclusive, null = open)} of a ranking period. */
    static LocalDate[] period(String key) {
        LocalDate t = today();
        switch (key) {
            case "today":
                return new LocalDate[]{t, null};
            case "yesterday":
                return new LocalDate[]{t.minusDays(1), t};
            case "week":
            case "sevenDay":
                return new LocalDate[]{t.minusDays(6), null};
            case "monthly":
                return new LocalDate[]{t.minusDays(29), null};
            default:
                throw refuse("参数错误");
        }
    }

    // ---------------------------------------------------------------- accounts

    static Object loginBean(Req r, User u, boolean isNew) {
        r.token = s.issueToken(u);
        r.message = isNew ? "注册成功" : "登录成功";
        return map("isNewMember", isNew ? 1 : 0, "levelCode", "1001");
    }

    static Object sendLoginSms(Req r) {
        String mobile = phone(r, "mobile");
        refuseIf(r.p("type").isEmpty() && s.userBy("mobile", mobile) != null, "该手机号已注册");
        s.issueSms(mobile);
        return ok(r, "验证码发送成功");
    }

    static Object register(Req r) {
        String mobile = phone(r, "mobile");
        refuseIf(s.userBy("mobile", mobile) != null, "该手机号已注册");
        String password = newPassword(r, "password", "password_confirmation");
        User master = s.userBy("invite", r.p("invite_code").toUpperCase());
        refuseIf(!r.p("invite_code").isEmpty() && master == null, "邀请码不存在");
        refuseIf(!s.useSms(mobile, r.p("code")), "验证码错误");
        User u = s.newUser(r.p("name").isEmpty() ? "用户" + mobile.substring(7) : r.p("name"));
        u.mobile = mobile;
        u.password = password;
        if (master != null) {
            bindMaster(u, master.inviteCode);
        }
        loginBean(r, u, true);
        return "";
    }

    static Object login(Req r) {
        String mobile = phone(r, "mobile");
        User u = s.userBy("mobile", mobile);
        refuseIf(u == null || u.password.isEmpty() || !u.password.equals(r.p("password")), "手机号或密码错误");
        return loginBean(r, u, false);
    }

    static Object smsLogin(Req r) {
        String mobile = phone(r, "mobile");
        refuseIf(!s.useSms(mobile, r.p("msgCode")), "验证码错误");
        User u = s.userBy("mobile", mobile);
        boolean isNew = u == null;
        if (isNew) {
            u = s.newUser("用户" + mobile.substring(7));
            u.mobile = mobile;
            joinByInstallCode(u, r.p("inviteCode"));
        }
        return loginBean(r, u, isNew);
    }

    /** The code stands for the WeChat user: the same code logs in the same account. */
    static Object wxLogin(Req r) {
        String code = r.p("code");
        refuseIf(code.isEmpty(), "微信授权失败");
        User u = s.userBy("wx", code);
        boolean isNew = u == null;
        if (isNew) {
            u = s.newUser(wxName(code));
            u.wxCode = code;
            joinByInstallCode(u, r.p("e"));
        }
        return loginBean(r, u, isNew);
    }

    /** A new account made from an install that carried an invite code gets that master. */
    static void joinByInstallCode(User u, String code) {
        if (s.userBy("invite", code.toUpperCase()) != null) {
            bindMaster(u, code);
        }
    }

    static Object sendResetSms(Req r) {
        String mobile = phone(r, "mobile");
        refuseIf(s.userBy("mobile", mobile) == null, "该手机号未注册");
        s.issueSms(mobile);
        return ok(r, "验证码发送成功");
    }

    static Object resetPassword(Req r) {
        String mobile = phone(r, "mobile");
        User u = s.userBy("mobile", mobile);
        refuseIf(u == null, "该手机号未注册");
        String password = newPassword(r, "password", "password_confirmation");
        refuseIf(!s.useSms(mobile, r.p("code")), "验证码错误");
        u.password = password;
        return ok(r, "设置密码成功");
    }

    /** SMS code to the logged-in user's phone (password change, WeChat payout change). */
    static Object sendChangeSms(Req r) {
        refuseIf(r.user.mobile.isEmpty(), 422, PHONE_FIRST);
        s.issueSms(r.user.mobile);
        return ok(r, "验证码发送成功");
    }

    static Object changePassword(Req r) {
        String password = newPassword(r, "password", null);
        refuseIf(!s.useSms(r.user.mobile, r.p("sms")), "验证码错误");
        r.user.password = password;
        return ok(r, "修改成功");
    }

    static Object logout(Req r) {
        s.tokens.remove(r.tokenKey);
        return ok(r, "退出成功");
    }

    // ---------------------------------------------------------------- content

    static Map<String, Object> listBean(Article a) {
        List<String> img = a.img.isEmpty() ? Collections.<String>emptyList() : Collections.singletonList(a.img);
        return map("id", a.id, "title", a.title, "tagsName", s.tagName(a.tag_id), "price", a.price,
                "jumpUrl", "{base}article?article_id=" + a.id, "share_img", a.img,
                "read_times_w", a.reads >= 10000 ? String.format("%.1f万", a.reads / 10000.0) : String.valueOf(a.reads),
                "total_times", String.valueOf(a.reads), "video_time", a.video_time == null ? "" : a.video_time,
                "img", img, "article_type", a.type, "show_img_num", img.size());
    }

    static List<Article> select(int type, int tag) {
        List<Article> list = new ArrayList<>();
        for (Article a : s.articles) {
            if (a.type == type && (tag == 0 || a.tag_id == tag)) {
                list.add(a);
            }
        }
        return list;
    }

    static List<Object> beans(List<Article> articles) {
        List<Object> list = new ArrayList<>();
        for (Article a : articles) {
            list.add(listBean(a));
        }
        return list;
    }

    static Object articleList(Req r) {
        int page = r.i("page", 1);
        return map("page", page, "list", beans(page(select(r.i("type", 1), r.i("tag_id", 0)), page)));
    }

    /** Pull-down brings the least read articles of the tab to the top. */
    static Object pullDown(Req r) {
        List<Article> list = select(r.i("type", 1), r.i("tag_id", 0));
        list.sort((a, b) -> a.reads - b.reads);
        return map("page", 1, "list", beans(list.subList(0, Math.min(3, list.size()))));
    }

    static Object search(Req r) {
        String keyword = r.p("keyword");
        if (keyword.contains("%")) {
            keyword = decode(keyword);
        }
        refuseIf(keyword.trim().isEmpty(), "请输入关键词");
        List<Article> found = new ArrayList<>();
        for (Article a : s.articles) {
            if (a.title.toLowerCase().contains(keyword.trim().toLowerCase())) {
                found.add(a);
            }
        }
        return beans(page(found, r.i("page", 1)));
    }

    /** Articles by share-link visits in the period, then by all-time shares. */
    static Object topList(Req r) {
        LocalDate[] p = period(r.p("type"));
        Map<Article, Integer> counts = new HashMap<>();
        for (Article a : s.articles) {
            counts.put(a, 0);
        }
        for (Bill b : s.bills) {
            LocalDate d = b.time.toLocalDate();
            if (b.type == 1 && !d.isBefore(p[0]) && (p[1] == null || d.isBefore(p[1]))) {
                counts.put(b.article, counts.get(b.article) + 1);
            }
        }
        List<Article> list = new ArrayList<>(s.articles);
        list.sort((a, b) -> counts.get(a).equals(counts.get(b)) ? b.shares - a.shares : counts.get(b) - counts.get(a));
        List<Object> out = new ArrayList<>();
        for (Article a : page(list, r.i("page", 1))) {
            out.add(map("id", a.id, "title", a.title, "price", a.price, "share_img", a.img,
                    "valid_visit", String.valueOf(counts.get(a)), "jumpUrl", "{base}article?article_id=" + a.id));
        }
        return out;
    }

    /** Users by share income in the period. */
    static Object incomeRanking(Req r) {
        LocalDate[] p = period(r.p("date"));
        List<Object[]> rows = new ArrayList<>();
        for (User u : s.users) {
            BigDecimal sum = s.income(u, 1, null, p[0], p[1]);
            if (sum.signum() > 0) {
                rows.add(new Object[]{u, sum});
            }
        }
        rows.sort((a, b) -> ((BigDecimal) b[1]).compareTo((BigDecimal) a[1]));
        List<Object> out = new ArrayList<>();
        for (Object[] row : page(rows, r.i("page", 1))) {
            out.add(map("transmitIncome", State.money((BigDecimal) row[1]), "user", map("name", ((User) row[0]).name)));
        }
        return out;
    }

    static Object shareUrl(Req r) {
        Article a = s.article(r.i("article_id", 0));
        refuseIf(a == null, "文章不存在");
        r.user.shared = true;
        a.shares++;
        return map("title", a.title, "desc", a.content, "path", a.img,
                "shareUrl", "{base}share?article_id=" + a.id + "&u=" + r.user.no,
                "isShowRedPacket", r.user.collected.contains("1008") ? 0 : 1);
    }

    static Object setting(Req r) {
        String key = r.p("key");
        if ("version_android_setting".equals(key)) {
            return map(key, map("android_version_number", String.valueOf(versionCode),
                    "android_version_name", versionName, "android_content", "新版本" + versionName + "：修复已知问题，提升稳定性",
                    "android_path", "{base}apk/ddz-" + versionCode + ".apk", "android_type", versionForced ? 2 : 1));
        }
        refuseIf(!s.obj("settings").has(key), "参数错误");
        return map(key, s.obj("settings").get(key));
    }

    // ---------------------------------------------------------------- me, master, team

    static Object mine(User u) {
        LocalDate t = today();
        return map("no", u.no, "name", u.name, "headimgurl", u.headimgurl, "mobile", u.mobile,
                "invite_code", u.inviteCode, "master_id", u.master == null ? "" : u.master.no,
                "balance", State.money(u.balance), "total_income", State.money(s.income(u, 0, null, null, null)),
                "today_income", State.money(s.income(u, 0, null, t, null)),
                "transmit_income", State.money(s.income(u, 0, null, t.minusDays(1), t)));
    }

    static Object masterInfo(Req r) {
        User m = r.user.master;
        refuseIf(m == null, "您还没有绑定师傅");
        return map("id", m.no, "showName", m.name, "name", m.name, "headimgurl", m.headimgurl, "mobile", m.mobile,
                "wechat", m.wxAccount);
    }

    static void bindMaster(User u, String code) {
        User m = s.userBy("invite", code.toUpperCase());
        refuseIf(m == null, "邀请码不存在");
        refuseIf(m == u, "不能填写自己的邀请码");
        refuseIf(u.master != null, "您已绑定过师傅");
        u.master = m;
        JsonObject invite = s.obj("invite");
        s.bill(m, 4, "邀请好友奖励", dec(invite.get("reward")), null, u);
        s.message(m, "1", "新徒弟加入", u.name + "填写了你的邀请码，成为你的徒弟");
        s.message(u, "1", "绑定师傅成功", "你的师傅是" + m.name);
    }

    static Object bindInviteCode(Req r) {
        refuseIf(r.p("invite_code").isEmpty(), "请输入邀请码");
        bindMaster(r.user, r.p("invite_code"));
        r.message = "绑定成功";
        return map();
    }

    static Object bindWxAccount(Req r) {
        refuseIf(r.p("account").isEmpty(), "请输入微信号");
        r.user.wxAccount = r.p("account");
        return ok(r, "微信号绑定成功");
    }

    static Object invite(Req r) {
        JsonObject invite = s.obj("invite");
        String link = "{base}invite?code=" + r.user.inviteCode;
        return map("url", link + "&type=" + r.i("type", 1), "invite_title", invite.get("title"),
                "invite_desc", invite.get("desc"), "invite_icon", invite.get("icon"), "inviteContentLink", link);
    }

    static Object contribution(Req r) {
        LocalDate t = today();
        return map("total_amount", State.money(s.income(r.user, 3, null, null, null)),
                "today_amount", State.money(s.income(r.user, 3, null, t, null)),
                "yesterday_amount", State.money(s.income(r.user, 3, null, t.minusDays(1), t)));
    }

    static List<User> apprentices(User u) {
        List<User> list = new ArrayList<>();
        for (User a : s.users) {
            if (a.master == u) {
                list.add(0, a);
            }
        }
        return list;
    }

    /** Apprentices with what each contributed on the date; type "1" sorts by that amount. */
    static Object apprentices(Req r) {
        LocalDate date = r.p("date").isEmpty() ? today() : LocalDate.parse(r.p("date"));
        List<User> all = apprentices(r.user);
        List<Object[]> rows = new ArrayList<>();
        for (User a : all) {
            if (r.p("no").isEmpty() || a.no.equals(r.p("no")) || a.name.contains(r.p("no"))) {
                rows.add(new Object[]{a, s.income(r.user, 3, a, date, date.plusDays(1))});
            }
        }
        if ("1".equals(r.p("type"))) {
            rows.sort((a, b) -> ((BigDecimal) b[1]).compareTo((BigDecimal) a[1]));
        }
        List<Object> data = new ArrayList<>();
        for (Object[] row : page(rows, r.i("page", 1))) {
            User a = (User) row[0];
            data.add(map("name", a.name, "no", a.no, "amount", State.money((BigDecimal) row[1]), "headimgurl", a.headimgurl));
        }
        return map("isShowFriends", "1", "list", map("data", data));
    }

    /** Cash contributions (type 1) of each apprentice over 30 days; there is no score income (type 2). */
    static Object contributionRecord(Req r) {
        boolean cash = r.i("type", 1) == 1;
        LocalDate t = today();
        List<Object> list = new ArrayList<>();
        for (User a : cash ? apprentices(r.user) : new ArrayList<User>()) {
            list.add(map("member_id", a.no, "show_name", a.name, "head_img_url", a.headimgurl,
                    "amount", State.money(s.income(r.user, 3, a, t.minusDays(29), null))));
        }
        int perPage = r.i("per_page", PAGE_SIZE);
        int from = Math.min(list.size(), (Math.max(1, r.i("page", 1)) - 1) * perPage);
        BigDecimal zero = BigDecimal.ZERO;
        return map("todayMoney", State.money(cash ? s.income(r.user, 3, null, t, null) : zero),
                "yesterdayMoney", State.money(cash ? s.income(r.user, 3, null, t.minusDays(1), t) : zero),
                "thirtyDaysTotalMoney", State.money(cash ? s.income(r.user, 3, null, t.minusDays(29), null) : zero),
                "list", list.subList(from, Math.min(list.size(), from + perPage)));
    }

    static Object bills(Req r) {
        int type = r.i("type", 1);
        List<Bill> mine = new ArrayList<>();
        for (Bill b : s.bills) {
            if (b.user == r.user && b.type == (type == 2 ? 1 : type)) {
                mine.add(0, b);
            }
        }
        List<Object> out = new ArrayList<>();
        switch (type) {
            case 1:
            case 2:
                Map<Object, List<Bill>> groups = new LinkedHashMap<>();
                for (Bill b : mine) {
                    groups.computeIfAbsent(type == 1 ? b : b.article, k -> new ArrayList<>()).add(b);
                }
                for (List<Bill> group : groups.values()) {
                    Bill b = group.get(0);
                    Article a = b.article;
                    BigDecimal sum = BigDecimal.ZERO;
                    for (Bill g : group) {
                        sum = sum.add(g.amount);
                    }
                    out.add(map("id", a.id, "type", String.valueOf(a.type), "title", a.title, "tag_value", s.tagName(a.tag_id),
                            "share_img", a.img, "video_time", a.video_time == null ? "" : a.video_time,
                            "jumpUrl", "{base}article?article_id=" + a.id, "amount", State.money(sum),
                            "created_at", TIME.format(b.time), "bill_num", group.size()));
                }
                return page(out, r.i("page", 1));
            case 3:
                for (Bill b : mine) {
                    out.add(map("title", b.title, "nickname", b.from.name, "headimgurl", b.from.headimgurl, "no", b.from.no,
                            "amount", State.money(b.amount), "created_at", TIME.format(b.time)));
                }
                return map("data", page(out, r.i("page", 1)));
            case 4:
                for (Bill b : mine) {
                    out.add(map("title", b.title, "amount", State.money(b.amount), "created_at", TIME.format(b.time)));
                }
                return page(out, r.i("page", 1));
            default:
                throw refuse("参数错误");
        }
    }

    /** Visits to the user's share links per hour of the date. */
    static Object trend(Req r) {
        LocalDate date = r.p("hour_data_date").isEmpty() ? today() : LocalDate.parse(r.p("hour_data_date"));
        int[] counts = new int[24];
        for (Bill b : s.bills) {
            if (b.user == r.user && b.type == 1 && b.time.toLocalDate().equals(date)) {
                counts[b.time.getHour()]++;
            }
        }
        List<Object> list = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            list.add(map("hour", h, "valid_visit", counts[h]));
        }
        return map("list", list);
    }

    static Object upload(Req r) {
        String url = r.p("url");
        refuseIf(url.isEmpty(), "请输入文章链接");
        refuseIf(!url.matches("https?://mp\\.weixin\\.qq\\.com/\\S+"), "文章链接有误，请上传微信公众号文章链接");
        for (Upload u : s.uploads) {
            refuseIf(u.user == r.user && u.url.equals(url), "该文章已上传");
        }
        Upload u = new Upload();
        u.id = s.uploads.size() + 1;
        u.user = r.user;
        u.url = url;
        s.uploads.add(u);
        return ok(r, "上传成功，请等待审核");
    }

    static Object uploadHistory(Req r) {
        List<Object> out = new ArrayList<>();
        for (Upload u : s.uploads) {
            if (u.user == r.user) {
                Article a = u.article;
                out.add(0, a == null ? map("id", u.id, "state", u.state, "title", u.url, "price", "", "share_img", "", "jumpUrl", u.url)
                        : map("id", a.id, "state", u.state, "title", a.title, "price", a.price, "share_img", a.img,
                                "jumpUrl", "{base}article?article_id=" + a.id));
            }
        }
        return page(out, r.i("page", 1));
    }

    static Object messages(Req r) {
        List<Object> out = new ArrayList<>();
        for (Message m : s.messages) {
            if (m.user == r.user && (r.i("type", 0) == 0 || m.type.equals(r.p("type")))) {
                out.add(0, map("type", m.type, "title", m.title, "content", m.content, "created_at", TIME.format(m.time)));
            }
        }
        return map("list", map("data", page(out, r.i("page", 1))));
    }

    // ---------------------------------------------------------------- sign-in and tasks

    static int streak(User u) {
        return u.lastSignIn != null && !u.lastSignIn.isBefore(today().minusDays(1)) ? u.streak : 0;
    }

    static Object signInCenter(Req r) {
        JsonObject conf = s.obj("sign_in");
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < conf.getAsJsonArray("rewards").size(); i++) {
            days.add(map("day", String.valueOf(i + 1), "reward", conf.getAsJsonArray("rewards").get(i)));
        }
        return map("consecutiveDays", streak(r.user), "ifSignInToday", today().equals(r.user.lastSignIn) ? 1 : 0,
                "signConf", days, "full_attendance", map("reward", conf.get("full_attendance")),
                "sign_in_title", conf.get("title"), "sign_in_content", conf.get("content"), "sign_in_image", conf.get("image"),
                "sign_in_image_width", conf.get("image_width"), "sign_in_image_height", conf.get("image_height"));
    }

    /** Until the member has shared an article, the best paid articles are recommended. */
    static Object recommend(Req r) {
        List<Article> list = new ArrayList<>(s.articles);
        list.sort((a, b) -> new BigDecimal(b.price).compareTo(new BigDecimal(a.price)));
        List<Object> out = new ArrayList<>();
        for (Article a : list.subList(0, Math.min(3, list.size()))) {
            out.add(map("id", a.id, "title", a.title, "price", a.price));
        }
        return map("isShow", r.user.shared ? 0 : 1, "list", out);
    }

    static Object signIn(Req r) {
        User u = r.user;
        refuseIf(today().equals(u.lastSignIn), "今日已签到，明天再来吧");
        JsonObject conf = s.obj("sign_in");
        int days = conf.getAsJsonArray("rewards").size();
        u.streak = streak(u) + 1;
        u.lastSignIn = today();
        BigDecimal reward = dec(conf.getAsJsonArray("rewards").get((u.streak - 1) % days));
        if (u.streak % days == 0) {
            reward = reward.add(dec(conf.get("full_attendance")));
        }
        s.bill(u, 4, "签到奖励", reward, null, null);
        r.message = "签到成功";
        return map("amount", State.money(reward), "describe", "已连续签到" + u.streak + "天，明天继续签到奖励更多",
                "buttonText", "邀请好友赚更多");
    }

    /** -1 = no button (daily tasks), 0 = to do, 1 = done and reward waiting, 2 = reward collected. */
    static int done(User u, String group, String code) {
        if (!"1001".equals(group)) {
            return -1;
        }
        if (u.collected.contains(code)) {
            return 2;
        }
        boolean ok = "1002".equals(code) ? !u.wxAccount.isEmpty() : "1007".equals(code) ? !u.mobile.isEmpty()
                : "1008".equals(code) && u.shared;
        return ok ? 1 : 0;
    }

    static Object tasks(Req r) {
        List<Object> groups = new ArrayList<>();
        for (JsonElement g : s.arr("tasks")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            for (JsonElement a : group.getAsJsonArray("activitys")) {
                JsonObject act = a.getAsJsonObject();
                act.addProperty("done", done(r.user, group.get("code").getAsString(), act.get("activity_code").getAsString()));
            }
            groups.add(group);
        }
        return map("list", groups);
    }

    /** {group code, activity} of a task, or a refusal. */
    static Object[] task(String code) {
        for (JsonElement g : s.arr("tasks")) {
            for (JsonElement a : g.getAsJsonObject().getAsJsonArray("activitys")) {
                if (a.getAsJsonObject().get("activity_code").getAsString().equals(code)) {
                    return new Object[]{g.getAsJsonObject().get("code").getAsString(), a.getAsJsonObject()};
                }
            }
        }
        throw refuse("活动不存在");
    }

    static Object taskDetail(Req r) {
        JsonObject act = (JsonObject) task(r.p("activityCode"))[1];
        return map("id", Integer.parseInt(r.p("activityCode")), "amount", act.get("amount"));
    }

    static Object taskReward(Req r) {
        String code = String.valueOf(r.i("activityId", 0));
        Object[] t = task(code);
        JsonObject act = (JsonObject) t[1];
        int done = done(r.user, (String) t[0], code);
        refuseIf(done != 1, done == 2 ? "奖励已领取" : "任务未完成");
        r.user.collected.add(code);
        BigDecimal amount = dec(act.get("amount"));
        s.bill(r.user, 4, "新手任务：" + act.get("activity_name").getAsString(), amount, null, null);
        s.message(r.user, "2", "任务奖励到账", "完成任务" + act.get("activity_name").getAsString() + "，获得" + State.money(amount) + "元");
        return ok(r, "领取成功");
    }

    // ---------------------------------------------------------------- withdrawal

    static Object withdrawAmounts(Req r) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < s.arr("withdraw_amounts").size(); i++) {
            out.add(map("id", i + 1, "amount", s.arr("withdraw_amounts").get(i), "select", false));
        }
        return out;
    }

    static Object pay(Pay p) {
        return p == null ? null : map("id", p.id, "account", p.account);
    }

    static Pay newPay(String mode, String account, String trueName) {
        Pay p = new Pay();
        p.id = String.valueOf(++s.payIds);
        p.mode = mode;
        p.account = account;
        p.trueName = trueName;
        return p;
    }

    static void checkAlipay(Req r) {
        refuseIf(r.p("true_name").isEmpty(), "请输入真实姓名");
        refuseIf(r.p("account").isEmpty(), "请输入支付宝账号");
    }

    static Object addAlipay(Req r) {
        checkAlipay(r);
        refuseIf(r.user.alipay != null, "已绑定支付宝，请更换绑定");
        r.user.alipay = newPay("alipay", r.p("account"), r.p("true_name"));
        return ok(r, "绑定支付宝成功");
    }

    static Object updateAlipay(Req r) {
        checkAlipay(r);
        refuseIf(r.user.alipay == null || !r.user.alipay.id.equals(r.p("id")), "支付宝账号不存在");
        r.user.alipay.account = r.p("account");
        r.user.alipay.trueName = r.p("true_name");
        return ok(r, "更换支付宝成功");
    }

    /** Binds (or, with the SMS code sent to the user's phone, changes) the WeChat user the code stands for. */
    static Object bindWeChatPayout(Req r) {
        refuseIf(r.p("code").isEmpty(), "微信授权失败");
        refuseIf(!r.p("sms").isEmpty() && !s.useSms(r.user.mobile, r.p("sms")), "验证码错误");
        r.user.wechat = newPay("wechat", wxName(r.p("code")), "");
        return ok(r, "微信绑定成功");
    }

    static Object sendBindMobileSms(Req r) {
        s.issueSms(phone(r, "mobile"));
        return ok(r, "验证码发送成功");
    }

    static Object bindMobile(Req r) {
        String mobile = phone(r, "mobile");
        User other = s.userBy("mobile", mobile);
        refuseIf(other != null && other != r.user, "该手机号已被其他账号绑定");
        refuseIf(!s.useSms(mobile, r.p("code")), "验证码错误");
        r.user.mobile = mobile;
        return ok(r, "绑定手机号成功");
    }

    static Object withdraw(Req r) {
        User u = r.user;
        String modeId = r.p("withdrawal_mode_id");
        Pay pay = u.alipay != null && u.alipay.id.equals(modeId) ? u.alipay
                : u.wechat != null && u.wechat.id.equals(modeId) ? u.wechat : null;
        refuseIf(pay == null, "请选择提现方式");
        int moneyId = r.i("money_id", 0);
        refuseIf(moneyId < 1 || moneyId > s.arr("withdraw_amounts").size(), "请选择金额");
        BigDecimal amount = dec(s.arr("withdraw_amounts").get(moneyId - 1));
        refuseIf(!r.p("amount").isEmpty() && amount.compareTo(new BigDecimal(r.p("amount"))) != 0, "提现金额有误");
        refuseIf(u.mobile.isEmpty(), 422, PHONE_FIRST);
        refuseIf(u.balance.compareTo(amount) < 0, "余额不足");
        Withdrawal w = new Withdrawal();
        w.user = u;
        w.pay = pay;
        w.amount = amount;
        s.withdrawals.add(w);
        u.balance = u.balance.subtract(amount);
        s.message(u, "1", "提现申请已提交", "提现" + State.money(amount) + "元，预计1-3个工作日到账");
        return ok(r, "提现申请已提交");
    }

    /** State 0 in progress, 1 failed, 2 paid; 3 = all. */
    static Object withdrawRecords(Req r) {
        int state = r.i("state", 3);
        List<Object> out = new ArrayList<>();
        for (Withdrawal w : s.withdrawals) {
            if (w.user == r.user && (state == 3 || w.state == state)) {
                out.add(0, map("state", w.state, "amount", State.money(w.amount),
                        "bill_title", "提现到" + ("wechat".equals(w.pay.mode) ? "微信" : "支付宝"),
                        "created_at", TIME.format(w.time), "withdrawal_mode", map("mode", w.pay.mode)));
            }
        }
        return map("list", map("data", page(out, r.i("page", 1))));
    }

    // ---------------------------------------------------------------- pages

    static Object articlePage(Req r) {
        Article a = s.article(r.i("article_id", 0));
        if (a == null) {
            return html(r, "文章不存在", "");
        }
        a.reads++;
        return html(r, a.title, a.content);
    }

    /** A visit to a share link: counts a read and pays the sharer (and the sharer's master a share). */
    static Object sharePage(Req r) {
        Article a = s.article(r.i("article_id", 0));
        User sharer = s.userBy("no", r.p("u"));
        if (a == null || sharer == null) {
            return html(r, "文章不存在", "");
        }
        a.reads++;
        BigDecimal price = new BigDecimal(a.price);
        s.bill(sharer, 1, a.title, price, a, null);
        if (sharer.master != null) {
            BigDecimal share = price.multiply(dec(s.obj("invite").get("contribution_rate")));
            s.bill(sharer.master, 3, "徒弟分享收益", share, a, sharer);
        }
        return html(r, a.title, a.content);
    }

    static Object invitePage(Req r) {
        User u = s.userBy("invite", r.p("code").toUpperCase());
        return u == null ? html(r, "邀请码不存在", "")
                : html(r, s.obj("invite").get("title").getAsString(), u.name + "邀请你加入，邀请码：" + u.inviteCode);
    }
}
