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
 * The utilities area's paths: the application modules with the local governments that run them
 * (the app builds its list of areas from it), the operating hours of a service, and the districts
 * (kecamatan) and villages (kelurahan) of a local government. Modules are kept in the table
 * "application_modules", hours in "operating_hours" (by ticket category id) and districts with
 * their villages in "districts" (by kabupatenKotaId), seeded from utils-areas.json.
 */
final class UtilsArea implements StubServer.Area {

    private Store store;

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        seed();
        server.on("GET", "revenue/tax/kabupaten-kota/application-modules", r -> modules());
        server.on("GET", "revenue/tax/layanan/jadwal-layanan", this::operatingHours);
        server.on("GET", "revenue/tax/kabupaten-kota/wilayah-mappings/kabupaten-kotas", this::districts);
        server.on("GET", "revenue/tax/kabupaten-kota/wilayah-mappings/kabupaten-kotas/(\\d+)/kecamatans", this::villages);
    }

    private void seed() {
        if (store.table("application_modules").size() > 0) return;
        try (InputStream in = UtilsArea.class.getResourceAsStream("/stub/utils-areas.json")) {
            if (in == null) return;
            JsonObject seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement module : seed.getAsJsonArray("applicationModules")) {
                store.put("application_modules", module.getAsJsonObject().get("id").getAsString(), module.getAsJsonObject());
            }
            JsonObject hours = seed.getAsJsonObject("operatingHours");
            for (String category : hours.keySet()) {
                JsonObject entry = new JsonObject();
                entry.add("days", hours.get(category));
                store.put("operating_hours", category, entry);
            }
            JsonObject districts = seed.getAsJsonObject("districts");
            for (String area : districts.keySet()) {
                JsonObject entry = new JsonObject();
                entry.add("kecamatan", districts.get(area));
                store.put("districts", area, entry);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable utils-areas.json", e);
        }
    }

    /** Every module, ordered by code (the app asks for sort[]=applicationmodule.code, one page of all). */
    private Reply modules() {
        JsonArray data = new JsonArray();
        store.table("application_modules").entrySet().stream()
                .map(e -> e.getValue().getAsJsonObject())
                .sorted((a, b) -> a.get("code").getAsString().compareTo(b.get("code").getAsString()))
                .forEach(data::add);
        return Reply.ok(data, "OK");
    }

    /** The week of the service ?ticketcategoryid=N; a service without hours gets an empty list. */
    private Reply operatingHours(Request request) {
        JsonObject entry = store.get("operating_hours", request.query().getOrDefault("ticketcategoryid", ""));
        return Reply.ok(entry == null ? new JsonArray() : entry.get("days"), "OK");
    }

    /** The value after "field|eq|" among the filter[] values, or null. */
    private static String filter(Request request, String field) {
        for (String value : request.values("filter[]")) {
            if (value.startsWith(field + "|eq|")) return value.substring(field.length() + 4);
        }
        return null;
    }

    /** The districts of ?filter[]=kabupatenKotaId|eq|N, as one kabupaten entry holding them. */
    private Reply districts(Request request) {
        JsonObject entry = store.get("districts", String.valueOf(filter(request, "kabupatenKotaId")));
        JsonArray data = new JsonArray();
        if (entry != null) {
            JsonObject kabupaten = new JsonObject();
            JsonArray kecamatan = new JsonArray();
            for (JsonElement district : entry.getAsJsonArray("kecamatan")) {
                JsonObject copy = district.getAsJsonObject().deepCopy();
                copy.remove("kelurahan");
                kecamatan.add(copy);
            }
            kabupaten.add("kecamatan", kecamatan);
            data.add(kabupaten);
        }
        return Reply.ok(data, "OK");
    }

    /** The villages of the district ?filter[]=KodeKecamatan|eq|X of local government {id}. */
    private Reply villages(Request request) {
        JsonObject entry = store.get("districts", request.group(1));
        String code = filter(request, "KodeKecamatan");
        JsonArray data = new JsonArray();
        if (entry != null) {
            for (JsonElement district : entry.getAsJsonArray("kecamatan")) {
                if (district.getAsJsonObject().get("kode").getAsString().equals(code)) data.add(district);
            }
        }
        return Reply.ok(data, "OK");
    }
}
