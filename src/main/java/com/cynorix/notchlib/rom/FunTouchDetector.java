/*
 * Detector that loads a framework feature class by name and asks it by reflection whether a notch
 * feature flag is supported. It reports a fixed 27dp height converted to pixels through
 * DisplayUtils. Any lookup or invocation failure is logged at error level and leaves the answer
 * false.
 */
package com.cynorix.notchlib.rom;

import android.util.Log;
import android.view.Window;

import com.cynorix.notchlib.NotchDetector;
import com.cynorix.notchlib.util.DisplayUtils;
import com.cynorix.notchlib.util.RomUtils;

import java.lang.reflect.Method;

/**
 * VIVO-FUN TOUCH的“刘海屏/水滴屏”适配类
 */

public class FunTouchDetector extends NotchDetector {

    @Override
    public String getName() {
        return "FunTouch";
    }

    @Override
    public boolean hasNotch(Window window) {
        boolean ret = false;
        try {
            ClassLoader cl = window.getContext().getClassLoader();
            Class<?> ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // isFeatureSupport is static, so the class object passed as receiver is ignored; the
            // boolean result is unboxed.
            ret = (boolean) get.invoke(ftFeature, 0x00000020);// 0x00000020：是否为刘海屏
        } catch (ClassNotFoundException e) {
            Log.e("RomTool-FunTouch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("RomTool-FunTouch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("RomTool-FunTouch", "hasNotchAtVivo Exception");
        } finally {
            // Returning from finally discards anything thrown but not caught above, so the caller
            // only ever sees a boolean.
            return ret;
        }
    }

    @Override
    public boolean isRomMatch() {
        return RomUtils.isFunTouch();
    }

    /**
     * vivo 刘海屏、水滴屏的高度按 27dp 计算
     *
     * @return vivo 刘海屏/水滴屏高度
     */
    @Override
    public int getNotchHeight(Window window) {
        // The height depends only on the context's dp-to-pixel conversion, not on the window's
        // actual cutout.
        return DisplayUtils.dpToPx(window.getContext(), 27.0F);
    }
}
