/*
 * Serializable record of a reading position: novel, chapter and dialog ids plus an int location.
 */
package com.zenrivo.blackpearl.model;

import java.io.Serializable;

public class ReadingPosition implements Serializable {
    public long novelId;
    public long chapterId;
    public long dialogId;
    public int location;
}
