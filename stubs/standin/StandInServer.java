/*
 * Stand-in for the app's servers (the cloud config, the server list and the chat stream), which
 * can't be reached here: a small HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver.
 * Runs and tests start it and point the app at it with the system property app.server.base. Every reply
 * is computed from the request and the data files beside this one.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {
    /** The key the app signs chat requests with (StreamHttpClient). */
    private static final String CHAT_SIGN_KEY = "YOUR_HMAC_KEY";

    private final HttpServer server;
    private final File dataDir;
    private final byte[] key;

    /**
     * Listens on the port of 127.0.0.1 (0: a free one); dataDir holds the data files, key is the app's
     * 16-byte list key.
     */
    public StandInServer(File dataDir, byte[] key, int port) throws IOException {
        this.dataDir = dataDir;
        this.key = key;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/server/", this::serverList);
        server.createContext("/mobile-config/", this::appConfig);
        server.createContext("/chat/chat_stream", this::chatStream);
        server.start();
    }

    /** The base to give the app as app.server.base. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** POST of the device fields (the package is required): {code, data} with data the Base64 of the encrypted server list. */
    private void serverList(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        JsonObject request = readJson(exchange);
        if (!"POST".equals(exchange.getRequestMethod()) || request == null
                || !request.has("pkg") || request.get("pkg").getAsString().isEmpty()) {
            reply.addProperty("code", 1);
            reply.addProperty("data", "");
            send(exchange, 200, reply.toString());
            return;
        }
        JsonObject list = JsonParser.parseString(read("servers.json")).getAsJsonObject();
        boolean oldUser = exchange.getRequestURI().getPath().endsWith("/old-user");
        JsonArray groups = new JsonArray();
        for (JsonElement element : list.getAsJsonArray("server_list")) {
            JsonObject group = element.getAsJsonObject();
            // Old users are not offered the VIP-only groups.
            if (oldUser && group.get("normal_show_cnt").getAsInt() == 0) continue;
            for (JsonElement server : group.getAsJsonArray("servers")) {
                // Every server is this stand-in itself, so probes of the list reach a live port.
                server.getAsJsonObject().addProperty("host", "127.0.0.1");
                server.getAsJsonObject().addProperty("remotePort", this.server.getAddress().getPort());
            }
            groups.add(group);
        }
        list.add("server_list", groups);
        reply.addProperty("code", 0);
        reply.addProperty("data", encrypt(list.toString()));
        send(exchange, 200, reply.toString());
    }

    /** The app config: the regions with limited service and the chat switch. */
    private void appConfig(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().endsWith("/app_config.json")) {
            send(exchange, 404, "");
            return;
        }
        send(exchange, 200, read("app_config.json"));
    }

    /**
     * POST of a chat request: the body is the Base64 of the AES/CBC request JSON (the app's key, the IV in
     * the X-Yolo-Auth header), signed in the Authorization header (HMAC-SHA256 hex of the body text). The
     * reply streams as lines {@code data: {"type":"text","content":"<piece>"}}, ended by {@code data: [DONE]},
     * and is made from the role and the question. A bad signature gives 401; a body that does not decrypt
     * to a request with content, conversation_id and role_id gives 400.
     */
    private void chatStream(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String sign = exchange.getRequestHeaders().getFirst("Authorization");
        if (!"POST".equals(exchange.getRequestMethod()) || sign == null
                || !MessageDigest.isEqual(hmac(body).getBytes(StandardCharsets.UTF_8), sign.getBytes(StandardCharsets.UTF_8))) {
            send(exchange, 401, "{\"code\":401,\"msg\":\"bad signature\"}");
            return;
        }
        JsonObject request;
        try {
            String iv = exchange.getRequestHeaders().getFirst("X-Yolo-Auth");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(body));
            request = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            request = null;
        }
        String question = request == null ? "" : text(request, "content");
        if (question.isEmpty() || text(request, "conversation_id").isEmpty() || text(request, "role_id").isEmpty()) {
            send(exchange, 400, "{\"code\":400,\"msg\":\"bad request\"}");
            return;
        }
        boolean again = "true".equals(text(request, "reply_again"));
        String reply = (again ? "Let me answer again. " : "") + "This is " + text(request, "role_id")
                + ". You asked: \"" + question + "\". That is a good question; tell me more.";
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            // One piece a word, each sent as it is written.
            for (String piece : reply.split("(?<= )")) {
                JsonObject item = new JsonObject();
                item.addProperty("type", "text");
                item.addProperty("content", piece);
                out.write(("data: " + item + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The field as text; empty when it is missing or null. */
    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(CHAT_SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            return new Gson().fromJson(body, JsonObject.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
