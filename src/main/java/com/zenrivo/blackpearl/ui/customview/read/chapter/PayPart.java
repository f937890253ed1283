/*
 * Part shown in place of a paid chapter's text; showPayPart fills it from the page view with the
 * listener, both prices, the chapter's word count and a short excerpt, and sizes it to fill the
 * page between title and progress part.
 */
package com.zenrivo.blackpearl.ui.customview.read.chapter;

import com.zenrivo.blackpearl.ui.customview.read.partview.PayPartView;

public class PayPart extends ChapterPart {

    private PayPartView.PayListener payListener;
    private int oldPrice;
    private int realPrice;
    /**
     * Boxed, unlike the prices, so it can hold null.
     */
    private Long wordCount;
    private String chapterShortContent;

    public PayPart() {
        super();
    }

    public PayPartView.PayListener getPayListener() {
        return payListener;
    }

    public int getOldPrice() {
        return oldPrice;
    }

    public int getRealPrice() {
        return realPrice;
    }

    public String getChapterShortContent() {
        return chapterShortContent;
    }

    public Long getWordCount() {
        return wordCount;
    }

    public void setPayListener(PayPartView.PayListener payListener) {
        this.payListener = payListener;
    }

    public void setOldPrice(int oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setRealPrice(int realPrice) {
        this.realPrice = realPrice;
    }

    public void setChapterShortContent(String chapterShortContent) {
        this.chapterShortContent = chapterShortContent;
    }

    public void setWordCount(Long wordCount) {
        this.wordCount = wordCount;
    }
}
