/*
 * A piece of text with its starting character offset; width and height stay 0 until assigned.
 */
package com.zenrivo.blackpearl.reader.page;

/**
 * 字符片段，一个或多个字符偏移
 *
 */
public class TextSegment {
    public int offset;
    public String text;
    public float height;
    public float width;

    public TextSegment(String text, int offset) {
        this.text = text;
        this.offset = offset;
    }
}
