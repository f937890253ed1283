/*
 * Process-wide reading preferences kept in the novelme_reading_settings store: theme, flip mode,
 * text size, line spacing, reading time and volume-key flipping. Fixed layout dimensions are
 * converted from dp once, at class load. Getters read the store on every call and pass the stored
 * ints through the enums' getEnum fallbacks. createPaint combines the current theme and text size
 * into a Paint for a text role.
 */
package com.zenrivo.blackpearl.reader.settings;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.zenrivo.blackpearl.util.DisplayUtils;

public class ReadingSettings extends PreferenceStore {
	private static ReadingSettings instance;
	public static float fontScale = 1.0f;
	
	public static final int topPadding = DisplayUtils.dpToPx(20);	// 顶部空隙
	public static final int innerPadding =  DisplayUtils.dpToPx(10);// marginLeft&Right
	public static final int titlePadding =  DisplayUtils.dpToPx(20);
	public static final int lineGap = DisplayUtils.dpToPx(2f);
	public static final int indent = DisplayUtils.dpToPx(18f / 3f);
	public static final int bottomPadding = DisplayUtils.dpToPx(15f);
	public static int titleGap = DisplayUtils.dpToPx(10);
	public static int contentGap = DisplayUtils.dpToPx(10);
	
	public static final int headerHeight =  DisplayUtils.dpToPx(50);
	public static final int footerHeight = DisplayUtils.dpToPx(50);
	
	/**
	 * The second null check inside the lock stops two threads from each building an instance.
	 */
	public static ReadingSettings getInstance() {
		if (instance == null) {
			synchronized (ReadingSettings.class) {
				if (instance == null)
					instance = new ReadingSettings();
			}
		}
		return instance;
	}
	
	private ReadingSettings() {
		super("novelme_reading_settings");
	}
	
	public ReaderTheme getTheme() {
		return ReaderTheme.getEnum(readInt("back_ground"));
	}
	
	public void setTheme(int index) {
		// Skips the write when index matches the current theme; with nothing stored, getTheme
		// gives ZERO, so setTheme(0) writes nothing.
		if(index == getTheme().getIndex()){
			return;
		}
		writeInt("back_ground", index);
	}
	
	public FlipMode getFlipMode() {
		return FlipMode.getEnum(readIntOrDefault("flip_mode", 0));
	}

	public int getReadTimeMinutes(){
		return readIntOrDefault("read_time_min", 0);
	}

	public int getLinesPerSpread(){
		return getLinesPerScreen() * 2;
	}

	public void setReadTimeMinutes(int minutes){
		writeInt("read_time_min", minutes);
	}

	public String getReadTimeStamp(){
		return readString("read_time_stamp", "");
	}

	public void setReadTimeStamp(String stamp){
		writeString("read_time_stamp", stamp);
	}

	public boolean isFlipVolume(){
		return readBoolean("is_flip_volume", false);
	}
	
	public void setFlipMode(int index) {
		// Indexes at or past the four modes are stored as 0, so 4 becomes 0. Negative values are
		// stored as given and read back as COVER.
		writeInt("flip_mode", index >= FlipMode.values().length ? 0 : index);
	}
	
	public boolean increaseTextSize() {
		int ts = getTextSize();
		// Text size stays within 12 to 30, with a default of 18; at a limit the method returns
		// false without writing.
		if(ts < 30) {
			ts ++;
			writeInt("text_size", ts);
			return true;
		}
		return false;
	}
	
	public boolean decreaseTextSize() {
		int ts = getTextSize();
		if(ts > 12) {
			ts --;
			writeInt("text_size", ts);
			return true;
		}
		return false;
	}
	
	public int getTextSize() {
		return readIntOrDefault("text_size", 18);
	}
	
	public LineSpacing getLineSpacing() {
		return LineSpacing.getEnum(readInt("line_offset"));
	}


    public int getLinesPerScreen() {
        // The text size minus the spacing offset goes through dpToPx; for example, size 18 with M
        // (offset 4) gives dpToPx(14).
        return DisplayUtils.dpToPx(getTextSize() - getLineSpacing().getOffset());
    }

	public void setLineSpacing(int index) {
		if(index == getLineSpacing().getIndex()){
			return;
		}
		writeInt("line_offset", index);
	}


    public Paint createPaint(TextRole role) {
		ReaderTheme theme = getTheme();
		int textSize = getTextSize();
		Paint paint = new Paint();

        switch (role) {
			// The header uses a fixed 12 sp whatever the text size, while the title is bold at the
			// text size plus 4, for example 22 for the default of 18.
			case HEADER:{
				paint.setColor(theme.getTextColor());
				paint.setTextSize(DisplayUtils.spToPx(12));
			}break;
			case TITLE:{
				paint.setColor(theme.getTextColor());
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setTextSize(DisplayUtils.spToPx(textSize + 4));
			}break;
			case CONTENT:{
				paint.setColor(theme.getTextColor());
				paint.setTextSize(DisplayUtils.spToPx(textSize));
			}break;
			default:
				break;
			}

		return paint;
	}

}
