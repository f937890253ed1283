/*
 * Reads the system screen brightness setting and sets the brightness of a single activity's
 * window.
 */
package com.zenrivo.blackpearl.util;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

public class BrightnessUtils {
    /**
     * 获取系统亮度
     */
    public static int getBrightness(Activity activity) {
        // Returned when the setting is missing.
        int systemBrightness = 55;
        try {
            systemBrightness = Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    public static int getSystemBrightness(Activity activity) {

        return getBrightness(activity);
    }

    /**
     * 设置亮度
     */
    public static void setBrightness(Activity activity, int brightness) {
        try{
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Maps the 0–255 setting scale onto the window's 0–1 range, e.g. 128 gives about
            // 0.502. Only this window changes, not the system setting.
            lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
            activity.getWindow().setAttributes(lp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
