// Part of the REST API server stand-in: the data it serves and keeps.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The API server's data: topics, items, users, comments and devices, loaded from data.json and
 * kept in memory. Users, comments, devices and view counts change as requests come in; the file
 * itself is never written. Every answer is built here from that state.
 */
final class Store {

    static final class Topic {
        long id;
        String name;
        String icon;
        String color;
    }

    static final class Item {
        long id;
        String title;
        String content;
        String image;
        String url;
        String type;
        long total_view;
        int featured;
        long date;
        long created_at;
        long last_update;
        List<Long> topics = new ArrayList<>();
        List<String> gallery = new ArrayList<>();
        List<Long> related = new ArrayList<>();
    }

    static final class User {
        long id;
        String name;
        String email;
        String password;
        String image;
        String notif_device;
    }

    static final class Comment {
        long id;
        long news_id;
        long user_id;
        String comment;
        String status;
        long created_at;
    }

    static final class Info {
        int min_version_code;
    }

    static final class Data {
        List<Topic> topics = new ArrayList<>();
        List<Item> news = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        Info info = new Info();
        JsonObject config = new JsonObject();
    }

    private final Gson gson = new Gson();
    private final Data data;
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();

    Store(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
    }

    // ---- items ----

    /** Featured items, newest first, and every topic. */
    synchronized JsonObject home(String host) {
        JsonObject out = success();
        JsonArray topics = new JsonArray();
        for (Topic t : data.topics) {
            topics.add(gson.toJsonTree(t));
        }
        List<Item> featured = new ArrayList<>();
        for (Item item : data.news) {
            if (item.featured == 1) {
                featured.add(item);
            }
        }
        featured.sort(Comparator.comparingLong((Item i) -> i.id).reversed());
        out.add("topic", topics);
        out.add("featured", items(featured, host));
        return out;
    }

    /**
     * A page of items after the keyword (title or content), topic and featured filters, ordered by
     * the requested column ("id", "date", "total_view", "created_at", "last_update") and order.
     */
    synchronized JsonObject search(JsonObject body, String host) {
        int page = intOf(body, "page", 1);
        int count = intOf(body, "count", 20);
        int feat = intOf(body, "feat", 0);
        long topicId = longOf(body, "topic_id");
        String q = stringOf(body, "q").toLowerCase(Locale.ROOT);
        JsonObject sort = body.has("sort_by") && body.get("sort_by").isJsonObject() ? body.getAsJsonObject("sort_by") : new JsonObject();
        String column = stringOf(sort, "column");
        String order = stringOf(sort, "order");

        List<Item> found = new ArrayList<>();
        for (Item item : data.news) {
            if (feat == 1 && item.featured != 1) continue;
            if (topicId > 0 && !item.topics.contains(topicId)) continue;
            if (!q.isEmpty() && !item.title.toLowerCase(Locale.ROOT).contains(q)
                    && !item.content.toLowerCase(Locale.ROOT).contains(q)) continue;
            found.add(item);
        }
        Comparator<Item> byColumn;
        switch (column) {
            case "date":
                byColumn = Comparator.comparingLong(i -> i.date);
                break;
            case "total_view":
                byColumn = Comparator.comparingLong(i -> i.total_view);
                break;
            case "created_at":
                byColumn = Comparator.comparingLong(i -> i.created_at);
                break;
            case "last_update":
                byColumn = Comparator.comparingLong(i -> i.last_update);
                break;
            default:
                byColumn = Comparator.comparingLong(i -> i.id);
        }
        byColumn = byColumn.thenComparingLong(i -> i.id);
        found.sort("ASC".equalsIgnoreCase(order) ? byColumn : byColumn.reversed());

        JsonObject out = success();
        out.addProperty("count_total", found.size());
        out.add("news", items(page(found, page, count), host));
        return out;
    }

    /** One item with its topics, gallery and related items; each call counts one view. */
    synchronized JsonObject details(long id, String host) {
        Item item = item(id);
        if (item == null) {
            return failed("item not found");
        }
        item.total_view++;
        JsonObject out = success();
        out.add("news", item(item, host));
        JsonArray topics = new JsonArray();
        for (long topicId : item.topics) {
            Topic t = topic(topicId);
            if (t != null) topics.add(gson.toJsonTree(t));
        }
        out.add("topics", topics);
        out.add("gallery", gson.toJsonTree(item.gallery));
        List<Item> related = new ArrayList<>();
        for (long relatedId : item.related) {
            Item r = item(relatedId);
            if (r != null) related.add(r);
        }
        if (!related.isEmpty()) {
            JsonObject rel = success();
            rel.addProperty("count_total", related.size());
            rel.add("news", items(related, host));
            out.add("related", rel);
        }
        return out;
    }

