package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static apistub.ApiServer.REFUSED;
import static apistub.ApiServer.fail;
import static apistub.ApiServer.html;
import static apistub.ApiServer.ok;

/**
 * The API stand-in's user endpoints, seeded from user.json: the user centre and its avatar
 * upload, logout, the version check with the apk to download, the membership plans and the policy
 * pages.
 */
public class UserCenter {

    /** The current version's code that base/versions answers; from user.json, a test may change it. */
    public String version;

    private final ApiServer server;
    private final JsonObject data;

    UserCenter(ApiServer server) throws IOException {
        this.server = server;
        data = server.data("user.json");
        JsonObject current = data.getAsJsonObject("version");
        version = current.get("code").getAsString();
        String apk = current.get("apk").getAsString();
        server.served.put(apk, apk());
        server.endpoints.put("user/userCenter", this::userCenter);
        server.endpoints.put("user/uploadImage", this::uploadImage);
        server.endpoints.put("base/exitLogin", this::exitLogin);
        server.endpoints.put("base/versions", req -> {
            JsonObject content = new JsonObject();
            content.addProperty("code", version);
            content.addProperty("path_an", server.url(apk));
            return ok("获取成功", content);
        });
        server.endpoints.put("base/userPay", req -> {
            if (server.accounts.user(req) == null) return Accounts.needLogin();
            JsonObject content = new JsonObject();
            content.add("info", data.getAsJsonObject("plans"));
            return ok("获取成功", content);
        });
        JsonObject protocols = data.getAsJsonObject("protocols");
        for (Map.Entry<String, JsonElement> protocol : protocols.entrySet()) {
            JsonObject content = new JsonObject();
            content.add("info", protocol.getValue());
            String text = protocol.getValue().getAsString();
            String title = text.replaceAll("(?s)^<h3>(.*?)</h3>.*", "$1");
            // A GET is the app's WebView opening the page; YszcActivity POSTs for the JSON.
            server.endpoints.put("protocol/info/" + protocol.getKey(), req ->
                    "GET".equals(req.exchange.getRequestMethod()) ? html(title, text) : ok("获取成功", content));
        }
        String policy = protocols.get(data.get("policy").getAsString()).getAsString();
        server.endpoints.put("policy.html", req -> ok("获取成功", policy));
    }

    private Object userCenter(ApiServer.Req req) {
        Accounts.Account account = server.accounts.user(req);
        if (account == null) return Accounts.needLogin();
        JsonObject userinfo = new JsonObject();
        userinfo.addProperty("image", account.image.isEmpty() ? "" : server.url(account.image));
        userinfo.addProperty("mobile", account.mobile);
        userinfo.addProperty("type", String.valueOf(account.type));
        userinfo.addProperty("viptime", account.viptime);
        JsonObject content = new JsonObject();
        content.addProperty("wxcode", data.get("wxcode").getAsString());
        content.add("userinfo", userinfo);
        return ok("获取成功", content);
    }

    private Object uploadImage(ApiServer.Req req) {
        Accounts.Account account = server.accounts.user(req);
        if (account == null) return Accounts.needLogin();
        byte[] avatar = req.files.get("avatar");
        if (avatar == null || avatar.length == 0) return fail(REFUSED, "请选择头像图片");
        String path = "/avatar/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        server.served.put(path, avatar);
        account.image = path;
        return ok("头像上传成功", server.url(path));
    }

    private Object exitLogin(ApiServer.Req req) {
        String token = req.get("token").isEmpty() ? req.header("token") : req.get("token");
        synchronized (server.accounts) {
            if (server.accounts.tokens.remove(token) == null) return Accounts.needLogin();
        }
        return ok("退出成功", "");
    }

    /** The apk to download: a zip holding the version it was made for. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
