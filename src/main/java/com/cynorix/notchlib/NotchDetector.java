/*
 * Base type for each ROM-specific notch check; subclasses that do not override getNotchHeight
 * report a height of 0.
 */
package com.cynorix.notchlib;

import android.view.Window;

public abstract class NotchDetector {
    public abstract String getName();
    public abstract boolean isRomMatch();
    public abstract boolean hasNotch(Window window);

    public int getNotchHeight(Window window) {
        return 0;
    }
}
