/*
 * Inflates each layout built outside data binding into a detached FrameLayout under the app theme,
 * then checks that one view resolves to the right type, loads a set of drawables, shows the
 * loading dialog and pins two attribute IDs. Everything hangs off one Robolectric activity, so its
 * theme must be in place before the inflater is taken and anything is inflated.
 */
package com.zenrivo.blackpearl.ui.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import id.lovenovel.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The layouts outside data binding inflate with the views the code looks up. */
@RunWith(RobolectricTestRunner.class)
public class NonBindingLayoutsTest {

    @Test
    public void nonBindingLayoutsInflate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before the inflater is obtained and any layout is inflated, so theme attributes in
        // these layouts resolve against AppTheme.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        int[] layouts = {R.layout.activity_welcome, R.layout.activity_empty, R.layout.activity_web_view_seed,
                R.layout.view_seed_dialog, R.layout.view_load_more, R.layout.item_book_store_ver,
                R.layout.layout_book_store_item, R.layout.layout_recommend_book_item, R.layout.bookstore_head,
                R.layout.view_native_ad, R.layout.view_bookshelf_ad, R.layout.view_native_banner_ad};
        for (int layout : layouts) {
            // With attachToRoot false the parent only supplies layout params, so one FrameLayout
            // serves every layout and stays empty.
            assertNotNull(inflater.inflate(layout, parent, false));
        }
        // A fresh card is inflated for this lookup because the loop keeps none of the views it
        // inflates.
        View card = inflater.inflate(R.layout.item_book_store_ver, parent, false);
        assertTrue(card.findViewById(R.id.tv_info) instanceof TextView);
        int[] drawables = {R.drawable.icon_locked, R.drawable.read_menu_line_x_selector, R.drawable.bg_item_press_light,
                R.mipmap.reward_1};
        for (int drawable : drawables) {
            assertNotNull(activity.getDrawable(drawable));
        }
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        // com/cynorix/xflowlayout/R$styleable.java reads these two attrs by number
        assertEquals(0x7f040098, R.attr.center_horizontal);
        assertEquals(0x7f0402aa, R.attr.max_line);
    }
}
