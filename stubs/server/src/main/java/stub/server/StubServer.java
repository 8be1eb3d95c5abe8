package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in for the app's back end: an HTTP server on 127.0.0.1 that answers only the calls the
 * app makes, in the JSON envelope the app reads ({"data", "message", "code", "errors"}), from what
 * it has been sent (kept in a {@link Store}). Each area of the app adds its paths in its own class
 * (see {@link AccountArea}); a new area is one more entry in {@link #AREAS}.
 *
 * <p>Run: {@code mvn -q -pl stubs/server compile exec:java -Dexec.args="8089 stubs/server/data/state.json"}
 * (port, optional state file), then point the app at it with the URL_TARGET_FENDADOR_API preference,
 * e.g. {@code http://127.0.0.1:8089/}.
 */
public final class StubServer {

    /** One area of the app: registers the paths it answers. */
    public interface Area {
        void register(StubServer server, Store store);
    }

    /** Answers one request. */
    public interface Handler {
        Reply handle(Request request);
    }

    /** The areas whose paths this server answers. */
    static final Area[] AREAS = {new AccountArea(), new PaymentArea(), new UtilsArea(), new TaxObjectArea(), new TaxReportArea(), new PbbServiceArea(), new GarrodorArea(), new BlogArea(), new EfdArea(), new BrimenixArea()};

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private record Route(String method, Pattern path, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private HttpServer http;
    private ServerSocket front;

    public StubServer(Store store) {
        this.store = store;
        for (Area area : AREAS) {
            area.register(this, store);
        }
    }

    public Store store() {
        return store;
    }

    /** Answers [method] requests whose path (without the leading slash) matches [pathRegex]. */
    public void on(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    /** Starts listening on 127.0.0.1:[port] (0 picks a free port); returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    new Thread(() -> relay(client)).start();
                } catch (IOException ignored) {
                }
            }
        }, "stub-front");
        accept.setDaemon(true);
        accept.start();
        return front.getLocalPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
        try {
            if (front != null) front.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Passes one connection to the HttpServer. HttpServer parses the request target with
     * java.net.URI and answers 400 to characters real servers take raw, such as the "[]" and "|"
     * of the app's filter[]=field|eq|value queries; those are percent-encoded here. It also answers
     * 400 by itself to a target that starts with "//"; the leading slashes are collapsed. The request
     * goes on with "Connection: close", so each connection carries one request.
     */
    private void relay(Socket client) {
        try (client; Socket server = new Socket("127.0.0.1", http.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int matched = 0;
            for (int b; matched < 4 && (b = in.read()) >= 0; ) {
                head.write(b);
                matched = b == (matched % 2 == 0 ? '\r' : '\n') ? matched + 1 : b == '\r' ? 1 : 0;
            }
            String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
            StringBuilder out = new StringBuilder();
            for (char c : lines[0].replaceFirst("^(\\S+ )/+", "$1/").toCharArray()) {
                out.append(c > 126 || "[]|{}^`\\<>\"".indexOf(c) >= 0 ? String.format("%%%02X", (int) c) : String.valueOf(c));
            }
            out.append("\r\n");
            for (int i = 1; i < lines.length; i++) {
                if (!lines[i].isEmpty() && !lines[i].regionMatches(true, 0, "Connection:", 0, 11)) out.append(lines[i]).append("\r\n");
            }
            out.append("Connection: close\r\n\r\n");
            OutputStream up = server.getOutputStream();
            up.write(out.toString().getBytes(StandardCharsets.ISO_8859_1));
            up.flush();
            Thread body = new Thread(() -> {
                try {
                    in.transferTo(up);
                } catch (IOException ignored) {
                }
            });
            body.setDaemon(true);
            body.start();
            server.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, "Internal error: " + e.getMessage());
        }
        byte[] bytes = reply.raw != null ? reply.raw : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.raw != null ? reply.type : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (!matcher.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String raw = new String(bytes, StandardCharsets.UTF_8);
            JsonObject body;
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> parts = Map.of();
            // A file upload (multipart) is no JSON: its handler gets an empty body and the parts.
            if (contentType != null && contentType.startsWith("multipart/")) {
                raw = "";
                parts = multipart(contentType, bytes);
            }
            // A form body (field=value&...) reaches the handler as a JSON object of its fields.
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                JsonObject fields = new JsonObject();
                query(raw).forEach(fields::addProperty);
                raw = fields.toString();
            }
            try {
                JsonElement parsed = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw);
                body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return Reply.status(400, "The body is not JSON");
            }
            Request request = new Request(method, path, matcher, query(exchange.getRequestURI().getRawQuery()),
                    body, exchange.getRequestHeaders().getFirst("Authorization"), exchange.getRequestURI().getRawQuery(), parts);
            log(method + " /" + path);
            return route.handler.handle(request);
        }
        log(method + " /" + path + " -> not answered");
        return pathKnown ? Reply.status(405, "Method not allowed") : Reply.status(404, "Not found");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /** The parts of a multipart body by name: a text part's text, a file part's file name (its bytes as ISO-8859-1 text under "name:content"). */
    private static Map<String, String> multipart(String contentType, byte[] bytes) {
        Map<String, String> parts = new java.util.LinkedHashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) return parts;
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String value = part.substring(end + 4).replaceFirst("\r\n$", "");
            boolean isFile = file.find();
            parts.put(name.group(1), isFile ? file.group(1)
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            if (isFile) parts.put(name.group(1) + ":content", value);
        }
        return parts;
    }

    static void log(String line) {
        System.out.println("[stub] " + line);
    }

    /**
     * One request as the handlers see it: the path's groups, the query, the JSON body, the token,
     * and a multipart body's parts (text, or the file name of a file part).
     */
    public record Request(String method, String path, Matcher match, Map<String, String> query,
                          JsonObject body, String authorization, String rawQuery, Map<String, String> parts) {

        /** Every value of the query key [name] in order (query keeps only the last of a repeated key). */
        public List<String> values(String name) {
            List<String> found = new ArrayList<>();
            if (rawQuery == null || rawQuery.isEmpty()) return found;
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                if (key.equals(name)) found.add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            return found;
        }

        /** A string field of the body, or null. */
        public String field(String name) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        public String group(int index) {
            return URLDecoder.decode(match.group(index), StandardCharsets.UTF_8);
        }
    }

    /** An answer: HTTP status and the JSON envelope. */
    public static final class Reply {
        final int status;
        final JsonObject body;
        byte[] raw;
        String type;

        private Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }

        /** 200 with the file [bytes] as they are, of content type [type]. */
        public static Reply file(byte[] bytes, String type) {
            Reply reply = new Reply(200, null);
            reply.raw = bytes;
            reply.type = type;
            return reply;
        }

        /** The seed file src/main/resources/stub/files/[path] as it is, or 404 when there is none. */
        public static Reply resource(String path) {
            try (InputStream in = StubServer.class.getResourceAsStream("/stub/files/" + path)) {
                if (in == null || path.contains("..")) return status(404, "Not found");
                String type = java.net.URLConnection.guessContentTypeFromName(path);
                return file(in.readAllBytes(), path.endsWith(".svg") ? "image/svg+xml" : type == null ? "application/octet-stream" : type);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }

        /** 200 with [data] (any value Gson writes) and [message]. */
        public static Reply ok(Object data, String message) {
            JsonObject body = new JsonObject();
            body.add("data", GSON.toJsonTree(data));
            body.addProperty("message", message);
            body.addProperty("code", "200");
            return new Reply(200, body);
        }

        /**
         * A request the back end refuses (wrong password, unknown e-mail...): 200 with no data and
         * the reason in message, the form the app reads refusals in.
         */
        public static Reply refused(String message) {
            JsonObject body = new JsonObject();
            body.add("data", null);
            body.addProperty("message", message);
            body.addProperty("code", "400");
            return new Reply(200, body);
        }

        /** An HTTP error status with [message] in the envelope. */
        public static Reply status(int status, String message) {
            JsonObject body = new JsonObject();
            body.add("data", null);
            body.addProperty("message", message);
            body.addProperty("code", String.valueOf(status));
            return new Reply(status, body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Store store = new Store(args.length > 1 ? Path.of(args[1]) : null);
        int bound = new StubServer(store).start(port);
        log("listening on http://127.0.0.1:" + bound + "/");
    }
}
