/*
 * Part placed after a chapter's last text line, carrying three flags and a listener copied from
 * the page view; ChapterLoader gives it a height of 88 dp.
 */
package com.zenrivo.blackpearl.ui.customview.read.chapter;

import com.zenrivo.blackpearl.ui.customview.read.partview.OperationPartView;

public class OperationPart extends ChapterPart {

    /**
     * Boxed, so each flag is null when the page view supplies null.
     */
    private Boolean competition;
    private Boolean gifted;
    private Boolean shelved;
    private OperationPartView.OperationListener operationListener;

    public Boolean getCompetition() {
        return competition;
    }

    public Boolean getGifted() {
        return gifted;
    }

    public OperationPartView.OperationListener getOperationListener() {
        return operationListener;
    }

    public Boolean getShelved() {
        return shelved;
    }

    public void setCompetition(Boolean competition) {
        this.competition = competition;
    }

    public void setGifted(Boolean gifted) {
        this.gifted = gifted;
    }

    public void setOperationListener(OperationPartView.OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setShelved(Boolean shelved) {
        this.shelved = shelved;
    }
}
