/*
 * Shows one line of chapter text that fills the part view. Its size comes in pixels from
 * read_text_size, and read_page_margin_left_right insets it on both sides. setContent only swaps
 * the text; the colour follows applyTheme, first with lightMode in the constructor.
 */
package com.zenrivo.blackpearl.ui.customview.read.partview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.zenrivo.blackpearl.ui.customview.read.ReadPageView;
import com.zenrivo.blackpearl.ui.customview.read.chapter.TextPart;

import id.lovenovel.R;

/** One line of chapter text, drawn with the reader's text size and side margins. */
public class TextPartView extends BasePartView {
    private final TextView textView;
    private ReadPageView readPageView;

    public TextPartView(Context context) {
        super(context);
        textView = new TextView(context);
        // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps the size from
        // being scaled a second time as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.read_text_size));
        textView.setIncludeFontPadding(false);
        // With font padding off, one line at most and bottom gravity, the text sits on the lower
        // edge of the view, and longer text is cut to a single line.
        textView.setMaxLines(1);
        textView.setGravity(Gravity.BOTTOM);
        int margin = getResources().getDimensionPixelSize(R.dimen.read_page_margin_left_right);
        setPadding(margin, 0, margin, 0);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyTheme(lightMode);
    }

    public void setContent(TextPart part) {
        textView.setText(part.getText());
    }

    public void setReadPageView(ReadPageView readPageView) {
        this.readPageView = readPageView;
    }

    @Override
    public void applyTheme(boolean light) {
        super.applyTheme(light);
        textView.setTextColor(textColor(light));
    }
}
