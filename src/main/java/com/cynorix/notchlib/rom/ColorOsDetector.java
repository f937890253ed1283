/*
 * Detector that asks the PackageManager for a system feature to decide on a notch, and reports a
 * fixed height of 80 for every window, unscaled by density, unlike FunTouchDetector's dp
 * conversion.
 */
package com.cynorix.notchlib.rom;

import android.view.Window;

import com.cynorix.notchlib.NotchDetector;
import com.cynorix.notchlib.util.RomUtils;

public class ColorOsDetector extends NotchDetector {

    @Override
    public boolean hasNotch(Window window) {
        return window.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    @Override
    public boolean isRomMatch() {
        return RomUtils.isColorOs();
    }

    @Override
    public int getNotchHeight(Window window) {
        return 80;
    }

    @Override
    public String getName() {
        return "ColorOS";
    }
}
