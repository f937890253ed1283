package com.zenrivo.blackpearl.ui.read;

import static com.zenrivo.blackpearl.StandInSession.await;
import static com.zenrivo.blackpearl.StandInSession.texts;
import static com.zenrivo.blackpearl.StandInSession.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.binding.ReadBinding;
import com.zenrivo.blackpearl.reader.page.PageLoader;
import com.zenrivo.blackpearl.reader.settings.FlipMode;
import com.zenrivo.blackpearl.reader.settings.ReaderTheme;
import com.zenrivo.blackpearl.reader.settings.ReadingSettings;
import com.zenrivo.blackpearl.ui.customview.read.partview.PayPartView;
import com.zenrivo.blackpearl.ui.customview.read.partview.TextPartView;
import com.zenrivo.blackpearl.ui.endrecommend.EndRecommendActivity;
import com.zenrivo.blackpearl.ui.novelgift.NovelGiftDetailActivity;
import com.zenrivo.blackpearl.ui.rewarddetail.RewardActivity;
import com.zenrivo.blackpearl.ui.vote.VoteActivity;
import com.zenrivo.blackpearl.ui.recharge.RechargeActivity;
import com.zenrivo.blackpearl.util.AppStateHolder;
import com.zenrivo.blackpearl.util.PrefsUtil;
import com.zenrivo.blackpearl.persistence.BPDatabase;
import id.lovenovel.R;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The reader on the stand-in server: XReadActivity, as the app starts it, on novel 1001 "The Rain Keeper". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured, so chapters break into pages
public class ReaderTest extends StandInSession {
    /** A small phone's window, where the stand-in's short chapters break into pages. */
    private static final String SMALL = "w320dp-h470dp";

