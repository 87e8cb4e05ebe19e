/*
 * Stand-in for the app's backend server (see BackendServer): its in-memory data, i.e. the seed
 * articles, accounts, tokens, SMS codes, bills (a share bill is one visit to a share link),
 * withdrawals, uploads and messages. Lost when the server is started again.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class State {

    static class Article {
        int id;
        int type;
        int tag_id;
        String title;
        String price;
        String img;
        String video_time;
        int reads;
        int shares;
        String content;
    }

    static class User {
        int id;
        String no;
        String name;
        String headimgurl = "{base}img/avatar.png";
        String mobile = "";
        String password = "";
        String wxCode;
        String inviteCode;
        String wxAccount = "";
        User master;
        BigDecimal balance = BigDecimal.ZERO;
        LocalDate lastSignIn;
        int streak;
        boolean shared;
        Set<String> collected = new HashSet<>();
        Pay alipay;
        Pay wechat;
        LocalDateTime created = LocalDateTime.now();
    }

    static class Pay {
        String id;
        String mode;
        String account;
        String trueName;
    }

    /** Income: type 1 share income (one visit to a share link), 3 apprentice contribution, 4 other. */
    static class Bill {
        User user;
        int type;
        String title;
        BigDecimal amount;
        Article article;
        User from;
        LocalDateTime time = LocalDateTime.now();
    }

    static class Withdrawal {
        User user;
        Pay pay;
        BigDecimal amount;
        int state;
        LocalDateTime time = LocalDateTime.now();
    }

    static class Upload {
        int id;
        User user;
        String url;
        int state;
        Article article;
    }

    static class Message {
        User user;
        String type;
        String title;
        String content;
        LocalDateTime time = LocalDateTime.now();
    }

    final JsonObject seed;
    final List<Article> articles = new ArrayList<>();
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final List<Bill> bills = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Upload> uploads = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final Random random = new Random();
    int payIds;

    State(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            articles.add(new Gson().fromJson(e, Article.class));
        }
    }

    JsonObject obj(String key) {
        return seed.getAsJsonObject(key);
    }

    JsonArray arr(String key) {
        return seed.getAsJsonArray(key);
    }

    Article article(int id) {
        for (Article a : articles) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    String tagName(int tagId) {
        for (JsonElement e : arr("tags")) {
            if (e.getAsJsonObject().get("id").getAsInt() == tagId) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    User userBy(String field, String value) {
        for (User u : users) {
            String v = "mobile".equals(field) ? u.mobile : "wx".equals(field) ? u.wxCode
                    : "invite".equals(field) ? u.inviteCode : u.no;
            if (value != null && value.equals(v)) {
                return u;
            }
        }
        return null;
    }

    User newUser(String name) {
        User u = new User();
        u.id = users.size() + 1;
        u.no = String.valueOf(100000 + u.id);
        u.name = name;
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            }
            u.inviteCode = code.toString();
        } while (userBy("invite", u.inviteCode) != null);
        users.add(u);
        return u;
    }

    String issueToken(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u);
        return "Bearer " + token;
    }

    String issueSms(String mobile) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        sms.put(mobile, code);
        return code;
    }

    /** True (and the code used up) when code is the one last issued to mobile. */
    boolean useSms(String mobile, String code) {
        if (mobile.isEmpty() || code.isEmpty() || !code.equals(sms.get(mobile))) {
            return false;
        }
        sms.remove(mobile);
        return true;
    }

    Bill bill(User u, int type, String title, BigDecimal amount, Article article, User from) {
        Bill b = new Bill();
        b.user = u;
        b.type = type;
        b.title = title;
        b.amount = amount;
        b.article = article;
        b.from = from;
        bills.add(b);
        u.balance = u.balance.add(amount);
        return b;
    }

    void message(User u, String type, String title, String content) {
        Message m = new Message();
        m.user = u;
        m.type = type;
        m.title = title;
        m.content = content;
        messages.add(m);
    }

    /** Sum of u's bills of the type (0 = all) from the given day on, before the end day (null = open). */
    BigDecimal income(User u, int type, User from, LocalDate start, LocalDate end) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Bill b : bills) {
            LocalDate d = b.time.toLocalDate();
            if (b.user == u && (type == 0 || b.type == type) && (from == null || b.from == from)
                    && (start == null || !d.isBefore(start)) && (end == null || d.isBefore(end))) {
                sum = sum.add(b.amount);
            }
        }
        return sum;
    }

    static String money(BigDecimal v) {
        BigDecimal s = v.stripTrailingZeros();
        return (s.scale() < 2 ? s.setScale(2) : s).toPlainString();
    }
}
