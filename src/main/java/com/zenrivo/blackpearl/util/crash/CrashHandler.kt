/*
 * Sorts uncaught exceptions by the thread they came from. The main thread's go to
 * onPossibleBlackScreen, and the rest go to onUncaughtExceptionHappened.
 */
package com.zenrivo.blackpearl.util.crash

import android.content.Context
import android.os.Looper

/**
 * Takes over the default uncaught-exception handler and reports each crash to the callback
 * instead of letting the process die: a crash of the main thread as a possible black screen
 * (after onSafeModeEntered the first time), a crash of any other thread as is.
 */
object CrashHandler {
    /**
     * Set on the first main-thread crash and never cleared, so onSafeModeEntered runs at most once
     * per process.
     */
    private var safeMode = false

    @JvmStatic
    fun install(context: Context, callback: CrashCallback) {
        // Replaces the default handler that was set before, and that handler is not called.
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (thread === Looper.getMainLooper().thread) {
                if (!safeMode) {
                    safeMode = true
                    callback.onSafeModeEntered()
                }
                callback.onPossibleBlackScreen(e)
            } else {
                callback.onUncaughtExceptionHappened(thread, e)
            }
        }
    }
}
