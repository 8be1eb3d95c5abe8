package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import stub.server.StubServer.Reply;
import stub.server.StubServer.Request;

/**
 * The service-request (garrodor) area's paths: the service categories of a local government
 * (with the job fair's), agencies, form-builder forms and areas, created tickets with their
 * answers, detail, comments, cancel and re-uploaded attachments, queue holidays and sessions, the
 * citizen's notifications and the public ticket search. Categories are kept in the table
 * "ticket_categories" (by id, each with its opdKabupatenKotaId), notifications in "notifications"
 * and tickets in "tickets", seeded from garrodor.json; a queue session is open or full from the
 * tickets booked on it.
 */
final class GarrodorArea implements StubServer.Area {

    private Store store;

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        seed();
        server.on("GET", "citizen/kabupatenkota/(\\d+)/ticket-categories", this::categories);
        server.on("GET", "notifications/citizen", this::notifications);
        server.on("POST", "notifications/read", this::readNotification);
        server.on("GET", "tracking/tickets", this::trackTicket);
        server.on("GET", "admin/dashboard/total-pelayanan/opd/(\\d+)", this::opds);
        server.on("POST", "tickets/create", this::createTicket);
        server.on("GET", "tickets/get-ticket-citizen", this::myTickets);
        server.on("POST", "formbuilder/form-results", this::formResults);
        server.on("GET", "admin/dashboard/total-pelayanan/kabupaten-kota/(\\d+)/opd/(\\d+)", this::opds);
        server.on("GET", "formbuilder/forms/(\\d+)", this::form);
        server.on("GET", "formbuilder/areas/(provinsi|kabupaten|kecamatan|desa)", this::areas);
        server.on("GET", "ticket-categories/(\\d+)/ticket-attachment-configuration-form-builder", this::categoryForm);
        server.on("GET", "tickets/detail/(\\d+)", this::ticketDetail);
        server.on("GET", "tickets/histories", this::histories);
        server.on("GET", "comments/ticket/(\\d+)", this::comments);
        server.on("POST", "comments/create", this::createComment);
        server.on("POST", "tickets/cancel", this::cancelTicket);
        server.on("POST", "notifications/read/byid", this::readTicket);
        server.on("POST", "tickets/update-attachment/(\\d+)", this::updateAttachment);
        server.on("GET", "ticket-categories/get-all", this::allCategories);
        server.on("GET", "configurations/kalender/hari-libur-by-ticket-category", this::holidays);
        server.on("GET", "antrian/current-date-schedules", this::queueSessions);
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
            if (seed.has("opds")) {
                for (JsonElement opd : seed.getAsJsonArray("opds")) {
                    store.put("opds", opd.getAsJsonObject().get("opdKabupatenKotaId").getAsString(), opd.getAsJsonObject());
                }
            }
            if (seed.has("forms")) {
                for (JsonElement form : seed.getAsJsonArray("forms")) {
                    store.put("forms", form.getAsJsonObject().get("formId").getAsString(), form.getAsJsonObject());
                }
            }
            if (seed.has("areas")) {
                for (JsonElement area : seed.getAsJsonArray("areas")) {
                    store.put("areas", area.getAsJsonObject().get("id").getAsString(), area.getAsJsonObject());
                }
            }
            if (seed.has("queueSchedules")) {
                for (JsonElement session : seed.getAsJsonArray("queueSchedules")) {
                    store.put("queue_schedules", session.getAsJsonObject().get("id").getAsString(), session.getAsJsonObject());
                }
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

    /**
     * The categories of the area in the path, narrowed by ?opd_id= and ?keyword= when sent; those of
     * the job fair's companies (opdType 7) only when ?all_opd=1.
     */
    private Reply categories(Request request) {
        String area = request.group(1);
        String opd = request.query().get("opd_id");
        String keyword = request.query().get("keyword");
        boolean allOpd = "1".equals(request.query().get("all_opd"));
        JsonArray data = new JsonArray();
        store.table("ticket_categories").entrySet().stream()
                .map(e -> e.getValue().getAsJsonObject())
                .filter(c -> c.get("opdKabupatenKotaId").getAsString().equals(area))
                .filter(c -> allOpd || opdType(c) != 7)
                .filter(c -> opd == null || opd.equals("null") || c.get("opdId").getAsString().equals(opd))
                .filter(c -> keyword == null || c.get("name").getAsString().toLowerCase(Locale.ROOT)
                        .contains(keyword.toLowerCase(Locale.ROOT)))
                .sorted((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt())
                .forEach(data::add);
        return Reply.ok(data, "OK");
    }

    private static int opdType(JsonObject category) {
        return category.has("opdType") ? category.get("opdType").getAsInt() : 0;
    }

    /**
     * One page (?offset=, ?limit=) of the categories of area ?kabupaten_kota_id= of agency type
     * ?opd_type=, narrowed by ?opd_id= and ?keyword= when sent, grouped by their agency (opdId,
     * opdName, categories) in the order of the page.
     */
    private Reply allCategories(Request request) {
        String area = request.query().get("kabupaten_kota_id");
        int type = number(request.query().get("opd_type"), 0);
        String opd = request.query().get("opd_id");
        String keyword = request.query().get("keyword");
        JsonArray data = new JsonArray();
        java.util.Map<String, JsonObject> groups = new java.util.HashMap<>();
        store.table("ticket_categories").entrySet().stream()
                .map(e -> e.getValue().getAsJsonObject())
                .filter(c -> c.get("opdKabupatenKotaId").getAsString().equals(area) && opdType(c) == type)
                .filter(c -> opd == null || c.get("opdId").getAsString().equals(opd))
                .filter(c -> keyword == null || c.get("name").getAsString().toLowerCase(Locale.ROOT)
                        .contains(keyword.toLowerCase(Locale.ROOT)))
                .sorted((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt())
                .skip(number(request.query().get("offset"), 0)).limit(number(request.query().get("limit"), 30))
                .forEach(c -> groups.computeIfAbsent(c.get("opdId").getAsString(), id -> {
                    JsonObject group = new JsonObject();
                    group.add("opdId", c.get("opdId"));
                    group.add("opdName", c.get("opdName"));
                    group.add("categories", new JsonArray());
                    data.add(group);
                    return group;
                }).getAsJsonArray("categories").add(c));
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

    /** Marks the notification of the form field notification_id as read (status 1). */
    private Reply readNotification(Request request) {
        String id = request.field("notification_id");
        JsonObject notification = id == null ? null : store.get("notifications", id);
        if (notification == null) return Reply.status(404, "Not Found");
        notification.addProperty("status", 1);
        store.put("notifications", id, notification);
        return Reply.ok(true, "OK");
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

    /**
     * The form builder form of the path kept in "forms" (title, elements); asked with
     * include[]=form.results (a data-source element's records) it comes with its results, each
     * the form's elements answered with that result's kept values. 404 when unknown.
     */
    private Reply form(Request request) {
        JsonObject kept = store.get("forms", request.group(1));
        if (kept == null) return Reply.status(404, "Form not found");
        JsonObject form = kept.deepCopy();
        JsonArray results = new JsonArray();
        if (form.has("formResults") && request.values("include[]").contains("form.results")) {
            for (JsonElement r : form.getAsJsonArray("formResults")) {
                JsonObject values = r.getAsJsonObject().getAsJsonObject("values");
                JsonObject answered = new JsonObject();
                answered.add("formId", form.get("formId"));
                answered.add("title", form.get("title"));
                JsonArray elements = new JsonArray();
                for (JsonElement e : form.getAsJsonArray("elements")) {
                    JsonObject element = e.getAsJsonObject().deepCopy();
                    String id = element.get("elementId").getAsString();
                    if (values.has(id)) {
                        JsonObject result = new JsonObject();
                        result.addProperty("id", element.get("elementId").getAsInt());
                        result.add("value", values.get(id));
                        element.add("elementResult", result);
                    }
                    elements.add(element);
                }
                answered.add("elements", elements);
                JsonObject result = new JsonObject();
                result.add("formResultId", r.getAsJsonObject().get("formResultId"));
                result.add("form", answered);
                results.add(result);
            }
        }
        form.add("formResults", results);
        return Reply.ok(form, "OK");
    }

    /**
     * The form builder's area list of one level (provinsi, kabupaten, kecamatan, desa) from table
     * "areas" (seeded from garrodor.json "areas"), below the area parent_id when it is given.
     */
    private Reply areas(Request request) {
        String level = request.group(1);
        String parent = request.query().get("parent_id");
        JsonArray data = new JsonArray();
        store.table("areas").entrySet().stream()
                .map(e -> e.getValue().getAsJsonObject())
                .filter(o -> o.get("level").getAsString().equals(level))
                .filter(o -> parent == null || o.get("parentId").getAsString().equals(parent))
                .forEach(data::add);
        return Reply.ok(data, "OK");
    }

    /**
     * The request form of the category in the path (the create screen's form): the category, its
     * form kept in "forms" under the category's formId (without the data-source results), and no
     * file attachments configured. 404 when the category is unknown.
     */
    private Reply categoryForm(Request request) {
        JsonObject category = store.get("ticket_categories", request.group(1));
        if (category == null) return Reply.status(404, "Category not found");
        JsonObject data = new JsonObject();
        data.add("ticketCategory", category.deepCopy());
        JsonObject form = category.has("formId") ? store.get("forms", category.get("formId").getAsString()) : null;
        if (form != null) {
            JsonObject formBuilder = form.deepCopy();
            formBuilder.remove("formResults");
            data.add("formBuilder", formBuilder);
        }
        data.add("ticketFileAttachment", new JsonArray());
        return Reply.ok(data, "OK");
    }

    /**
     * The agencies (OPD) of the area in the path kept in "opds": the top ones (parentId 0), or
     * with a second id the ones under that agency (the filter screen's next level).
     */
    private Reply opds(Request request) {
        String area = request.group(1);
        boolean under = request.path().contains("/kabupaten-kota/");
        String parent = under ? request.group(2) : "0";
        JsonArray data = new JsonArray();
        store.table("opds").entrySet().stream()
                .map(e -> e.getValue().getAsJsonObject())
                .filter(o -> o.get("kabupatenKotaId").getAsString().equals(area))
                .filter(o -> o.get("parentId").getAsString().equals(parent))
                .forEach(data::add);
        return Reply.ok(data, "OK");
    }

    /**
     * A new request of the signed-in citizen (multipart: ticket_category_id, kabupaten_kota_id_pemohon,
     * form_id, description, tanggal_antrian, files[i]): kept in "tickets" under a new ticket number
     * with the service's name, the applicant, the time and status 1 (new); with a form_id a form
     * result id is handed out for the answers (formbuilder/form-results).
     */
    private Reply createTicket(Request request) {
        JsonObject token = request.authorization() == null ? null : store.get("tokens", request.authorization());
        JsonObject user = token == null ? null : store.get("users", token.get("userId").getAsString());
        if (user == null) return Reply.status(401, "Unauthenticated");
        String categoryId = request.parts().get("ticket_category_id");
        JsonObject category = categoryId == null ? null : store.get("ticket_categories", categoryId);
        if (category == null) return Reply.refused("Layanan tidak ditemukan");
        int id;
        String number;
        do { // a number the seed already holds is skipped, so a new ticket never replaces one
            id = store.nextId("tickets");
            number = String.format(Locale.ROOT, "TKT-%s-%s-%07d", request.parts().get("kabupaten_kota_id_pemohon"),
                    category.get("code").getAsString(), id);
        } while (store.get("tickets", number) != null);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", id);
        ticket.addProperty("ticketNumber", number);
        ticket.addProperty("categoryName", category.get("name").getAsString());
        ticket.add("pemohon", user.get("fullName"));
        ticket.add("userId", token.get("userId"));
        ticket.addProperty("kabupatenKotaId", request.parts().get("kabupaten_kota_id_pemohon"));
        ticket.addProperty("createdAt", System.currentTimeMillis());
        ticket.addProperty("ticketStatus", 1);
        ticket.add("code", category.get("code"));
        for (String field : new String[] {"opdId", "estimation"}) ticket.add(field, category.get(field));
        ticket.add("ticketCategoryId", category.get("id"));
        ticket.addProperty("komunikasi", 1);
        addHistory(ticket, user, "Pemohon", "Permohonan dibuat");
        for (String field : new String[] {"description", "tanggal_antrian", "schedule_id", "form_id"}) {
            if (request.parts().get(field) != null) ticket.addProperty(field, request.parts().get(field));
        }
        if (ticket.has("description")) ticket.addProperty("description", answers(ticket.get("description").getAsString()));
        Reply reply = Reply.ok(true, "Success");
        reply.body.addProperty("ticketId", id);
        reply.body.addProperty("kodeQr", number);
        if (request.parts().get("form_id") != null) {
            JsonObject formResult = new JsonObject();
            formResult.addProperty("formId", Integer.parseInt(request.parts().get("form_id")));
            formResult.addProperty("formResultId", id);
            ticket.addProperty("formResultId", id);
            reply.body.add("formResultData", formResult);
        }
        store.put("tickets", number, ticket);
        return reply;
    }

    /**
     * The signed-in citizen's tickets (made by them, or seeded under their email), newest first, in the
     * area of ?kabupaten_kota_id= when the ticket names one, narrowed by ?keyword= (number, service or
     * description) and paged by ?offset=&limit=; shaped as the ticket list rows.
     */
    private Reply myTickets(Request request) {
        JsonObject token = request.authorization() == null ? null : store.get("tokens", request.authorization());
        JsonObject user = token == null ? null : store.get("users", token.get("userId").getAsString());
        if (user == null) return Reply.status(401, "Unauthenticated");
        String keyword = request.query().get("keyword");
        String area = request.query().get("kabupaten_kota_id");
        JsonArray data = new JsonArray();
        store.table("tickets").entrySet().stream().map(e -> e.getValue().getAsJsonObject())
                .filter(t -> t.has("userId") ? t.get("userId").getAsString().equals(token.get("userId").getAsString())
                        : t.has("createdByEmail") && t.get("createdByEmail").getAsString().equalsIgnoreCase(user.get("email").getAsString()))
                .filter(t -> area == null || !t.has("kabupatenKotaId") || t.get("kabupatenKotaId").getAsString().equals(area))
                .filter(t -> keyword == null || (t.get("ticketNumber").getAsString() + " " + t.get("categoryName").getAsString() + " "
                        + (t.has("description") ? t.get("description").getAsString() : "")).toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))
                .sorted((a, b) -> Long.compare(b.get("createdAt").getAsLong(), a.get("createdAt").getAsLong()))
                .skip(number(request.query().get("offset"), 0)).limit(number(request.query().get("limit"), 30))
                .forEach(t -> {
                    JsonObject row = new JsonObject();
                    row.add("ticketId", t.get("id"));
                    row.add("ticketNumber", t.get("ticketNumber"));
                    row.add("category", t.get("categoryName"));
                    row.add("status", t.get("ticketStatus"));
                    row.add("createdAt", t.get("createdAt"));
                    if (t.has("description")) row.add("description", t.get("description"));
                    data.add(row);
                });
        return Reply.ok(data, "OK");
    }

    /** The answers (element_id[i], value[i]) of a created ticket's form, kept on that ticket; answers with the ticket's id and number. */
    private Reply formResults(Request request) {
        String formResultId = request.parts().get("form_result_id");
        JsonObject ticket = store.table("tickets").entrySet().stream().map(e -> e.getValue().getAsJsonObject())
                .filter(t -> t.has("formResultId") && t.get("formResultId").getAsString().equals(formResultId))
                .findFirst().orElse(null);
        if (ticket == null) return Reply.refused("Form result tidak ditemukan");
        JsonObject answers = new JsonObject();
        for (int i = 0; request.parts().containsKey("element_id[" + i + "]"); i++) {
            String element = request.parts().get("element_id[" + i + "]"), value = request.parts().get("value[" + i + "]");
            if (!answers.has(element)) answers.addProperty(element, value);
            else { // an element sent again (a group's next row) keeps every value, in order
                JsonArray rows = answers.get(element).isJsonArray() ? answers.getAsJsonArray(element) : new JsonArray();
                if (rows.size() == 0) rows.add(answers.get(element));
                rows.add(value);
                answers.add(element, rows);
            }
        }
        ticket.add("answers", answers);
        store.put("tickets", ticket.get("ticketNumber").getAsString(), ticket);
        Reply reply = Reply.ok(true, "Success");
        reply.body.addProperty("ticketId", ticket.get("id").getAsInt());
        reply.body.addProperty("kodeQr", ticket.get("ticketNumber").getAsString());
        return reply;
    }

    /** The signed-in user, or null. */
    private JsonObject user(Request request) {
        JsonObject token = request.authorization() == null ? null : store.get("tokens", request.authorization());
        return token == null ? null : store.get("users", token.get("userId").getAsString());
    }

    /** The ticket [id] when [user] made it (or it is seeded under their email), else null. */
    private JsonObject ownTicket(JsonObject user, String id) {
        if (user == null || id == null) return null;
        return store.table("tickets").entrySet().stream().map(e -> e.getValue().getAsJsonObject())
                .filter(t -> t.has("id") && t.get("id").getAsString().equals(id))
                .filter(t -> t.has("userId") ? t.get("userId").getAsString().equals(user.get("id").getAsString())
                        : t.has("createdByEmail") && t.get("createdByEmail").getAsString().equalsIgnoreCase(user.get("email").getAsString()))
                .findFirst().orElse(null);
    }

    private void save(JsonObject ticket) {
        store.put("tickets", ticket.get("ticketNumber").getAsString(), ticket);
    }

    private static JsonArray list(JsonObject ticket, String name) {
        if (!ticket.has(name)) ticket.add(name, new JsonArray());
        return ticket.getAsJsonArray(name);
    }

    /**
     * A description sent as the form's element results (objects with a "question" and a "value"), kept as the
     * question/answer pairs a ticket's rows are read from; any other text as it came.
     */
    private static String answers(String description) {
        JsonElement results;
        try {
            results = JsonParser.parseString(description);
        } catch (JsonParseException e) {
            return description;
        }
        if (!results.isJsonArray()) return description;
        JsonArray pairs = new JsonArray();
        for (JsonElement result : results.getAsJsonArray()) {
            if (!result.isJsonObject() || !result.getAsJsonObject().has("question")) return description;
            JsonObject pair = new JsonObject();
            pair.add("question", result.getAsJsonObject().get("question"));
            pair.add("answer", result.getAsJsonObject().get("value"));
            pairs.add(pair);
        }
        return pairs.toString();
    }

    /** A step of the ticket's handling, by [user] in the role [jabatan], now. */
    private static void addHistory(JsonObject ticket, JsonObject user, String jabatan, String dinas) {
        JsonObject step = new JsonObject();
        step.addProperty("dinas", dinas);
        step.addProperty("jabatan", jabatan);
        step.add("name", user.get("fullName"));
        step.addProperty("createdAt", System.currentTimeMillis());
        list(ticket, "histories").add(step);
    }

    /** One request of the signed-in user, shaped as the ticket detail (TicketDao). */
    private Reply ticketDetail(Request request) {
        JsonObject user = user(request);
        if (user == null) return Reply.status(401, "Unauthenticated");
        JsonObject t = ownTicket(user, request.group(1));
        if (t == null) return Reply.refused("Permohonan tidak ditemukan");
        JsonObject row = new JsonObject();
        row.add("ticketId", t.get("id"));
        row.add("ticketNumber", t.get("ticketNumber"));
        row.add("category", t.get("categoryName"));
        row.add("status", t.get("ticketStatus"));
        row.add("createdAt", t.get("createdAt"));
        row.add("namaPemohon", t.get("pemohon"));
        row.addProperty("isRead", t.has("isRead") ? t.get("isRead").getAsInt() : 0);
        for (String field : new String[] {"code", "description", "komunikasi", "jenisLayanan", "qrCode", "additionalCode",
                "detailAntrian", "kabupatenKotaName", "antrian", "tipeAntrian", "chainTicket"}) {
            if (t.has(field)) row.add(field, t.get(field));
        }
        for (String field : new String[] {"ticketCategoryId", "opdId", "estimation"}) if (t.has(field)) row.add(field, t.get(field));
        row.add("files", list(t, "files"));
        return Reply.ok(row, "OK");
    }

    /** The handling steps of ?ticket_id=, oldest first. */
    private Reply histories(Request request) {
        JsonObject t = ownTicket(user(request), request.query().get("ticket_id"));
        if (t == null) return Reply.refused("Permohonan tidak ditemukan");
        return Reply.ok(list(t, "histories"), "OK");
    }

    /** The comments of the ticket in the path, oldest first, paged by ?offset=&limit=, with their count. */
    private Reply comments(Request request) {
        JsonObject t = ownTicket(user(request), request.group(1));
        if (t == null) return Reply.refused("Permohonan tidak ditemukan");
        JsonArray all = list(t, "comments");
        JsonArray data = new JsonArray();
        int offset = number(request.query().get("offset"), 0), limit = number(request.query().get("limit"), 30);
        for (int i = offset; i < all.size() && i < offset + limit; i++) data.add(all.get(i));
        Reply reply = Reply.ok(data, "OK");
        reply.body.addProperty("count", all.size());
        return reply;
    }

    /** A comment of the signed-in user on their ticket (multipart: ticket_id, comment, type, files[i]). */
    private Reply createComment(Request request) {
        JsonObject user = user(request);
        if (user == null) return Reply.status(401, "Unauthenticated");
        JsonObject t = ownTicket(user, request.parts().get("ticket_id"));
        if (t == null) return Reply.refused("Permohonan tidak ditemukan");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", store.nextId("comments"));
        comment.add("ticketId", t.get("id"));
        comment.addProperty("type", number(request.parts().get("type"), 1));
        comment.addProperty("dinas", "Pemohon");
        comment.add("name", user.get("fullName"));
        comment.addProperty("comment", request.parts().get("comment"));
        comment.addProperty("status", 1);
        comment.add("createdBy", user.get("id"));
        comment.addProperty("createdAt", System.currentTimeMillis());
        JsonArray files = new JsonArray();
        for (int i = 0; request.parts().containsKey("files[" + i + "]"); i++) {
            JsonObject file = new JsonObject();
            file.addProperty("fileName", request.parts().get("files[" + i + "]"));
            files.add(file);
        }
        comment.add("files", files);
        list(t, "comments").add(comment);
        save(t);
        return Reply.ok(true, "Success");
    }

    /** Cancels the signed-in user's ticket (form ticket_id): status 6, a step in its history. */
    private Reply cancelTicket(Request request) {
        JsonObject user = user(request);
        if (user == null) return Reply.status(401, "Unauthenticated");
        JsonObject t = ownTicket(user, request.field("ticket_id"));
        if (t == null) return Reply.refused("Permohonan tidak ditemukan");
        int status = t.get("ticketStatus").getAsInt();
        if (status == 2 || status == 3 || status == 6) return Reply.refused("Permohonan tidak dapat dibatalkan");
        t.addProperty("ticketStatus", 6);
        addHistory(t, user, "Pemohon", "Permohonan dibatalkan");
        save(t);
        return Reply.ok(true, "Success");
    }

    /** Marks the signed-in user's ticket (form ticket_id) read. */
    private Reply readTicket(Request request) {
        JsonObject t = ownTicket(user(request), request.field("ticket_id"));
        if (t == null) return Reply.refused("Permohonan tidak ditemukan");
        t.addProperty("isRead", 1);
        save(t);
        return Reply.ok(true, "Success");
    }

    /**
     * A new file for an attachment of the ticket in the path (multipart attachment_id[0],
     * category_attachment_id[0], status[0], files[0]): the file replaces the attachment's, with the
     * status sent.
     */
    private Reply updateAttachment(Request request) {
        JsonObject t = ownTicket(user(request), request.group(1));
        if (t == null) return Reply.refused("Permohonan tidak ditemukan");
        String attachmentId = request.parts().get("attachment_id[0]");
        JsonObject file = null;
        for (JsonElement f : list(t, "files")) {
            if (f.getAsJsonObject().get("attachmentId").getAsString().equals(attachmentId)) file = f.getAsJsonObject();
        }
        if (file == null) return Reply.refused("Lampiran tidak ditemukan");
        if (request.parts().get("files[0]") != null) {
            file.addProperty("fileName", request.parts().get("files[0]"));
            file.addProperty("filePath", "tickets/" + t.get("id").getAsString() + "/files/" + request.parts().get("files[0]"));
        }
        file.addProperty("status", number(request.parts().get("status[0]"), 0));
        save(t);
        return Reply.ok(true, "Success");
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The holidays (yyyy-MM-dd) of the category of ?ticketCategoryId=, kept on the category as "holidays". */
    private Reply holidays(Request request) {
        JsonObject category = store.get("ticket_categories", String.valueOf(request.query().get("ticketCategoryId")));
        if (category == null) return Reply.status(404, "Category not found");
        return Reply.ok(category.has("holidays") ? category.get("holidays") : new JsonArray(), "OK");
    }

    /**
     * The queue sessions kept in "queue_schedules" of the area and category the two filter[] values
     * name ("antrianschedule.kabupatenkotaid|eq|7172", "antrianschedule.ticketcategoryid|eq|105"), on
     * ?date=: statusAntrian 2 (open) while the tickets made for that session and date (schedule_id,
     * tanggal_antrian) are fewer than its quota, else 1 (full).
     */
    private Reply queueSessions(Request request) {
        java.util.Map<String, String> filter = new java.util.HashMap<>();
        for (String value : request.values("filter[]")) {
            String[] part = value.split("\\|");
            if (part.length == 3) filter.put(part[0], part[2]);
        }
        String date = request.query().get("date");
        JsonArray data = new JsonArray();
        store.table("queue_schedules").entrySet().stream().map(e -> e.getValue().getAsJsonObject())
                .filter(s -> s.get("kabupatenKotaId").getAsString().equals(filter.get("antrianschedule.kabupatenkotaid")))
                .filter(s -> s.get("ticketCategoryId").getAsString().equals(filter.get("antrianschedule.ticketcategoryid")))
                .forEach(s -> {
                    long booked = store.table("tickets").entrySet().stream().map(e -> e.getValue().getAsJsonObject())
                            .filter(t -> t.has("schedule_id") && t.get("schedule_id").getAsString().equals(s.get("id").getAsString()))
                            .filter(t -> t.has("tanggal_antrian") && t.get("tanggal_antrian").getAsString().equals(date)).count();
                    JsonObject session = s.deepCopy();
                    session.addProperty("statusAntrian", booked < s.get("quota").getAsInt() ? 2 : 1);
                    data.add(session);
                });
        return Reply.ok(data, "OK");
    }
}
