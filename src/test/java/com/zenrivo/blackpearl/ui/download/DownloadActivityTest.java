/*
 * Drives the download screen end to end against the server set up by StandInSession. A user signs
 * in and the novel is fetched through NovelRepository. The chapter list is then unfolded and
 * clicked, and the download button starts a purchase and download whose effects are read back from
 * the server backend, the file system and Room. A second test picks chapters whose cost exceeds
 * the user's coins and checks that a top-up row starts a payment screen. The helpers novel(),
 * layout() and io() are public static, so the other screen tests reuse them.
 */
package com.zenrivo.blackpearl.ui.download;

import static com.zenrivo.blackpearl.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.persistence.BPDatabase;
import com.zenrivo.blackpearl.persistence.DownloadChapter;
import com.zenrivo.blackpearl.repository.BasePresenter;
import com.zenrivo.blackpearl.repository.NovelRepository;
import com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog;
import com.zenrivo.novel.server.api.vo.NovelVo;
import id.lovenovel.R;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Chooses three chapters (one paid), buy the paid one with coins, download them into storage and Room. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest extends StandInSession {

    /** Room's database outlives a test (one instance per process): each download test starts and ends with it empty. */
    @Before
    @After
    public void clearDatabase() {
        // Goes through io() so Room is touched on an io thread; the job returns true only because
        // Single.fromCallable needs a non-null value.
        io(() -> { BPDatabase.Companion.getInstance().clearAllTables(); return true; });
    }

    /**
     * Turns the callback API into a blocking call: the result may arrive on another thread, so an
     * AtomicReference carries it and await polls for it, while onError fails the test outright.
     */
    public static NovelVo novel(long id) {
        AtomicReference<NovelVo> got = new AtomicReference<>();
        new NovelRepository().getNovelById(id, new BasePresenter.Callback<NovelVo>() {
            public void onLoaded(NovelVo n) { got.set(n); }
            public void onError(Throwable t) { throw new AssertionError(t); }
        });
        assertTrue(await(() -> got.get() != null));
        return got.get();
    }

    /**
     * Measures at a fixed width of 1080 and at most 4000 high, then lays out at the measured
     * height. This lets getChildAt and findViewHolderForAdapterPosition see the rows, so callers
     * run it after data arrives and again after each unfold.
     */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void buysThePaidChapterAndDownloadsThree() {
        StandInSession.signIn("fb-download");
        // Grants storage writing before the activity starts, since the download checked below
        // writes chapter files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class).putExtra("novel", novel(1001L));
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_content);
        DownloadChapterAdapter chapters = (DownloadChapterAdapter) list.getAdapter();
        assertTrue(await(() -> chapters.getItemCount() == 1)); // one group of five, folded
        layout(list);
        list.getChildAt(0).performClick(); // unfold
        // Laid out again so the five unfolded rows get view holders: the group header sits at
        // position 0 and chapter n at position n.
        layout(list);
        // the free chapters 1-3 come selected: add chapter 4 (paid), drop chapter 1
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Worked: chapters 1, 2 and 3 are preselected; adding 4 and removing 1 leaves 2, 3 and 4,
        // three in all, of which only 100104 is paid.
        assertEquals(3, chapters.getSelectedChapters().size());
        assertEquals(Collections.singletonList(100104L), chapters.getPaidChapterIds());

        activity.findViewById(R.id.btn_download).performClick();
        // off Wi-Fi the downloader asks first; 2 is "download anyway"
        await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog || !downloaded().isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks only when the latest dialog is a confirm dialog still showing, so the test passes
        // whether or not the question was asked.
        if (dialog instanceof ConfirmDialog && dialog.isShowing()) ((ConfirmDialog) dialog).handleClick(2);
        assertTrue(await(() -> downloaded().size() == 3));
        // The paid chapter is recorded as bought on the backend, and the balance has dropped.
        assertTrue(server.backend().user("fb-download").bought.contains(100104L));
        assertTrue(server.backend().user("fb-download").coin() < 50); // paid with coins
        // Each Room row must point at a non-empty file, so the chapter text was written and not
        // just recorded.
        for (DownloadChapter c : downloaded()) assertTrue(new File(c.getLocalPath()).length() > 0);
        assertTrue(io(() -> BPDatabase.Companion.getInstance().downloadNovelDao().findById(1001L) != null));
    }

    @Test // short of coins (two paid chapters, 60 of the new user's 50): the top-up rows replace the button; one starts an order
    public void shortOfCoinsOffersTopUpsThatOpenThePayment() {
        StandInSession.signIn("fb-download-short");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class).putExtra("novel", novel(1001L));
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_content);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1));
        layout(list);
        list.getChildAt(0).performClick();
        layout(list);
        // Positions 4 and 5 hold chapters 4 and 5, the two paid ones in the unfolded group.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        // The first top-up price being filled in is the sign that the short-of-coins rows have
        // replaced the download button.
        assertTrue(await(() -> ((android.widget.TextView) activity.findViewById(R.id.tv_money1)).getText().length() > 0));
        // The click listener sits on the row that holds tv_coin1, not on the text view itself.
        View row = (View) activity.findViewById(R.id.tv_coin1).getParent();
        texts(activity.getWindow().getDecorView());
        // performClick fires even on hidden or zero-size views, so the row is first shown to be
        // laid out and visible.
        assertTrue(row.getWidth() > 0 && row.isShown());
        row.performClick();
        assertTrue(await(() -> {
            // peek leaves the intent queued; the class is matched by name suffix, since
            // PayActivity is not imported here.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("PayActivity");
        }));
    }

    private static List<DownloadChapter> downloaded() {
        return io(() -> BPDatabase.Companion.getInstance().downloadChapterDao().findByNovelId(1001L));
    }

    /**
     * Sends the job to an RxJava io thread and blocks for its value, keeping Room work off the
     * test's main thread; a job returning null makes the Single fail, so every caller returns a
     * value.
     */
    public static <T> T io(java.util.concurrent.Callable<T> job) {
        return Single.fromCallable(job).subscribeOn(Schedulers.io()).blockingGet();
    }
}
