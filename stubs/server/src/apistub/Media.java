package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apistub.ApiServer.REFUSED;
import static apistub.ApiServer.fail;
import static apistub.ApiServer.noData;
import static apistub.ApiServer.ok;
import static apistub.ApiServer.page;

/**
 * The API stand-in's media endpoints: the chat tab (sorts, rows, details), the picture wall
 * and the videos, seeded from media.json. Every endpoint needs a known token. Paid items (fee 2)
 * are free only to members (account type other than 1): to others their body and video path are
 * withheld. Each details request counts one read.
 */
class Media {

    static final int CHAT_PAGE = 5;
    static final int SHOW_PAGE = 9;
    static final int VIDEO_PAGE = 5;

    private final ApiServer server;
    private final JsonObject data;

    Media(ApiServer server) throws IOException {
        this.server = server;
        data = server.data("media.json");
        server.endpoints.put("base/chatSort", req -> signedIn(req, () -> {
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("zsm", data.get("zsm").getAsString());
            content.put("sortList", data.get("chatSorts"));
            return ok("获取成功", content);
        }));
        server.endpoints.put("base/chatList", req -> signedIn(req, () -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject chat : ofSort("chats", req.get("aid"))) {
                List<Object> imgs = new ArrayList<>();
                for (JsonElement image : chat.getAsJsonArray("imgs")) {
                    imgs.add(Map.of("image", server.url(image.getAsString())));
                }
                Map<String, Object> row = row(chat, "chatSorts");
                row.put("style", chat.get("style").getAsInt());
                row.put("addtime", chat.get("addtime").getAsString());
                row.put("imgs", imgs);
                rows.add(row);
            }
            return paged("chatList", rows, req.get("page"), CHAT_PAGE);
        }));
        server.endpoints.put("base/showList", req -> signedIn(req, () -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement image : data.getAsJsonArray("shows")) {
                rows.add(Map.of("image", server.url(image.getAsString())));
            }
            return paged("showList", rows, req.get("page"), SHOW_PAGE);
        }));
        server.endpoints.put("base/chatInfo", req -> details(req, "chats", "chatInfo", "content"));
        server.endpoints.put("base/videoSort", req -> signedIn(req, () ->
                ok("获取成功", Map.of("sortList", data.get("videoSorts")))));
        server.endpoints.put("base/videoList", req -> signedIn(req, () -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject video : ofSort("videos", req.get("aid"))) {
                Map<String, Object> row = row(video, "videoSorts");
                row.put("image", server.url(video.get("image").getAsString()));
                row.put("addtime", video.get("addtime").getAsString());
                rows.add(row);
            }
            return paged("videoList", rows, req.get("page"), VIDEO_PAGE);
        }));
        server.endpoints.put("base/videoInfo", req -> details(req, "videos", "videoInfo", "path"));
    }

    private interface Answer {
        Object get();
    }

    private Object signedIn(ApiServer.Req req, Answer answer) {
        if (server.accounts.user(req) == null) return Accounts.needLogin();
        synchronized (this) {
            return answer.get();
        }
    }

    private List<JsonObject> ofSort(String list, String aid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("aid").getAsString().equals(aid)) rows.add(element.getAsJsonObject());
        }
        return rows;
    }

    /** The fields a list row shares: id, title, read count, sort name and the fee as its label. */
    private Map<String, Object> row(JsonObject item, String sorts) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", item.get("id").getAsString());
        row.put("title", item.get("title").getAsString());
        row.put("num", item.get("num").getAsString());
        row.put("is_fee", item.get("fee").getAsInt() == 1 ? "免费" : "收费");
        for (JsonElement sort : data.getAsJsonArray(sorts)) {
            if (sort.getAsJsonObject().get("id").equals(item.get("aid"))) {
                row.put("pname", sort.getAsJsonObject().get("name").getAsString());
            }
        }
        return row;
    }

    private static Object paged(String key, List<Object> rows, String page, int size) {
        List<Object> rowsOfPage = page(rows, page, size);
        return rowsOfPage == null ? noData() : ok("获取成功", Map.of(key, rowsOfPage));
    }

    /** One chat or video by id, read once more; its paid part (body or path) only for a member. */
    private Object details(ApiServer.Req req, String list, String key, String paidPart) {
        Accounts.Account user = server.accounts.user(req);
        if (user == null) return Accounts.needLogin();
        synchronized (this) {
            for (JsonElement element : data.getAsJsonArray(list)) {
                JsonObject item = element.getAsJsonObject();
                if (!item.get("id").getAsString().equals(req.get("id"))) continue;
                item.addProperty("num", item.get("num").getAsInt() + 1);
                boolean free = item.get("fee").getAsInt() == 1 || user.type != 1;
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("title", item.get("title").getAsString());
                info.put("addtime", item.get("addtime").getAsString());
                info.put("num", item.get("num").getAsString());
                info.put("is_fee", item.get("fee").getAsString());
                info.put("type", String.valueOf(user.type));
                if (item.has("image")) info.put("image", server.url(item.get("image").getAsString()));
                String part = item.get(paidPart).getAsString();
                info.put(paidPart, !free ? "" : "path".equals(paidPart) ? server.url(part) : part);
                return ok("获取成功", Map.of(key, info));
            }
        }
        return fail(REFUSED, "内容不存在");
    }
}
