package com.zenrivo.blackpearl.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenrivo.blackpearl.persistence.BPDatabase;
import com.zenrivo.blackpearl.persistence.User;
import com.zenrivo.blackpearl.repository.AccountLoginRepository;
import com.zenrivo.blackpearl.repository.BasePresenter;
import com.zenrivo.blackpearl.reader.view.PageView;
import com.zenrivo.blackpearl.ui.customview.read.ReadPageView;
import com.zenrivo.blackpearl.ui.customview.read.partview.PayPartView;
import com.zenrivo.blackpearl.ui.customview.read.partview.TextPartView;
import com.zenrivo.blackpearl.ui.endrecommend.EndRecommendActivity;
import com.zenrivo.blackpearl.util.AppStateHolder;
import com.zenrivo.novel.server.api.query.FacebookLoginBean;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StandInServer;

/** The reader (issue 15, J22-J29) on the stand-in server: ReadActivity opened on novel 1001 "The Rain Keeper". */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
        server.start(0);
        System.setProperty("lovenovel.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The database is one for the whole test run: the reading history and the user row written here go. */
    @After
    public void clearDatabase() throws InterruptedException {
        Thread.sleep(200);
        Single.fromCallable(() -> {
            BPDatabase.Companion.getInstance().historyDao().clear();
            BPDatabase.Companion.getInstance().userDao().deleteUser();
            return true;
        }).subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void j22OpensTheFirstChapterAndTurnsToTheNext() throws Exception {
        ReadActivity activity = open(1001L, 0L).get();
        assertTrue(until(() -> pageText(activity).contains(firstLine(100101))));
        page(activity).requestNextChapter();
        assertTrue(until(() -> pageText(activity).contains(firstLine(100102))));
    }

    @Test
    public void j22XReadActivityShowsTheFirstChapter() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XReadActivity.class)
                .putExtra("bookId", 1001L).putExtra("chapterId", 0L).putExtra("pos", 0L);
        XReadActivity activity = Robolectric.buildActivity(XReadActivity.class, intent).setup().get();
        PageView pageView = find(activity.getWindow().getDecorView(), PageView.class).get(0);
        assertTrue(until(() -> pageView.getPageLoader().getPageText().contains(firstLine(100101))));
    }

    @Test
    public void j23APaidChapterShowsItsPayPartAndBuyingUnlocksIt() throws Exception {
        signIn();
        ReadActivity activity = open(1001L, 100104L).get();
        assertTrue(until(() -> find(page(activity), PayPartView.class).size() == 1));
        List<Button> buttons = find(find(page(activity), PayPartView.class).get(0), Button.class);
        Button buy = buttons.get(buttons.size() - 1); // after the auto-buy check box
        assertEquals("Buy this chapter", buy.getText().toString());
        buy.performClick();
        assertTrue(until(() -> pageText(activity).contains(firstLine(100104))));
    }

    @Test
    public void j24ABookmarkIsAddedAndListed() throws Exception {
        signIn();
        ReadActivity activity = open(1001L, 100101L).get();
        assertTrue(until(() -> pageText(activity).contains(firstLine(100101))));
        activity.saveBookmark();
        ReaderViewModel viewModel = viewModel(activity);
        assertTrue(until(() -> viewModel.getBookmarksLive().getValue() != null && viewModel.getBookmarksLive().getValue().size() == 1));
        assertEquals(Long.valueOf(100101L), viewModel.getBookmarksLive().getValue().get(0).getChapterId());
    }

    @Test
    public void j25TheCatalogueListsTheChapters() throws Exception {
        ReadActivity activity = open(1001L, 0L).get();
        assertTrue(until(() -> pageText(activity).contains(firstLine(100101))));
        activity.showMenu();
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView list = find(menu.getWindow().getDecorView(), RecyclerView.class).get(0);
        assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 5));
    }

    @Test
    public void j26AChapterIsReported() throws Exception {
        signIn();
        ReadActivity activity = open(1001L, 100101L).get();
        assertTrue(until(() -> pageText(activity).contains(firstLine(100101))));
        viewModel(activity).reportChapter(1, "typo");
        assertTrue(until(() -> server.backend().reports.size() == 1));
    }

    @Test
    public void j27SharingCompletesTheShareTask() throws Exception {
        signIn();
        ReadActivity activity = open(1001L, 100101L).get();
        assertTrue(until(() -> pageText(activity).contains(firstLine(100101))));
        page(activity).getOperationListener().onShareClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        viewModel(activity).submitShareTask();
        assertTrue(until(() -> Boolean.TRUE.equals(AppStateHolder.getDialogVisible().getValue())));
    }

    @Test
    public void j28TheLastChapterLeadsToRecommendations() throws Exception {
        ReadActivity activity = open(1003L, 0L).get();
        ReaderViewModel viewModel = viewModel(activity);
        assertTrue(until(() -> viewModel.getChapter() != null && pageText(activity).length() > 0));
        while (viewModel.getChapter().getNextId() != null) {
            long current = viewModel.getChapter().getId();
            viewModel.navigateToAdjacentChapter(false, -1);
            assertTrue(until(() -> viewModel.getChapter().getId() != current));
        }
        viewModel.navigateToAdjacentChapter(false, -1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EndRecommendActivity.class.getName(), next.getComponent().getClassName());
        EndRecommendActivity end = Robolectric.buildActivity(EndRecommendActivity.class, next).setup().get();
        RecyclerView list = find(end.getWindow().getDecorView(), RecyclerView.class).get(0);
        assertTrue(until(() -> list.getAdapter().getItemCount() > 1));
    }

    @Test
    public void j29ReadingTimeIsReportedOnPause() throws Exception {
        ActivityController<ReadActivity> controller = open(1001L, 100101L);
        assertTrue(until(() -> pageText(controller.get()).contains(firstLine(100101))));
        int before = server.backend().events.size();
        controller.pause();
        assertTrue(until(() -> server.backend().events.size() > before));
    }

    private static ActivityController<ReadActivity> open(long bookId, long chapterId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("bookId", bookId).putExtra("chapterId", chapterId).putExtra("pos", 0L);
        return Robolectric.buildActivity(ReadActivity.class, intent).setup();
    }

    /** Signs in through the app's own login call, and stores the user row the reader reads its coins from. */
    private static void signIn() throws Exception {
        FacebookLoginBean login = new FacebookLoginBean();
        login.setUserId("fb-15");
        login.setAccessToken("stand-in-token");
        Object[] done = {null};
        new AccountLoginRepository().loginWithFacebook(login, new BasePresenter.Callback<Void>() {
            public void onLoaded(Void data) { done[0] = true; }
            public void onError(Throwable t) { done[0] = t; }
        });
        assertTrue(until(() -> done[0] != null));
        assertEquals(true, done[0]);
        User user = new User(15L, "Reader", "", "f", null, 0, null, 0, null, 1000);
        Single.fromCallable(() -> { BPDatabase.Companion.getInstance().userDao().insert(user); return true; })
                .subscribeOn(Schedulers.io()).blockingGet();
        AppStateHolder.setDatabase(user);
    }

    private static ReadPageView page(ReadActivity activity) {
        return find(activity.getWindow().getDecorView(), ReadPageView.class).get(0);
    }

    private static ReaderViewModel viewModel(ReadActivity activity) {
        return (ReaderViewModel) activity.getViewModel();
    }

    private static String pageText(ReadActivity activity) {
        StringBuilder text = new StringBuilder();
        for (TextPartView part : find(page(activity), TextPartView.class)) {
            text.append(find(part, TextView.class).get(0).getText()).append('\n');
        }
        return text.toString();
    }

    private static String firstLine(long chapterId) {
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get("stubs/server/data/chapters/" + chapterId + ".txt")), StandardCharsets.UTF_8).trim();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        String line = text.split("\n")[0].trim();
        return line.substring(0, Math.min(12, line.length()));
    }

    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** RxJava io work runs on real threads: idles the main looper with short sleeps until the condition holds (bounded). */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(15);
        }
        return false;
    }
}
