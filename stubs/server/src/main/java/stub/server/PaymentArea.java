package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import stub.server.StubServer.Reply;
import stub.server.StubServer.Request;

/**
 * The payment area's paths: the bill inquiry (both URL forms the app uses), the QRIS invoice of a
 * bill at the region's bank, and the record of a looked-up bill. Bills come from the table "bills",
 * seeded from payment-bills.json; invoices and records are kept in "qris_invoices" and
 * "inquiry_records".
 */
final class PaymentArea implements StubServer.Area {

    /** A 1x1 PNG, the picture Bank Nagari's invoices carry instead of QR text. */
    private static final String NAGARI_QR_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNgAAAAAgABSK+kcQAAAABJRU5ErkJggg==";

    private Store store;

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        seedBills();
        server.on("GET", "taxpayer/payment/inquiry/bill-type/([^/]+)/client-id/(\\d+)/bill-number/([^/]+)/channel/([^/]+)",
                r -> inquiry(r.group(1), r.group(3)));
        server.on("GET", "api/v2/payment/inquiry/kabupaten-kota/(\\d+)/bill-type/([^/]+)/bill-number/([^/]+)",
                r -> inquiry(r.group(2), r.group(3)));
        server.on("GET", "api/v2/payment/qris/kabupaten-kota/(\\d+)/channel/([^/]+)/bill-type/([^/]+)/bill-number/([^/]+)",
                r -> invoice(r.group(2), r.group(4)));
        server.on("POST", "api/v2/payment/kabupaten-kota/(\\d+)/inquiry-record", this::record);
    }

    private void seedBills() {
        if (store.table("bills").size() > 0) return;
        try (InputStream in = PaymentArea.class.getResourceAsStream("/stub/payment-bills.json")) {
            if (in == null) return;
            JsonArray bills = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement bill : bills) {
                store.put("bills", bill.getAsJsonObject().get("nomorTagihan").getAsString(), bill.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable payment-bills.json", e);
        }
    }

    /** The bill [number] when its tax type code is [type] ("10" PBB, "11" BPHTB, "12" non-PBB). */
    private Reply inquiry(String type, String number) {
        JsonObject bill = store.get("bills", number);
        if (bill == null || !String.valueOf(bill.get("typeOp").getAsInt()).equals(type)) {
            return Reply.refused("Tagihan tidak ditemukan");
        }
        return Reply.ok(bill, "OK");
    }

    /**
     * The QRIS invoice of bill [number] at bank [channel]: made on the first request and kept, so
     * the one-minute polls see the same code. A paid-off bill's invoice says so.
     */
    private Reply invoice(String channel, String number) {
        JsonObject bill = store.get("bills", number);
        if (bill == null) return Reply.refused("Tagihan tidak ditemukan");
        String key = channel + "/" + number;
        JsonObject invoice = store.get("qris_invoices", key);
        if (invoice == null) {
            String expired = LocalDateTime.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"));
            String merchant = "Pemerintah Daerah";
            String nmid = "ID10200300400" + (store.nextId("qris") % 10);
            JsonObject details = new JsonObject();
            for (String name : new String[]{"merchantName", "business_name", "creator"}) details.addProperty(name, merchant);
            for (String name : new String[]{"nmid", "nmId", "national_merchant_id"}) details.addProperty(name, nmid);
            for (String name : new String[]{"printedBy", "acqName", "nns"}) details.addProperty(name, channel.toUpperCase());
            for (String name : new String[]{"expiredDate", "expired_time", "expired_date_time"}) details.addProperty(name, expired);
            // Bank Riau Kepri sends an ISO 8601 time, which the app reformats.
            details.addProperty("expiredAt", OffsetDateTime.now().plusDays(1).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            invoice = details.deepCopy();
            invoice.addProperty("qrData", "banknagari".equals(channel) ? NAGARI_QR_PNG
                    : "00020101021226590013ID.CO.QRIS.WWW0215" + nmid + "5204931153033605802ID5917" + number);
            invoice.addProperty("additionalData", details.toString());
            invoice.addProperty("val_time_out", 86400);
            store.put("qris_invoices", key, invoice);
        }
        invoice.addProperty("paid", "PAID_OFF".equals(bill.get("statusTagihan").getAsString())
                || "PAID".equals(bill.get("statusTagihan").getAsString()));
        return Reply.ok(invoice, "OK");
    }

    /** Keeps the record of a looked-up bill the app sends. */
    private Reply record(Request request) {
        store.put("inquiry_records", String.valueOf(store.nextId("inquiry_records")), request.body());
        return Reply.ok(true, "OK");
    }
}
