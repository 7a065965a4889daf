package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static apistub.ApiServer.REFUSED;
import static apistub.ApiServer.fail;
import static apistub.ApiServer.html;
import static apistub.ApiServer.ok;

/**
 * The API stand-in's course endpoints: courses, their HTML pages, orders for a course or a
 * membership plan and the text shown after paying. Seeded from lessons.json. No order is ever paid
 * here: buyStatus comes from the account's paid orders, which only a test marks.
 */
public class Lessons {

    static final int INDEX_SIZE = 4;
    static final int PAGE_SIZE = 4;
    static final String COURSE_ORDER = "99";

    /** An order made by pay/getPayCode: a course (type 99) or a membership plan. */
    public static class Order {
        public String no;
        public String mobile;
        public String type;
        public String lessonId;
        public String price;
        public boolean paid;
    }

    private final ApiServer server;
    private final JsonObject data;
    /** user.json: the service's WeChat id and the membership plans' prices, as UserCenter serves them. */
    private final JsonObject user;
    private final Map<String, JsonObject> courses = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final String signKey = Long.toHexString(random.nextLong());

    Lessons(ApiServer server) throws IOException {
        this.server = server;
        data = server.data("lessons.json");
        user = server.data("user.json");
        for (JsonElement course : data.getAsJsonArray("courses")) {
            courses.put(course.getAsJsonObject().get("id").getAsString(), course.getAsJsonObject());
        }
        server.endpoints.put("lesson/index", req -> ok("获取成功", index()));
        server.endpoints.put("lesson/glist", this::list);
        server.endpoints.put("lesson/info", this::info);
        server.endpoints.put("pay/getPayCode", this::payCode);
        server.endpoints.put("base/tsmsg", req ->
                ok("获取成功", "支付成功！请添加客服微信 " + user.get("wxcode").getAsString() + " 领取学习资料"));
        server.endpoints.put("lesson/h5", this::page);
    }

