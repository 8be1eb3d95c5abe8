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
 * The payment area's paths: the bill inquiry (both URL forms the app uses), an object's bills, the
 * gateway invoice page of a bill, the QRIS invoice and virtual account of a bill at the region's
 * bank, and the record of a looked-up bill. Bills come from the table "bills", seeded from
 * payment-bills.json; invoices and records are kept in "qris_invoices", "invoices" and
 * "inquiry_records". A bill stays unpaid until "stub/payment/bills/{number}/paid" (the bank's
 * or gateway's settlement, which tests call) marks it paid off.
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
        server.on("GET", "taxpayer/payment/inquiry/client-id/(\\d+)/nop/([^/]+)/channel/([^/]+)", r -> bills("noOp", r.group(2)));
        server.on("GET", "api/v2/payment/inquiry/kabupaten-kota/(\\d+)/npwpd/([^/]+)", r -> bills("npwpd", r.group(2)));
        server.on("GET", "taxpayer/payment/inquiry/client-id/(\\d+)/npwpd/([^/]+)/channel/([^/]+)", r -> bills("npwpd", r.group(2)));
        server.on("POST", "taxpayer/payment/invoice/client-id/(\\d+)/bill-number/([^/]+)/channel/([^/]+)",
                r -> gatewayInvoice(r.group(2), r.group(3)));
        server.on("GET", "api/v2/payment/va/kabupaten-kota/(\\d+)/channel/([^/]+)/bill-type/([^/]+)/bill-number/([^/]+)",
                r -> virtualAccount(r.group(2), r.group(4)));
        server.on("POST", "stub/payment/bills/([^/]+)/paid", r -> paid(r.group(1)));
        server.on("GET", "(?:api/v2/)?revenue/tax/kabupaten-kota/(\\d+)/objek-pajak/pbb/([^/]+)/(\\d{4})/sppt/cetak",
                r -> sppt(r.group(2), r.group(3), r.query().get("nik")));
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

    /** The bills whose [field] (noOp or npwpd) is [value], oldest period first. */
    private Reply bills(String field, String value) {
        JsonArray list = new JsonArray();
        store.table("bills").entrySet().stream().map(e -> e.getValue().getAsJsonObject())
                .filter(b -> b.has(field) && value.equals(b.get(field).getAsString()))
                .sorted((a, b) -> (a.get("tahunPajak").getAsString() + (a.has("bulanPajak") ? a.get("bulanPajak").getAsString() : ""))
                        .compareTo(b.get("tahunPajak").getAsString() + (b.has("bulanPajak") ? b.get("bulanPajak").getAsString() : "")))
                .forEach(list::add);
        if (list.size() == 0) return Reply.refused("Tagihan tidak ditemukan");
        return Reply.ok(list, "OK");
    }

    /** The payment gateway's invoice page for bill [number] on [channel] (QRIS or VA), made once per bill and channel. */
    private Reply gatewayInvoice(String number, String channel) {
        JsonObject bill = store.get("bills", number);
        if (bill == null) return Reply.refused("Tagihan tidak ditemukan");
        String key = channel + "/" + number;
        JsonObject invoice = store.get("invoices", key);
        if (invoice == null) {
            invoice = bill.deepCopy();
            String id = "INV" + store.nextId("invoices");
            invoice.addProperty("invoiceId", id);
            invoice.addProperty("invoiceExternalId", number);
            invoice.addProperty("invoiceAmount", bill.get("totalTagihan").getAsBigDecimal());
            invoice.addProperty("invoiceUrl", "https://checkout.gateway.example/" + channel.toLowerCase() + "/" + id);
            invoice.addProperty("expiredAt", OffsetDateTime.now().plusDays(1).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            store.put("invoices", key, invoice);
        }
        return Reply.ok(invoice, "OK");
    }

    /** The bank's virtual account number for bill [number], made once per bank and bill. */
    private Reply virtualAccount(String channel, String number) {
        if (store.get("bills", number) == null) return Reply.refused("Tagihan tidak ditemukan");
        String key = channel + "/" + number;
        JsonObject va = store.get("virtual_accounts", key);
        if (va == null) {
            va = new JsonObject();
            va.addProperty("vaNumber", "8808" + String.format("%08d", store.nextId("virtual_accounts")));
            va.addProperty("expiredAt", OffsetDateTime.now().plusDays(1).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            store.put("virtual_accounts", key, va);
        }
        return Reply.ok(va, "OK");
    }

    /** Marks bill [number] paid off, as the bank's or the gateway's settlement would. */
    private Reply paid(String number) {
        JsonObject bill = store.get("bills", number);
        if (bill == null) return Reply.refused("Tagihan tidak ditemukan");
        bill.addProperty("statusTagihan", "PAID_OFF");
        store.put("bills", number, bill);
        return Reply.ok(true, "OK");
    }

    /** Keeps the record of a looked-up bill the app sends. */
    private Reply record(Request request) {
        store.put("inquiry_records", String.valueOf(store.nextId("inquiry_records")), request.body());
        return Reply.ok(true, "OK");
    }

    /** The e-SPPT of NOP [nop] for [year] as a one-page PDF, when that PBB year is billed and a 16-digit NIK is given. */
    private Reply sppt(String nop, String year, String nik) {
        boolean billed = store.table("bills").entrySet().stream().map(e -> e.getValue().getAsJsonObject())
                .anyMatch(b -> b.has("noOp") && nop.equals(b.get("noOp").getAsString()) && year.equals(b.get("tahunPajak").getAsString()));
        if (!billed || nik == null || !nik.matches("\\d{16}")) return Reply.refused("Data tidak ditemukan");
        String text = "BT /F1 12 Tf 50 780 Td (SPPT PBB NOP " + nop + " TAHUN " + year + ") Tj ET";
        String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>endobj\n"
                + "4 0 obj<</Length " + text.length() + ">>stream\n" + text + "\nendstream endobj\n"
                + "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        return Reply.file(pdf.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), "application/pdf");
    }
}
