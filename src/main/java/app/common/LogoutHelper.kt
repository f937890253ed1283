package app.common

import android.content.Context
import android.content.Intent
import com.zenrivo.baselib.net.TokenManager
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.ui.login.LoginDialogActivity
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.PrefsUtil
import e.a.i_2
import e.a.j_2
import e.a.t.b.a

object LogoutHelper {

    /**
     * A visitor is treated as already logged out, so calling this twice does nothing the second
     * time.
     */
    fun logout(context: Context, navigateToLogin: Boolean, finishAllExceptMain: Boolean = false) {
        // is visitor, do nothing
        if (PrefsUtil.getBoolean2(MyApplication.AppHolder.getInstance(), "isVisitor")) {
            return
        }

        // The visitor flag is set before any cleanup, so a logout that re-enters while running
        // returns early instead of repeating the steps.
        PrefsUtil.putBoolean(MyApplication.AppHolder.getInstance(), "isVisitor", true)

        // The local user row is deleted off the main thread. The remaining steps do not wait for
        // it, so the row may still exist briefly after this returns.
        e.a.h_2.j(DeleteUserTask()).Q(e.a.a0.a.b()).F(a.a()).N(
            { logInfo(it) },
            { logError(it) }
        )
        com.facebook.login.LoginManager.getInstance().logOut()
        TokenManager.removeToken(context)
        AppStateHolder.getRefreshSignal().n(null)
        AppStateHolder.getDialogVisible().n(null)
        CommonUtils.notifyRefresh()
        // Old login dialogs are closed first, so that only the new one started below stays open.
        ActivityStack.finishLoginDialogs()
        if (navigateToLogin) {
            val it = Intent(context, LoginDialogActivity::class.java)
            // NEW_TASK is required because the context may not be an Activity, for example the
            // application context.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(it)
            // Other screens are closed only after the login screen has been started, so the task
            // is never left empty.
            if (finishAllExceptMain) {
                ActivityStack.finishAllExceptMain()
            }
        }
    }

    private fun logInfo(log: String) {
        d.e.a.i_2.f("====$log")
    }

    private fun logError(error: Throwable) {
        d.e.a.i_2.d("====${error.message}")
    }

    /**
     * This emits a single message and then completes. If deleteUser throws, the error goes to
     * logError instead.
     */
    class DeleteUserTask : j_2<String> {

        override fun a(emitter: i_2<String>) {
            BPDatabase.getInstance().userDao().deleteUser()
            emitter.onNext("finish delete user")
            emitter.onComplete()
        }
    }
}
