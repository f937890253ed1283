/*
 * Shows a page's reading-progress text, right-aligned and vertically centred in a small text view.
 * setContent copies the ProgressPart's percent text, and applyTheme recolours it with the base
 * page text colour.
 */
package com.zenrivo.blackpearl.ui.customview.read.partview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.zenrivo.blackpearl.ui.customview.read.ReadPageView;
import com.zenrivo.blackpearl.ui.customview.read.chapter.ProgressPart;

import id.lovenovel.R;

/** The footer of a page: how much of the book has been read, as a percentage. */
public class BottomPartView extends BasePartView {
    private final TextView progressView;
    private ReadPageView readPageView;

    public BottomPartView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        // Side padding uses the page's left-right margin dimension, so the text lines up with the
        // page body.
        int margin = getResources().getDimensionPixelSize(R.dimen.read_page_margin_left_right);
        setPadding(margin, 0, margin, 0);
        progressView = new TextView(context);
        // Size in sp, so it scales with the user's font setting.
        progressView.setTextSize(12);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Colours the text for the default light mode before any setLightMode call.
        applyTheme(lightMode);
    }

    public void setContent(ProgressPart part) {
        progressView.setText(part.getPercentText());
    }

    public void setReadPageView(ReadPageView readPageView) {
        this.readPageView = readPageView;
    }

    @Override
    public void applyTheme(boolean light) {
        super.applyTheme(light);
        progressView.setTextColor(textColor(light));
    }
}
