/*
 * Clicks every clickable TextView directly under the feedback layout's root, in child order, and
 * checks the action and data URI each one fires: an email intent first, then two page views. The
 * k-th clickable view is matched against the k-th expected string, so order matters, and the final
 * count proves exactly three were found.
 */
package com.zenrivo.blackpearl.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import id.lovenovel.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The contact links of the feedback screen open their intents. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void contactLinksOpenTheirIntents() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The content frame wraps the inflated layout; its first child is the layout's own root.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String[] expected = {
            Intent.ACTION_SENDTO + " mailto:" + activity.getString(R.string.email_address),
            Intent.ACTION_VIEW + " https://www.facebook.com/pg/samplepage/",
            Intent.ACTION_VIEW + " https://www.instagram.com/samplepage/"};
        int k = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            // Non-text or non-clickable children are skipped without advancing k.
            if (!(v instanceof TextView) || !v.hasOnClickListeners()) continue;
            v.performClick();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(expected[k++], started.getAction() + " " + started.getData());
        }
        assertEquals(3, k);
    }
}