    /** The database is one for the whole run: the user row a test signed in with goes (as at sign-out). */
    @After
    public void signOut() {
        // RxJava's fromCallable may not return null, hence the true. Subscribing on the io
        // scheduler keeps the delete off the main thread, and blockingGet holds the hook until it
        // finishes, so the next test starts with no user row.
        Single.fromCallable(() -> { BPDatabase.Companion.getInstance().userDao().deleteUser(); return true; })
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    @Config(qualifiers = SMALL) // the first chapter takes more than one page
    public void opensTheFirstChapterTurnsPagesInEachFlipModeAndLoadsTheNext() {
        // With chapterId 0 the reader must still land on chapter 100101, as the wait below
        // requires.
        XReadActivity activity = open(1001L, 0L).get();
        assertTrue(await(() -> loader(activity).getPageText().contains(firstLine(100101))));
        // There is one round per FlipMode value, and each round turns pages in the mode the
        // previous round switched to. A tap at 0.9 of the width goes one page on and a tap at 0.1
        // goes one back; the indices 1 and then 0 show that each tap turned exactly one page.
        for (int i = 0; i < FlipMode.values().length; i++) {
            tap(activity, 0.9f);
            assertEquals(1, loader(activity).getCurrentPage().index);
            tap(activity, 0.1f);
            assertEquals(0, loader(activity).getCurrentPage().index);
            tap(activity, 0.5f); // the menu, its settings, the page-turn mode, the menu closed
            press(activity.findViewById(R.id.xm_iv_settings));
            TextView mode = activity.findViewById(R.id.xm_tv_read_mode);
            String shown = mode.getText().toString();
            // Pressing the mode label changes the flip mode. The check waits for the loader to
            // report ready before it compares the label with the text it showed before.
            press(mode);
            assertTrue(await(() -> loader(activity).isReady()));
            assertNotEquals(shown, mode.getText().toString());
            // The top bar reading GONE shows that the menu is closed before the next round taps
            // the page.
            press(activity.findViewById(R.id.xm_hide_menu_area));
            assertEquals(View.GONE, binding(activity).llTopBar.getVisibility());
        }
        // The loop treats this index as the chapter's last page and starts from page 0, where the
        // rounds above left the reader. With last = 2 the loop taps three times: 0→1, 1→2, and
        // then past page 2 into chapter 100102.
        int last = loader(activity).getCurrentChapterPage().index;
        assertTrue(last > 0);
        for (int i = 0; i <= last; i++) tap(activity, 0.9f); // the last tap goes past the last page
        assertTrue(await(() -> loader(activity).getPageText().contains(firstLine(100102))));
    }

    /** A swipe at a chapter's only page turns once, the way it went: left to the next chapter, right back. */
    @Test
    public void swipesTurnChaptersOnceEachWay() {
        XReadActivity activity = open(1001L, 0L).get();
        assertTrue(await(() -> loader(activity).getPageText().contains(firstLine(100101))));
        // Two leftward drags must land on 100102 and then 100103 with none skipped, which shows
        // that one drag turns exactly once.
        for (long chapter : new long[] {100102L, 100103L}) {
            swipe(activity, 0.8f, 0.2f);
            assertTrue(await(() -> loader(activity).getPageText().contains(firstLine(chapter))));
        }
        // The rightward drag must go back exactly one chapter, to 100102.
        swipe(activity, 0.2f, 0.8f);
        assertTrue(await(() -> loader(activity).getPageText().contains(firstLine(100102L))));
    }

    @Test
    public void readActivityShowsTheSameText() {
        // ReadActivity shows its text in TextPartView children rather than in a page view, so the
        // text is read through text() instead of the loader.
        ReadActivity activity = openReadActivity(1001L, 0L);
        assertTrue(await(() -> text(activity).contains(firstLine(100101))));
    }

    /** ReadActivity's own pay part (PayPartView, with its auto-buy choice) buys through the same view model. */
    @Test
    public void readActivityBuysThroughItsPayPart() {
        StandInSession.signIn("fb-15-read");
        // Opened straight at chapter 100104, the screen must show one PayPartView rather than
        // text. Its buttons are searched only after that view appears.
        ReadActivity activity = openReadActivity(1001L, 100104L);
        assertTrue(await(() -> find(activity.getWindow().getDecorView(), PayPartView.class).size() == 1));
        List<Button> buttons = find(find(activity.getWindow().getDecorView(), PayPartView.class).get(0), Button.class);
        buttons.get(buttons.size() - 1).performClick(); // "Buy this chapter", after the auto-buy check box
        // The purchase counts as done when the chapter's first line appears among the
        // TextPartViews.
        assertTrue(await(() -> text(activity).contains(firstLine(100104))));
    }

    @Test
    @Config(qualifiers = SMALL) // a smaller text or spacing fits more of the chapter on its page
    public void settingsActOnThePage() {
        XReadActivity activity = open(1001L, 100101L).get();
        assertTrue(await(() -> loader(activity).getPageText().contains(firstLine(100101))));
        assertEquals(ReaderTheme.NIGHT, ReadingSettings.getInstance().getTheme()); // night mode is the default
        tap(activity, 0.5f);
        // From the night default, the day/night icon switches to ReaderTheme.ZERO. The pixel at
        // (5, 5) of the next bitmap is then kept as the paper colour that theme two must change.
        press(activity.findViewById(R.id.xm_iv_day_night));
        assertEquals(ReaderTheme.ZERO, ReadingSettings.getInstance().getTheme());
        int paper = pageView(activity).getNextBitmap().getPixel(5, 5);
        press(activity.findViewById(R.id.xm_iv_settings));
        press(activity.findViewById(R.id.xm_btn_theme2));
        assertEquals(ReaderTheme.SECOND, ReadingSettings.getInstance().getTheme());
        assertNotEquals(paper, pageView(activity).getNextBitmap().getPixel(5, 5));
        // end is the character offset where the first page stops. Smaller text must push it later,
        // and four steps back up must restore it exactly, so the size steps undo each other.
        int end = loader(activity).getCurrentPage().getEndOffset();
        tapAndPage(activity, R.id.xm_btn_font_small, 4); // four sizes smaller: more text on the page
        assertTrue(loader(activity).getCurrentPage().getEndOffset() > end);
        tapAndPage(activity, R.id.xm_btn_font_large, 4);
        assertEquals(end, loader(activity).getCurrentPage().getEndOffset());
        tapAndPage(activity, R.id.xm_btn_line_spacing3, 1); // the narrowest spacing
        assertTrue(loader(activity).getCurrentPage().getEndOffset() > end);
        // Going back to the widest spacing must restore the starting offset, which shows the page
        // began at spacing1.
        tapAndPage(activity, R.id.xm_btn_line_spacing1, 1);
        assertEquals(end, loader(activity).getCurrentPage().getEndOffset());
        SeekBar brightness = binding(activity).seekBarBrightness;
        // The listener is called directly with fromUser true, as a drag would call it. The
        // window's screenBrightness must then read 0.2, give or take 0.01.
        shadowOf(brightness).getOnSeekBarChangeListener().onProgressChanged(brightness, 51, true); // dragged to a fifth
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.01f);
    }

