/*
 * Lays out one horizontal row of four text items (shelf, share, vote, gift) and forwards each tap
 * to the OperationListener taken from the OperationPart. setContent does two things: it swaps the
 * listener and it decides which items show. The shelf item shows unless getShelved() is TRUE, and
 * the gift item shows only when getGifted() is TRUE. Every tap is ignored while no listener is
 * set. applyTheme gives all four items the same textColor, first with lightMode from the
 * constructor.
 */
package com.zenrivo.blackpearl.ui.customview.read.partview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.zenrivo.blackpearl.ui.customview.read.ReadPageView;
import com.zenrivo.blackpearl.ui.customview.read.chapter.OperationPart;

/**
 * The row after a chapter's text: add to shelf (hidden once shelved), share, vote, and gift (only
 * for signed books, OperationPart.getGifted()).
 */
public class OperationPartView extends BasePartView {
    public interface OperationListener {
        void onShelfClick();

        void onShareClick();

        void onVoteClick();

        void onGiftClick();
    }

    private final TextView shelfView;
    private final TextView shareView;
    private final TextView voteView;
    private final TextView giftView;
    private OperationListener operationListener;
    private ReadPageView readPageView;

    public OperationPartView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        shelfView = addItem(context, "Add to shelf");
        shareView = addItem(context, "Share");
        voteView = addItem(context, "Vote");
        giftView = addItem(context, "Gift");
        shelfView.setOnClickListener(v -> { if (operationListener != null) operationListener.onShelfClick(); });
        shareView.setOnClickListener(v -> { if (operationListener != null) operationListener.onShareClick(); });
        voteView.setOnClickListener(v -> { if (operationListener != null) operationListener.onVoteClick(); });
        giftView.setOnClickListener(v -> { if (operationListener != null) operationListener.onGiftClick(); });
        applyTheme(lightMode);
    }

    private TextView addItem(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // A width of 0 with weight 1 makes the LinearLayout split the row's width evenly among the
        // items that take part in layout.
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public void setContent(OperationPart part) {
        operationListener = part.getOperationListener();
        // Boolean.TRUE.equals treats a null getShelved() as not shelved, so the shelf item shows.
        // A null getGifted() likewise hides the gift item.
        setVisible(shelfView, !Boolean.TRUE.equals(part.getShelved()));
        setVisible(giftView, Boolean.TRUE.equals(part.getGifted()));
    }

    public void setReadPageView(ReadPageView readPageView) {
        this.readPageView = readPageView;
    }

    @Override
    public void applyTheme(boolean light) {
        super.applyTheme(light);
        int color = textColor(light);
        shelfView.setTextColor(color);
        shareView.setTextColor(color);
        voteView.setTextColor(color);
        giftView.setTextColor(color);
    }
}
