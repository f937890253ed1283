/*
 * Page-flip modes, each with a stable integer index used for storage and display names. getEnum
 * maps any unknown index, such as 7 or -1, to COVER. showName looks up R.array.flip_mode at the
 * index, so that array's order must match these indexes.
 */
package com.zenrivo.blackpearl.reader.settings;

import android.content.Context;

import com.zenrivo.blackpearl.app.MyApplication2;

import id.lovenovel.R;

public enum FlipMode {
	COVER(0),
	TRANSLATION(1),
	LIKE_BOOK(2),
	NONE(3);
	
	private int index;
	FlipMode(int index){
		this.index = index;
	}
	
	public static FlipMode getEnum(int index){
		switch (index) {
		case 1:
			return TRANSLATION;
		case 2:
			return LIKE_BOOK;
		case 3:
			return NONE;
		default:
			return COVER;
		}
	}
	
	public int getIndex() {
		return index;
	}

	public final String showName()
	{
		int typeKey = getIndex();
		Context app = MyApplication2.getInstance();
		String name = app.getResources().getStringArray(R.array.flip_mode)[typeKey];
		return name;
	}

}
