package com.zenrivo.blackpearl.bookshelf;

import static com.zenrivo.blackpearl.StandInSession.await;
import static com.zenrivo.blackpearl.StandInSession.call;
import static com.zenrivo.blackpearl.StandInSession.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.persistence.BPDatabase;
import com.zenrivo.blackpearl.persistence.ChapterWithLastPos;
import com.zenrivo.blackpearl.persistence.History;
import com.zenrivo.blackpearl.repository.BookshelfPresenter;
import com.zenrivo.blackpearl.ui.customview.TopMenuDialog;
import com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog;
import com.zenrivo.blackpearl.ui.index.IndexActivity;
import com.zenrivo.blackpearl.util.AppStateHolder;
import com.zenrivo.blackpearl.util.PrefsUtil;
import com.zenrivo.novel.server.api.vo.NovelVo;
import id.lovenovel.R;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The bookshelf tab, the first tab of the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfJobsTest extends StandInSession {

    @Before
    public void emptyShelf() {
        // The novel list is static app state shared by every test, so it is emptied first;
        // openShelf waits for a size of exactly 2.
        AppStateHolder.getNovelList().getValue().clear();
    }

    /** Signs a new user in (server session and local user) and puts two books on the server's shelf. */
    private static void signInWithTwoBooks(String fbId) throws Exception {
        StandInSession.signIn(fbId);
        // Two server-side shelf entries, for books 1001 and 1002; call hands each presenter
        // request its callback.
        call(cb -> new BookshelfPresenter().addBook(1001L, cb));
        call(cb -> new BookshelfPresenter().addBook(1002L, cb));
    }

    private static Activity openShelf() {
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Both conditions are needed: the list can fill before the adapter has bound the titles.
        waitFor(() -> AppStateHolder.getNovelList().getValue().size() == 2 && texts(index).contains("Iron Orchard"));
        return index;
    }

    @Test
    public void signedInUserSeesShelfRecommendationsAndVisitorAnEmptyShelf() throws Exception {
        signInWithTwoBooks("fb-shelf-7");
        Activity index = openShelf();
        String shown = texts(index);
        assertTrue(shown, shown.contains("The Rain Keeper") && shown.contains("Iron Orchard"));
        // Recommendations load after the shelf, so they get their own wait.
        waitFor(() -> texts(index).contains("Midnight Ledger")); // recommended: not on the shelf
        assertEquals(View.GONE, index.findViewById(R.id.view_no_content).getVisibility());

        // Marks the app as a visitor and clears the list the signed-in run filled, so the visitor
        // screen starts empty.
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "isVisitor", true);
        AppStateHolder.getNovelList().getValue().clear();
        Activity visitor = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Waits until recommendation rows are bound, so the empty-shelf views have had time to
        // settle before their visibility is read.
        waitFor(() -> ((ViewGroup) visitor.findViewById(R.id.recycler_recommend)).getChildCount() > 0);
        assertEquals(View.VISIBLE, visitor.findViewById(R.id.view_no_content).getVisibility());
        assertEquals(View.GONE, visitor.findViewById(R.id.rcv_book).getVisibility());
        assertTrue(AppStateHolder.getNovelList().getValue().isEmpty());
    }

    @Test
    public void shelfBookOpensReaderAtLastPositionAndRecommendationOpensDetail() throws Exception {
        signInWithTwoBooks("fb-shelf-8");
        ChapterWithLastPos pos = new ChapterWithLastPos();
        pos.setId(100102L);
        pos.setLastPos(37L);
        // A history row for book 1001 at chapter 100102, position 37. It is written on the io
        // scheduler and blocked on, so it exists before the shelf opens.
        Single.fromCallable(() -> BPDatabase.Companion.getInstance().historyDao().insert(
                new History(1001L, "The Rain Keeper", null, null, null, null, 1L, pos, 10L, 1L))).subscribeOn(Schedulers.io()).blockingGet();
        Activity index = openShelf();
        clickText(shelf(index), "The Rain Keeper");
        // The reader intent carries the history row's chapter and position, not just the book id.
        Intent read = waitForStart("XReadActivity");
        assertEquals(1001L, read.getLongExtra("bookId", 0));
        assertEquals(100102L, read.getLongExtra("chapterId", 0));
        assertEquals(37L, read.getLongExtra("pos", 0));
        clickText(shelf(index), "Iron Orchard"); // the book opened first has moved to the front
        assertEquals(1002L, waitForStart("XReadActivity").getLongExtra("bookId", 0));

        waitFor(() -> texts(index).contains("Midnight Ledger"));
        // The recommendation is found under the same list view as the shelf books.
        clickText(shelf(index), "Midnight Ledger");
        Intent detail = waitForStart("BookDetailActivity");
        assertEquals(1003L, detail.getLongExtra("bookId", 0));
    }

    @Test
    public void editModeRemovesTheChosenBookAfterConfirming() throws Exception {
        signInWithTwoBooks("fb-shelf-9");
        Activity index = openShelf();
        View book = viewWithText(shelf(index), "Iron Orchard");
        while (!book.isLongClickable()) book = (View) book.getParent();
        book.performLongClick();
        idle();
        clickText(shelf(index), "Iron Orchard"); // select it
        ((View) index.findViewById(R.id.img_bin).getParent()).performClick();
        clickText(shown(ConfirmDialog.class), "Delete");
        // Deletion is checked both locally (1001 is left) and on the server, through a fresh
        // getMyBookshelf page 1.
        waitFor(() -> AppStateHolder.getNovelList().getValue().size() == 1);
        assertEquals(1001L, (long) AppStateHolder.getNovelList().getValue().get(0).getId());
        @SuppressWarnings("unchecked")
        List<NovelVo> onServer = (List<NovelVo>) call(cb -> new BookshelfPresenter().getMyBookshelf(1, cb));
        assertEquals(1, onServer.size());
        assertEquals(1001L, (long) onServer.get(0).getId());
    }

    @Test
    public void menuOpensDownloadsAndHistory() throws Exception {
        signInWithTwoBooks("fb-shelf-10");
        Activity index = openShelf();
        index.findViewById(R.id.img_more).performClick();
        clickText(shown(TopMenuDialog.class), "Reading history");
        waitForStart("HistoryActivity");
        index.findViewById(R.id.img_more).performClick();
        clickText(shown(TopMenuDialog.class), "Downloads");
        waitForStart("DownloadNovelActivity");
    }

    // --- helpers: the io work runs on real threads, so the main looper is idled until the result shows

    private static void idle() {
        // Runs every task queued on the main looper, which is where results posted from the io
        // threads are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) {
        // await decides the polling and the time limit; a false result fails the test with "timed
        // out".
        assertTrue("timed out", await(done));
    }

    /** The next started activity of that class (others, such as the server's pop-ups, are passed over). */
    private static Intent waitForStart(String className) {
        AtomicReference<Intent> next = new AtomicReference<>();
        // True once the held intent's class name ends in "." plus the given name, so
        // "XReadActivity" cannot match some other class that merely ends in the same letters.
        BooleanSupplier found = () -> next.get() != null && next.get().getComponent().getClassName().endsWith("." + className);
        // Each poll keeps the held intent if it already matches, and otherwise pops the next
        // started activity and tests that one. For example, if a server pop-up and then the reader
        // were started, the first poll holds the pop-up, and a later poll replaces it with the
        // reader. An empty queue gives null and the polling goes on.
        waitFor(() -> found.getAsBoolean() || next.updateAndGet(i -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && found.getAsBoolean());
        return next.get();
    }

    /** The decor view of the last shown dialog of that class, once its bindings have run. */
    private static View shown(Class<? extends Dialog> type) {
        // Idles first so a dialog opened by the last click has been shown and bound.
        idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog and skips any that were dismissed, so an older instance
        // of the same class is not returned.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) return dialogs.get(i).getWindow().getDecorView();
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static String texts(Activity a) {
        return StandInSession.texts(a.getWindow().getDecorView());
    }

    private static View shelf(Activity a) {
        texts(a);
        return a.findViewById(R.id.rcv_book);
    }

    private static void clickText(View root, String text) {
        View v = viewWithText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Runs the click's queued work so the next step sees its result.
        idle();
    }
}
