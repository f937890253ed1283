/*
 * Signs in, opens the author page for author 501 and polls the list's adapter until it holds the
 * two novels the server returns for that author, in the order 1001 then 1004.
 */
package com.zenrivo.blackpearl.ui.authorpage;

import static com.zenrivo.blackpearl.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.zenrivo.blackpearl.StandInSession;
import id.lovenovel.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The author page lists the author's novels from the server. */
@RunWith(RobolectricTestRunner.class)
public class AuthorPageActivityTest extends StandInSession {

    @Test
    public void listsTheAuthorsNovels() {
        StandInSession.signIn("fb-author");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorPageActivity.class).putExtra("authorId", 501L);
        AuthorPageActivity activity = Robolectric.buildActivity(AuthorPageActivity.class, intent).setup().get();
        // The adapter is read directly, so the check doesn't depend on rows being laid out.
        AuthorPageAdapter adapter = (AuthorPageAdapter) ((RecyclerView) activity.findViewById(R.id.rcv_content)).getAdapter();
        // Polled because the novels arrive asynchronously; the size must be exactly 2 before the
        // ids are compared.
        assertTrue(await(() -> adapter.getNovels().size() == 2));
        assertEquals(1001L, adapter.getNovels().get(0).getId());
        assertEquals(1004L, adapter.getNovels().get(1).getId());
    }
}
