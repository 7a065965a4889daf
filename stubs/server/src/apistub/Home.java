package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static apistub.ApiServer.REFUSED;
import static apistub.ApiServer.fail;
import static apistub.ApiServer.noData;
import static apistub.ApiServer.ok;
import static apistub.ApiServer.page;

/**
 * The API stand-in's home endpoints: the home tab, chat lines by topic, search and articles,
 * seeded from home.json. Members' lines come as is_view 2 to ordinary users (type 1).
 */
class Home {

    static final int PAGE_SIZE = 8;
    static final int HOME_ARTICLES = 4;
    /** How many characters of a members' line an ordinary user is sent. */
    static final int TEASER = 8;

    private final ApiServer server;
    private final JsonObject data;

    Home(ApiServer server) throws IOException {
        this.server = server;
        data = server.data("home.json");
        server.endpoints.put("base/homePage", req -> {
            if (server.accounts.user(req) == null) return Accounts.needLogin();
            JsonObject content = new JsonObject();
            JsonArray banners = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("banners")) {
                JsonObject banner = new JsonObject();
                banner.addProperty("image", server.url(string(element, "image")));
                banner.addProperty("path", string(element, "article"));
                banners.add(banner);
            }
            content.add("bannerList", banners);
            JsonArray topics = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("topics")) {
                JsonObject topic = element.getAsJsonObject().deepCopy();
                topic.addProperty("image", server.url(string(element, "image")));
                topics.add(topic);
            }
            content.add("verbalTrick", topics);
            List<JsonElement> articles = articles("");
            content.add("articleList", rows(articles.subList(0, Math.min(HOME_ARTICLES, articles.size()))));
            return ok("获取成功", content);
        });
        server.endpoints.put("base/hslist", req -> {
            Accounts.Account user = server.accounts.user(req);
            if (user == null) return Accounts.needLogin();
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement line : data.getAsJsonArray("lines")) {
                if (string(line, "topic").equals(req.get("vid"))) found.add(line);
            }
            return lines(user, found, req.get("page"));
        });
        server.endpoints.put("base/search", req -> {
            if (server.accounts.user(req) == null) return Accounts.needLogin();
            JsonArray keywords = new JsonArray();
            for (JsonElement keyword : data.getAsJsonArray("hotKeywords")) {
                JsonObject row = new JsonObject();
                row.add("title", keyword);
                keywords.add(row);
            }
            JsonObject content = new JsonObject();
            content.add("keywordsList", keywords);
            return ok("获取成功", content);
        });
        server.endpoints.put("base/searchKey", req -> {
            Accounts.Account user = server.accounts.user(req);
            if (user == null) return Accounts.needLogin();
            String key = req.get("search").trim();
            if (key.isEmpty()) return fail(REFUSED, "请输入搜索内容");
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement line : data.getAsJsonArray("lines")) {
                if (string(line, "content").contains(key)) found.add(line);
            }
            return lines(user, found, req.get("page"));
        });
        server.endpoints.put("base/articleSort", req -> {
            if (server.accounts.user(req) == null) return Accounts.needLogin();
            JsonObject content = new JsonObject();
            content.add("sortList", data.getAsJsonArray("sorts"));
            return ok("获取成功", content);
        });
        server.endpoints.put("base/articleList", req -> {
            if (server.accounts.user(req) == null) return Accounts.needLogin();
            List<JsonElement> rows = page(articles(req.get("aid")), req.get("page"), PAGE_SIZE);
            if (rows == null) return noData();
            JsonObject content = new JsonObject();
            content.add("articleList", rows(rows));
            return ok("获取成功", content);
        });
        server.endpoints.put("base/articleInfo", req -> {
            if (server.accounts.user(req) == null) return Accounts.needLogin();
            for (JsonElement element : articles("")) {
                if (string(element, "id").equals(req.get("id"))) {
                    JsonObject article = element.getAsJsonObject();
                    JsonObject info = new JsonObject();
                    synchronized (this) {
                        // each opening is a read
                        article.addProperty("num", article.get("num").getAsInt() + 1);
                        info.addProperty("num", article.get("num").getAsString());
                    }
                    info.addProperty("title", string(article, "title"));
                    info.addProperty("addtime", string(article, "addtime"));
                    info.addProperty("content", string(article, "content").replace("src=\"/img/", "src=\"" + server.url("/img/")));
                    JsonObject content = new JsonObject();
                    content.add("articleInfo", info);
                    return ok("获取成功", content);
                }
            }
            return fail(REFUSED, "文章不存在");
        });
    }

    /** A page of chat lines; members' lines are is_view 2, with only a teaser of their text, unless the user is a member. */
    private Object lines(Accounts.Account user, List<JsonElement> lines, String pageParam) {
        List<JsonElement> rows = page(lines, pageParam, PAGE_SIZE);
        if (rows == null) return noData();
        JsonArray hslist = new JsonArray();
        for (JsonElement line : rows) {
            JsonObject row = new JsonObject();
            String text = string(line, "content");
            boolean locked = line.getAsJsonObject().get("member").getAsBoolean() && user.type == 1;
            row.addProperty("content", locked ? text.substring(0, Math.min(TEASER, text.length())) + "……" : text);
            row.addProperty("is_view", locked ? 2 : 1);
            hslist.add(row);
        }
        JsonObject content = new JsonObject();
        content.add("hslist", hslist);
        return ok("获取成功", content);
    }

    /** The articles of a sort ("" for all), newest first as seeded. */
    private List<JsonElement> articles(String sort) {
        List<JsonElement> articles = new ArrayList<>();
        for (JsonElement article : data.getAsJsonArray("articles")) {
            if (sort.isEmpty() || string(article, "sort").equals(sort)) articles.add(article);
        }
        return articles;
    }

    /** Article rows as the lists read them: pname is the sort's name, imgs absolute URLs. */
    private JsonArray rows(List<JsonElement> articles) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : articles) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "title", "style", "is_fee", "addtime"}) {
                row.add(key, element.getAsJsonObject().get(key));
            }
            synchronized (this) {
                row.addProperty("num", element.getAsJsonObject().get("num").getAsString());
            }
            for (JsonElement sort : data.getAsJsonArray("sorts")) {
                if (string(sort, "id").equals(string(element, "sort"))) row.addProperty("pname", string(sort, "name"));
            }
            JsonArray imgs = new JsonArray();
            for (JsonElement img : element.getAsJsonObject().getAsJsonArray("imgs")) {
                JsonObject image = new JsonObject();
                image.addProperty("image", server.url(img.getAsString()));
                imgs.add(image);
            }
            row.add("imgs", imgs);
            rows.add(row);
        }
        return rows;
    }

    private static String string(JsonElement element, String key) {
        return element.getAsJsonObject().get(key).getAsString();
    }
}
