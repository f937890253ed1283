/*
 * Runs two repository calls end to end against a small JDK HttpServer on a free local port,
 * started afresh before each test and stopped after it. The server echoes the request's reqId,
 * answers success with one novel only for page 2 of /novel/getAll and code 102 for everything
 * else, and adds a token header to every reply. AndroidBase is initialized with that server's URL,
 * and call() pumps the main looper until a callback has answered.
 */
package com.zenrivo.baselib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenrivo.baselib.AndroidBase;
import com.zenrivo.baselib.exception.CommonException;
import com.zenrivo.blackpearl.repository.BasePresenter;
import com.zenrivo.blackpearl.repository.NovelRepository;
import com.zenrivo.novel.server.api.vo.NovelVo;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A first-commit repository call through RetrofitFactory/RxUtil to a server on 127.0.0.1 (stubs/server/WIRE.md). */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {
    private HttpServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token.
            String body = new java.util.Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            Matcher m = Pattern.compile("\"reqId\":\"([^\"]+)\"").matcher(body);
            // An id that can't be found is echoed as an empty string.
            String reqId = m.find() ? m.group(1) : "";
            String path = ex.getRequestURI().getPath();
            // Success needs the path /novel/getAll and the exact text "current":2 in the body, so
            // the page number must go out without spaces; every other request gets code 102.
            String json = path.equals("/novel/getAll") && body.contains("\"current\":2")
                    ? "{\"reqId\":\"" + reqId + "\",\"code\":0,\"message\":\"ok\",\"result\":[{\"id\":7,\"name\":\"Rain\"}]}"
                    : "{\"reqId\":\"" + reqId + "\",\"code\":102,\"message\":\"novel is not exist\"}";
            ex.getResponseHeaders().add("token", "t-1");
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        });
        server.start();
        new AndroidBase.AndroidBaseBuilder(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:" + server.getAddress().getPort()).createAndroidBase().init();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static <T> AtomicReference<Object> call(java.util.function.Consumer<BasePresenter.Callback<T>> request) throws Exception {
        AtomicReference<Object> got = new AtomicReference<>();
        request.accept(new BasePresenter.Callback<T>() {
            public void onLoaded(T data) { got.set(data); }
            public void onError(Throwable t) { got.set(t); }
        });
        // Up to 500 rounds of idling plus a 10 ms sleep, about 5 s. A null onLoaded leaves got
        // null, so in that case the loop runs all rounds and returns null.
        for (int i = 0; i < 500 && got.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return got;
    }

    @Test
    public void resultIsParsedAndTokenKept() throws Exception {
        Object got = call((BasePresenter.Callback<List<NovelVo>> cb) -> new NovelRepository().getAllNovels(2, null, cb)).get();
        List<?> novels = (List<?>) got;
        assertEquals(1, novels.size());
        assertEquals("Rain", ((NovelVo) novels.get(0)).getName());
        assertEquals(7L, ((NovelVo) novels.get(0)).getId());
        // Every response carried token t-1, so the call path must have stored it.
        assertEquals("t-1", TokenManager.getToken(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void errorCodeBecomesCommonException() throws Exception {
        Object got = call((BasePresenter.Callback<NovelVo> cb) -> new NovelRepository().getNovelById(5L, cb)).get();
        assertTrue(String.valueOf(got), got instanceof CommonException);
        assertEquals(102, ((CommonException) got).getCode());
        assertEquals("novel is not exist", ((CommonException) got).getMessage());
    }
}
