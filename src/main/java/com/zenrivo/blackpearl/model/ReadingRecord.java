/*
 * Serializable record pairing a NovelVo with a chapter id and last position; the fields stay null
 * until set.
 */
package com.zenrivo.blackpearl.model;

import com.zenrivo.novel.server.api.vo.NovelVo;

import java.io.Serializable;

public class ReadingRecord implements Serializable {
    private NovelVo novelVo;
    /**
     * Boxed, so an unset value is null rather than zero; unboxing a null getter result throws
     * NullPointerException.
     */
    private Long chapterId;
    private Long lastPos;

    public Long getChapterId() {
        return chapterId;
    }

    public Long getLastPos() {
        return lastPos;
    }

    public NovelVo getNovelVo() {
        return novelVo;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public void setLastPos(Long lastPos) {
        this.lastPos = lastPos;
    }

    public void setNovelVo(NovelVo novelVo) {
        this.novelVo = novelVo;
    }
}
