package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stub.server.StubServer.Reply;
import stub.server.StubServer.Request;

/**
 * The blog's paths: the posts of a local government (paged, newest first), the categories, and
 * writing (POST, multipart) and editing (PATCH, multipart) a post. Posts are kept in the table
 * "blog_posts" by id, categories in "blog_categories", seeded from blog.json. A post's image is
 * kept as its file name under "blog/{id}/".
 */
final class BlogArea implements StubServer.Area {

    private static final String[] TEXT_FIELDS = {"title", "content", "tags"};
    private static final String[] NUMBER_FIELDS = {"blogCategoryId", "status", "kabupatenKotaId"};

    private Store store;

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        seed();
        server.on("GET", "taxpayer/blog", this::posts);
        server.on("POST", "taxpayer/blog", this::create);
        server.on("GET", "taxpayer/blog-category", r -> Reply.ok(values("blog_categories"), "OK"));
        server.on("PATCH", "taxpayer/blog/(\\d+)", this::update);
        server.on("GET", "taxpayer/blog/(\\d+)/files/([^/]+)", r -> Reply.resource("blog/" + r.group(1) + "/" + r.group(2)));
    }

    private void seed() {
        if (store.table("blog_categories").size() > 0) return;
        try (InputStream in = BlogArea.class.getResourceAsStream("/stub/blog.json")) {
            if (in == null) return;
            JsonObject seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement category : seed.getAsJsonArray("categories")) {
                store.put("blog_categories", category.getAsJsonObject().get("id").getAsString(), category.getAsJsonObject());
            }
            for (JsonElement post : seed.getAsJsonArray("posts")) {
                JsonObject record = post.getAsJsonObject();
                store.put("blog_posts", record.get("id").getAsString(), record);
                while (store.nextId("blog_posts") < record.get("id").getAsInt()) {
                    // the sequence follows the seeded ids
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable blog.json", e);
        }
    }

    private JsonArray values(String table) {
        JsonArray data = new JsonArray();
        store.table(table).entrySet().forEach(e -> data.add(e.getValue()));
        return data;
    }

    /** ?filter[]=kabupatenKotaId|eq|N, sort[]=-id, page[number] from 1 and page[size] (0: all). */
    private Reply posts(Request request) {
        String area = null;
        for (String value : request.values("filter[]")) {
            if (value.startsWith("kabupatenKotaId|eq|")) area = value.substring("kabupatenKotaId|eq|".length());
        }
        final String kabupatenKotaId = area;
        List<JsonObject> found = store.table("blog_posts").entrySet().stream()
                .map(e -> e.getValue().getAsJsonObject())
                .filter(p -> kabupatenKotaId == null || p.get("kabupatenKotaId").getAsString().equals(kabupatenKotaId))
                .sorted((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()))
                .collect(Collectors.toList());
        int number = Math.max(1, number(request.query().get("page[number]"), 1));
        int size = number(request.query().get("page[size]"), 0);
        if (size > 0) {
            int from = Math.min(found.size(), (number - 1) * size);
            found = found.subList(from, Math.min(found.size(), from + size));
        }
        JsonArray data = new JsonArray();
        found.forEach(data::add);
        return Reply.ok(data, "OK");
    }

    private Reply create(Request request) {
        Map<String, String> parts = request.parts();
        if (!parts.containsKey("title") || !parts.containsKey("file")) return Reply.refused("title and file are required");
        int id = store.nextId("blog_posts");
        long now = System.currentTimeMillis();
        JsonObject post = new JsonObject();
        post.addProperty("id", id);
        post.addProperty("createdBy", 0);
        post.addProperty("createdAt", now);
        post.addProperty("provinsiId", 0);
        fill(post, parts, id, now);
        store.put("blog_posts", String.valueOf(id), post);
        return Reply.ok(post, "Blog created");
    }

    private Reply update(Request request) {
        JsonObject post = store.get("blog_posts", request.group(1));
        if (post == null) return Reply.status(404, "Blog not found");
        fill(post, request.parts(), post.get("id").getAsInt(), System.currentTimeMillis());
        store.put("blog_posts", request.group(1), post);
        return Reply.ok(post, "Blog updated");
    }

    /** Copies the sent parts onto [post]; a file part replaces the image. */
    private static void fill(JsonObject post, Map<String, String> parts, int id, long now) {
        for (String field : TEXT_FIELDS) {
            if (parts.containsKey(field)) post.addProperty(field, parts.get(field));
        }
        for (String field : NUMBER_FIELDS) {
            if (parts.containsKey(field)) post.addProperty(field, number(parts.get(field), 0));
        }
        if (parts.containsKey("file")) post.addProperty("thumbnailPath", "blog/" + id + "/" + parts.get("file"));
        post.addProperty("updatedAt", now);
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
