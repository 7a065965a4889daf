/*
 * Holds accounts in memory by mobile, loaded from the seed's "accounts" array, and registers its
 * handlers in the server's endpoint table. Registration and password reset need four calls in
 * order: slideCode stores a 4-digit captcha for the mobile; sendCode removes it, so each captcha
 * allows one try, checks that the number suits the act, and keeps a 6-digit code under act:mobile;
 * step one removes that code and returns a session id mapped to act:mobile; step two, sent with
 * that id as the PHPSESSID cookie and two matching passwords, sets the password or adds the
 * account and issues a token. Tokens map to mobiles and are looked up by user.
 */
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static apistub.ApiServer.NEED_LOGIN;
import static apistub.ApiServer.REFUSED;
import static apistub.ApiServer.fail;
import static apistub.ApiServer.ok;

/**
 * The API stand-in's accounts: login, tourist accounts, registration and password reset, with the
 * captcha and SMS codes they check. It stands in for the SMS gateway too: codes are printed to the
 * console.
 */
public class Accounts {

    /** One account. Every account the stand-in makes is an ordinary user (type 1). */
    public static class Account {
        public String mobile;
        public String password;
        public int type = 1;
        public String image = "";
        public String viptime = "";
    }

    final Map<String, Account> byMobile = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final ApiServer server;

    Accounts(ApiServer server) {
        this.server = server;
        for (JsonElement element : server.seed.getAsJsonArray("accounts")) {
            Account account = ApiServer.GSON.fromJson(element, Account.class);
            byMobile.put(account.mobile, account);
        }
        server.endpoints.put("login/login", this::login);
        server.endpoints.put("login/travelreg", req -> {
            Account account = new Account();
            do {
                account.mobile = "188" + digits(8);
            } while (byMobile.containsKey(account.mobile));
            account.password = digits(6);
            add(account);
            JsonObject content = new JsonObject();
            content.addProperty("mobile", account.mobile);
            content.addProperty("password", account.password);
            return ok("游客账号已生成", content);
        });
        server.endpoints.put("login/slideCode", this::captcha);
        server.endpoints.put("login/sendCode", this::sendCode);
        server.endpoints.put("login/reg_step_one", req -> stepOne(req, "reg"));
        server.endpoints.put("login/pass_step_one", req -> stepOne(req, "pass"));
        server.endpoints.put("login/reg_step_two", req -> stepTwo(req, "reg"));
        server.endpoints.put("login/pass_step_two", req -> stepTwo(req, "pass"));
    }

    /** The account of the request's token (form field, query or header), or null. */
    public synchronized Account user(ApiServer.Req req) {
        String token = req.get("token");
        if (token.isEmpty()) token = req.header("token");
        String mobile = tokens.get(token);
        return mobile == null ? null : byMobile.get(mobile);
    }

    /** The reply for a request whose token is missing or unknown. */
    public static Object needLogin() {
        return fail(NEED_LOGIN, "请先登录");
    }

    synchronized void add(Account account) {
        byMobile.put(account.mobile, account);
    }

    synchronized String issueToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.mobile);
        return token;
    }

    private synchronized Object login(ApiServer.Req req) {
        Account account = byMobile.get(req.get("mobile"));
        if (account == null || !account.password.equals(req.get("password"))) {
            return fail(REFUSED, "手机号或密码错误");
        }
        JsonObject content = new JsonObject();
        content.addProperty("token", issueToken(account));
        return ok("登录成功", content);
    }

    private Object captcha(ApiServer.Req req) throws Exception {
        String mobile = req.get("mobile");
        if (mobile.isEmpty()) return fail(REFUSED, "请输入手机号");
        String code = digits(4);
        synchronized (this) {
            captchas.put(mobile, code);
        }
        String path = "/captcha/" + UUID.randomUUID() + ".png";
        server.served.put(path, Captcha.png(code, parse(req.get("width"), 500), parse(req.get("height"), 210)));
        System.out.println("captcha for " + mobile + ": " + code);
        return ok("获取成功", server.origin + path);
    }

    private synchronized Object sendCode(ApiServer.Req req) {
        String mobile = req.get("mobile");
        String act = req.get("act");
        String captcha = captchas.remove(mobile);
        if (captcha == null || !captcha.equals(req.get("code"))) {
            return fail(REFUSED, "图形验证码错误");
        }
        Object refused = checkPhone(mobile, act);
        if (refused != null) return refused;
        String code = digits(6);
        smsCodes.put(act + ":" + mobile, code);
        System.out.println("SMS to " + mobile + " (" + act + "): " + code);
        return ok("验证码已发送", "");
    }

    private Object checkPhone(String mobile, String act) {
        if ("reg".equals(act) && byMobile.containsKey(mobile)) return fail(REFUSED, "该手机号已注册");
        if ("pass".equals(act) && !byMobile.containsKey(mobile)) return fail(REFUSED, "该手机号未注册");
        if (!"reg".equals(act) && !"pass".equals(act)) return fail(REFUSED, "未知的操作");
        return null;
    }

    private synchronized Object stepOne(ApiServer.Req req, String act) {
        String mobile = req.get("mobile");
        Object refused = checkPhone(mobile, act);
        if (refused != null) return refused;
        String code = smsCodes.get(act + ":" + mobile);
        if (code == null || !code.equals(req.get("code"))) return fail(REFUSED, "短信验证码错误");
        smsCodes.remove(act + ":" + mobile);
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, act + ":" + mobile);
        JsonObject content = new JsonObject();
        content.addProperty("PHPSESSID", session);
        return ok("验证成功", content);
    }

    private synchronized Object stepTwo(ApiServer.Req req, String act) {
        String session = sessions.get(req.cookies.getOrDefault("PHPSESSID", ""));
        if (session == null || !session.startsWith(act + ":")) return fail(REFUSED, "请先验证手机号");
        String mobile = session.substring(act.length() + 1);
        String password = req.get("password");
        if (password.isEmpty()) return fail(REFUSED, "请输入密码");
        if (!password.equals(req.get("repassword"))) return fail(REFUSED, "两次输入的密码不一致");
        Object refused = checkPhone(mobile, act);
        if (refused != null) return refused;
        sessions.remove(req.cookies.get("PHPSESSID"));
        if ("pass".equals(act)) {
            byMobile.get(mobile).password = password;
            return ok("密码修改成功", "");
        }
        Account account = new Account();
        account.mobile = mobile;
        account.password = password;
        add(account);
        JsonObject content = new JsonObject();
        content.addProperty("token", issueToken(account));
        return ok("注册成功", content);
    }

    private String digits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) digits.append(random.nextInt(10));
        return digits.toString();
    }

    private static int parse(String number, int fallback) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
