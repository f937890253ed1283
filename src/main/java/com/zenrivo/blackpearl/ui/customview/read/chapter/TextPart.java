/*
 * One wrapped line of chapter text with its character range: startOffset is its first character
 * and endOffset is one past its last, so an empty line has equal offsets.
 */
package com.zenrivo.blackpearl.ui.customview.read.chapter;

public class TextPart extends ChapterPart {

    private String text;
    private int startOffset;
    private int endOffset;

    public TextPart(String text) {
        super();
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }
}
