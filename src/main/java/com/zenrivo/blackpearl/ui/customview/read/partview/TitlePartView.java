/*
 * Builds a page header row. The title takes all the width the bookmark icon leaves, inside the
 * same side margins as the chapter text lines. The bookmark starts hidden and changes only through
 * setBookmarkVisible, which the caller drives apart from setContent. Setting a new title therefore
 * leaves the bookmark state as it was.
 */
package com.zenrivo.blackpearl.ui.customview.read.partview;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivo.blackpearl.ui.customview.read.ReadPageView;
import com.zenrivo.blackpearl.ui.customview.read.chapter.TitlePart;

import id.lovenovel.R;

/** The header of a page: the chapter's sort number and name, with the bookmark mark on its right. */
public class TitlePartView extends BasePartView {
    private final TextView titleView;
    private final ImageView bookmarkView;
    private ReadPageView readPageView;

    public TitlePartView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int margin = getResources().getDimensionPixelSize(R.dimen.read_page_margin_left_right);
        setPadding(margin, 0, margin, 0);
        titleView = new TextView(context);
        // setTextSize with a single argument is in sp, so the title follows the user's font scale,
        // unlike the pixel-sized text lines.
        titleView.setTextSize(12);
        titleView.setMaxLines(1);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bookmarkView = new ImageView(context);
        bookmarkView.setImageResource(R.drawable.ic_read_bookmark);
        addView(bookmarkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setBookmarkVisible(false);
        applyTheme(lightMode);
    }

    public void setContent(TitlePart part) {
        titleView.setText(part.getTitle());
    }

    public void setBookmarkVisible(boolean visible) {
        setVisible(bookmarkView, visible);
    }

    public void setReadPageView(ReadPageView readPageView) {
        this.readPageView = readPageView;
    }

    @Override
    public void applyTheme(boolean light) {
        super.applyTheme(light);
        titleView.setTextColor(textColor(light));
    }
}
