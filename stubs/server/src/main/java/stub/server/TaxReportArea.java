package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stub.server.StubServer.Reply;
import stub.server.StubServer.Request;

/**
 * The tax report area's paths: the tax objects (all, and the user's), reporting-user registrations
 * of non-PBB objects with their attachments, the attachment configurations of each report kind
 * (and their template files, from files/report-templates),
 * temporary uploads, the groundwater record, meters, per-meter usage and calculation, and the three monthly reports
 * (groundwater, MBLB, SPTPD), the PBJT stimulus of an SPTPD report, the mineral classes and the PAD
 * configuration (price type, code 49).
 * Objects, meters, classes and configurations come from tax-objects.json;
 * registrations, uploads and reports are kept in "tax_registrations", "tax_uploads" and
 * "tax_reports".
 */
final class TaxReportArea implements StubServer.Area {

    private static final String API = "api/v2/revenue/tax/kabupaten-kota/(\\d+)/";
    private static final String REPORTS = "(pelaporan-notahitung-air-tanah|pelaporan-mblb|pelaporan-non-pbb)";

    private Store store;
    private JsonObject seed = new JsonObject();

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        try (InputStream in = TaxReportArea.class.getResourceAsStream("/stub/tax-objects.json")) {
            if (in != null) seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable tax-objects.json", e);
        }
        server.on("GET", "taxpayer/objek-pajak", this::objects);
        server.on("GET", "taxpayer/user/current/objek-pajak", this::objects);
        server.on("GET", "revenue/tax/kabupaten-kota/(\\d+)/user-pelaporan-non-pbb/configurations",
                r -> Reply.ok(attachments("user-pelaporan-non-pbb"), "OK"));
        server.on("POST", "revenue/tax/kabupaten-kota/(\\d+)/user-pelaporan-non-pbb", this::registration);
        server.on("POST", "revenue/tax/kabupaten-kota/(\\d+)/user-pelaporan-non-pbb/(\\d+)/attachments/([^/]+)",
                r -> upload(r.group(2) + "/" + r.group(3)));
        server.on("GET", API + REPORTS + "/configurations", r -> Reply.ok(attachments(r.group(2)), "OK"));
        server.on("GET", API + REPORTS + "/configurations/kode-jenis-lampiran/([^/]+)/([^/]+)",
                r -> Reply.resource("report-templates/" + r.group(4)));
        server.on("POST", API + "upload-file-temporary", r -> upload("tmp"));
        server.on("POST", API + "pelaporan-notahitung-air-tanah/get-single-datOp-air-tanah-byIdDatOp", this::symeVioRecord);
        server.on("POST", API + "pelaporan-notahitung-air-tanah/get-watermeter-byIdDatOpAirTanah", this::waterMeters);
        server.on("POST", API + "pelaporan-notahitung-air-tanah/calculate-pengenaan", this::calculate);
        server.on("POST", API + "pelaporan-notahitung-air-tanah/calculate-pemanfaatan", this::utilization);
        server.on("POST", API + "pelaporan-non-pbb/calculate-stimulus", this::stimulus);
        server.on("POST", API + REPORTS, this::report);
        server.on("GET", API + "reference/mineral-bukan-logam-batuan/golongan", r -> Reply.ok(seed.getAsJsonArray("mineralTypes"), "OK"));
        server.on("GET", API + "pad-configuration", r -> Reply.ok(seed.getAsJsonArray("padConfiguration"), "OK"));
    }

    private JsonObject object(int id) {
        for (JsonElement element : seed.getAsJsonArray("objects")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) return element.getAsJsonObject();
        }
        return null;
    }

    /** The objects that pass every "field|eq|value" filter[] of the query. */
    private Reply objects(Request request) {
        List<String> filters = request.values("filter[]");
        JsonArray found = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("objects")) {
            JsonObject object = element.getAsJsonObject();
            boolean matches = true;
            for (String filter : filters) {
                String[] parts = filter.split("\\|", 3);
                if (parts.length < 3 || !"eq".equals(parts[1])) continue;
                JsonElement value = object.get(parts[0]);
                if (value != null && !value.getAsString().equals(parts[2])) matches = false;
            }
            if (matches) found.add(object);
        }
        return Reply.ok(found, "OK");
    }

    private JsonArray attachments(String kind) {
        JsonObject all = seed.getAsJsonObject("attachments");
        return all != null && all.has(kind) ? all.getAsJsonArray(kind) : new JsonArray();
    }

    /** Registers the user as reporting user of the object named in the body; answers with its id. */
    private Reply registration(Request request) {
        JsonObject record = request.body().deepCopy();
        record.addProperty("id", store.nextId("tax_registrations"));
        record.addProperty("kabupatenKotaId", Integer.parseInt(request.group(1)));
        record.addProperty("status", 0);
        record.addProperty("userEmail", TaxObjectArea.email(store, request));
        store.put("tax_registrations", record.get("id").getAsString(), record);
        return Reply.ok(record, "OK");
    }

    /** Keeps the fact of an upload; answers with the stored file's name. */
    private Reply upload(String where) {
        String name = "file_" + store.nextId("tax_uploads");
        JsonObject record = new JsonObject();
        record.addProperty("for", where);
        store.put("tax_uploads", name, record);
        return Reply.ok(name, "OK");
    }

    /** The air tanah record of tax object idDatOp. */
    private Reply symeVioRecord(Request request) {
        JsonElement id = request.body().get("idDatOp");
        if (id == null || object(id.getAsInt()) == null) return Reply.refused("Objek pajak tidak ditemukan");
        JsonObject record = new JsonObject();
        record.addProperty("idDatOpSymeVio", id.getAsInt());
        return Reply.ok(record, "OK");
    }

    private Reply waterMeters(Request request) {
        JsonElement id = request.body().get("idDatOpAirTanah");
        JsonObject meters = seed.getAsJsonObject("waterMeters");
        String key = id == null ? "" : id.getAsString();
        return Reply.ok(meters != null && meters.has(key) ? meters.getAsJsonArray(key) : new JsonArray(), "OK");
    }

    /**
     * The water one meter used: with a meter the reading sent as volumeAir, less the earlier one
     * (addedUsage), plus the extra use (waterUsage); without one the debit times the time
     * (debitAir × jangkaWaktu).
     */
    private Reply utilization(Request request) {
        JsonObject body = request.body();
        double used;
        if (body.has("isWaterMeter") && body.get("isWaterMeter").getAsBoolean()) {
            used = number(body, "volumeAir") - number(body, "addedUsage") + number(body, "waterUsage");
        } else {
            used = number(body, "debitAir") * number(body, "jangkaWaktu");
        }
        JsonObject result = new JsonObject();
        result.addProperty("pemanfaatanAir", used);
        return Reply.ok(result, "OK");
    }

    private static double number(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    /** Tax base = water used × the base price of water; tax due = tax base × the object's rate. */
    private Reply calculate(Request request) {
        JsonObject object = request.body().has("idObjekPajak") ? object(request.body().get("idObjekPajak").getAsInt()) : null;
        if (object == null) return Reply.refused("Objek pajak tidak ditemukan");
        BigDecimal used = BigDecimal.ZERO;
        JsonArray detail = request.body().getAsJsonArray("detail");
        if (detail != null) {
            for (JsonElement line : detail) used = used.add(line.getAsJsonObject().get("pemanfaatanAir").getAsBigDecimal());
        }
        BigDecimal base = used.multiply(seed.get("waterBasePrice").getAsBigDecimal());
        JsonObject result = new JsonObject();
        result.addProperty("totalNilaiPengenaan", base);
        result.addProperty("totalNilaiKetetapan", base.multiply(object.get("tarifPajak").getAsBigDecimal()));
        return Reply.ok(result, "OK");
    }

    /**
     * The PBJT stimulus of a monthly report: tax due = (omzet + service income) × the rate of the
     * object [nop]; the stimulus is pbjtStimulusRate of it (seed) and the rest is left to pay.
     */
    private Reply stimulus(Request request) {
        JsonObject object = null;
        for (JsonElement element : seed.getAsJsonArray("objects")) {
            if (element.getAsJsonObject().get("identitasObjekPajak").getAsString().equals(request.field("nop"))) object = element.getAsJsonObject();
        }
        if (object == null) return Reply.refused("Objek pajak tidak ditemukan");
        BigDecimal due = BigDecimal.valueOf(number(request.body(), "omzet") + number(request.body(), "pendapatanService"))
                .multiply(object.get("tarifPajak").getAsBigDecimal());
        BigDecimal stimulus = due.multiply(seed.get("pbjtStimulusRate").getAsBigDecimal());
        JsonObject result = new JsonObject();
        result.addProperty("pajakTerutang", due);
        result.addProperty("nilaiStimulus", stimulus);
        result.addProperty("pajakSetelahStimulus", due.subtract(stimulus));
        return Reply.ok(result, "OK");
    }

    /** Keeps a filed report; answers with it and its id. */
    private Reply report(Request request) {
        JsonObject record = request.body().deepCopy();
        record.addProperty("id", store.nextId("tax_reports"));
        record.addProperty("jenisPelaporan", request.group(2));
        record.addProperty("kabupatenKotaId", Integer.parseInt(request.group(1)));
        store.put("tax_reports", record.get("id").getAsString(), record);
        return Reply.ok(record, "OK");
    }
}