    /** Tests only: marks the account's latest order paid, as the payment platform's notice would. */
    public synchronized Order payLatestOrder(String mobile) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).mobile.equals(mobile)) {
                orders.get(i).paid = true;
                return orders.get(i);
            }
        }
        throw new IllegalStateException("no order of " + mobile);
    }

    private JsonObject index() {
        JsonArray types = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("types")) {
            JsonObject type = element.getAsJsonObject().deepCopy();
            type.add("typeId", type.get("id"));
            JsonArray items = new JsonArray();
            for (JsonObject course : ofType(type.get("id").getAsString())) {
                if (items.size() < INDEX_SIZE) items.add(item(course));
            }
            type.add("curriculums", items);
            types.add(type);
        }
        JsonObject content = new JsonObject();
        content.add("curriculumTypes", types);
        return content;
    }

    private Object list(ApiServer.Req req) {
        List<JsonObject> rows = ApiServer.page(ofType(req.get("typeId")), req.get("pageNum"), PAGE_SIZE);
        JsonArray items = new JsonArray();
        if (rows == null) return withContent(ApiServer.noData(), items);
        for (JsonObject course : rows) items.add(item(course));
        return ok("获取成功", items);
    }

    private Object info(ApiServer.Req req) {
        Accounts.Account account = server.accounts.user(req);
        if (account == null) return withContent(Accounts.needLogin(), new JsonObject());
        JsonObject course = courses.get(req.get("id"));
        if (course == null) return withContent(fail(REFUSED, "课程不存在"), new JsonObject());
        JsonObject content = item(course);
        for (String key : new String[]{"hierophant", "content"}) content.add(key, course.get(key));
        content.addProperty("excellence", course.get("excellence").getAsString());
        content.addProperty("buyStatus", bought(account, course) ? 1 : 0);
        JsonArray catalogs = new JsonArray();
        for (JsonElement entry : course.getAsJsonArray("catalogs")) {
            JsonObject catalog = new JsonObject();
            catalog.addProperty("videoLink", server.url("/video/" + course.get("id").getAsString() + "-" + (catalogs.size() + 1) + ".mp4"));
            catalog.add("name", entry.getAsJsonArray().get(0));
            catalog.add("videoSize", entry.getAsJsonArray().get(1));
            catalogs.add(catalog);
        }
        content.add("catalogs", catalogs);
        return ok("获取成功", content);
    }

    /** A refusal whose content has the shape the app parses the endpoint's content into. */
    @SuppressWarnings("unchecked")
    private static Object withContent(Object reply, Object content) {
        ((Map<String, Object>) reply).put("content", content);
        return reply;
    }

    private synchronized boolean bought(Accounts.Account account, JsonObject course) {
        for (Order order : orders) {
            if (order.paid && order.mobile.equals(account.mobile) && course.get("id").getAsString().equals(order.lessonId)) return true;
        }
        return false;
    }

    /** lesson/h5?id=: the course's introduction as an HTML page, for the app's WebView. */
    private Object page(ApiServer.Req req) {
        JsonObject course = courses.get(req.get("id"));
        if (course == null) return html("课程不存在", "<p>课程不存在</p>");
        String title = course.get("title").getAsString();
        return html(title, "<h3>" + title + "</h3><p>" + course.get("content").getAsString() + "</p>");
    }

    /**
     * An order for a course {lesson_id, type 99} or a membership plan {price, type 2/4/3}; pay_id 1
     * answers an Alipay order string, 2 the WeChat pay parameters.
     */
    private Object payCode(ApiServer.Req req) throws Exception {
        Accounts.Account account = server.accounts.user(req);
        if (account == null) return Accounts.needLogin();
        String payId = req.get("pay_id");
        if (!"1".equals(payId) && !"2".equals(payId)) return fail(REFUSED, "请选择支付方式");
        Order order = new Order();
        order.mobile = account.mobile;
        order.type = req.get("type");
        String subject;
        JsonArray plan = data.getAsJsonObject("plans").getAsJsonArray(order.type);
        if (COURSE_ORDER.equals(order.type)) {
            JsonObject course = courses.get(req.get("lesson_id"));
            if (course == null) return fail(REFUSED, "课程不存在");
            order.lessonId = course.get("id").getAsString();
            order.price = course.get("discountPrice").getAsString();
            subject = course.get("title").getAsString();
        } else if (plan != null) {
            order.price = user.getAsJsonObject("plans").get(plan.get(1).getAsString()).getAsString();
            if (!req.get("price").matches("\\d+(\\.\\d+)?")
                    || new BigDecimal(req.get("price")).compareTo(new BigDecimal(order.price)) != 0) {
                return fail(REFUSED, "价格有误");
            }
            subject = plan.get(0).getAsString();
        } else {
            return fail(REFUSED, "订单类型有误");
        }
        synchronized (this) {
            order.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orders.size() + 1);
            orders.add(order);
        }
        if ("2".equals(payId)) {
            Map<String, String> fields = new TreeMap<>();
            fields.put("appid", "wx0000000000000000");
            fields.put("noncestr", Long.toHexString(random.nextLong()));
            fields.put("package", "Sign=WXPay");
            fields.put("partnerid", "1900000000");
            fields.put("prepayid", "wx" + order.no);
            fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            fields.put("sign", sign(fields.toString()));
            return ok("下单成功", fields);
        }
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order.no);
        biz.addProperty("total_amount", new BigDecimal(order.price).setScale(2).toPlainString());
        biz.addProperty("subject", subject);
        // Alipay's own app-pay order string also needs charset, sign_type and version fields,
        // which this stub leaves out, so it only serves code that does not check them.
        String orderString = "app_id=2021000000000000&biz_content=" + encode(biz.toString())
                + "&method=alipay.trade.app.pay&notify_url=" + encode(server.url("/index.php/pay/notify"))
                + "&timestamp=" + encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return ok("下单成功", orderString + "&sign=" + sign(orderString));
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /** The stand-in's signature: hex SHA-256 of the signed text and its key. */
    private String sign(String signed) throws Exception {
        // Alipay signs app orders with an RSA private key and base64 output. WeChat Pay signs
        // sorted key=value pairs joined by & plus the merchant key, using MD5 or HMAC-SHA256. This
        // stub instead hashes the text with its own random key, and for WeChat that text is the
        // TreeMap's toString form, so neither platform would accept the signature.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((signed + signKey).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02X", b));
        return hex.toString();
    }

    private List<JsonObject> ofType(String typeId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : courses.values()) {
            if (typeId.isEmpty() || course.get("typeId").getAsString().equals(typeId)) rows.add(course);
        }
        return rows;
    }

    private JsonObject item(JsonObject course) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "typeId", "title", "discountPrice", "oldPrice", "excellence", "studyNum"}) {
            item.add(key, course.get(key));
        }
        item.addProperty("bannerUrl", banner(course));
        return item;
    }

    private String banner(JsonObject course) {
        return server.url("/img/course" + course.get("id").getAsString() + ".png");
    }
}
