package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrivo.blackpearl.repository.NovelContentCipher;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stand-in server over HTTP (issue 5): sign-in, then a paid chapter served only once bought, decrypted by the app's cipher. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

    private final StandInServer server = new StandInServer();
    private String token;
    private int status;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signInThenBuyAndReadAPaidChapter() throws Exception {
        server.start(0);
        String login = post("appUser/login", "{\"userId\":\"fb-7\",\"accessToken\":\"stand-in-token\"}", "facebook");
        assertTrue(login, login.contains("\"code\":0") && token != null);
        assertTrue(post("user/getUserInfo", "null", null).contains("\"coin\":50"));

        String chapter = post("novel/getChapterById", "100104", null);
        assertTrue(chapter, chapter.contains("\"chargeStatus\":1"));
        String url = chapter.replaceFirst(".*\"encryContentUrl\":\"([^\"]+)\".*", "$1");
        get(url);
        assertEquals(403, status);

        assertTrue(post("coin/buyChapter", "100104", null).contains("\"code\":0"));
        assertTrue(post("coin/buyChapter", "100105", null).contains("\"code\":129")); // 20 coins left, price 30
        String text = new NovelContentCipher().decrypt(get(url), "1001");
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/server/data/chapters/100104.txt")), StandardCharsets.UTF_8), text);
        assertTrue(post("user/getUserInfo", "null", null).contains("\"coin\":20"));

        token = "unknown";
        post("user/getUserInfo", "null", null);
        assertEquals(401, status);
    }

    private String post(String path, String param, String socialType) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        if (token != null) c.setRequestProperty("token", token);
        if (socialType != null) c.setRequestProperty("X-Social-Type", socialType);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"timestamp\":1,\"reqId\":\"r-1\",\"param\":" + param + "}").getBytes(StandardCharsets.UTF_8));
        }
        String body = read(c);
        if (c.getHeaderField("token") != null) token = c.getHeaderField("token");
        return body;
    }

    private String get(String url) throws Exception {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    private String read(HttpURLConnection c) throws Exception {
        status = c.getResponseCode();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
