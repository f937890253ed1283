/*
 * Title text at the top of each page, built by ChapterContent from sort and chapter name.
 */
package com.zenrivo.blackpearl.ui.customview.read.chapter;

public class TitlePart extends ChapterPart {

    private String title;

    public TitlePart(String title) {
        super();
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
