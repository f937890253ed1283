/*
 * Inserts two history rows straight into Room, then drives the history screen. Tapping the first
 * row opens the novel's detail page, long-pressing the second deletes it through a dialog, and the
 * clean button empties the list through another. The adapter's data changes asynchronously, so
 * each step polls with await, and the shared Room instance is cleared before and after via
 * DownloadActivityTest.
 */
package com.zenrivo.blackpearl.ui.history;

import static com.zenrivo.blackpearl.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.persistence.BPDatabase;
import com.zenrivo.blackpearl.persistence.History;
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity;
import com.zenrivo.blackpearl.ui.customview.DeleteConfirmDialog;
import com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog;
import com.zenrivo.blackpearl.ui.download.DownloadActivityTest;
import id.lovenovel.R;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The reading history lists the local history, opens a novel (novel/canReadResult), deletes one, clears all. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends StandInSession {

    @Before
    @After
    public void clearDatabase() {
        new DownloadActivityTest().clearDatabase();
    }

    @Test
    public void listsOpensDeletesAndClears() {
        StandInSession.signIn("fb-history");
        BPDatabase db = BPDatabase.Companion.getInstance();
        // as the reader records it for a signed-in user (owner 1)
        Single.fromCallable(() -> {
            // The assertions below rely on row order: 1001 shows at position 0 and 1003 at
            // position 1.
            db.historyDao().insert(new History(1001L, "The Rain Keeper", "Maya Lestari", null, null, null, 2000L, null, 10L, 1L));
            return db.historyDao().insert(new History(1003L, "Third", null, null, null, null, 1000L, null, 10L, 1L));
        }).subscribeOn(Schedulers.io()).blockingGet();

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_content);
        HistoryAdapter adapter = (HistoryAdapter) list.getAdapter();
        assertTrue(await(() -> adapter.getData().size() == 2));
        DownloadActivityTest.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Opening does not happen on the click itself, so the started intent is awaited before
        // being read.
        assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1001L, open.getLongExtra("bookId", 0L));

        // A long press, not a click, brings up the delete dialog for that row.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        tap(((DeleteConfirmDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView(), "Delete");
        // Only 1003 is removed; 1001 must remain as the single entry.
        assertTrue(await(() -> adapter.getData().size() == 1 && adapter.getData().get(0).getId() == 1001L));

        activity.findViewById(R.id.tv_clean).performClick();
        tap(((ConfirmDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView(), "Clear");
        assertTrue(await(() -> adapter.getData().isEmpty()));
    }
}
