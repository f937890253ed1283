/*
 * Converts ChapterWithLastPos values to and from JSON strings with Moshi so Room can persist them
 * as strings; reading logs any IOException and returns null instead of throwing.
 */
package com.zenrivo.blackpearl.persistence;

import androidx.room.TypeConverter;

import com.orhanobut.logger.Logger;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public class PositionConverters {
    @TypeConverter
    public static ChapterWithLastPos fromJson(String json) {
        // A fresh Moshi instance and adapter are built on every call; nothing is cached between
        // conversions.
        JsonAdapter<ChapterWithLastPos> adapter = new Moshi.Builder().build().adapter(ChapterWithLastPos.class);
        try {
            return adapter.fromJson(json);
        } catch (IOException e) {
            Logger.e(e, "ChapterConverter exception");
            return null;
        }
    }

    @TypeConverter
    public static String toJson(ChapterWithLastPos chapter) {
        // No catch here, so any failure in toJson propagates to the caller.
        return new Moshi.Builder().build().adapter(ChapterWithLastPos.class).toJson(chapter);
    }
}
