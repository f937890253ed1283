/*
 * Load states that a ChapterPage records, set by its static factories.
 */
package com.zenrivo.blackpearl.reader.page;

public enum LoadState {
    LOADING,
    SUCCESS,
    FAILURE,
    DIR_LOAD_FAIELD,
    LOCKED
}
