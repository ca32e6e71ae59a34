// Stand-in for the Ably realtime service (its servers can't be had here). One loopback socket on an
// ephemeral port serves both sides the io.ably:ably-java client talks to, in the client's own
// protocol:
// - REST: POST /keys/{keyName}/requestToken turns a signed token request (issued by the backend
//   stand-in, signed with this service's key) into a token, checking the signature;
// - realtime: a WebSocket on / (accessToken, format=json or msgpack) carrying protocol messages:
//   CONNECTED, HEARTBEAT, AUTH, ATTACH/ATTACHED, DETACH/DETACHED, MESSAGE, PRESENCE, SYNC, ACK,
//   CLOSE/CLOSED, ERROR. Messages and presence are relayed to every connection attached to the
//   channel (the sender too when attached, as Ably echoes; publishing needs no attach), presence
//   members are kept per channel and sent as a SYNC on attach; a connection that closes, drops or
//   detaches leaves presence.
// Point the app at it with useAsAppRealtime() (system property nornerix.ably.host, read by
// RealtimeManager.connect).
package app.core.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.ably.lib.types.Message;
import io.ably.lib.types.PresenceMessage;
import io.ably.lib.types.ProtocolMessage;
import io.ably.lib.types.ProtocolSerializer;
import io.ably.lib.util.Serialisation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps tokens, channels, presence members and used nonces only in memory for the server's
 * lifetime, so nothing survives stop(). Its REST side answers only token requests, and every other
 * path gets a 404, unlike Ably, whose REST API also serves publishing, history, presence and
 * stats.
 */
public final class AblyServer {

    public static final String ENDPOINT_PROPERTY = "nornerix.ably.host";

    private static final int HEARTBEAT = 0, ACK = 1, CONNECTED = 4, CLOSE = 7, CLOSED = 8, ERROR = 9,
            ATTACH = 10, ATTACHED = 11, DETACH = 12, DETACHED = 13, PRESENCE = 14, MESSAGE = 15, SYNC = 16, AUTH = 17;
    private static final int HAS_PRESENCE = 1;
    private static final int PRESENT = 1, ENTER = 2, LEAVE = 3, UPDATE = 4;

    /** An issued token. */
    static final class Token {
        final String clientId;
        final long expires;

        Token(String clientId, long expires) {
            this.clientId = clientId;
            this.expires = expires;
        }
    }

    /** One realtime connection. */
    final class Conn {
        final Socket socket;
        final OutputStream out;
        final boolean msgpack;
        final String id = "c" + randomId(6);
        volatile String clientId;
        volatile boolean open = true;

        Conn(Socket socket, boolean msgpack) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
            this.msgpack = msgpack;
        }