    // ---- topics ----

    /** A page of topics in id order, narrowed to names containing q when q is given. */
    synchronized JsonObject topics(int page, int count, String q) {
        String query = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        List<Topic> found = new ArrayList<>();
        for (Topic t : data.topics) {
            if (query.isEmpty() || t.name.toLowerCase(Locale.ROOT).contains(query)) found.add(t);
        }
        JsonObject out = success();
        out.addProperty("count_total", found.size());
        out.add("topics", gson.toJsonTree(page(found, page, count)));
        return out;
    }

    /** Every topic's id and name, by name. */
    synchronized JsonObject topicNames() {
        List<Topic> sorted = new ArrayList<>(data.topics);
        sorted.sort(Comparator.comparing(t -> t.name.toLowerCase(Locale.ROOT)));
        JsonArray topics = new JsonArray();
        for (Topic t : sorted) {
            JsonObject o = new JsonObject();
            o.addProperty("id", t.id);
            o.addProperty("name", t.name);
            topics.add(o);
        }
        JsonObject out = success();
        out.addProperty("count_total", sorted.size());
        out.add("topics", topics);
        return out;
    }

    // ---- comments ----

    /** An item's comments, newest first, with each writer's current name and picture. */
    synchronized JsonObject comments(long newsId, int page, int count) {
        List<Comment> found = new ArrayList<>();
        for (Comment c : data.comments) {
            if (c.news_id == newsId) found.add(c);
        }
        found.sort(Comparator.comparingLong((Comment c) -> c.created_at).thenComparingLong(c -> c.id).reversed());
        JsonArray list = new JsonArray();
        for (Comment c : page(found, page, count)) {
            list.add(comment(c));
        }
        JsonObject out = success();
        out.addProperty("count_total", found.size());
        out.add("comments", list);
        return out;
    }

    /** SUCCESS with the stored comment, EXIST when this user already reviewed this item, else FAILED. */
    synchronized JsonObject addComment(JsonObject body) {
        long newsId = longOf(body, "news_id");
        long userId = longOf(body, "user_id");
        String text = stringOf(body, "comment");
        JsonObject out = new JsonObject();
        if (item(newsId) == null || user(userId) == null || text.isEmpty()) {
            out.addProperty("code", "FAILED");
            return out;
        }
        for (Comment c : data.comments) {
            if (c.news_id == newsId && c.user_id == userId) {
                out.addProperty("code", "EXIST");
                return out;
            }
        }
        Comment c = new Comment();
        c.id = nextCommentId();
        c.news_id = newsId;
        c.user_id = userId;
        c.comment = text;
        c.status = "SHOW";
        c.created_at = System.currentTimeMillis();
        data.comments.add(c);
        out.addProperty("code", "SUCCESS");
        out.add("comment", comment(c));
        return out;
    }

    // ---- users ----

    /** SUCCESS with the user when the email is known and the encoded password matches, else FAILED. */
    synchronized JsonObject login(String email, String password, String deviceId) {
        JsonObject out = new JsonObject();
        User u = userByEmail(email);
        if (u == null || password == null || !password.equals(u.password)) {
            out.addProperty("code", "FAILED");
            return out;
        }
        if (deviceId != null && !deviceId.isEmpty()) u.notif_device = deviceId;
        out.addProperty("code", "SUCCESS");
        out.add("user", user(u));
        return out;
    }

    /**
     * id 0 (or less) signs a new user up; a known id edits that user. A taken email answers EXIST,
     * missing fields or an unknown id FAILED. An empty password on an edit keeps the old one.
     */
    synchronized JsonObject register(Map<String, Multipart.Part> parts) {
        JsonObject out = new JsonObject();
        long id;
        try {
            id = Long.parseLong(text(parts, "id").trim());
        } catch (NumberFormatException e) {
            id = 0;
        }
        String name = text(parts, "name").trim();
        String email = text(parts, "email").trim();
        String password = text(parts, "password").trim();
        User existing = id > 0 ? user(id) : null;
        if (name.isEmpty() || email.isEmpty() || (id > 0 && existing == null)
                || (existing == null && password.isEmpty())) {
            out.addProperty("code", "FAILED");
            return out;
        }
        User owner = userByEmail(email);
        if (owner != null && owner != existing) {
            out.addProperty("code", "EXIST");
            return out;
        }
        User u = existing;
        if (u == null) {
            u = new User();
            u.id = nextUserId();
            u.image = "";
            data.users.add(u);
        }
        u.name = name;
        u.email = email;
        if (!password.isEmpty()) u.password = password;
        u.notif_device = text(parts, "notif_device");
        Multipart.Part avatar = parts.get("avatar");
        if (avatar != null && avatar.data.length > 0) {
            u.image = "user_" + u.id + "_" + System.currentTimeMillis() + ".png";
            avatars.put(u.image, avatar.data);
        }
        out.addProperty("code", "SUCCESS");
        out.add("user", user(u));
        return out;
    }

