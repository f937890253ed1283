/*
 * Detector for API 28 and up; it reports a notch for every window and uses the framework status
 * bar height as the notch height.
 */
package com.cynorix.notchlib.rom;

import android.os.Build;
import android.view.Window;

import com.cynorix.notchlib.NotchDetector;

public class AndroidPDetector extends NotchDetector {

    @Override
    public boolean isRomMatch() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    @Override
    public String getName() {
        return "AndroidP";
    }

    @Override
    public boolean hasNotch(Window window) {
        return true;
    }

    @Override
    public int getNotchHeight(Window window) {
        int notchHeight = 0;

        // getIdentifier returns 0 when the framework has no such dimen, which leaves the height at
        // 0.
        int id = window.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            notchHeight = window.getContext().getResources().getDimensionPixelSize(id);
        }

        return notchHeight;
    }
}
