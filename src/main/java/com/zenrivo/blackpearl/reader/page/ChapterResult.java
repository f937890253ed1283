/*
 * Wraps the outcome of loading a chapter as a status, the chapter and its page. success() turns a
 * null page, or a page with no lines, into a no_content result built by empty(). isSuccess also
 * requires both content and chapter to be non-null, so a result with the success status can still
 * report false.
 */
package com.zenrivo.blackpearl.reader.page;

import com.zenrivo.novel.server.api.vo.ChapterVo;

public class ChapterResult {

	public static enum Status {
		success, failed, no_content, need_pay
	}

	public ChapterPage content;
	private ChapterVo chapter;
	private Status status;
	private String message;

	/**
	 * @return the content
	 */
	public ChapterPage getContent() {
		return content;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	public boolean isNoContent() {
		return status == Status.no_content;
	}

	public boolean isFailed() {
		return status == Status.failed;
	}

	public boolean isSuccess() {
		return status == Status.success && content != null && chapter != null;
	}

	public static ChapterResult empty(long requestId, ChapterVo chapter, String message) {
		ChapterResult result = new ChapterResult();
		result.chapter = chapter;
		// A null chapter throws NullPointerException here.
		chapter.getName();
		result.status = Status.no_content;
		// This page has an empty title and no loadState, because the constructor leaves it null.
		result.content = new ChapterPage(chapter, "");
		result.message = null;
		return result;
	}

	public static ChapterResult success(long requestId, ChapterVo chapter,ChapterPage content, String message) {
		ChapterResult result = new ChapterResult();

		if(!(content == null || content.isEmpty()) ){
			result.chapter = chapter;
			result.status = Status.success;
			result.content = content;
			result.message = null;
		}else{
			result = empty(requestId, chapter, message);
		}

		return result;
	}
}
