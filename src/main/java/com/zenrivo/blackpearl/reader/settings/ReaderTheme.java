/*
 * Reader color themes, each pairing a background and text color as packed ARGB ints with a stored
 * index. getEnum maps 1 to 5 to their themes and any other value to ZERO, so a missing preference,
 * which is read as 0, yields ZERO. Only NIGHT uses a different text color from the others.
 */
package com.zenrivo.blackpearl.reader.settings;

/**
 * 主题色
 */

public enum ReaderTheme {

    ZERO(0, 0xFFFFFAF0, 0xFF383838),
    FIRST(1, 0xFF697E84, 0xFF383838),
    SECOND(2, 0xFF897968, 0xFF383838),
    THIRD(3, 0xFFF0D9EB, 0xFF383838),
    FOUR(4, 0xFFCDE4CE, 0xFF383838),
    NIGHT(5, 0xFF000000, 0xFFBBBBBB);

    private int backgroundColor;
    private int textColor;
    private int index;

    ReaderTheme(int index, int backgroundColor, int textColor) {
        this.index = index;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public static ReaderTheme getEnum(int index) {
        switch (index) {
            case 1:
                return FIRST;
            case 2:
                return SECOND;
            case 3:
                return THIRD;
            case 4:
                return FOUR;
            case 5:
                return NIGHT;
            default:
                return ZERO;
        }
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getIndex() {
        return index;
    }

    public int getTextColor() {
        return textColor;
    }
}