    /** The menu's next chapter is a locked one: its locked page (not the chapter before) under its pay part. */
    @Test
    public void aPaidChapterIsBoughtWithCoinsAndShowsItsText() {
        XReadActivity activity = menuOn(100103L);
        // The next-chapter label's parent is the clickable control. The locked chapter must show
        // its pay part, and the page must no longer hold 100103's text.
        press((View) viewWithText(activity.getWindow().getDecorView(), activity.getString(R.string.next_chapter)).getParent());
        assertTrue(await(() -> binding(activity).llPayPart.getVisibility() == View.VISIBLE));
        assertTrue(!loader(activity).getPageText().contains(firstLine(100103)));
        // Pressing the pay part buys the chapter with the signed-in user's coins. The unlocked
        // text must appear, and the backend balance must read 20.
        press(binding(activity).payPartView);
        assertTrue(await(() -> loader(activity).getPageText().contains(firstLine(100104))));
        assertEquals(20, server.backend().user("fb-15").coin());
    }

    @Test
    public void autoBuyBuysWithoutAskingAndAShortBalanceLeadsToRecharge() {
        StandInSession.signIn("fb-15-auto");
        // The local auto-buy flag is set before the reader opens, so chapter 100104 opens with its
        // text instead of a pay part.
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "auto_buy_enable", true);
        XReadActivity activity = open(1001L, 100104L).get();
        assertTrue(await(() -> loader(activity).getPageText().contains(firstLine(100104))));
        StandInSession.loadProfile(); // 20 coins left, less than the next chapter's 30
        activity.refresh();
        // After refresh, with a balance short of the next chapter, the pay part shows even though
        // auto-buy is on. Clicking it must start RechargeActivity instead of buying.
        assertTrue(await(() -> binding(activity).llPayPart.getVisibility() == View.VISIBLE));
        binding(activity).payPartView.performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBookmarkIsAddedAndListed() {
        XReadActivity activity = menuOn(100101L);
        // icon() returns the image above the word. A selected ivBookmark is the sign that the
        // bookmark was stored.
        press(icon(activity, R.string.reader_word_bookmark));
        assertTrue(await(() -> binding(activity).ivBookmark.isSelected()));
        press(icon(activity, R.string.menu_chapters));
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        press(viewWithText(decor, activity.getString(R.string.menu_bookmarks))); // its bookmark tab
        assertTrue(await(() -> texts(decor).contains("Chapter 1: The Storm")));
        assertTrue(contrast((TextView) viewWithText(decor, "Chapter 1: The Storm")) >= 3); // reads on the night row
    }

