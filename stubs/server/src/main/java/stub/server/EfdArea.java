package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import stub.server.StubServer.Reply;

/**
 * The EFD (e-receipt) area's paths: the merchants (taxpayer shops: tax_id, nama, alamat) of a local
 * government, kept in the table "efd_merchants" by kabupatenKotaId and seeded from efd.json.
 */
final class EfdArea implements StubServer.Area {

    private Store store;

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        seed();
        server.on("GET", "api/data-wp-by-id-kabkot/(\\d+)", r -> {
            JsonObject area = store.get("efd_merchants", r.group(1));
            return Reply.ok(area == null ? new JsonArray() : area.get("merchants"), "Success");
        });
    }

    private void seed() {
        if (store.table("efd_merchants").size() > 0) return;
        try (InputStream in = EfdArea.class.getResourceAsStream("/stub/efd.json")) {
            if (in == null) return;
            JsonObject merchants = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("merchants");
            for (String area : merchants.keySet()) {
                JsonObject entry = new JsonObject();
                entry.add("merchants", merchants.get(area));
                store.put("efd_merchants", area, entry);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable efd.json", e);
        }
    }
}
