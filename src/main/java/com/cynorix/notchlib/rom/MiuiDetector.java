/*
 * Detector that reads a system property through RomUtils.getSystemProperty, treating exactly "1"
 * as a notch, and uses the framework status bar height as the notch height.
 */
package com.cynorix.notchlib.rom;

import android.view.Window;

import com.cynorix.notchlib.NotchDetector;
import com.cynorix.notchlib.util.RomUtils;

public class MiuiDetector extends NotchDetector {

    @Override
    public String getName() {
        return "MIUI";
    }

    @Override
    public boolean hasNotch(Window window) {
        return "1".equals(RomUtils.getSystemProperty("ro.miui.notch"));
    }

    @Override
    public boolean isRomMatch() {
        return RomUtils.isMiui();
    }

    @Override
    public int getNotchHeight(Window window) {
        int notchHeight = 0;

        // A missing dimen gives id 0 and so a height of 0; the lookup is the same as
        // AndroidPDetector's.
        int id = window.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            notchHeight = window.getContext().getResources().getDimensionPixelSize(id);
        }

        return notchHeight;
    }
}
