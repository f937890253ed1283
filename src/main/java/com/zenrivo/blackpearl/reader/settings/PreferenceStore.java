/*
 * Base wrapper over one private SharedPreferences file named by the subclass, opened at
 * construction through the application instance from MyApplication2. Reads return a default when a
 * key is missing, and readInt uses 0. Writes use commit(), which persists synchronously on the
 * calling thread before returning.
 */
package com.zenrivo.blackpearl.reader.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivo.blackpearl.app.MyApplication2;

/**
 * 阅读器用于持久化数据和配置读取
 */
public class PreferenceStore {
	private SharedPreferences preferences;

	protected PreferenceStore(String name) {
		Context context = MyApplication2.getInstance();
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	protected boolean readBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	protected int readInt(String key) {
		return preferences.getInt(key, 0);
	}

	protected int readIntOrDefault(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	protected String readString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	protected void writeInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	protected void writeString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
}
