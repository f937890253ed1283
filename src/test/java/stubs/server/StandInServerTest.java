package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.zenrivo.baselib.AndroidBase;
import com.zenrivo.baselib.exception.CommonException;
import com.zenrivo.blackpearl.repository.AccountLoginRepository;
import com.zenrivo.blackpearl.repository.BasePresenter;
import com.zenrivo.blackpearl.repository.BookshelfPresenter;
import com.zenrivo.blackpearl.repository.ChapterPurchaseRepository;
import com.zenrivo.blackpearl.repository.NovelContentCipher;
import com.zenrivo.blackpearl.repository.NovelRepository;
import com.zenrivo.novel.server.api.query.FacebookLoginBean;
import com.zenrivo.novel.server.api.vo.ChapterVo;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Through first-commit repositories against the stand-in server: sign in, shelve a book, buy a paid chapter, read its text. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

    private final StandInServer server = new StandInServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signInShelveBuyAndReadAPaidChapter() throws Exception {
        server.start(0);
        new AndroidBase.AndroidBaseBuilder(RuntimeEnvironment.getApplication(), server.baseUrl()).createAndroidBase().init();
        FacebookLoginBean login = new FacebookLoginBean();
        login.setUserId("fb-7");
        login.setAccessToken("stand-in-token");
        assertNull(call(cb -> new AccountLoginRepository().loginWithFacebook(login, cb)));
        assertNull(call(cb -> new BookshelfPresenter().addBook(1001L, cb)));
        assertTrue(call(cb -> new BookshelfPresenter().addBook(1001L, cb)) instanceof CommonException); // already shelved

        ChapterVo chapter = (ChapterVo) call(cb -> new NovelRepository().getChapterById(100104L, cb));
        assertEquals(1, chapter.getChargeStatus());
        assertEquals(403, get(chapter.getEncryContentUrl(), null));
        assertEquals(true, call(cb -> new ChapterPurchaseRepository().buyChapter(100104L, cb)));
        StringBuilder text = new StringBuilder();
        assertEquals(200, get(chapter.getEncryContentUrl(), text));
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/server/data/chapters/100104.txt")), StandardCharsets.UTF_8),
                new NovelContentCipher().decrypt(text.toString(), "1001"));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object call(Consumer<BasePresenter.Callback> request) throws Exception {
        AtomicReference<Object> got = new AtomicReference<>("pending");
        request.accept(new BasePresenter.Callback<Object>() {
            public void onLoaded(Object data) { if ("pending".equals(got.get())) got.set(data); }
            public void onError(Throwable t) { got.set(t); }
        });
        for (int i = 0; i < 500 && "pending".equals(got.get()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return got.get();
    }

    private static int get(String url, StringBuilder into) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (c.getResponseCode() == 200) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            into.append(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }
}
