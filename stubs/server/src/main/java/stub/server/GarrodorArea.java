package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import stub.server.StubServer.Reply;
import stub.server.StubServer.Request;

/**
 * The service-request (garrodor) area's paths that the home screen calls: the service categories
 * of a local government, and the citizen's notifications. Categories are kept in the table
 * "ticket_categories" (by id, each with its opdKabupatenKotaId) and notifications in
 * "notifications" (by id), seeded from garrodor.json; the public ticket search answers from
 * "tickets" (by ticketNumber).
 */
final class GarrodorArea implements StubServer.Area {

    private Store store;

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        seed();
        server.on("GET", "citizen/kabupatenkota/(\\d+)/ticket-categories", this::categories);
        server.on("GET", "notifications/citizen", this::notifications);
        server.on("GET", "tracking/tickets", this::trackTicket);
    }

    private void seed() {
        if (store.table("ticket_categories").size() > 0) return;
        try (InputStream in = GarrodorArea.class.getResourceAsStream("/stub/garrodor.json")) {
            if (in == null) return;
            JsonObject seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement category : seed.getAsJsonArray("ticketCategories")) {
                store.put("ticket_categories", category.getAsJsonObject().get("id").getAsString(), category.getAsJsonObject());
            }
            for (JsonElement notification : seed.getAsJsonArray("notifications")) {
                store.put("notifications", notification.getAsJsonObject().get("id").getAsString(), notification.getAsJsonObject());
            }
            if (seed.has("tickets")) {
                for (JsonElement ticket : seed.getAsJsonArray("tickets")) {
                    store.put("tickets", ticket.getAsJsonObject().get("ticketNumber").getAsString(), ticket.getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable garrodor.json", e);
        }
    }

    /** The categories of the area in the path, narrowed by ?opd_id= and ?keyword= when sent. */
    private Reply categories(Request request) {
        String area = request.group(1);
        String opd = request.query().get("opd_id");
        String keyword = request.query().get("keyword");
        JsonArray data = new JsonArray();
        store.table("ticket_categories").entrySet().stream()
                .map(e -> e.getValue().getAsJsonObject())
                .filter(c -> c.get("opdKabupatenKotaId").getAsString().equals(area))
                .filter(c -> opd == null || opd.equals("null") || c.get("opdId").getAsString().equals(opd))
                .filter(c -> keyword == null || c.get("name").getAsString().toLowerCase(Locale.ROOT)
                        .contains(keyword.toLowerCase(Locale.ROOT)))
                .sorted((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt())
                .forEach(data::add);
        return Reply.ok(data, "OK");
    }

    /** One page of the notifications, newest first (?offset=, ?limit=). */
    private Reply notifications(Request request) {
        int offset = number(request.query().get("offset"), 0);
        int limit = number(request.query().get("limit"), 10);
        JsonArray data = new JsonArray();
        store.table("notifications").entrySet().stream()
                .map(e -> e.getValue().getAsJsonObject())
                .sorted((a, b) -> Long.compare(b.get("createdAt").getAsLong(), a.get("createdAt").getAsLong()))
                .skip(offset).limit(limit)
                .forEach(data::add);
        return Reply.ok(data, "OK");
    }

    /**
     * The public (no login) search of one ticket by ?ticketNumber=, from the tickets kept in
     * "tickets": its number, service, applicant, creation time and status; 404 when unknown.
     */
    private Reply trackTicket(Request request) {
        String number = request.query().get("ticketNumber");
        JsonElement kept = number == null ? null : store.table("tickets").get(number);
        if (kept == null) return Reply.status(404, "Ticket not found");
        JsonObject ticket = kept.getAsJsonObject();
        JsonObject data = new JsonObject();
        for (String field : new String[] {"ticketNumber", "categoryName", "pemohon", "createdAt", "ticketStatus"}) {
            if (ticket.has(field)) data.add(field, ticket.get(field));
        }
        return Reply.ok(data, "OK");
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
