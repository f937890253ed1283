/*
 * Builds the page shown for a locked chapter: a centred notice and a next-chapter button, added in
 * that order to the BasePartView container. setContent copies the LockPart's listener into
 * lockListener, and the button forwards its click to that listener. A tap before setContent, or
 * while the listener is null, does nothing. The constructor applies the theme once from lightMode,
 * and applyTheme applies it again later; only the notice takes the theme's text colour here.
 */
package com.zenrivo.blackpearl.ui.customview.read.partview;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivo.blackpearl.ui.customview.read.ReadPageView;
import com.zenrivo.blackpearl.ui.customview.read.chapter.LockPart;

import id.lovenovel.R;

/** The page of a chapter that cannot be read (locked): a notice and a button to the next chapter. */
public class LockPartView extends BasePartView {
    public interface OnNextChapterListener {
        void onClick2();
    }

    private final TextView tipView;
    private final Button nextButton;
    private OnNextChapterListener lockListener;
    private ReadPageView readPageView;

    public LockPartView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        tipView = new TextView(context);
        tipView.setText("This chapter is locked");
        tipView.setGravity(Gravity.CENTER);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        nextButton = new Button(context);
        nextButton.setText(R.string.next_chapter);
        // The listener is read when the tap happens, so a later setContent takes effect without
        // setting the click listener again.
        nextButton.setOnClickListener(v -> { if (lockListener != null) lockListener.onClick2(); });
        addView(nextButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyTheme(lightMode);
    }

    public void setContent(LockPart part) {
        lockListener = part.getLockListener();
    }

    public void setReadPageView(ReadPageView readPageView) {
        this.readPageView = readPageView;
    }

    @Override
    public void applyTheme(boolean light) {
        super.applyTheme(light);
        tipView.setTextColor(textColor(light));
    }
}
