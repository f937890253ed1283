/*
 * Part shown in place of a locked chapter's text; it only carries the next-chapter listener from
 * the page view, and ChapterLoader sizes it to fill the page.
 */
package com.zenrivo.blackpearl.ui.customview.read.chapter;

import com.zenrivo.blackpearl.ui.customview.read.partview.LockPartView;

public class LockPart extends ChapterPart {

    private LockPartView.OnNextChapterListener lockListener;

    public LockPart() {
        super();
    }

    public LockPartView.OnNextChapterListener getLockListener() {
        return lockListener;
    }

    public void setLockListener(LockPartView.OnNextChapterListener lockListener) {
        this.lockListener = lockListener;
    }
}
