/*
 * Stand-in for the app's API server, which can't be had here: a small HTTP server on this
 * machine's loopback address that answers from its own data file, stubs/server/data.json, and
 * serves the images that the data names from stubs/server/images/. Tests and the start command
 * run it in their own JVM; the app is pointed at baseUrl() by its API address setting.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubApiServer {

    private final File dir;
    private final JsonObject data;
    private final HttpServer server;

    /**
     * Starts on a free port, reading the data file and images under dir.
     */
    public StubApiServer(File dir) throws IOException {
        this.dir = dir;
        try (Reader reader = Files.newBufferedReader(new File(dir, "data.json").toPath(), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/images/", this::serveImage);
        route("/dynamic/list", this::dynamicList);
        route("/dynamic/follow", query -> followList());
        route("/tribe/detail", query -> ok(find("tribes", number(query, "tribeId"))));
        route("/tribe/posts", this::tribePosts);
        route("/user/follow", query -> ok(toggleFollow(query)));
        route("/user/follows", this::userList);
        route("/user/toggleFollow", this::toggleFollowAndTask);
        route("/rank/list", this::rankList);
        route("/discover", query -> discover());
        route("/user/info", this::userInfo);
        server.start();
    }

    public static StubApiServer start() throws IOException {
        return new StubApiServer(new File("stubs/server"));
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private interface Handler {
        JsonElement answer(Map<String, String> query);
    }

    /**
     * Answers a path with JSON, its image paths ("images/...") made absolute.
     */
    private void route(String path, Handler handler) {
        server.createContext(path, exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            JsonElement answer;
            synchronized (this) {
                answer = absolute(handler.answer(query).deepCopy());
            }
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private JsonElement absolute(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsString().startsWith("images/")) {
            return new JsonPrimitive(baseUrl() + element.getAsString());
        }
        return element;
    }

    private static long number(Map<String, String> query, String key) {
        String value = query.get(key);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private static JsonObject list(List<JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject result = new JsonObject();
        result.add("list", array);
        return result;
    }

    /**
     * Posts newer than minId if there are any, else older than maxId (0: none), newest first.
     */
    private JsonElement dynamicList(Map<String, String> query) {
        long minId = number(query, "minId");
        long maxId = number(query, "maxId");
        List<JsonElement> posts = posts();
        List<JsonElement> page = new ArrayList<>();
        for (JsonElement post : posts) {
            if (id(post) > minId) {
                page.add(post);
            }
        }
        if (page.isEmpty()) {
            for (JsonElement post : posts) {
                if (id(post) < maxId) {
                    page.add(post);
                }
            }
        }
        return list(page.subList(0, (int) Math.min(page.size(), number(query, "limit"))));
    }

    private static final int TRIBE_PAGE_SIZE = 3;

    /**
     * A tribe's posts, newest first, a page (from 1) at a time.
     */
    private JsonElement tribePosts(Map<String, String> query) {
        List<JsonElement> posts = new ArrayList<>();
        for (JsonElement post : posts()) {
            JsonElement tribeId = post.getAsJsonObject().get("tribeId");
            if (tribeId != null && tribeId.getAsLong() == number(query, "tribeId")) {
                posts.add(post);
            }
        }
        int from = (int) Math.min(posts.size(), (number(query, "page") - 1) * TRIBE_PAGE_SIZE);
        return ok(list(posts.subList(from, Math.min(posts.size(), from + TRIBE_PAGE_SIZE))));
    }

    /**
     * All posts, newest first, each author with whether the signed-in user follows them.
     */
    private List<JsonElement> posts() {
        List<JsonElement> posts = new ArrayList<>();
        for (JsonElement post : data.getAsJsonArray("posts")) {
            JsonObject copy = post.getAsJsonObject().deepCopy();
            copy.getAsJsonObject("author").addProperty("follow", state(id(copy.get("author"))) != 1);
            posts.add(copy);
        }
        posts.sort((a, b) -> Long.compare(id(b), id(a)));
        return posts;
    }

    private JsonArray follows(long userId) {
        return find("users", userId).getAsJsonArray("follows");
    }

    /**
     * The signed-in user's relation to a user: 1 not followed, 2 followed, 3 following each other.
     */
    private int state(long userId) {
        long me = data.get("signedInUser").getAsLong();
        if (!follows(me).contains(new JsonPrimitive(userId))) {
            return 1;
        }
        return follows(userId).contains(new JsonPrimitive(me)) ? 3 : 2;
    }

    private JsonObject user(long userId) {
        JsonObject user = find("users", userId).deepCopy();
        user.addProperty("state", state(userId));
        return user;
    }

    /**
     * Flips the signed-in user's follow of a user and answers the user with the new state.
     */
    private JsonObject toggleFollow(Map<String, String> query) {
        long userId = number(query, "userId");
        JsonArray follows = follows(data.get("signedInUser").getAsLong());
        if (!follows.remove(new JsonPrimitive(userId))) {
            follows.add(userId);
        }
        JsonObject result = user(userId);
        result.addProperty("followed", result.get("state").getAsInt() != 1);
        return result;
    }

    private static final int USER_PAGE_SIZE = 3;

    /**
     * A page (from 1) of the users that a user follows, or with "fans=true" of those who follow
     * them, in data order.
     */
    private JsonElement userList(Map<String, String> query) {
        long userId = number(query, "userId");
        List<JsonElement> users = new ArrayList<>();
        for (JsonElement user : data.getAsJsonArray("users")) {
            boolean listed = "true".equals(query.get("fans"))
                    ? follows(id(user)).contains(new JsonPrimitive(userId))
                    : follows(userId).contains(user.getAsJsonObject().get("id"));
            if (listed) {
                users.add(user(id(user)));
            }
        }
        int from = (int) Math.min(users.size(), (number(query, "page") - 1) * USER_PAGE_SIZE);
        JsonArray page = new JsonArray();
        users.subList(from, Math.min(users.size(), from + USER_PAGE_SIZE)).forEach(page::add);
        return ok(page);
    }

    /**
     * The same toggle, its state counted from 0 (not followed), with the follow task the first
     * follow completes.
     */
    private JsonElement toggleFollowAndTask(Map<String, String> query) {
        JsonObject result = toggleFollow(query);
        result.addProperty("state", result.get("state").getAsInt() - 1);
        JsonObject task = find("tasks", 1);
        if (result.get("followed").getAsBoolean() && !task.get("done").getAsBoolean()) {
            task.addProperty("done", true);
            result.add("doTaskData", task);
        }
        return result;
    }

    private static final int RANK_PAGE_SIZE = 3;

    /**
     * The games of a rank type in data order, a page (from 1) at a time.
     */
    private JsonElement rankList(Map<String, String> query) {
        List<JsonElement> games = new ArrayList<>();
        for (JsonElement game : data.getAsJsonArray("games")) {
            if (game.getAsJsonObject().getAsJsonArray("rankTypes").contains(new JsonPrimitive(number(query, "rankType")))) {
                games.add(game);
            }
        }
        int from = (int) Math.min(games.size(), (number(query, "page") - 1) * RANK_PAGE_SIZE);
        int to = Math.min(games.size(), from + RANK_PAGE_SIZE);
        JsonObject page = list(games.subList(from, to));
        page.addProperty("hasMore", to < games.size() ? 1 : 0);
        return page;
    }

    /**
     * Games, tribes and active users, the users' state counted from 0 (not followed).
     */
    private JsonElement discover() {
        JsonObject result = new JsonObject();
        result.add("sourceId", data.get("discoverSourceId"));
        result.add("games", data.get("games"));
        result.add("tribes", data.get("tribes"));
        JsonArray users = new JsonArray();
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonObject active = user(id(user));
            active.addProperty("state", active.get("state").getAsInt() - 1);
            users.add(active);
        }
        result.add("users", users);
        return result;
    }

    private JsonObject find(String kind, long id) {
        for (JsonElement item : data.getAsJsonArray(kind)) {
            if (id(item) == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject ok(JsonElement answer) {
        JsonObject response = new JsonObject();
        response.addProperty("code", 0);
        response.add("data", answer);
        return response;
    }

    /**
     * Posts whose authors the signed-in account follows (state 2 or 3), newest first.
     */
    private JsonElement followList() {
        List<JsonElement> posts = new ArrayList<>();
        for (JsonElement post : posts()) {
            if (post.getAsJsonObject().getAsJsonObject("author").get("follow").getAsBoolean()) {
                posts.add(post);
            }
        }
        return list(posts);
    }

    /**
     * A user's own page: the counts come from the data (follows, fans, posts), the recent games by
     * id.
     */
    private JsonElement userInfo(Map<String, String> query) {
        JsonObject user = find("users", number(query, "userId")).deepCopy();
        int fans = 0;
        for (JsonElement other : data.getAsJsonArray("users")) {
            fans += follows(id(other)).contains(user.get("id")) ? 1 : 0;
        }
        int posts = 0;
        for (JsonElement post : data.getAsJsonArray("posts")) {
            posts += id(post.getAsJsonObject().get("author")) == id(user) ? 1 : 0;
        }
        JsonArray games = new JsonArray();
        if (user.has("recentGames")) {
            user.getAsJsonArray("recentGames").forEach(gameId -> games.add(find("games", gameId.getAsLong())));
        }
        user.addProperty("followCount", user.getAsJsonArray("follows").size());
        user.addProperty("fansCount", fans);
        user.addProperty("dynamicCount", posts);
        user.add("recentGames", games);
        return user;
    }

    private static long id(JsonElement item) {
        return item.getAsJsonObject().get("id").getAsLong();
    }

    private void serveImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        File file = new File(dir, "images/" + name);
        boolean named = false;
        for (JsonElement image : data.getAsJsonArray("images")) {
            named |= image.getAsString().equals(name);
        }
        if (!named || !file.isFile()) {
            send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
