/*
 * Exercises the Room database the way the screens do: user rows, reading history, search history
 * and downloads. DAO calls run on the RxJava io scheduler and are blocked on. LiveData queries are
 * read through a forever-observer while the main looper is idled. Every test takes the shared
 * BPDatabase instance and works with fixed ids.
 */
package com.zenrivo.blackpearl.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The local database as the screens use it: user, reading history, search history, downloads. */
@RunWith(RobolectricTestRunner.class)
public class BPDatabaseTest {

    /**
     * Captures the first non-null emission. It polls up to 50 times, sleeping 20 ms and then
     * idling the main looper so Room's delivery can run, which is about one second in all. It
     * returns null if nothing arrives, and a query whose real value is null waits the full time.
     * The observer stays attached.
     */
    private static <T> T observed(LiveData<T> live) {
        Object[] box = new Object[1];
        live.observeForever(value -> box[0] = value);
        for (int i = 0; i < 50 && box[0] == null; i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
            ShadowLooper.idleMainLooper();
        }
        @SuppressWarnings("unchecked") T value = (T) box[0];
        return value;
    }

    // The screens run DAO calls on the io scheduler; Room refuses them on the main thread.
    private static <T> T io(Callable<T> job) {
        // Runs the job on an io thread and blocks the test thread until it yields.
        return Single.fromCallable(job).subscribeOn(Schedulers.io()).blockingGet();
    }

    private static void io(Runnable job) {
        // Wrapped to return true because an RxJava 2 Single may not emit null, and a Runnable has
        // no value.
        io(() -> { job.run(); return true; });
    }

    @Test
    public void userIsSavedObservedAndDeleted() {
        BPDatabase db = BPDatabase.Companion.getInstance();
        // Login stores the user; the profile screens observe it; logout deletes it.
        io(() -> db.userDao().insert(new User(7L, "Ann", "p.png", "f", null, 1, null, 3, "0812", 120)));
        assertEquals("Ann", observed(db.userDao().observeUser()).getName());
        assertEquals(Integer.valueOf(120), io(() -> db.userDao().getCurrentUser()).getCoin());
        io(() -> db.userDao().deleteUser());
        // The null check runs inside the job, so getUser is also called off the main thread.
        assertTrue(io(() -> db.userDao().getUser() == null));
    }

    @Test
    public void historyIsRecordedListedAndCleared() {
        BPDatabase db = BPDatabase.Companion.getInstance();
        // The reader records history with the last position; the history screen lists and clears it.
        ChapterWithLastPos pos = new ChapterWithLastPos();
        pos.setId(11L);
        pos.setLastPos(345L);
        // The two rows differ in their last argument, 0 for book 5 and 1 for book 6. Only book 5
        // shows in the visitor list, and book 6 has no last position.
        io(() -> db.historyDao().insert(new History(5L, "Novel", "Author", "Fantasy", "b", "c.png", 1000L, pos, 9000L, 0L)));
        io(() -> db.historyDao().insert(new History(6L, "Other", null, null, null, null, 2000L, null, 10L, 1L)));
        List<History> visitor = observed(db.getHistoryDao().getVisitorHistory());
        assertEquals(1, visitor.size());
        assertEquals(Long.valueOf(345L), visitor.get(0).getLastPos().getLastPos());
        // The Rx queries are subscribed on io and blocked on. A stored ChapterWithLastPos comes
        // back with its id, and a null one comes back as null.
        assertEquals(11L, db.historyDao().findHistory(5L).subscribeOn(Schedulers.io()).blockingGet().getLastPos().getId());
        assertNull(db.historyDao().getHistory(6L).subscribeOn(Schedulers.io()).blockingGet().getLastPos());
        List<History> all = io(() -> db.historyDao().getAll());
        // After setOwner(1L) on both rows and updateAll, the user-history query returns both of
        // them.
        for (History h : all) h.setOwner(1L);
        io(() -> db.historyDao().updateAll(all));
        assertEquals(2, observed(db.getHistoryDao().getUserHistory()).size());
        io(() -> db.historyDao().clear());
        assertEquals(0, io(() -> db.historyDao().count()).intValue());
    }

    @Test
    public void searchHistoryIsKeptPerOwner() {
        BPDatabase db = BPDatabase.Companion.getInstance();
        // Search keeps a visitor's searches, bumps the hit count of a repeated one, and clears them.
        long id = io(() -> db.searchHistoryDao().insert(new SearchHistory(null, "dragon", 1L, 1L, 0L)));
        SearchHistory found = db.searchHistoryDao().observeByContent("dragon").subscribeOn(Schedulers.io()).blockingGet();
        found.setHitCount(found.getHitCount() + 1);
        // Re-inserting the fetched row under the same id replaces it: local history still has one
        // row, with that id and hit count 2.
        io(() -> db.searchHistoryDao().insert(found));
        // The last argument 1 puts "sword" in remoteHistory; "dragon", with 0, is in localHistory.
        io(() -> db.searchHistoryDao().insert(new SearchHistory(null, "sword", 2L, 1L, 1L)));
        List<SearchHistory> local = observed(db.searchHistoryDao().localHistory());
        assertEquals(1, local.size());
        assertEquals(id, (long) local.get(0).getId());
        assertEquals(Long.valueOf(2L), local.get(0).getHitCount());
        assertEquals("sword", observed(db.searchHistoryDao().remoteHistory()).get(0).getContent());
        // A lookup with no matching row ends in exactly one error instead of a value.
        assertTrue(db.searchHistoryDao().observeByContent("none").subscribeOn(Schedulers.io()).test().awaitDone(5, TimeUnit.SECONDS).errors().size() == 1);
        io(() -> db.searchHistoryDao().deleteAll());
        assertEquals(0, io(() -> db.searchHistoryDao().count()).intValue());
    }

    @Test
    public void downloadedNovelAndChaptersAreSavedAndListed() {
        BPDatabase db = BPDatabase.Companion.getInstance();
        // A download saves the novel and its chapters; the download manager lists and deletes them.
        io(() -> db.downloadNovelDao().insert(new DownloadNovel(9L, 50L, 2, 300L, 60L, "/novel/9", "{\"id\":9}")));
        // Chapters are inserted 92 then 91, yet findAllByNovelId returns 91 first.
        io(() -> db.downloadChapterDao().insertAll(Arrays.asList(
                new DownloadChapter(92L, 9L, 50L, 2L, "/novel/9/92", "{}"),
                new DownloadChapter(91L, 9L, 50L, 1L, "/novel/9/91", "{}"))));
        assertEquals(1, observed(db.downloadNovelDao().observeAll()).size());
        assertEquals("/novel/9", io(() -> db.downloadNovelDao().findById(9L)).getLocalPath());
        List<DownloadChapter> chapters = io(() -> db.downloadChapterDao().findAllByNovelId(9L));
        assertEquals(91L, chapters.get(0).getId());
        assertEquals(2, observed(db.downloadChapterDao().observeByNovelId(9L)).size());
        // The chapters are deleted first, then the novel row; the novel delete reports 1 row
        // affected.
        io(() -> db.downloadChapterDao().deleteByNovelId(9L));
        assertEquals(1, io(() -> db.downloadNovelDao().delete(db.downloadNovelDao().findByNovelId(9L))).intValue());
        assertEquals(0, io(() -> db.downloadNovelDao().getAll().size()).intValue());
        assertEquals(0, io(() -> db.downloadChapterDao().getByNovelId(9L).size()).intValue());
    }
}