        void send(JsonObject message) {
            if (!open) return;
            try {
                synchronized (out) {
                    if (msgpack) {
                        writeFrame(out, 2, Serialisation.gsonToMsgpack(message));
                    } else {
                        writeFrame(out, 1, message.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
            } catch (IOException e) {
                open = false;
            }
        }
    }

    /** A channel: its attached connections and presence members (keyed by connection and client). */
    static final class Channel {
        final String name;
        final Set<Conn> attached = new CopyOnWriteArraySet<>();
        final Map<String, JsonObject> members = new LinkedHashMap<>();
        final AtomicLong serial = new AtomicLong();

        Channel(String name) {
            this.name = name;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final ServerSocket server;
    private final String keyName;
    private final String keySecret;
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private final Map<String, Channel> channels = new ConcurrentHashMap<>();
    private final Set<Conn> connections = new CopyOnWriteArraySet<>();
    private final Set<String> usedNonces = ConcurrentHashMap.newKeySet();
    private volatile long tokenTtlMillis = 3_600_000L;

    public static AblyServer start() throws IOException {
        return new AblyServer();
    }

    private AblyServer() throws IOException {
        keyName = "standin." + randomId(4);
        keySecret = randomId(16);
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "ably-stand-in");
        accept.setDaemon(true);
        accept.start();
        Thread beat = new Thread(this::heartbeatLoop, "ably-stand-in-heartbeat");
        beat.setDaemon(true);
        beat.start();
    }

    /** host:port of the service. */
    public String endpoint() {
        return server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
    }

    /** Points the app's realtime client (RealtimeManager.connect) at this service. */
    public AblyServer useAsAppRealtime() {
        System.setProperty(ENDPOINT_PROPERTY, endpoint());
        return this;
    }

    public String keyName() {
        return keyName;
    }

    public void setTokenTtlMillis(long millis) {
        tokenTtlMillis = millis;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : connections) {
            close(c);
        }
    }

    /** Drops every open connection without a CLOSED or a close frame, as a network failure would. */
    public void dropConnections() {
        for (Conn c : connections) {
            c.open = false;
            close(c);
        }
    }

    /** Client ids present on a channel, as the service sees them. */
    public List<String> presentClients(String channel) {
        Channel ch = channels.get(channel);
        List<String> out = new ArrayList<>();
        if (ch == null) return out;
        synchronized (ch) {
            for (JsonObject m : ch.members.values()) out.add(m.get("clientId").getAsString());
        }
        return out;
    }

    // ---- token requests (what the backend signs with this service's key) ------------------------

    /**
     * A token request for clientId, signed with the key as Ably's REST API expects (HMAC-SHA256 over
     * keyName, ttl, capability, clientId, timestamp and nonce, one a line).
     */
    public JsonObject signTokenRequest(String clientId, String capability) {
        JsonObject request = new JsonObject();
        String ttl = "";
        String timestamp = Long.toString(System.currentTimeMillis());
        String nonce = randomId(12);
        request.addProperty("keyName", keyName);
        request.addProperty("capability", capability);
        request.addProperty("clientId", clientId);
        request.addProperty("timestamp", Long.parseLong(timestamp));
        request.addProperty("nonce", nonce);
        request.addProperty("mac", mac(keyName, ttl, capability, clientId, timestamp, nonce));
        return request;
    }

    private String mac(String key, String ttl, String capability, String clientId, String timestamp, String nonce) {
        String text = key + "\n" + ttl + "\n" + capability + "\n" + clientId + "\n" + timestamp + "\n" + nonce + "\n";
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(keySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(hmac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String requestToken(String path, JsonObject request) {
        String key = path.substring("/keys/".length(), path.length() - "/requestToken".length());
        String ttl = str(request, "ttl");
        String capability = str(request, "capability");
        String clientId = str(request, "clientId");
        String timestamp = str(request, "timestamp");
        String nonce = str(request, "nonce");
        if (!keyName.equals(key) || !keyName.equals(str(request, "keyName"))) {
            return null;
        }
        if (!mac(keyName, ttl, capability, clientId, timestamp, nonce).equals(str(request, "mac"))) return null;
        if (!usedNonces.add(nonce)) return null;
        long issued = System.currentTimeMillis();
        long age = Math.abs(issued - Long.parseLong(timestamp));
        if (age > 600_000L) return null;
        long ttlMillis = ttl.isEmpty() ? tokenTtlMillis : Long.parseLong(ttl);
        String token = keyName + "." + randomId(18);
        // Only the client id and expiry are kept with the token. The capability is echoed in the
        // token details but never checked on attach, publish or presence, so any token can use any
        // channel, unlike Ably, which rejects operations the token's capability does not grant.
        tokens.put(token, new Token(clientId, issued + ttlMillis));
        JsonObject details = new JsonObject();
        details.addProperty("token", token);
        details.addProperty("keyName", keyName);
        details.addProperty("issued", issued);
        details.addProperty("expires", issued + ttlMillis);
        details.addProperty("capability", capability);
        details.addProperty("clientId", clientId);
        return details.toString();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private Token validToken(String token) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null || t.expires < System.currentTimeMillis()) return null;
        return t;
    }

    // ---- sockets ---------------------------------------------------------------------------------

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "ably-stand-in-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void heartbeatLoop() {
        while (!server.isClosed()) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                return;
            }
            for (Conn c : connections) {
                c.send(action(HEARTBEAT));
            }
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null) {
                socket.close();
                return;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            String[] parts = requestLine.split(" ");
            String target = parts.length > 1 ? parts[1] : "/";
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            Map<String, String> query = parseQuery(target.contains("?") ? target.substring(target.indexOf('?') + 1) : "");
            if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                realtime(socket, in, headers, query);
            } else {
                rest(socket, in, parts[0], path, headers);
            }
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void rest(Socket socket, InputStream in, String method, String path, Map<String, String> headers) throws IOException {
        int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
        byte[] body = in.readNBytes(length);
        int status;
        String text;
        if ("POST".equals(method) && path.startsWith("/keys/") && path.endsWith("/requestToken")) {
            String type = headers.getOrDefault("content-type", "");
            JsonElement request = type.contains("msgpack") ? Serialisation.msgpackToGson(body)
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            text = request != null && request.isJsonObject() ? requestToken(path, request.getAsJsonObject()) : null;
            status = text == null ? 401 : 200;
            if (text == null) text = errorJson(40101, 401, "Invalid token request").toString();
        } else {
            status = 404;
            text = errorJson(40400, 404, "Not found").toString();
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + " X\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
        socket.close();
    }

    private void realtime(Socket socket, InputStream in, Map<String, String> headers, Map<String, String> query) throws IOException {
        String accept;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            accept = Base64.getEncoder().encodeToString(sha1.digest(
                    (headers.get("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        OutputStream raw = socket.getOutputStream();
        raw.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        raw.flush();
        // Query parameters other than format and accessToken are not read, so a reconnect that
        // asks to resume gets a fresh connection id and no channels. Ably instead resumes the old
        // connection, with its attachments, within connectionStateTtl.
        Conn conn = new Conn(socket, "msgpack".equals(query.get("format")));
        // The token is checked only here and on AUTH, so an open connection stays open after its
        // token expires. Ably, by contrast, disconnects a connection whose token runs out unless
        // it is renewed in time.
        Token token = validToken(query.get("accessToken"));
        if (token == null) {
            JsonObject error = action(ERROR);
            error.add("error", errorJson(40140, 401, "Token invalid or expired"));
            conn.send(error);
            close(conn);
            return;
        }
        conn.clientId = token.clientId;
        connections.add(conn);
        conn.send(connected(conn));
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        try {
            while (conn.open) {
                int b0 = in.read();
                if (b0 < 0) break;
                int b1 = in.read();
                int opcode = b0 & 0x0f;
                long len = b1 & 0x7f;
                if (len == 126) len = ((in.read() & 0xff) << 8) | (in.read() & 0xff);
                else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | (in.read() & 0xff);
                }
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] payload = in.readNBytes((int) len);
                if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 8) break;
                if (opcode == 9) {
                    synchronized (conn.out) {
                        writeFrame(conn.out, 10, payload);
                    }
                    continue;
                }
                if (opcode == 10) continue;
                pending.write(payload);
                if ((b0 & 0x80) == 0) continue;
                byte[] frame = pending.toByteArray();
                pending.reset();
                ProtocolMessage message = conn.msgpack ? ProtocolSerializer.readMsgpack(frame)
                        : ProtocolSerializer.fromJSON(new String(frame, StandardCharsets.UTF_8));
                handle(conn, message);
            }
        } catch (Exception e) {
            // a broken connection ends like a dropped one
        }
        close(conn);
    }

    // ---- protocol ----------------------------------------------------------------------------------

    private void handle(Conn conn, ProtocolMessage message) throws Exception {
        int action = message.action.getValue();
        switch (action) {
            case HEARTBEAT: {
                JsonObject reply = action(HEARTBEAT);
                if (message.id != null) reply.addProperty("id", message.id);
                conn.send(reply);
                break;
            }
            case AUTH: {
                Token token = message.auth == null ? null : validToken(message.auth.accessToken);
                if (token == null || !token.clientId.equals(conn.clientId)) {
                    JsonObject error = action(ERROR);
                    error.add("error", errorJson(40101, 401, "Invalid credentials"));
                    conn.send(error);
                    close(conn);
                } else {
                    conn.send(connected(conn));
                }
                break;
            }
            case CLOSE:
                conn.send(action(CLOSED));
                close(conn);
                break;
            case ATTACH: {
                Channel ch = channels.computeIfAbsent(message.channel, Channel::new);
                JsonArray present = new JsonArray();
                synchronized (ch) {
                    ch.attached.add(conn);
                    for (JsonObject member : ch.members.values()) {
                        JsonObject copy = member.deepCopy();
                        copy.addProperty("action", PRESENT);
                        present.add(copy);
                    }
                }
                JsonObject attached = action(ATTACHED);
                attached.addProperty("channel", ch.name);
                attached.addProperty("channelSerial", ch.serial.get() + ":0");
                if (present.size() > 0) attached.addProperty("flags", HAS_PRESENCE);
                conn.send(attached);
                if (present.size() > 0) {
                    JsonObject sync = action(SYNC);
                    sync.addProperty("channel", ch.name);
                    sync.addProperty("channelSerial", "sync" + ch.serial.get() + ":");
                    sync.add("presence", present);
                    conn.send(sync);
                }
                break;
            }
            case DETACH: {
                Channel ch = channels.get(message.channel);
                if (ch != null) leaveChannel(ch, conn);
                JsonObject detached = action(DETACHED);
                detached.addProperty("channel", message.channel);
                conn.send(detached);
                break;
            }
            case MESSAGE:
                relayMessages(conn, message);
                break;
            case PRESENCE:
                relayPresence(conn, message);
                break;
            default:
                break;
        }
    }

    private void relayMessages(Conn conn, ProtocolMessage message) throws Exception {
        // As on Ably, publishing needs no attach; only attached connections receive.
        Channel ch = channels.computeIfAbsent(message.channel, Channel::new);
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        Message[] messages = message.messages == null ? new Message[0] : message.messages;
        for (int i = 0; i < messages.length; i++) {
            JsonObject m = Serialisation.gson.toJsonTree(messages[i]).getAsJsonObject();
            m.addProperty("id", conn.id + ":" + message.msgSerial + ":" + i);
            m.addProperty("connectionId", conn.id);
            m.addProperty("clientId", conn.clientId);
            m.addProperty("timestamp", now);
            out.add(m);
        }
        ack(conn, message);
        JsonObject relay = action(MESSAGE);
        relay.addProperty("channel", ch.name);
        relay.addProperty("id", conn.id + ":" + message.msgSerial);
        relay.addProperty("connectionId", conn.id);
        relay.addProperty("timestamp", now);
        relay.addProperty("channelSerial", ch.serial.incrementAndGet() + ":0");
        relay.add("messages", out);
        // Every attached connection receives the relay, the sender included. The echo=false
        // connection option is not honoured here, unlike Ably, which then suppresses the sender's
        // own messages.
        for (Conn c : ch.attached) c.send(relay);
    }

    private void relayPresence(Conn conn, ProtocolMessage message) throws Exception {
        Channel ch = channels.get(message.channel);
        if (ch == null || !ch.attached.contains(conn)) {
            nack(conn, message, 91001, "Channel not attached");
            return;
        }
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        PresenceMessage[] presence = message.presence == null ? new PresenceMessage[0] : message.presence;
        synchronized (ch) {
            for (int i = 0; i < presence.length; i++) {
                JsonObject p = Serialisation.gson.toJsonTree(presence[i]).getAsJsonObject();
                String clientId = presence[i].clientId != null ? presence[i].clientId : conn.clientId;
                if (!clientId.equals(conn.clientId)) continue;
                p.addProperty("id", conn.id + ":" + message.msgSerial + ":" + i);
                p.addProperty("connectionId", conn.id);
                p.addProperty("clientId", clientId);
                p.addProperty("timestamp", now);
                String key = conn.id + ":" + clientId;
                int action = presence[i].action.getValue();
                if (action == LEAVE) {
                    if (ch.members.remove(key) == null) continue;
                } else if (action == ENTER || action == UPDATE || action == PRESENT) {
                    if (!ch.members.containsKey(key)) {
                        p.addProperty("action", ENTER);
                    } else if (action == ENTER) {
                        p.addProperty("action", UPDATE);
                    }
                    ch.members.put(key, p);
                } else {
                    continue;
                }
                out.add(p);
            }
        }
        ack(conn, message);
        if (out.size() == 0) return;
        JsonObject relay = action(PRESENCE);
        relay.addProperty("channel", ch.name);
        relay.addProperty("timestamp", now);
        relay.addProperty("channelSerial", ch.serial.incrementAndGet() + ":0");
        relay.add("presence", out);
        for (Conn c : ch.attached) c.send(relay);
    }

    /** The connection leaves the channel: detached, and its presence members leave. */
    private void leaveChannel(Channel ch, Conn conn) {
        JsonArray left = new JsonArray();
        long now = System.currentTimeMillis();
        synchronized (ch) {
            ch.attached.remove(conn);
            ch.members.entrySet().removeIf(e -> {
                if (!e.getKey().startsWith(conn.id + ":")) return false;
                JsonObject p = e.getValue().deepCopy();
                p.addProperty("action", LEAVE);
                p.addProperty("id", conn.id + ":leave:" + left.size());
                p.addProperty("timestamp", now);
                left.add(p);
                return true;
            });
        }
        if (left.size() == 0) return;
        JsonObject relay = action(PRESENCE);
        relay.addProperty("channel", ch.name);
        relay.addProperty("channelSerial", ch.serial.incrementAndGet() + ":0");
        relay.add("presence", left);
        for (Conn c : ch.attached) c.send(relay);
    }

    private void close(Conn conn) {
        if (conn.open) {
            // A WebSocket close frame (1000, normal closure) before the socket goes.
            try {
                synchronized (conn.out) {
                    writeFrame(conn.out, 8, new byte[] {0x03, (byte) 0xe8});
                }
            } catch (IOException ignored) {
            }
        }
        conn.open = false;
        connections.remove(conn);
        // Presence members of a connection that drops leave at once. Ably, by contrast, keeps a
        // member whose connection drops abruptly for about fifteen seconds before it announces the
        // leave.
        for (Channel ch : channels.values()) {
            if (ch.attached.contains(conn)) leaveChannel(ch, conn);
        }
        try {
            conn.socket.close();
        } catch (IOException ignored) {
        }
    }

    private JsonObject connected(Conn conn) {
        JsonObject connected = action(CONNECTED);
        connected.addProperty("connectionId", conn.id);
        JsonObject details = new JsonObject();
        details.addProperty("clientId", conn.clientId);
        details.addProperty("connectionKey", conn.id + "!key");
        details.addProperty("serverId", "stand-in");
        details.addProperty("maxMessageSize", 65536);
        details.addProperty("maxIdleInterval", 15000);
        details.addProperty("connectionStateTtl", 120000);
        connected.add("connectionDetails", details);
        return connected;
    }

    private static void ack(Conn conn, ProtocolMessage message) {
        if (message.msgSerial == null) return;
        JsonObject ack = action(ACK);
        ack.addProperty("msgSerial", message.msgSerial);
        ack.addProperty("count", 1);
        conn.send(ack);
    }

    private static void nack(Conn conn, ProtocolMessage message, int code, String text) {
        if (message.msgSerial == null) return;
        JsonObject nack = action(2);
        nack.addProperty("msgSerial", message.msgSerial);
        nack.addProperty("count", 1);
        nack.add("error", errorJson(code, 400, text));
        conn.send(nack);
    }

    private static JsonObject action(int action) {
        JsonObject o = new JsonObject();
        o.addProperty("action", action);
        return o;
    }

    private static JsonObject errorJson(int code, int status, String text) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("statusCode", status);
        e.addProperty("message", text);
        return e;
    }

    private static void writeFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        out.write(0x80 | opcode);
        if (payload.length < 126) {
            out.write(payload.length);
        } else if (payload.length < 65536) {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xff);
        } else {
            out.write(127);
            for (int i = 7; i >= 0; i--) out.write((int) ((long) payload.length >> (8 * i)) & 0xff);
        }
        out.write(payload);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') return sb.toString();
            if (c != '\r') sb.append((char) c);
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private String randomId(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b).replace('-', 'x').replace('_', 'y');
    }
}
