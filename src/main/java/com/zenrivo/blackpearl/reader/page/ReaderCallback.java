/*
 * Operations the reader needs from its host: showing toasts, refreshing the display, reading,
 * checking and adding bookmarks, and moving to a chapter, a page index, or a chapter and line
 * position.
 */
package com.zenrivo.blackpearl.reader.page;

import com.zenrivo.novel.server.api.vo.BookmarkVo;

import java.util.List;

public interface ReaderCallback {
	
	/**显示toast消息*/
	void showToast(String msg, boolean needCenter, boolean needShowLong);
	
	/**刷新当前书籍的显示***/
	void refresh();
	
	List<BookmarkVo> getBookmarks(long chapterId);
	
	
	void refreshBookmarks();
	
	/**判断是否已经添加书签*/
	boolean isBookmarked(int position);
	
	void jumpToChapter(Long chapterId);

	void setPageIndex(int position);
	
	void setPosition(int chapterIndex,int lineIndex);

	
	boolean addBookmark(int lineNum, boolean isAdd);

}
