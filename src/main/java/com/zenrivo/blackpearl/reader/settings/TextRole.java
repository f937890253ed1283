package com.zenrivo.blackpearl.reader.settings;

/**
 * Chooses the paint style in ReadingSettings.createPaint.
 */
public enum  TextRole {
	
	/**
	 * HEADER uses a fixed size of 12sp and does not follow the text size setting.
	 */
	HEADER,	//头
	TITLE,	//章节标题
	CONTENT,//内容
}
