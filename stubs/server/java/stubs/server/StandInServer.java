package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * STAND-IN SERVER for the app's backend, which can't be had here. Not the real service:
 * a small working replacement that speaks the wire format of stubs/server/WIRE.md for the
 * endpoints the app calls, doing the work on the data it ships (stubs/server/data) and keeping
 * each signed-in user's state in memory while it runs. Plain JDK HTTP server + Moshi, 127.0.0.1.
 *
 * Run it on its own (from the project root; port 0 = any free port, printed on start):
 * <pre>
 *   M=~/.m2/repository/com/squareup; CP=$M/moshi/moshi/1.9.3/moshi-1.9.3.jar:$M/okio/okio/1.17.2/okio-1.17.2.jar
 *   javac -d target/stand-in-server -cp $CP stubs/server/java/stubs/server/*.java
 *   java -cp target/stand-in-server:$CP stubs.server.StandInServer 8099
 * </pre>
 * then start the app with {@code -Dlovenovel.baseUrl=http://127.0.0.1:8099/}. In-process (tests, the
 * start command): {@code StandInServer s = new StandInServer(); s.start(0); ... s.baseUrl(); s.stop();}.
 * The data directory is {@code stubs/server/data} under the working directory, or the system
 * property {@code stubs.server.data}.
 *
 * Besides the POST API calls it serves, by GET: {@code files/...} (covers and other pictures),
 * {@code content/<chapterId>?u=&k=} (chapter text encrypted as bp/repository/NovelContentCipher
 * decrypts it; a paid chapter only to a user who bought it), {@code preview/<chapterId>} (plain
 * preview), {@code pay/<orderNo>} (the web payment page of UniPin/Xendit orders; its POST pays the
 * order), {@code sms/<phone>} (the stand-in SMS outbox: the last verification code sent there).
 * Analytics batches: any POST under {@code databrain/} is stored as it comes.
 */
public class StandInServer {

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private HttpServer server;
    private ExecutorService executor;
    private Backend backend;
    private final File dataDir;

    public StandInServer() {
        this(new File(System.getProperty("stubs.server.data", "stubs/server/data")));
    }

    public StandInServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server listening on " + s.baseUrl());
    }

    /** Starts on 127.0.0.1:port (0 = any free port); returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend = new Backend(dataDir, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return port();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL for the app, with the trailing slash Retrofit needs. */
    public String baseUrl() {
        return backend.base;
    }

    /** The server's state, for tests that look behind the wire. */
    public Backend backend() {
        return backend;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path, query);
            } else if (path.startsWith("pay/")) {
                Backend.Page p;
                synchronized (backend) {
                    p = backend.payPage(path.substring(4), true);
                }
                send(ex, p.status, p.type, p.body);
            } else if (path.startsWith("databrain/")) {
                synchronized (backend) {
                    backend.analyticsUploads.add(new String(body, StandardCharsets.UTF_8));
                }
                sendJson(ex, 200, response("", 0, null), null);
            } else {
                api(ex, path, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void get(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        Backend.Page p;
        synchronized (backend) {
            if (path.startsWith("files/")) {
                p = backend.file(path.substring(6));
            } else if (path.startsWith("content/")) {
                p = backend.content(path.substring(8), query.get("u"), query.get("k"));
            } else if (path.startsWith("preview/")) {
                p = backend.preview(path.substring(8));
            } else if (path.startsWith("pay/")) {
                p = backend.payPage(path.substring(4), false);
            } else if (path.startsWith("sms/")) {
                p = backend.sms(path.substring(4));
            } else {
                p = new Backend.Page(404, "text/plain", "not found");
            }
        }
        send(ex, p.status, p.type, p.body);
    }

    @SuppressWarnings("unchecked")
    private void api(HttpExchange ex, String path, byte[] body) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Backend.Call call = new Backend.Call();
        call.path = path;
        call.token = ex.getRequestHeaders().getFirst("token");
        call.socialType = ex.getRequestHeaders().getFirst("X-Social-Type");
        String reqId = "";
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            call.parts = multipart(body, contentType);
        } else if (body.length > 0) {
            Object parsed = Backend.norm(JSON.fromJson(new String(body, StandardCharsets.UTF_8)));
            if (parsed instanceof Map) {
                Map<String, Object> bean = (Map<String, Object>) parsed;
                reqId = bean.get("reqId") == null ? "" : String.valueOf(bean.get("reqId"));
                call.param = bean.get("param");
            }
        }
        Object result;
        int code = 0;
        synchronized (backend) {
            try {
                result = backend.call(call);
            } catch (Backend.Unauthorized u) {
                send(ex, 401, "text/plain", new byte[0]);
                return;
            } catch (Backend.NotFound n) {
                send(ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            } catch (Backend.ApiError e) {
                result = null;
                code = e.code;
            } catch (ClassCastException | NullPointerException e) {
                result = null;
                code = 1; // a param of the wrong shape
            }
        }
        sendJson(ex, 200, response(reqId, code, result), call.newToken);
    }

    private static Map<String, Object> response(String reqId, int code, Object result) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("reqId", reqId);
        r.put("code", code);
        r.put("message", Backend.message(code));
        r.put("result", result);
        return r;
    }

    private static void sendJson(HttpExchange ex, int status, Object json, String token) throws IOException {
        if (token != null) {
            ex.getResponseHeaders().set("token", token);
        }
        send(ex, status, "application/json; charset=UTF-8", JSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : String.valueOf(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    /** multipart/form-data parts: name -> bytes; a file part's file name goes in "&lt;name&gt;.filename". */
    private static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        List<String> sections = new ArrayList<>();
        for (int i = all.indexOf(boundary); i >= 0; ) {
            int next = all.indexOf(boundary, i + boundary.length());
            if (next < 0) break;
            sections.add(all.substring(i + boundary.length(), next));
            i = next;
        }
        for (String s : sections) {
            int head = s.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = s.substring(0, head);
            String name = headers.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            String content = s.substring(head + 4, s.length() - 2);
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            if (headers.contains("filename=\"")) {
                parts.put(name + ".filename", headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1").getBytes(StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    static byte[] readFile(File f) throws IOException {
        return Files.readAllBytes(f.toPath());
    }
}