    @Test
    public void theCatalogueListsTheChapters() {
        XReadActivity activity = open(1001L, 0L).get();
        assertTrue(await(() -> loader(activity).getPageText().contains(firstLine(100101))));
        tap(activity, 0.5f);
        assertEquals(View.VISIBLE, binding(activity).llTopBar.getVisibility());
        press(activity.findViewById(R.id.read_catalogue));
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView list = find(menu.getWindow().getDecorView(), RecyclerView.class).get(0);
        // The catalogue dialog's RecyclerView is polled until its adapter exists and holds at
        // least five chapters.
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 5));
    }

    @Test
    public void aChapterIsReported() {
        XReadActivity activity = menuOn(100101L);
        press(icon(activity, R.string.reader_word_report));
        Dialog report = ShadowDialog.getLatestDialog();
        // An option is picked through the parent of its text, which is the clickable row. Submit
        // must record exactly one report on the backend and close the dialog.
        press((View) viewWithText(report.getWindow().getDecorView(), activity.getString(R.string.report_option_2)).getParent());
        press(viewWithText(report.getWindow().getDecorView(), activity.getString(R.string.submit)));
        assertTrue(await(() -> server.backend().reports.size() == 1 && !report.isShowing()));
    }

    @Test
    public void sharingCompletesTheShareTask() {
        XReadActivity activity = menuOn(100101L);
        press(icon(activity, R.string.reader_word_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(contrast((TextView) viewWithText(share.getWindow().getDecorView(), activity.getString(R.string.share_facebook))) >= 3); // reads on the night sheet
        press((View) viewWithText(share.getWindow().getDecorView(), activity.getString(R.string.share_facebook)).getParent());
        // The test takes the flag from AppStateHolder.getDialogVisible() turning true as the sign
        // that the share completed.
        assertTrue(await(() -> Boolean.TRUE.equals(AppStateHolder.getDialogVisible().getValue())));
    }

    /** From the reader's menu: the vote icon votes, the gift icon shows the book's gifts, whose button sends one. */
    @Test
    public void j30j32j31TheMenuOpensVoteAndGifts() {
        XReadActivity activity = menuOn(100101L);
        press(icon(activity, R.string.reader_word_vote));
        // The vote screen must be started with novelId 1001 as a long extra.
        // getNextStartedActivity removes that intent, so the gift intent read next is a fresh one.
        Intent vote = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoteActivity.class.getName(), vote.getComponent().getClassName());
        assertEquals(1001L, vote.getLongExtra("novelId", 0));
        press(icon(activity, R.string.reader_word_gift));
        // The gift screen is built from the intent the reader started, so it runs with the same
        // extras. setup takes it to resumed, so its send button is shown and can be pressed.
        RewardActivity gifts = Robolectric.buildActivity(RewardActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        texts(gifts.getWindow().getDecorView());
        press(viewWithText(gifts.getWindow().getDecorView(), gifts.getString(R.string.go_to_send_gift)));
        assertEquals(NovelGiftDetailActivity.class.getName(), shadowOf(gifts).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLastChapterLeadsToRecommendations() {
        // Novel 1003 is opened at 100303, the chapter this test pages through to the end.
        XReadActivity activity = open(1003L, 100303L).get();
        assertTrue(await(() -> loader(activity).getPageText().contains(firstLine(100303))));
        Intent next = null;
        // Right-edge taps go on until one of them starts an activity, up to ten taps. Each
        // getNextStartedActivity call consumes its intent, so null means nothing has started yet.
        // If ten taps start nothing, next stays null and the check below fails.
        for (int i = 0; i < 10 && next == null; i++) {
            tap(activity, 0.9f);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(EndRecommendActivity.class.getName(), next.getComponent().getClassName());
        EndRecommendActivity end = Robolectric.buildActivity(EndRecommendActivity.class, next).setup().get();
        RecyclerView list = find(end.getWindow().getDecorView(), RecyclerView.class).get(0);
        // More than one recommendation must load into the end screen's list.
        assertTrue(await(() -> list.getAdapter().getItemCount() > 1));
    }

    @Test
    public void readingTimeAndChapterEventsAreReported() {
        ActivityController<XReadActivity> controller = open(1001L, 100101L);
        assertTrue(await(() -> loader(controller.get()).getPageText().contains(firstLine(100101))));
        // Opening the chapter must send a chapter_click event. The backend's recorded events are
        // searched as one string.
        assertTrue(await(() -> server.backend().events.toString().contains("chapter_click")));
        // After the activity is paused, a novel_readtime event must arrive.
        controller.pause();
        assertTrue(await(() -> server.backend().events.toString().contains("novel_readtime")));
    }

    /**
     * Uses the same extras as open(), with pos 0, to start the other reader activity.
     */
    private static ReadActivity openReadActivity(long bookId, long chapterId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("bookId", bookId).putExtra("chapterId", chapterId).putExtra("pos", 0L);
        return Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
    }

    /** The text ReadActivity's page shows. */
    private static String text(ReadActivity activity) {
        // Each TextPartView adds the text of its first TextView, one part per line. An empty
        // result means no part is shown yet.
        StringBuilder text = new StringBuilder();
        for (TextPartView part : find(activity.getWindow().getDecorView(), TextPartView.class)) {
            text.append(find(part, TextView.class).get(0).getText()).append('\n');
        }
        return text.toString();
    }

    /** Signed in, the reader open at a chapter of novel 1001 with its text shown, and the menu opened by the centre tap. */
    private static XReadActivity menuOn(long chapterId) {
        StandInSession.signIn("fb-15");
        XReadActivity activity = open(1001L, chapterId).get();
        assertTrue(await(() -> loader(activity).getPageText().contains(firstLine(chapterId))));
        tap(activity, 0.5f);
        return activity;
    }

    /** Starts the reader the way the shelf, the catalogue and the book detail do. */
    private static ActivityController<XReadActivity> open(long bookId, long chapterId) {
        // setup() takes the activity through create, start and resume and returns the controller,
        // so callers can still pause it later.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XReadActivity.class)
                .putExtra("bookId", bookId).putExtra("chapterId", chapterId).putExtra("pos", 0L);
        return Robolectric.buildActivity(XReadActivity.class, intent).setup();
    }

    private static ReadBinding binding(XReadActivity activity) {
        // The layout's root is the first child of android.R.id.content, and
        // DataBindingUtil.getBinding returns the ReadBinding attached to that root view.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static com.zenrivo.blackpearl.reader.view.PageView pageView(XReadActivity activity) {
        return binding(activity).pageView;
    }

    private static PageLoader loader(XReadActivity activity) {
        // Every page-level check goes through this loader: text, page index, end offset and
        // readiness.
        return pageView(activity).getPageLoader();
    }

    /** Taps a control as a user does: after a frame it is shown with a size, then it is clicked. */
    /** The menu icon above its word. */
    private static View icon(XReadActivity activity, int word) {
        // The word's parent holds the icon as its first child, so the image is returned, not the
        // label.
        return ((ViewGroup) viewWithText(activity.getWindow().getDecorView(), activity.getString(word)).getParent()).getChildAt(0);
    }

    private static void press(View view) {
        // Idling the main looper for 100 ms lets layout run first. The assertion then makes a
        // press on a hidden or zero-width view fail the test, instead of clicking something a user
        // could not reach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(view.isShown() && view.getWidth() > 0);
        view.performClick();
    }

    /** The contrast of a text's colour with the first background behind it (3 or more reads). */
    private static double contrast(TextView text) {
        // The loop walks up from the text to the nearest ancestor that has a background.
        // getCurrent picks the drawable a state list is showing now, which must be a colour or a
        // gradient. calculateContrast returns a ratio from 1 to 21 and rejects a translucent
        // background.
        View v = text;
        while (v.getBackground() == null) v = (View) v.getParent();
        Drawable bg = v.getBackground().getCurrent();
        int color = bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor() : ((GradientDrawable) bg).getColor().getDefaultColor();
        return ColorUtils.calculateContrast(text.getCurrentTextColor(), color);
    }

    /** Taps a menu button times times, each time waiting for the chapter to be paged again. */
    private static void tapAndPage(XReadActivity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            press(activity.findViewById(id));
            assertTrue(await(() -> loader(activity).isReady()));
        }
    }

    /** A tap on the page at a fraction of its width, at mid height (right third: next page, left third: previous, middle: menu). */
    private static void tap(XReadActivity activity, float x) {
        // After the touch, the main looper runs for 400 ms so the page turn or menu change has
        // happened before the caller checks.
        StandInSession.touch(pageView(activity), x, x);
        StandInSession.idleFor(400);
    }

    /** A drag across the page at mid height, from and to fractions of its width. */
    private static void swipe(XReadActivity activity, float from, float to) {
        // The drag passes through its midpoint: going from 0.8 to 0.2 gives the points 0.8, 0.5,
        // 0.2 and 0.2.
        StandInSession.touch(pageView(activity), from, (from + to) / 2, to, to);
        StandInSession.idleFor(400);
    }

    private static String firstLine(long chapterId) {
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get("stubs/server/data/chapters/" + chapterId + ".txt")), StandardCharsets.UTF_8).trim();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        // Keeps at most 12 characters of the first line. A line reading "Rain fell on the hill"
        // gives "Rain fell on", and a shorter line is kept whole.
        String line = text.split("\n")[0].trim();
        return line.substring(0, Math.min(12, line.length()));
    }

    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The search is depth-first with parents before children, and the root itself counts. A
        // search for Button under a PayPartView therefore returns nested buttons in layout order,
        // which is why the last one is the buy button.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
