package com.zenrivo.blackpearl.util.crash

/**
 * What CrashHandler reports; every method does nothing unless overridden.
 */
open class CrashCallback {
    /** An exception the handler caught and survived. */
    open fun onExceptionCaught(throwable: Throwable) {}

    /** Called once, on the first crash of the main thread. */
    open fun onSafeModeEntered() {}

    /** The main thread died, so the screen may stop drawing. */
    open fun onPossibleBlackScreen(e: Throwable) {}

    /** A thread other than the main thread died. */
    open fun onUncaughtExceptionHappened(thread: Thread, e: Throwable?) {}
}
