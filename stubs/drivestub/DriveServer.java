// Stand-in for the Google Drive server, which can't be had here: a small working replacement on
// 127.0.0.1 that keeps files in memory and answers the Drive v3 calls that util/DriveHelper makes
// through the Drive client library (files.list with a query, files.create, files.update in the
// resumable upload protocol, files.get with alt=media).
// Start: java -cp target/classes:<the build's class path> drivestub.DriveServer [port]
package drivestub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class DriveServer {
    /** One condition of a files.list query: field = 'quoted value' or field = bare word. */
    private static final Pattern CONDITION = Pattern.compile("(\\w+)\\s*=\\s*(?:'((?:[^'\\\\]|\\\\.)*)'|(\\w+))");
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, JsonObject> files = new LinkedHashMap<>();
    private final Map<String, byte[]> contents = new HashMap<>();
    /** Open resumable uploads: upload id to the file's metadata, with "id" for an update. */
    private final Map<String, JsonObject> uploads = new HashMap<>();
    private int lastId;

    public DriveServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        DriveServer server = new DriveServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Drive stand-in listening; run the app with -Ddrive.rootUrl=" + server.rootUrl());
    }

    /** The root URL to give the Drive client. */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        String method = override != null ? override : exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        byte[] body = in.readAllBytes();
        String fileId = path.replaceFirst("^/(upload/)?drive/v3/files/?", "");

        if (path.equals("/drive/v3/files") && method.equals("GET")) {
            JsonArray found = new JsonArray();
            for (JsonObject file : files.values()) {
                // Every condition must hold, and query syntax that the pattern does not match
                // (and, or, not, contains, in parents) is skipped here, unlike real Drive.
                if (matches(file, query.getOrDefault("q", ""))) {
                    found.add(file);
                }
            }
            JsonObject list = new JsonObject();
            list.add("files", found);
            // Each match goes back with all its fields in one page, ignoring fields and pageToken,
            // where real Drive pages its results and trims them to the requested fields.
            send(exchange, 200, list);
        } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
            send(exchange, 200, store(null, metadata(body), null));
        } else if (path.startsWith("/upload/") && query.containsKey("upload_id")) {
            // The session takes all of the content in one request; chunked uploads with
            // Content-Range, which real Drive answers with 308 until the last chunk, are not
            // handled.
            JsonObject upload = uploads.remove(query.get("upload_id"));
            if (upload == null) {
                send(exchange, 404, null);
            } else {
                send(exchange, 200, store(upload.has("id") ? upload.get("id").getAsString() : null, upload, body));
            }
        } else if (path.startsWith("/upload/") && "resumable".equals(query.get("uploadType"))) {
            JsonObject upload = metadata(body);
            if (!fileId.isEmpty()) {
                if (!files.containsKey(fileId)) {
                    send(exchange, 404, null);
                    return;
                }
                upload.addProperty("id", fileId);
            }
            String uploadId = String.valueOf(++lastId);
            uploads.put(uploadId, upload);
            exchange.getResponseHeaders().set("Location",
                    rootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
            send(exchange, 200, null);
        } else if (method.equals("GET") && "media".equals(query.get("alt")) && contents.containsKey(fileId)) {
            exchange.sendResponseHeaders(200, contents.get(fileId).length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(contents.get(fileId));
            }
        } else {
            send(exchange, 404, null);
        }
    }

    /** Creates the file, or updates the file with that id, from the metadata and the content. */
    private JsonObject store(String id, JsonObject metadata, byte[] content) {
        JsonObject file = id == null ? new JsonObject() : files.get(id);
        if (id == null) {
            id = String.valueOf(++lastId);
            file.addProperty("id", id);
            file.addProperty("trashed", false);
            files.put(id, file);
        }
        for (Map.Entry<String, JsonElement> entry : metadata.entrySet()) {
            if (!entry.getKey().equals("id")) {
                file.add(entry.getKey(), entry.getValue());
            }
        }
        if (content != null) {
            contents.put(id, content);
            file.addProperty("size", String.valueOf(content.length));
        }
        return file;
    }

    /** Whether the file meets every condition of the query, each a field equal to a value. */
    private static boolean matches(JsonObject file, String q) {
        Matcher matcher = CONDITION.matcher(q);
        while (matcher.find()) {
            String value = matcher.group(2) != null
                    ? matcher.group(2).replaceAll("\\\\(.)", "$1") : matcher.group(3);
            JsonElement field = file.get(matcher.group(1));
            if (field == null || !field.getAsString().equals(value)) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject metadata(byte[] body) {
        return body.length == 0 ? new JsonObject()
                : GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
