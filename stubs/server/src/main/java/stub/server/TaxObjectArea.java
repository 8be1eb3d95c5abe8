package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stub.server.StubServer.Reply;
import stub.server.StubServer.Request;

/**
 * The tax object area's paths: the objects of an area (search by filter[] field|eq|value or
 * field|like|text), the signed-in user's objects (filter on rft3_pelaporanpajakuser.email), and the
 * reporting users of one object (user-pelaporan-non-pbb filtered by identitasobjekpajak).
 * Objects and their users come from tax-objects.json ("objects", "objectUsers"); reporting-user
 * registrations the app files are read from TaxReportArea's "tax_registrations"; PBB objects a user
 * adds are kept in "tax_object_users".
 */
final class TaxObjectArea implements StubServer.Area {

    private Store store;
    private JsonObject seed = new JsonObject();

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        try (InputStream in = TaxObjectArea.class.getResourceAsStream("/stub/tax-objects.json")) {
            if (in != null) seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable tax-objects.json", e);
        }
        server.on("GET", "taxpayer/objek-pajak", r -> Reply.ok(filter(seed.getAsJsonArray("objects"), r.values("filter[]")), "OK"));
        server.on("GET", "taxpayer/user/current/objek-pajak", this::userObjects);
        server.on("POST", "taxpayer/user/current/objek-pajak", this::addObject);
        server.on("GET", "revenue/tax/kabupaten-kota/(\\d+)/user-pelaporan-non-pbb", this::objectUsers);
        server.on("GET", "api/v2/revenue/tax/kabupaten-kota/(\\d+)/pelaporan-non-pbb", this::reports);
        server.on("GET", "revenue/tax/kabupaten-kota/(\\d+)/user-pelaporan-non-pbb/(\\d+)", r -> registration(r, r.group(2)));
        server.on("POST", "revenue/tax/kabupaten-kota/(\\d+)/user-pelaporan-non-pbb/pengelola", this::addAdmin);
        server.on("DELETE", "revenue/tax/kabupaten-kota/(\\d+)/user-pelaporan-non-pbb/pengelola/(\\d+)", this::removeAdmin);
    }

    /** The signed-in user's e-mail (from the Authorization token), or null. */
    static String email(Store store, Request request) {
        JsonObject token = request.authorization() == null ? null : store.get("tokens", request.authorization());
        JsonObject user = token == null ? null : store.get("users", token.get("userId").getAsString());
        return user == null || !user.has("email") ? null : user.get("email").getAsString();
    }

    /** The records that pass every "field|op|value" filter (op eq, neq or like) naming one of their fields. */
    private static JsonArray filter(JsonArray records, List<String> filters) {
        JsonArray found = new JsonArray();
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            boolean matches = true;
            for (String filter : filters) {
                String[] parts = filter.split("\\|", 3);
                if (parts.length < 3) continue;
                JsonElement value = record.get(parts[0].substring(parts[0].indexOf('.') + 1));
                if (value == null || value.isJsonNull()) continue;
                String text = value.getAsString();
                switch (parts[1]) {
                    case "eq" -> matches &= text.equalsIgnoreCase(parts[2]);
                    case "neq" -> matches &= !text.equalsIgnoreCase(parts[2]);
                    case "like" -> matches &= text.toLowerCase().contains(parts[2].toLowerCase());
                    default -> { }
                }
            }
            if (matches) found.add(record);
        }
        return found;
    }

    private JsonObject object(String field, String value) {
        for (JsonElement element : seed.getAsJsonArray("objects")) {
            JsonObject object = element.getAsJsonObject();
            if (object.get(field).getAsString().equals(value)) return object;
        }
        return null;
    }

    /**
     * Every user of every object: the seed's, then the registrations filed through the app
     * (status 0 until verified), each as {objectId, identitasObjekPajak, kabupatenKotaId, userEmail,
     * status, isOwner, note}.
     */
    private JsonArray links() {
        JsonArray links = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("objectUsers")) links.add(element.getAsJsonObject().deepCopy());
        synchronized (store) {
            for (String key : store.table("tax_object_users").keySet()) links.add(store.get("tax_object_users", key).deepCopy());
            for (String key : store.table("tax_registrations").keySet()) {
                JsonObject registration = store.get("tax_registrations", key);
                JsonObject object = registration.has("identitasObjekPajak")
                        ? object("identitasObjekPajak", registration.get("identitasObjekPajak").getAsString()) : null;
                if (object == null || !registration.has("userEmail")) continue;
                JsonObject link = new JsonObject();
                link.addProperty("objectId", object.get("id").getAsInt());
                link.add("userEmail", registration.get("userEmail"));
                link.add("status", registration.get("status"));
                link.addProperty("isOwner", true);
                links.add(link);
            }
        }
        for (JsonElement element : links) {
            JsonObject link = element.getAsJsonObject();
            JsonObject object = object("id", link.get("objectId").getAsString());
            link.add("identitasObjekPajak", object.get("identitasObjekPajak"));
            link.add("kabupatenKotaId", object.get("kabupatenKotaId"));
        }
        return links;
    }

    /**
     * With a rft3_pelaporanpajakuser.email filter: the objects that user reports for, each with
     * the user's verificationStatus and note; without one, the area's objects as on
     * taxpayer/objek-pajak.
     */
    private Reply userObjects(Request request) {
        List<String> filters = request.values("filter[]");
        if (filters.stream().noneMatch(f -> f.startsWith("rft3_pelaporanpajakuser.email|"))) {
            return Reply.ok(filter(seed.getAsJsonArray("objects"), filters), "OK");
        }
        JsonArray found = new JsonArray();
        filters = filters.stream().map(f -> f.replace(".email|", ".userEmail|")).toList();
        for (JsonElement element : filter(links(), filters)) {
            JsonObject link = element.getAsJsonObject();
            JsonObject object = object("id", link.get("objectId").getAsString()).deepCopy();
            object.add("verificationStatus", link.get("status"));
            if (link.has("note")) object.add("note", link.get("note"));
            found.add(object);
        }
        return Reply.ok(found, "OK");
    }

    /**
     * Adds the PBB object of the body (field "4602" its area, "4603" its NOP) to the signed-in
     * user's objects, verified; answers true, or false when no such object exists.
     */
    private Reply addObject(Request request) {
        String area = request.field("4602");
        String nop = request.field("4603");
        JsonObject object = nop == null ? null : object("identitasObjekPajak", nop);
        String email = email(store, request);
        if (object == null || email == null || !object.get("kabupatenKotaId").getAsString().equals(area)) return Reply.ok(false, "OK");
        JsonObject link = new JsonObject();
        link.add("objectId", object.get("id"));
        link.addProperty("userEmail", email);
        link.addProperty("status", 1);
        link.addProperty("isOwner", true);
        store.put("tax_object_users", object.get("id").getAsString() + ":" + email, link);
        return Reply.ok(true, "OK");
    }

    /** The reporting users of the object the filter names (identitasobjekpajak). */
    private Reply objectUsers(Request request) {
        JsonArray found = new JsonArray();
        for (JsonElement element : links()) {
            JsonObject link = element.getAsJsonObject();
            if (link.get("kabupatenKotaId").getAsString().equals(request.group(1))) found.add(link);
        }
        List<String> filters = request.values("filter[]").stream()
                .map(f -> f.replace("identitasobjekpajak", "identitasObjekPajak")).toList();
        return Reply.ok(filter(found, filters), "OK");
    }

    /**
     * The non-PBB reports of an area (filter[] as on the objects): the seed's "reports", dated
     * monthsAgo months back from today, then those filed through the app (status 0 until verified).
     */
    private Reply reports(Request request) {
        JsonArray found = new JsonArray();
        if (seed.has("reports")) {
            for (JsonElement element : seed.getAsJsonArray("reports")) {
                JsonObject report = element.getAsJsonObject().deepCopy();
                java.time.LocalDate month = java.time.LocalDate.now().minusMonths(report.get("monthsAgo").getAsInt());
                report.addProperty("tahun", month.getYear());
                report.addProperty("periode", month.getMonthValue());
                found.add(report);
            }
        }
        synchronized (store) {
            for (String key : store.table("tax_reports").keySet()) {
                JsonObject report = store.get("tax_reports", key).deepCopy();
                if (!"pelaporan-non-pbb".equals(report.get("jenisPelaporan").getAsString())) continue;
                if (!report.has("status")) report.addProperty("status", 0);
                found.add(report);
            }
        }
        JsonArray inArea = new JsonArray();
        for (JsonElement element : found) {
            JsonObject report = element.getAsJsonObject();
            if (!report.has("kabupatenKotaId") || report.get("kabupatenKotaId").getAsString().equals(request.group(1))) inArea.add(report);
        }
        return Reply.ok(filter(inArea, request.values("filter[]")), "OK");
    }

    /**
     * The signed-in user's reporting registration on object [objectId] (or, without a known user,
     * its owner's) with the object's admins (pengelolas, kept in "tax_object_admins").
     */
    private Reply registration(Request request, String objectId) {
        String email = email(store, request);
        JsonObject found = null;
        for (JsonElement element : links()) {
            JsonObject link = element.getAsJsonObject();
            if (!link.get("objectId").getAsString().equals(objectId)) continue;
            boolean user = email != null && email.equalsIgnoreCase(link.get("userEmail").getAsString());
            if (user || (found == null && email == null && link.has("isOwner") && link.get("isOwner").getAsBoolean())) found = link;
        }
        if (found == null) return Reply.refused("Data tidak ditemukan");
        JsonObject answer = new JsonObject();
        answer.add("userEmail", found.get("userEmail"));
        answer.add("status", found.get("status"));
        answer.add("isOwner", found.get("isOwner"));
        JsonArray admins = new JsonArray();
        synchronized (store) {
            for (String key : store.table("tax_object_admins").keySet()) {
                JsonObject admin = store.get("tax_object_admins", key);
                if (admin.get("objectId").getAsString().equals(objectId)) admins.add(admin.deepCopy());
            }
        }
        answer.add("pengelolas", admins);
        return Reply.ok(answer, "OK");
    }

    /** Makes the registered user of body field email an admin of object identitasObjekPajak; answers its registration. */
    private Reply addAdmin(Request request) {
        String identitas = request.field("identitasObjekPajak");
        String email = request.field("email");
        JsonObject object = identitas == null ? null : object("identitasObjekPajak", identitas);
        if (object == null || email == null) return Reply.refused("Data tidak ditemukan");
        JsonObject user = null;
        synchronized (store) {
            for (String key : store.table("users").keySet()) {
                JsonObject candidate = store.get("users", key);
                if (candidate.has("email") && email.equalsIgnoreCase(candidate.get("email").getAsString())) user = candidate;
            }
        }
        if (user == null) return Reply.refused("Email belum terdaftar");
        JsonObject admin = new JsonObject();
        admin.addProperty("id", store.nextId("tax_object_admins"));
        admin.add("objectId", object.get("id"));
        admin.add("nama", user.has("fullName") ? user.get("fullName") : user.get("email"));
        admin.addProperty("userEmail", email);
        store.put("tax_object_admins", admin.get("id").getAsString(), admin);
        return registration(request, object.get("id").getAsString());
    }

    private Reply removeAdmin(Request request) {
        if (store.get("tax_object_admins", request.group(2)) == null) return Reply.refused("Data tidak ditemukan");
        store.remove("tax_object_admins", request.group(2));
        return Reply.ok(true, "OK");
    }
}
