/*
 * Checks book detail and its contents screen against the server, reading the screens' views by id
 * and checking server state through the app's presenters. Detail tests open BookDetailActivity
 * with a bookId extra and wait until the server's data fills the screen before tapping anything.
 * The contents test makes the chapter list load pages by laying it out repeatedly through
 * DownloadActivityTest.layout. The visitor test sets the isVisitor preference before building the
 * screen, so adding to the shelf goes through sign-in first.
 */
package com.zenrivo.blackpearl.ui.bookdetail;

import static com.zenrivo.blackpearl.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenrivo.baselib.exception.CommonException;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.repository.BasePresenter;
import com.zenrivo.blackpearl.repository.BookshelfPresenter;
import com.zenrivo.blackpearl.ui.bookdetail.content.ContentActivity;
import com.zenrivo.blackpearl.ui.customview.menu.ChapterAdapter;
import com.zenrivo.blackpearl.ui.download.DownloadActivityTest;
import com.zenrivo.blackpearl.ui.novelgift.NovelGiftDetailActivity;
import com.zenrivo.blackpearl.ui.login.LoginDialogActivity;
import com.zenrivo.blackpearl.util.PrefsUtil;
import id.lovenovel.R;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Book detail and its contents, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest extends StandInSession {

    @Test
    public void detailFromTheServerAndAddToShelf() {
        StandInSession.signIn("fb-detail");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", 1001L);
        BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        // Polled because the title arrives from the server asynchronously; the author is read only
        // after it.
        assertTrue(await(() -> "The Rain Keeper".contentEquals(name.getText())));
        assertEquals("Maya Lestari", ((TextView) activity.findViewById(R.id.tv_author)).getText().toString());

        TextView shelf = activity.findViewById(R.id.tv_shelf_status);
        // Tapping the shelf status adds the book, after which its label must change to the
        // in_bookshelf string.
        shelf.performClick();
        assertTrue(await(() -> activity.getString(R.string.in_bookshelf).contentEquals(shelf.getText())));
        // the server's shelf has it now: adding again is refused with "already in shelf"
        AtomicReference<Object> again = new AtomicReference<>();
        // A second add through BookshelfPresenter checks the server's shelf directly; the callback
        // stores either a marker or the error, so await ends on either result.
        new BookshelfPresenter().addBook(1001L, new BasePresenter.Callback<Void>() {
            public void onLoaded(Void v) { again.set("added"); }
            public void onError(Throwable t) { again.set(t); }
        });
        assertTrue(await(() -> again.get() != null));
        // If the add succeeded, the stored marker is a String and the cast fails, so a success
        // also fails the test; an error must carry code 101.
        assertEquals(101, ((CommonException) again.get()).getCode());
    }

    @Test // from the detail: its Gift and Share boxes open the gift screen and the share sheet
    public void giftAndShareFromTheDetail() {
        StandInSession.signIn("fb-detail-gift");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", 1002L);
        BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        // The tv_open label changing to start_reading marks the detail as loaded before the Gift
        // and Share taps.
        assertTrue(await(() -> activity.getString(R.string.start_reading).contentEquals(((TextView) activity.findViewById(R.id.tv_open)).getText())));
        tap(activity.getWindow().getDecorView(), activity.getString(R.string.reader_word_gift));
        assertEquals(NovelGiftDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity.getWindow().getDecorView(), activity.getString(R.string.reader_word_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A visitor's Add to bookshelf opens the sign-in dialog; signed in there, the same tap adds the book. */
    @Test
    public void aVisitorSignsInToAddToShelf() {
        // The flag is set before the activity is built, so the screen treats the user as a visitor
        // from the start.
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "isVisitor", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", 1002L);
        BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        assertTrue(await(() -> "Iron Orchard".contentEquals(((TextView) activity.findViewById(R.id.tv_name)).getText())));
        tap(activity.getWindow().getDecorView(), activity.getString(R.string.add_to_bookshelf));
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), signIn.getComponent().getClassName());
        Activity dialog = Robolectric.buildActivity(LoginDialogActivity.class, signIn).setup().get();
        // The Facebook button in the sign-in dialog signs the user in, and the dialog finishing
        // marks that sign-in as done.
        dialog.findViewById(R.id.btn_fblogin).performClick();
        assertTrue(await(dialog::isFinishing));
        // The same label is tapped again; now signed in, it adds the book instead of opening
        // sign-in.
        tap(activity.getWindow().getDecorView(), activity.getString(R.string.add_to_bookshelf));
        assertTrue(await(() -> activity.getString(R.string.in_bookshelf).contentEquals(((TextView) activity.findViewById(R.id.tv_shelf_status)).getText())));
    }

    @Test
    public void contentsInBothOrders() {
        StandInSession.signIn("fb-contents");
        // ContentActivity takes the book's id and name as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("id", 1001L).putExtra("name", "The Rain Keeper");
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_content);
        ChapterAdapter chapters = (ChapterAdapter) list.getAdapter();
        // the list's footer asks for the next page when it is bound
        assertTrue(await(() -> { DownloadActivityTest.layout(list); return chapters.getData().size() == 5; }));
        // The first page starts at chapter 100101, with chapters in ascending order.
        assertEquals(100101L, chapters.getData().get(0).getId());
        // The order indicator reverses the list, which reloads it from the other end.
        activity.findViewById(R.id.img_order_indicator).performClick();
        // The list must hold the same five chapters, now starting at 100105, and it is laid out on
        // each poll so the footer can request pages.
        assertTrue(await(() -> { DownloadActivityTest.layout(list); return chapters.getData().size() == 5 && chapters.getData().get(0).getId() == 100105L; }));
    }
}
