/*
 * An empty part; a page holding one reports isBlank as true.
 */
package com.zenrivo.blackpearl.ui.customview.read.chapter;

public class BlankPart extends ChapterPart {

    public BlankPart() {
        super();
    }

}
