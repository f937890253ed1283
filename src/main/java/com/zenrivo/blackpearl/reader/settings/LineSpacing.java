/*
 * Line spacing choices, each with a storage index and an offset that ReadingSettings subtracts
 * from the text size. Unknown indexes fall back to L, whose offset is 1.
 */
package com.zenrivo.blackpearl.reader.settings;

public enum LineSpacing {
	L(0, 1),
	M(1, 4),
	S(2, 12);

    int index;
    int offset;
    LineSpacing(int index, int offset) {
        this.index = index;
        this.offset = offset;
    }
    public static LineSpacing getEnum(int index) {
        switch (index) {
            case 1:
                return M;
            case 2:
                return S;
            default:
                return L;
        }
    }
    
    public int getIndex() {
    	return index;
	}

    public int getOffset() {
        return offset;
    }
}
