/*
 * Seeds Room with what a finished download of novel 1001 leaves behind, one novel row and two
 * chapter rows, then walks the downloads screens. It goes through the novel list, its chapter
 * screen, opening a chapter in the reader, and deleting every chapter. Each screen is launched
 * from the intent the previous one fired, so the extras handed along are checked on the way.
 * Cleanup reuses DownloadActivityTest, and Room access goes through a local io() that blocks on an
 * RxJava io thread.
 */
package com.zenrivo.blackpearl.ui.downloadmanager;

import static com.zenrivo.blackpearl.StandInSession.await;
import static com.zenrivo.blackpearl.StandInSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.persistence.BPDatabase;
import com.zenrivo.blackpearl.persistence.DownloadChapter;
import com.zenrivo.blackpearl.persistence.DownloadNovel;
import com.zenrivo.blackpearl.repository.BasePresenter;
import com.zenrivo.blackpearl.repository.NovelRepository;
import com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog;
import com.zenrivo.blackpearl.ui.download.DownloadActivityTest;
import com.zenrivo.blackpearl.ui.read.XReadActivity;
import com.zenrivo.blackpearl.util.JsonConvertersKtKt;
import com.zenrivo.novel.server.api.vo.ChapterVo;
import com.zenrivo.novel.server.api.vo.NovelVo;
import id.lovenovel.R;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The downloads manager lists downloaded novels and chapters, opens a chapter in the reader, deletes chapters. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest extends StandInSession {

    @Before
    @After
    public void clearDatabase() {
        // Delegates to the download test so the shared Room instance is empty before and after;
        // the new instance exists only to call its method.
        new DownloadActivityTest().clearDatabase();
    }

    @Test
    public void listsOpensAndDeletesDownloads() {
        StandInSession.signIn("fb-manager");
        // what a finished download leaves in Room (the download itself is DownloadActivityTest)
        NovelVo novel = DownloadActivityTest.novel(1001L);
        // Worked: 2048 bytes divided by 1024 gives 2.00, which the list shows as 2.00KB below; the
        // novel itself is stored as JSON in the row.
        io(() -> BPDatabase.Companion.getInstance().downloadNovelDao().insert(new DownloadNovel(1001L, 0L, 2, 2048L, 0L, "novel/x", JsonConvertersKtKt.novelToJson(novel))));
        for (long id : new long[]{100101L, 100102L}) {
            // Each chapter is fetched from the server first, so the row carries its own update
            // time and sort order.
            ChapterVo c = chapter(id);
            io(() -> BPDatabase.Companion.getInstance().downloadChapterDao().insert(
                    new DownloadChapter(id, 1001L, c.getLastUpdateTime(), c.getSort(), "novel/x/" + id, JsonConvertersKtKt.chapterToJson(c))));
        }

        DownloadNovelActivity novels = Robolectric.buildActivity(DownloadNovelActivity.class).setup().get();
        RecyclerView novelList = novels.findViewById(R.id.rcv_content);
        assertTrue(await(() -> novelList.getAdapter().getItemCount() == 1));
        DownloadActivityTest.layout(novelList);
        assertTrue(texts(novelList).contains(novel.getName() + "\n2.00KB\n2 chapters")); // name, size, chapters
        novelList.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent from the queue, and the same intent then
        // launches the chapter screen.
        Intent open = shadowOf(novels).getNextStartedActivity();
        assertEquals(1001L, open.getLongExtra("novelId", 0L));

        DownloadChapterActivity chapters = Robolectric.buildActivity(DownloadChapterActivity.class, open).setup().get();
        RecyclerView list = chapters.findViewById(R.id.rcv_content);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1)); // one page, folded
        assertTrue(texts(chapters.getWindow().getDecorView()).contains("Downloaded: 2 chapters"));
        DownloadActivityTest.layout(list);
        list.getChildAt(0).performClick();
        DownloadActivityTest.layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // read offline
        Intent read = shadowOf(chapters).getNextStartedActivity();
        assertEquals(XReadActivity.class.getName(), read.getComponent().getClassName());
        // Position 1, the first row after the folded header, is chapter 100101, the first chapter
        // inserted.
        assertEquals(100101L, read.getLongExtra("chapterId", 0L));

        // Edit, select and delete are clicked in this order; button 2 of the confirm dialog then
        // confirms, as in the download test.
        chapters.findViewById(R.id.img_edit).performClick();
        chapters.findViewById(R.id.view_select).performClick();
        chapters.findViewById(R.id.view_delete).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).handleClick(2);
        // Polls Room until novel 1001 has no chapters left, after which the chapter screen is
        // expected to be finishing.
        assertTrue(await(() -> io(() -> BPDatabase.Companion.getInstance().downloadChapterDao().findByNovelId(1001L).isEmpty())));
        assertTrue(chapters.isFinishing());
    }

    /**
     * Same blocking-callback pattern as DownloadActivityTest.novel, for a single chapter.
     */
    private static ChapterVo chapter(long id) {
        AtomicReference<ChapterVo> got = new AtomicReference<>();
        new NovelRepository().getChapterById(id, new BasePresenter.Callback<ChapterVo>() {
            public void onLoaded(ChapterVo c) { got.set(c); }
            public void onError(Throwable t) { throw new AssertionError(t); }
        });
        assertTrue(await(() -> got.get() != null));
        return got.get();
    }

    /**
     * Private copy of DownloadActivityTest.io with the same behaviour, including failure on a null
     * result.
     */
    private static <T> T io(Callable<T> job) {
        return Single.fromCallable(job).subscribeOn(Schedulers.io()).blockingGet();
    }
}
