package stub.server;

import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.StubServer.Reply;
import stub.server.StubServer.Request;

/**
 * A plain stand-in for the receipt-reading (OCR) service the receipt request form uploads its
 * photo to (POST _api/img2trx, multipart part "file"; the app reaches it through the setting
 * URL_TARGET_BRIMENIX_OCR). It reads no images: it looks in the uploaded file's bytes for a
 * printed total ("TOTAL", "Total Transaksi", optional "Rp", digits with . or , separators) and
 * answers that amount as the receipt's sum, or no sum when the file holds none. Every upload is
 * kept in the table "ocr_uploads".
 */
final class BrimenixArea implements StubServer.Area {

    private static final Pattern TOTAL = Pattern.compile(
            "total(?: transaksi)?\\s*:?\\s*(?:rp\\.?\\s*)?([0-9][0-9.,]*)", Pattern.CASE_INSENSITIVE);

    private Store store;

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        server.on("POST", "_api/img2trx", this::readReceipt);
    }

    private Reply readReceipt(Request request) {
        String name = request.parts().get("file");
        if (name == null) return Reply.refused("file is required");
        String content = request.parts().getOrDefault("file:content", "");
        Matcher total = TOTAL.matcher(content);
        JsonObject data = new JsonObject();
        if (total.find()) {
            String digits = total.group(1).replaceAll("[.,]00$", "").replaceAll("[.,]", "");
            data.addProperty("sum", digits);
        }
        JsonObject upload = new JsonObject();
        upload.addProperty("fileName", name);
        upload.add("sum", data.get("sum"));
        store.put("ocr_uploads", String.valueOf(store.nextId("ocr_uploads")), upload);
        return Reply.ok(data, "OK");
    }
}
