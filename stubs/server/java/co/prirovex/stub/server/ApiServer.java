// Stands in for the app's REST API server (the backend behind co.prirovex.mobile.data.ApiInterface):
// a small HTTP server on the JDK's com.sun.net.httpserver that answers under /v1/ from in-memory state
// and a seed catalogue (server-seed.json), and serves generated media files under /media/.
package co.prirovex.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** The stand-in API server. Start it, point the app's base URL at {@link #baseUrl()}, stop it when done. */
public final class ApiServer {

    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint: answers a request with an object that is sent as JSON, or throws {@link ApiError}. */
    interface Handler {
        Object handle(Req r);
    }

    /** A failure answered as {"error":{"errors":[msg],"code":status,"type":type,"error_params":[{"msg":msg}]}}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String type;

        ApiError(int status, String type, String message) {
            super(message);
            this.status = status;
            this.type = type;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.open = open;
            this.handler = handler;
        }

        Map<String, String> match(String[] segs) {
            if (segs.length != parts.length) return null;
            Map<String, String> params = new HashMap<String, String>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) params.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                else if (!parts[i].equals(segs[i])) return null;
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<Route>();
    private final List<String> logLines = Collections.synchronizedList(new ArrayList<String>());
    private final int requestedPort;
    private volatile boolean echo;
    private HttpServer http;
    private ExecutorService executor;
    final Store store;

    /** A server on a free port. */
    public ApiServer() {
        this(0);
    }

    /** A server on the given port (0 = a free port). */
    public ApiServer(int port) {
        this.requestedPort = port;
        this.store = new Store(this);
        AccountApi.register(this);
        ContentApi.register(this);
    }

