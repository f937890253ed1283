package com.zenrivo.blackpearl.persistence;

import d.e.a.i_2;
import d.f.a.h_2;
import d.f.a.s;

import java.io.IOException;

public class PositionConverters {
    /**
     * Returns null when parsing throws IOException, so callers must handle null rather than an
     * exception.
     */
    public static ChapterWithLastPos fromJson(String json) {
        h_2<ChapterWithLastPos> adapter = new s.a().c().a(ChapterWithLastPos.class);
        try {
            return adapter.c(json);
        } catch (IOException e) {
            i_2.e(e, "ChapterConverter exception");
            return null;
        }
    }

    public static String toJson(ChapterWithLastPos chapter) {
        // No catch here, so any failure in h propagates to the caller.
        return new s.a().c().a(ChapterWithLastPos.class).h(chapter);
    }
}
