/*
 * Fills the paywall from a PayPart: preview text, word count, current price and a struck-through
 * old price, followed by an auto-buy check box and a buy button. The check box starts from the
 * stored auto_buy_enable preference when the view is built. onBuy receives the box's state at the
 * moment of the tap; this class does not write that state back to the preference. Each setContent
 * call replaces the listener and every text. applyTheme recolours all the text children, including
 * the check box.
 */
package com.zenrivo.blackpearl.ui.customview.read.partview;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenrivo.blackpearl.ui.customview.read.ReadPageView;
import com.zenrivo.blackpearl.ui.customview.read.chapter.PayPart;
import com.zenrivo.blackpearl.util.PrefsUtil;

/**
 * The paywall of a charged chapter: its preview text, word count, price (the old price struck
 * through when discounted), the auto-buy choice and the buy button, which hands the choice to
 * PayListener.onBuy.
 */
public class PayPartView extends BasePartView {
    public interface PayListener {
        void onBuy(boolean autoBuy);
    }

    private final TextView previewView;
    private final TextView wordCountView;
    private final TextView priceView;
    private final TextView oldPriceView;
    private final CheckBox autoBuyView;
    private final Button buyButton;
    private PayListener payListener;
    private ReadPageView readPageView;

    public PayPartView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL);
        previewView = addText(context);
        wordCountView = addText(context);
        priceView = addText(context);
        oldPriceView = addText(context);
        // OR-ing the strike-through flag into the current paint flags keeps whatever flags the
        // TextView already had.
        oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        autoBuyView = new CheckBox(context);
        autoBuyView.setText("Auto-buy the next chapters");
        autoBuyView.setChecked(PrefsUtil.getBoolean2(context, "auto_buy_enable"));
        addView(autoBuyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        buyButton = new Button(context);
        buyButton.setText("Buy this chapter");
        buyButton.setOnClickListener(v -> { if (payListener != null) payListener.onBuy(autoBuyView.isChecked()); });
        addView(buyButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyTheme(lightMode);
    }

    private TextView addText(Context context) {
        TextView view = new TextView(context);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setContent(PayPart part) {
        payListener = part.getPayListener();
        previewView.setText(part.getChapterShortContent());
        // A null word count leaves the line empty rather than showing "null words". For example,
        // 1520 becomes "1520 words".
        wordCountView.setText(part.getWordCount() == null ? "" : part.getWordCount() + " words");
        priceView.setText(part.getRealPrice() + " coins");
        oldPriceView.setText(part.getOldPrice() + " coins");
        // The old price shows only when it is above the real price. For example, old 50 against
        // real 30 shows "50 coins" struck through next to "30 coins", while equal prices hide the
        // old one.
        setVisible(oldPriceView, part.getOldPrice() > part.getRealPrice());
    }

    public void setReadPageView(ReadPageView readPageView) {
        this.readPageView = readPageView;
    }

    @Override
    public void applyTheme(boolean light) {
        super.applyTheme(light);
        int color = textColor(light);
        previewView.setTextColor(color);
        wordCountView.setTextColor(color);
        priceView.setTextColor(color);
        oldPriceView.setTextColor(color);
        autoBuyView.setTextColor(color);
    }
}
