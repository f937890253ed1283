/*
 * Drives the store screens as Robolectric activities in paused looper mode and reads what they
 * show by flattening all view text under the window's decor view. Each test builds an activity and
 * then polls with waitFor, which measures and lays out the whole window at 480 by 4000 pixels on
 * every try, so lists bind rows for the latest data before a condition is read. Taps go through
 * click, which climbs from the view holding a label to its first clickable ancestor. Navigation is
 * checked by taking the next started intent from the application's or the activity's shadow.
 * holders and currentPage look inside lists and pagers for checks that flattened text alone can't
 * make.
 */
package com.zenrivo.blackpearl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.youth.banner.Banner;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.ui.billboard.BillboardActivity;
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity;
import com.zenrivo.blackpearl.ui.category.BestsellerListActivity;
import com.zenrivo.blackpearl.ui.category.CategoryActivity;
import com.zenrivo.blackpearl.ui.index.IndexActivity;
import com.zenrivo.blackpearl.ui.recommend.RecommendActivity;
import com.zenrivo.blackpearl.ui.search.SearchActivity;
import com.zenrivo.blackpearl.util.ShareUrls;
import id.lovenovel.R;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** The store, a floor's more list, categories, the star ranking and search, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StoreJobsTest extends StandInSession {
    /**
     * Every title the server's books can show; holders counts how many of these a row's text
     * contains to decide whether that row shows at least three books.
     */
    private static final String[] TITLES = {"The Rain Keeper", "Iron Orchard", "Midnight Ledger", "Salt and Starlight",
        "Paper Lanterns", "The Clockmaker's Debt", "Seven Bridges", "Monsoon Letters"};

    @Test
    public void storeTabShowsBannersFloorsAndRecommended() {
        // fragmentPos 1 opens IndexActivity on its store tab, and setup runs create, start and
        // resume so its fragments are attached before polling starts.
        Activity index = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("fragmentPos", 1)).setup().get();
        waitForText(index, "Editor's Picks");
        String texts = texts(index);
        assertTrue(texts, texts.contains("Iron Orchard")); // a floor's book and the recommended list
        // each floor layout shows at least three books: types 1-3 on the novel tab, the gallery (type 4) on the free tab
        Set<String> holders = new TreeSet<>();
        // The set keeps what earlier polls found, so a holder seen in one layout pass still counts
        // after a later pass recycles it away; the wait ends only when all four floor layouts have
        // each shown a row with three or more books.
        waitFor(index, () -> {
            holders(index.getWindow().getDecorView(), holders);
            return holders.containsAll(java.util.Arrays.asList("BigBooksViewHolder", "BookCardsViewHolder", "SmallBooksViewHolder", "FloorGalleryViewHolder"));
        });
        Banner banner = find(index.getWindow().getDecorView(), Banner.class);
        // The banner's first child is treated as its page container, and its first page is clicked
        // directly rather than waiting for the banner to scroll.
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        assertTrue(pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        // The banner starts its link from the application context, so the intent is read from the
        // application's shadow and not from the activity's.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("lovenovel://lovenovel.id/novelDetail?novelId=1001", opened.getDataString());
        // the link opens book detail (its manifest intent filter)
        assertEquals(BookDetailActivity.class.getName(), opened.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        // A width above zero shows that waitFor's last layout pass placed the search box, so the
        // click goes to a view that is actually on screen.
        assertTrue(StandInSession.viewWithText(index.getWindow().getDecorView(), "Search").getWidth() > 0);
        click(index, "Search"); // the store's search box
        assertEquals(SearchActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void floorMoreListsTheFloorsBooks() {
        // RecommendActivity reads floorId and title from these extras; floor 13 must list both
        // "Midnight Ledger" and "The Rain Keeper".
        Intent more = new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class).putExtra("floorId", 13L).putExtra("title", "All Stories");
        Activity activity = Robolectric.buildActivity(RecommendActivity.class, more).setup().get();
        waitForText(activity, "Midnight Ledger");
        assertTrue(texts(activity).contains("The Rain Keeper"));
    }

    @Test
    public void categoryListsItsNovels() {
        Activity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        waitForText(activity, "Fantasy");
        // Waiting for a book first makes sure the initial list has loaded, so the later absence of
        // "Midnight Ledger" shows that the filter replaced the list, not that it never loaded.
        waitForText(activity, "Midnight Ledger"); // "All" first
        click(activity, "Fantasy");
        // Both conditions are read in the same poll, so this passes only once the Fantasy list has
        // fully replaced the unfiltered one.
        waitFor(activity, () -> texts(activity).contains("Iron Orchard") && !texts(activity).contains("Midnight Ledger"));
        assertTrue(StandInSession.viewWithText(activity.getWindow().getDecorView(), "Search").getWidth() > 0);
        click(activity, "Search");
        // This search box starts its screen from the activity, so the activity's own shadow holds
        // the intent.
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void starRankingLists() {
        Activity activity = Robolectric.buildActivity(BestsellerListActivity.class).setup().get();
        waitForText(activity, "The Rain Keeper");
        String texts = texts(activity);
        // indexOf compares positions in the flattened text, which follows view order, so the
        // ranking must put "The Rain Keeper" above "Salt and Starlight"; if the second title is
        // missing, indexOf gives -1 and the check fails, and the screen's text is printed as the
        // message.
        assertTrue(texts, texts.indexOf("The Rain Keeper") < texts.indexOf("Salt and Starlight"));
    }

    @Test
    public void billboardListsEachRankAndFiltersByType() {
        Activity activity = Robolectric.buildActivity(BillboardActivity.class).setup().get();
        waitForText(activity, "The Rain Keeper"); // the first tab, "Popular"
        assertTrue(texts(activity).contains("Most stars from readers")); // the other tabs' pages
        click(activity, "Semua"); // the type picker (TopSelectMenuDialog)
        // The picker is a dialog with its own window, so the option is searched for from the
        // latest dialog's decor view and not from the activity's.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Fantasy");
        waitFor(activity, () -> texts(activity).contains("Iron Orchard") && !texts(activity).contains("The Rain Keeper"));
        assertTrue(StandInSession.viewWithText(activity.getWindow().getDecorView(), "Rules").getWidth() > 0);
        click(activity, "Rules"); // the star game's rules page
        // The rules page gets its address through the "url" extra, and that address must equal
        // ShareUrls.starGameRuleUrl().
        assertEquals(ShareUrls.starGameRuleUrl(), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    /** From the store: the free tab's banner links to the billboard (its manifest intent filter), whose rank tabs fill from the server. */
    @Test
    public void aStoreBannerOpensTheBillboard() {
        Activity index = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("fragmentPos", 1)).setup().get();
        waitForText(index, "Gratis");
        // Switches the store to its free tab, whose page has its own banner.
        click(index, "Gratis");
        ViewPager tabs = index.findViewById(R.id.view_viewpager);
        // The pager keeps neighbouring pages attached, so the page is picked by its position at
        // the current item, and the wait lasts until that page's banner has pages to click.
        waitFor(index, () -> tabs.getCurrentItem() == 1 && ((ViewGroup) find(currentPage(tabs), Banner.class).getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) find(currentPage(tabs), Banner.class).getChildAt(0)).getChildAt(0).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The link carries only data, so its component is filled in from the manifest match, both
        // for the comparison and so the intent can be handed to buildActivity.
        link.setComponent(link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        assertEquals(BillboardActivity.class.getName(), link.getComponent().getClassName());
        // The billboard is built from the link itself, so it reads exactly what the banner sent.
        Activity billboard = Robolectric.buildActivity(BillboardActivity.class, link).setup().get();
        waitForText(billboard, "The Rain Keeper");
        assertTrue(texts(billboard).contains("Most stars from readers"));
    }

    @Test
    public void searchFindsATitleAndFallsBackForAnUnknownWord() {
        Activity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // find searches depth-first from the window, so the first EditText it meets is the search
        // box.
        EditText box = find(activity.getWindow().getDecorView(), EditText.class);
        box.setText("orchard");
        // Calling onEditorAction directly runs the box's search action without any soft keyboard.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the results replace the trending and recommended lists
        waitFor(activity, () -> texts(activity).contains("Iron Orchard") && !texts(activity).contains("The Rain Keeper"));
        // A word that no title contains makes the screen fall back to its list of other novels.
        box.setText("zzzz");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(activity, "The Rain Keeper"); // the better-novels list
        waitFor(activity, () -> { // its first row gives the novel's author, type and length too
            // The search is limited to the no-data list so that a title in another list can't
            // match; name stays null until the row is bound, and the poll just tries again.
            View name = StandInSession.viewWithText(activity.findViewById(R.id.rcv_kira_no_data_search), "The Rain Keeper");
            StringBuilder row = new StringBuilder();
            if (name != null) StandInSession.collect((View) name.getParent(), row);
            // Flattening the title's parent row shows whether the length text, ending in " words",
            // was filled in beside the title.
            return row.toString().contains(" words");
        });
    }

    private static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) {
        // Labels often sit in a text view inside a clickable row, so the loop climbs parents until
        // one is clickable; if none is, the click goes to the topmost view, and a label that isn't
        // found gives null and fails here.
        View v = StandInSession.viewWithText(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static void waitForText(Activity activity, String text) {
        waitFor(activity, () -> texts(activity).contains(text));
    }

    private static void waitFor(Activity activity, java.util.function.BooleanSupplier done) {
        View root = activity.getWindow().getDecorView();
        // Each try measures and lays out before checking, so lists bind rows for newly arrived
        // data before the condition reads the screen.
        boolean shown = StandInSession.await(() -> {
            // Exact specs of 480 by 4000 give a tall, fixed window, so long screens lay out most
            // of their rows in one pass.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 4000);
            return done.getAsBoolean();
        });
        // On timeout the error carries all the text on the screen, to show what appeared instead.
        if (!shown) throw new AssertionError("not shown; the screen has:" + texts(activity));
    }

    private static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        StandInSession.collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Walks the whole view tree. For each attached row of a RecyclerView, the books shown are
     * counted as the number of titles in the row's text, or the item count of a list nested inside
     * the row if that is larger; for example, a cover-only gallery row with no titles but five
     * items counts as five. Rows with three or more add their holder's simple class name. The walk
     * also goes on into each list, so nested lists are checked too.
     */
    private static void holders(View v, Set<String> out) {
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder shown = new StringBuilder();
                StandInSession.collect(list.getChildAt(i), shown);
                long books = java.util.stream.Stream.of(TITLES).filter(t -> shown.toString().contains(t)).count();
                RecyclerView covers = find(list.getChildAt(i), RecyclerView.class); // the gallery shows covers only
                if (covers != null && covers.getAdapter() != null) books = Math.max(books, covers.getAdapter().getItemCount());
                if (books >= 3) out.add(list.getChildViewHolder(list.getChildAt(i)).getClass().getSimpleName());
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) holders(((ViewGroup) v).getChildAt(i), out);
    }

    /** The pager's page at its current item (its smooth scroll to it waits for frames that are not drawn here). */
    private static View currentPage(ViewPager pager) {
        // Pages sit side by side at multiples of the pager's width, so for a pager 480 wide, item
        // 1 is the child whose left edge is at 480; if no attached child is at that offset, the
        // result is null.
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) return pager.getChildAt(i);
        return null;
    }

    /**
     * Depth-first search that checks the view itself first and returns the first match of the
     * type, or null if none is found.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