    /** The bytes of an uploaded avatar, or null. */
    synchronized byte[] avatar(String name) {
        return avatars.get(name);
    }

    // ---- app ----

    /** Versions below the configured minimum are reported inactive. */
    synchronized JsonObject info(int versionCode) {
        JsonObject out = success();
        JsonObject info = new JsonObject();
        info.addProperty("active", versionCode >= data.info.min_version_code);
        out.add("info", info);
        return out;
    }

    /** Stores the device under its id (or its push token when it has no id), replacing an older entry. */
    synchronized JsonObject registerDevice(JsonObject device) {
        String key = stringOf(device, "device_id");
        if (key.isEmpty()) key = stringOf(device, "regid");
        JsonObject out = new JsonObject();
        if (key.isEmpty()) {
            out.addProperty("status", "failed");
            out.addProperty("message", "device_id or regid required");
            return out;
        }
        boolean known = devices.containsKey(key);
        devices.put(key, device);
        out.addProperty("status", "success");
        out.addProperty("message", known ? "device updated" : "device registered");
        return out;
    }

    synchronized JsonObject config() {
        return data.config.deepCopy();
    }

    /** The item whose file url path is given, for the download endpoint. */
    synchronized String titleForFile(String path) {
        for (Item item : data.news) {
            if (path.equals(item.url)) return item.title;
        }
        return null;
    }

    // ---- helpers ----

    private JsonArray items(List<Item> list, String host) {
        JsonArray array = new JsonArray();
        for (Item item : list) {
            array.add(item(item, host));
        }
        return array;
    }

    /** The fields the app reads; url becomes an address on this server and total_comment is counted. */
    private JsonObject item(Item item, String host) {
        JsonObject o = new JsonObject();
        o.addProperty("id", item.id);
        o.addProperty("title", item.title);
        o.addProperty("content", item.content);
        o.addProperty("image", item.image);
        o.addProperty("url", "http://" + host + "/" + item.url);
        o.addProperty("type", item.type);
        o.addProperty("total_view", item.total_view);
        long comments = 0;
        for (Comment c : data.comments) {
            if (c.news_id == item.id) comments++;
        }
        o.addProperty("total_comment", comments);
        o.addProperty("featured", item.featured);
        o.addProperty("date", item.date);
        o.addProperty("created_at", item.created_at);
        o.addProperty("last_update", item.last_update);
        return o;
    }

    private JsonObject comment(Comment c) {
        User u = user(c.user_id);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", u == null ? "" : u.name);
        o.addProperty("image", u == null ? "" : u.image);
        o.addProperty("status", c.status);
        o.addProperty("comment", c.comment);
        o.addProperty("created_at", c.created_at);
        return o;
    }

    private JsonObject user(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("email", u.email);
        o.addProperty("password", u.password);
        o.addProperty("image", u.image);
        return o;
    }

    private static <T> List<T> page(List<T> list, int page, int count) {
        if (page < 1) page = 1;
        if (count < 1) return new ArrayList<>();
        long from = (long) (page - 1) * count;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + count)));
    }

    private Item item(long id) {
        for (Item item : data.news) {
            if (item.id == id) return item;
        }
        return null;
    }

    private Topic topic(long id) {
        for (Topic t : data.topics) {
            if (t.id == id) return t;
        }
        return null;
    }

    private User user(long id) {
        for (User u : data.users) {
            if (u.id == id) return u;
        }
        return null;
    }

    private User userByEmail(String email) {
        if (email == null) return null;
        for (User u : data.users) {
            if (u.email.equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    private long nextUserId() {
        long max = 0;
        for (User u : data.users) max = Math.max(max, u.id);
        return max + 1;
    }

    private long nextCommentId() {
        long max = 0;
        for (Comment c : data.comments) max = Math.max(max, c.id);
        return max + 1;
    }

    private static String text(Map<String, Multipart.Part> parts, String name) {
        Multipart.Part part = parts.get(name);
        return part == null ? "" : part.text();
    }

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        return o;
    }

    static JsonObject failed(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "failed");
        o.addProperty("message", message);
        return o;
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
    }

    private static long longOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    private static String stringOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }
}
