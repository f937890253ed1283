/*
 * Adds a Long lastPos field to ChapterVo and makes the subclass Serializable.
 */
package com.zenrivo.blackpearl.persistence;

import com.zenrivo.novel.server.api.vo.ChapterVo;

import java.io.Serializable;

public class ChapterWithLastPos extends ChapterVo implements Serializable {
    /**
     * Starts at 0, not null, but setLastPos can still store null.
     */
    private Long lastPos = 0L;

    public Long getLastPos() {
        return lastPos;
    }

    public void setLastPos(Long lastPos) {
        this.lastPos = lastPos;
    }
}
