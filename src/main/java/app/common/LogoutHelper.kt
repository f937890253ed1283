/*
 * Logs the user out by setting the "isVisitor" flag, deleting the stored user on an IO thread, and
 * clearing the Facebook session, the token and the shared live signals on the caller's thread. It
 * then closes open login dialogs. When asked, it opens a fresh login screen in a new task, and it
 * can then close every screen except the login and index ones.
 */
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
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object LogoutHelper {

    fun logout(context: Context, navigateToLogin: Boolean, finishAllExceptMain: Boolean = false) {
        // is visitor, do nothing
        if (PrefsUtil.getBoolean2(MyApplication.AppHolder.getInstance(), "isVisitor")) {
            return
        }

        // The flag is set before the asynchronous delete starts, so a repeated call made during
        // the delete also returns early.
        PrefsUtil.putBoolean(MyApplication.AppHolder.getInstance(), "isVisitor", true)

        Observable.create(DeleteUserTask()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { logInfo(it) },
            { logError(it) }
        )
        com.facebook.login.LoginManager.getInstance().logOut()
        TokenManager.removeToken(context)
        AppStateHolder.getRefreshSignal().setValue(null)
        AppStateHolder.getDialogVisible().setValue(null)
        CommonUtils.notifyRefresh()
        // Old login dialogs are closed before the new one starts; finishAllExceptMain spares
        // LoginDialogActivity, so the new one survives.
        ActivityStack.finishLoginDialogs()
        if (navigateToLogin) {
            val it = Intent(context, LoginDialogActivity::class.java)
            // NEW_TASK is needed when context is not an Activity, for example the application
            // context.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(it)
            if (finishAllExceptMain) {
                ActivityStack.finishAllExceptMain()
            }
        }
    }

    private fun logInfo(log: String) {
        Logger.i("====$log")
    }

    private fun logError(error: Throwable) {
        Logger.e("====${error.message}")
    }

    class DeleteUserTask : ObservableOnSubscribe<String> {

        override fun subscribe(emitter: ObservableEmitter<String>) {
            BPDatabase.getInstance().userDao().deleteUser()
            emitter.onNext("finish delete user")
            // Emits one message and then completes. If deleteUser throws, the error goes to
            // logError instead.
            emitter.onComplete()
        }
    }
}
