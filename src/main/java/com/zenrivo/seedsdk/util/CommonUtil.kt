/*
 * Helpers that ask the package manager whether an app is installed, open another app at its
 * launcher activity, and start activities without crashing when no activity takes the intent.
 * isGpInstalled is checkAppInstalled on the package in GOOGLE_PLAY_PACKAGE, and
 * doStartApplicationWithPackageName starts its intent through startActivitySafety.
 */
package com.zenrivo.seedsdk.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object CommonUtil {
    private const val GOOGLE_PLAY_PACKAGE = "com.android.vending"

    @JvmStatic
    fun isGpInstalled(context: Context): Boolean = checkAppInstalled(context, GOOGLE_PLAY_PACKAGE)

    /** False for a null or empty package name. */
    @JvmStatic
    fun checkAppInstalled(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        return try {
            // Flags 0 asks for no extra package details, because only whether the lookup throws
            // matters.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** Opens the package's launcher activity; does nothing when it has none. */
    @JvmStatic
    fun doStartApplicationWithPackageName(activity: Activity, packageName: String) {
        // Null when the package is absent or has no launcher entry.
        val intent = activity.packageManager.getLaunchIntentForPackage(packageName) ?: return
        startActivitySafety(activity, intent)
    }

    /** Starts the intent; an intent that no activity handles is ignored. */
    @JvmStatic
    fun startActivitySafety(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
