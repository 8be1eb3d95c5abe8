package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import stub.server.StubServer.Reply;
import stub.server.StubServer.Request;

/**
 * The PBB service request paths (revenue/tax/{tax}/kabupaten-kota/{kab}/permohonan-pelayanan...):
 * the service types, the decision types and attachments of a service type (from pbb-services.json,
 * picked by the "kodeJenisPelayanan|eq|code" filter), the request itself and its attachment
 * uploads, kept in "pbb_requests" and "pbb_uploads".
 */
final class PbbServiceArea implements StubServer.Area {

    private static final String BASE = "revenue/tax/(\\d+)/kabupaten-kota/(\\d+)/permohonan-pelayanan";

    private Store store;
    private JsonObject seed = new JsonObject();

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        try (InputStream in = PbbServiceArea.class.getResourceAsStream("/stub/pbb-services.json")) {
            if (in != null) seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable pbb-services.json", e);
        }
        server.on("GET", BASE + "/jenis-pelayanan", this::serviceTypes);
        server.on("GET", BASE + "/jenis-keputusan", r -> Reply.ok(byService(r, "decisionTypes"), "OK"));
        server.on("GET", BASE + "/configurations", r -> Reply.ok(byService(r, "attachments"), "OK"));
        server.on("GET", BASE + "/configurations/kode-jenis-pelayanan/([^/]+)/kode-jenis-lampiran/([^/]+)/([^/]+)",
                r -> Reply.resource("pbb-templates/" + r.group(5)));
        server.on("POST", BASE, this::request);
        server.on("POST", BASE + "/(\\d+)/attachments/([^/]+)", this::upload);
    }

    /** The active service types (status 1) of the local government in the path. */
    private Reply serviceTypes(Request request) {
        JsonArray found = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("serviceTypes")) {
            JsonObject type = element.getAsJsonObject().deepCopy();
            if (type.get("status").getAsInt() != 1) continue;
            type.addProperty("kabupatenKotaId", Integer.parseInt(request.group(2)));
            type.addProperty("jenisPajak", Integer.parseInt(request.group(1)));
            found.add(type);
        }
        return Reply.ok(found, "OK");
    }

    /** The entries of [table] for the service type named by the kodeJenisPelayanan filter. */
    private JsonArray byService(Request request, String table) {
        String code = null;
        for (String filter : request.values("filter[]")) {
            String[] parts = filter.split("\\|", 3);
            if (parts.length == 3 && "kodeJenisPelayanan".equals(parts[0]) && "eq".equals(parts[1])) code = parts[2];
        }
        JsonObject all = seed.getAsJsonObject(table);
        JsonArray found = new JsonArray();
        if (code == null || all == null || !all.has(code)) return found;
        for (JsonElement element : all.getAsJsonArray(code)) {
            JsonObject entry = element.getAsJsonObject().deepCopy();
            entry.addProperty("kabupatenKotaId", Integer.parseInt(request.group(2)));
            found.add(entry);
        }
        return found;
    }

    /** Files the request in the body; answers with it and its new id. */
    private Reply request(Request request) {
        JsonObject record = request.body().deepCopy();
        int id = store.nextId("pbb_requests");
        record.addProperty("id", id);
        record.addProperty("kabupatenKotaId", Integer.parseInt(request.group(2)));
        record.addProperty("jenisPajak", Integer.parseInt(request.group(1)));
        store.put("pbb_requests", String.valueOf(id), record);
        return Reply.ok(record, "OK");
    }

    /** Keeps an attachment of a filed request; answers with the stored file's name. */
    private Reply upload(Request request) {
        if (store.get("pbb_requests", request.group(3)) == null) return Reply.refused("Permohonan tidak ditemukan");
        String name = "file_" + store.nextId("pbb_uploads");
        JsonObject record = new JsonObject();
        record.addProperty("request", Integer.parseInt(request.group(3)));
        record.addProperty("kodeJenisLampiran", request.group(4));
        store.put("pbb_uploads", name, record);
        return Reply.ok(name, "OK");
    }
}
