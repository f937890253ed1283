/*
 * JvmStatic lets Java code call Logger.d and the other methods directly. The long names debug,
 * info, error and log only delegate to the short ones.
 */
package app.logging

/**
 * The app's one logging facade; every level forwards to orhanobut's Logger.
 */
object Logger {
    /**
     * d passes msg through unchanged. The other levels call toString, which turns a null msg into
     * the text "null".
     */
    @JvmStatic fun d(msg: String?) = com.orhanobut.logger.Logger.d(msg)
    @JvmStatic fun i(msg: String?) = com.orhanobut.logger.Logger.i(msg.toString())
    @JvmStatic fun w(msg: String?) = com.orhanobut.logger.Logger.w(msg.toString())
    @JvmStatic fun e(msg: String?) = com.orhanobut.logger.Logger.e(msg.toString())
    @JvmStatic fun debug(msg: String?) = d(msg)
    @JvmStatic fun info(msg: String?) = i(msg)
    @JvmStatic fun verbose(msg: String?) = com.orhanobut.logger.Logger.v(msg.toString())
    @JvmStatic fun error(msg: String?) = e(msg)
    @JvmStatic fun log(msg: String?) = d(msg)
    /**
     * The given tag applies to this one message only, which is then logged at debug level.
     */
    @JvmStatic fun log(tag: String?, msg: String?) = com.orhanobut.logger.Logger.t(tag).d(msg)
}