    /** Starts listening on 127.0.0.1 and returns this server. */
    public synchronized ApiServer start() {
        if (http != null) return this;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on port " + requestedPort, e);
        }
        executor = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
        log("API stand-in listening on " + baseUrl());
        return this;
    }

    /** Stops the server; its state is dropped with it. */
    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Origin of this server, e.g. http://127.0.0.1:5555 (media URLs start with it). */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    /** Base URL for the app's Retrofit client, ending in /v1/. */
    public String baseUrl() {
        return origin() + "/v1/";
    }

    /** A copy of the server's log lines so far (requests, generated OTPs, e-mails it would send). */
    public List<String> log() {
        synchronized (logLines) {
            return new ArrayList<String>(logLines);
        }
    }

    /** The seed catalogue's entry with this id in a collection ("meditations", "tools", ...), or null; later answers show changes to it. */
    public JsonObject entry(String collection, String id) {
        return store.find(collection, id);
    }

    /** Also print log lines to standard output. */
    public ApiServer echo(boolean on) {
        echo = on;
        return this;
    }

    void log(String line) {
        logLines.add(line);
        if (echo) System.out.println("[api] " + line);
    }

    void route(String method, String path, boolean open, Handler handler) {
        routes.add(new Route(method, path, open, handler));
    }

    /** Starts the server on the port given as first argument (default 8080) and prints its base URL. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = new ApiServer(port).echo(true).start();
        System.out.println(server.baseUrl());
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        int status = 200;
        try {
            if (path.startsWith("/media/")) {
                status = serveMedia(ex, decode(path.substring("/media/".length())));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            if (!path.startsWith("/v1/")) throw new ApiError(404, "NotFoundException", "Unknown path " + path);
            String[] segs = path.substring(4).split("/");
            for (int i = 0; i < segs.length; i++) segs[i] = decode(segs[i]);
            Route route = null;
            Map<String, String> params = null;
            boolean pathKnown = false;
            for (Route candidate : routes) {
                Map<String, String> m = candidate.match(segs);
                if (m == null) continue;
                pathKnown = true;
                if (candidate.method.equals(method)) {
                    route = candidate;
                    params = m;
                    break;
                }
            }
            if (route == null) {
                throw pathKnown ? new ApiError(405, "MethodNotAllowedException", method + " is not allowed on " + path)
                        : new ApiError(404, "NotFoundException", "Unknown path " + path);
            }
            Req req = new Req(method, params, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
            Object result;
            synchronized (store) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth != null && auth.startsWith("JWT ")) req.token = auth.substring(4).trim();
                req.user = store.userForToken(req.token);
                if (!route.open && req.user == null) {
                    throw new ApiError(401, "AuthenticationException", "Your session has expired. Please log in again.");
                }
                result = route.handler.handle(req);
            }
            sendJson(ex, 200, result);
        } catch (ApiError e) {
            status = e.status;
            sendJson(ex, e.status, errorBody(e.status, e.type, e.getMessage()));
        } catch (RuntimeException e) {
            status = 500;
            log("error while answering " + method + " " + path + ": " + e);
            sendJson(ex, 500, errorBody(500, "ServerException", "Something went wrong: " + e.getMessage()));
        } finally {
            log(method + " " + path + " -> " + status);
            ex.close();
        }
    }

    static JsonObject errorBody(int status, String type, String message) {
        JsonArray errors = new JsonArray();
        errors.add(message);
        JsonArray params = new JsonArray();
        params.add(o("msg", message));
        return o("error", o("errors", errors, "code", status, "type", type, "error_params", params));
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body instanceof JsonElement ? (JsonElement) body : j(body)).getBytes(UTF8);
        send(ex, status, "application/json; charset=utf-8", bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- requests

    /** A parsed request: path parameters, query, and a JSON, form or multipart body. */
    static final class Req {
        final String method;
        final Map<String, String> params;
        final Map<String, List<String>> query = new LinkedHashMap<String, List<String>>();
        final Map<String, String> form = new LinkedHashMap<String, String>();
        final Map<String, byte[]> parts = new LinkedHashMap<String, byte[]>();
        final Map<String, String> partTypes = new HashMap<String, String>();
        final byte[] body;
        JsonObject json;
        String token;
        Store.User user;

        Req(String method, Map<String, String> params, String rawQuery, String contentType, byte[] body) {
            this.method = method;
            this.params = params;
            this.body = body;
            parsePairs(rawQuery, query);
            String type = contentType == null ? "" : contentType.toLowerCase();
            String text = new String(body, UTF8).trim();
            int b = type.indexOf("boundary=");
            if (type.startsWith("multipart/") && b >= 0) {
                parseMultipart("--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim());
            } else if (text.startsWith("--")) {
                parseMultipart(text.substring(0, text.indexOf('\r') < 0 ? text.length() : text.indexOf('\r')));
            } else if (body.length > 0) {
                if (text.startsWith("{")) {
                    try {
                        json = JsonParser.parseString(text).getAsJsonObject();
                    } catch (RuntimeException e) {
                        throw new ApiError(400, "InputValidationException", "The request body is not valid JSON");
                    }
                } else {
                    Map<String, List<String>> pairs = new LinkedHashMap<String, List<String>>();
                    parsePairs(text, pairs);
                    for (Map.Entry<String, List<String>> e : pairs.entrySet()) form.put(e.getKey(), e.getValue().get(0));
                }
            }
        }

        private static void parsePairs(String raw, Map<String, List<String>> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                List<String> list = into.get(k);
                if (list == null) into.put(k, list = new ArrayList<String>());
                list.add(v);
            }
        }

        private void parseMultipart(String boundary) {
            String all = new String(body, LATIN1);
            for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = chunk.indexOf("\r\n\r\n");
                if (headerEnd < 0) continue;
                String headers = chunk.substring(0, headerEnd);
                String content = chunk.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = null;
                String partType = "application/octet-stream";
                String fileName = null;
                for (String h : headers.split("\r\n")) {
                    String lower = h.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = attr(h, "name");
                        fileName = attr(h, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        partType = h.substring(h.indexOf(':') + 1).trim();
                    }
                }
                if (name == null) continue;
                parts.put(name, content.getBytes(LATIN1));
                partTypes.put(name, fileName != null ? fileName + "|" + partType : partType);
            }
        }

        private static String attr(String header, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[ ;])" + key + "=\"([^\"]*)\"").matcher(header);
            return m.find() ? m.group(1) : null;
        }

        /** The value named k from the JSON body, the form body or the query (first match), or null. */
        String str(String k) {
            if (json != null && json.has(k) && !json.get(k).isJsonNull()) {
                JsonElement e = json.get(k);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            if (form.containsKey(k)) return form.get(k);
            List<String> q = query.get(k);
            return q == null || q.isEmpty() ? null : q.get(0);
        }

        String str(String k, String fallback) {
            String v = str(k);
            return v == null ? fallback : v;
        }

        /** A value that must be present and not blank, else 422 with the given message. */
        String need(String k, String message) {
            String v = str(k);
            if (v == null || v.trim().isEmpty()) throw new ApiError(422, "InputValidationException", message);
            return v.trim();
        }

        Integer integer(String k) {
            String v = str(k);
            if (v == null || v.trim().isEmpty()) return null;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(422, "InputValidationException", k + " must be a number");
            }
        }

        Boolean bool(String k) {
            String v = str(k);
            return v == null || v.isEmpty() ? null : Boolean.valueOf("true".equalsIgnoreCase(v) || "1".equals(v));
        }

        JsonElement el(String k) {
            return json == null ? null : json.get(k);
        }

        List<String> queryAll(String k) {
            List<String> q = query.get(k);
            return q == null ? Collections.<String>emptyList() : q;
        }

        String path(String k) {
            return params.get(k);
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A JSON object from key/value pairs; values go through {@link #j(Object)}. */
    static JsonObject o(Object... kv) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) obj.add((String) kv[i], j(kv[i + 1]));
        return obj;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(j(item));
        return a;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        return GSON.toJsonTree(v);
    }

    /** A message answer, read by the app as CommonResponse {result:{message}}. */
    static JsonObject message(String text) {
        return o("result", o("message", text));
    }

    // ---------------------------------------------------------------- media

    private int serveMedia(HttpExchange ex, String name) throws IOException {
        readAll(ex.getRequestBody());
        byte[] uploaded;
        String uploadedType;
        synchronized (store) {
            uploaded = store.uploads.get(name);
            uploadedType = store.uploadTypes.get(name);
        }
        String lower = name.toLowerCase();
        if (uploaded != null) {
            send(ex, 200, uploadedType, uploaded);
        } else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".webp")) {
            // Names ending in .jpg, .jpeg or .webp also get PNG bytes and an image/png type here,
            // whereas a real media store would return each file in its own format.
            send(ex, 200, "image/png", png(name));
        } else if (lower.endsWith(".mp3")) {
            send(ex, 200, "audio/mpeg", silentMp3(name));
        } else if (lower.endsWith(".mp4")) {
            send(ex, 200, "video/mp4", mp4Header(name));
        } else {
            send(ex, 404, "application/json; charset=utf-8",
                    GSON.toJson(errorBody(404, "NotFoundException", "No media named " + name)).getBytes(UTF8));
            return 404;
        }
        return 200;
    }

    /** A 16x16 PNG in one colour taken from the name, so different images look different. */
    static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() & 0xFFFFFF | 0x404040;
        int size = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        pngChunk(out, "IHDR", ihdr);
        pngChunk(out, "IDAT", z.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(LATIN1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xFF);
        out.write(v >>> 8 & 0xFF);
        out.write(v & 0xFF);
    }

    /** About two seconds of silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono). */
    static byte[] silentMp3(String name) {
        // The name argument is ignored, so every .mp3 URL gets the same silent frames, whereas a
        // real media store would return each file's own audio.
        int frameLength = 417;
        int frames = 76;
        byte[] out = new byte[frameLength * frames];
        for (int f = 0; f < frames; f++) {
            int at = f * frameLength;
            out[at] = (byte) 0xFF;
            out[at + 1] = (byte) 0xFB;
            out[at + 2] = (byte) 0x90;
            out[at + 3] = (byte) 0xC4;
        }
        return out;
    }

    /** An ISO base media file header (ftyp box plus a free box naming the clip); enough for downloads. */
    static byte[] mp4Header(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] ftyp = "ftypisom\0\0\2\0isomiso2mp41".getBytes(LATIN1);
        writeInt(out, ftyp.length + 4);
        out.write(ftyp);
        byte[] note = ("free" + name).getBytes(UTF8);
        writeInt(out, note.length + 4);
        out.write(note);
        return out.toByteArray();
    }
}
