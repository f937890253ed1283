/*
 * Detector that finds the notch through a vendor utility class loaded by name from the window's
 * class loader, calling its static methods by reflection. Every lookup or call failure is caught
 * and logged or ignored, so on devices without that class hasNotch yields false and getNotchHeight
 * yields 0.
 */
package com.cynorix.notchlib.rom;

import android.util.Log;
import android.view.Window;

import com.cynorix.notchlib.NotchDetector;
import com.cynorix.notchlib.util.RomUtils;

import java.lang.reflect.Method;

/**
 *  华为/荣耀的“刘海屏/瀑布屏”适配类
 */

public class EmuiDetector extends NotchDetector {

    @Override
    public String getName() {
        return "EMUI";
    }

    /**
     * 是否为华为"刘海屏/瀑布屏"
     *
     * @param window The window that may have a notch.
     * @return 是否为刘海屏
     */
    @Override
    public boolean hasNotch(Window window) {
        boolean ret = false;
        try {
            ClassLoader cl = window.getContext().getClassLoader();
            Class<?> cls = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = cls.getMethod("hasNotchInScreen");
            // The method is static, so the class object passed as receiver is ignored; the result
            // is unboxed to boolean.
            ret = (boolean) get.invoke(cls);
        } catch (ClassNotFoundException e) {
            Log.d("NotchTool-EMUI", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.d("NotchTool-EMUI", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.d("NotchTool-EMUI", "hasNotchInScreen Exception");
        } finally {
            // Returning from finally also discards anything thrown but not caught above, so
            // failures surface only as false.
            return ret;
        }
    }

    /**
     * 是否为华为 EMUI 系统
     *
     * @return 是否为 EMUI
     */
    @Override
    public boolean isRomMatch() {
        return RomUtils.isEmui();
    }

    /**
     * 获得"刘海屏/瀑布屏"的高度
     *
     * @return 刘海高度，获取失败时为0
     */
    @Override
    public int getNotchHeight(Window window) {
        // Starts as {0, 0} so that index 1, read as the height, is 0 whenever the reflective call
        // fails.
        int ret[] = new int[]{0, 0};
        try {
            ClassLoader cl = window.getContext().getClassLoader();
            Class<?> cls = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = cls.getMethod("getNotchSize");
            ret = (int[]) get.invoke(cls);
        } catch (ClassNotFoundException e) {
            return ret[1];//高度
        } catch (NoSuchMethodException e) {
            return ret[1];//高度
        } catch (Exception e) {
            return ret[1];//高度
        } finally {
            // This finally return overrides the returns in the catch blocks, so the result is
            // always ret[1] of whichever array ret holds at that point.
            return ret[1];//高度
        }
    }
}
