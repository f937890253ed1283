/*
 * Process-wide entry point that picks one NotchDetector and forwards notch queries to it. The
 * constructor registers the five detectors in a fixed order. refresh() must run before hasNotch or
 * getNotchHeight give real answers, because selectedIndex stays -1 until then and they return
 * false and 0. Below API 28 the first detector whose isRomMatch() is true wins; from 28 on, the
 * one named "AndroidP" is chosen without asking isRomMatch().
 */
package com.cynorix.notchlib;

import android.os.Build;
import android.view.Window;

import com.cynorix.notchlib.rom.AndroidPDetector;
import com.cynorix.notchlib.rom.ColorOsDetector;
import com.cynorix.notchlib.rom.EmuiDetector;
import com.cynorix.notchlib.rom.FunTouchDetector;
import com.cynorix.notchlib.rom.MiuiDetector;

import java.util.ArrayList;
import java.util.List;

public class NotchManager {

    private static final NotchManager INSTANCE = new NotchManager();

    private List<NotchDetector> detectors = new ArrayList<>();
    /**
     * -1 means no detector is chosen; it also stays -1 after refresh() below API 28 when no
     * isRomMatch() returns true.
     */
    private int selectedIndex = -1;

    public NotchManager() {
        registerDetectors();
    }

    public static NotchManager getInstance() {
        return INSTANCE;
    }

    private void selectDetector() {
        if (Build.VERSION.SDK_INT < 28) {
            for (int i = 0; i < detectors.size(); i++) {
                if (detectors.get(i).isRomMatch()) {
                    selectedIndex = i;
                    return;
                }
            }
        } else {
            // Android P
            selectedIndex = findAndroidPIndex();
        }
    }

    private void registerDetectors() {
        // Registration order sets priority for the pre-28 scan; AndroidPDetector sits first, but
        // its isRomMatch() is false below 28, so that scan passes over it.
        detectors.add(new AndroidPDetector());
        detectors.add(new ColorOsDetector());
        detectors.add(new EmuiDetector());
        detectors.add(new FunTouchDetector());
        detectors.add(new MiuiDetector());
    }

    public void refresh() {
        selectDetector();
    }

    /**
     * The detector's height is asked only after hasNotch passes, so an unselected detector or a
     * window without a notch yields 0.
     */
    public int getNotchHeight(Window window) {
        if (!hasNotch(window)) {
            return 0;
        }
        return detectors.get(selectedIndex).getNotchHeight(window);
    }

    public boolean hasNotch(Window window) {
        if (selectedIndex == -1) {
            return false;
        }
        return detectors.get(selectedIndex).hasNotch(window);
    }

    /**
     * Falls back to index 0 when no name matches, which is the slot AndroidPDetector is registered
     * in.
     */
    private int findAndroidPIndex() {
        int index = 0;
        for (int i = 0; i < detectors.size(); i++) {
            if ("AndroidP".equals(detectors.get(i).getName())) {
                index = i;
                break;
            }
        }
        return index;
    }
}
