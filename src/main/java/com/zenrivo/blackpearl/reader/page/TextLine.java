/*
 * One laid-out line: an index plus two segment lists. The start and end offsets come only from
 * bufferedSegments, and both are 0 when that list is empty.
 */
package com.zenrivo.blackpearl.reader.page;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行文字
 */
public class TextLine {
    public int index;
    public List<TextSegment> segments = new ArrayList<>();
    public List<TextSegment> bufferedSegments = new ArrayList<>();

    public TextLine(int lineIndex) {
        index = lineIndex;
    }

    public void clear(){
        segments.clear();
        bufferedSegments.clear();
    }

    /**获取当前行字符结束offset*/
    public int getEndOffset(){
        TextSegment seg = getLastSegment();
        // The end offset is exclusive; for example, a last segment at offset 40 with text "abc"
        // gives 43.
        return (seg != null ? seg.offset + seg.text.length():0);
    }

    public TextSegment getLastSegment(){
        return (bufferedSegments != null && !bufferedSegments.isEmpty()) ? bufferedSegments.get(bufferedSegments.size()-1):null;
    }

    public int getStartOffset(){
        return bufferedSegments.size() > 0 ? bufferedSegments.get(0).offset : 0;
    }
}
