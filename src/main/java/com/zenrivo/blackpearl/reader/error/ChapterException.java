/*
 * Checked exception recording the id of the chapter that failed; the id defaults to an empty
 * string.
 */
package com.zenrivo.blackpearl.reader.error;

public class ChapterException extends Exception {
    // 数据错误的章节id
    public String chapterId = "";

    public ChapterException(String errorChapterId) {
        chapterId = errorChapterId;
    }
}
