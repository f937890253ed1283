/*
 * Reading progress of a page through the whole book, as a percentage string; ChapterContent gives
 * it the bottom margin's height.
 */
package com.zenrivo.blackpearl.ui.customview.read.chapter;

public class ProgressPart extends ChapterPart {

    private long offset;
    private long totalWords;
    private long readWords;

    public ProgressPart(long offset, long totalWords, long readWords) {
        super();
        this.offset = offset;
        this.totalWords = totalWords;
        this.readWords = readWords;
    }

    public String getPercentText() {

        if (totalWords == 0) {
            return "0%";
        }

        // E.g. offset 2000, readWords 500 and totalWords 10000 give 2500 × 100 / 10000 = 25%;
        // division truncates and anything above 100 is capped.
        long value = (readWords + offset) * 100L / totalWords;
        if (value > 100) {
            return "100%";
        } else {
            return value + "%";
        }

    }

}
