/*
 * Drives sign-in through Facebook, Google or visitor mode and tells the screen when login is done
 * through finishEvent. A social login first goes to the account repository. On success it records
 * which provider was used in token, starts the user-profile and task-list requests, and logs a
 * success event. The profile callback binds the saved FCM token, raises finishEvent, resets two
 * preference flags and asks for a refresh. The task callback records whether any task is
 * unfinished. Failures show a toast chosen by the server error code and pass the error to
 * ErrorHandler.
 */
package com.zenrivo.blackpearl.ui.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.common.TrackingKeys
import com.zenrivo.baselib.exception.CommonException
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.repository.AccountLoginRepository
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.TaskRepository
import com.zenrivo.blackpearl.repository.UserProfileRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.novel.server.api.query.FacebookLoginBean
import com.zenrivo.novel.server.api.query.GoogleLoginBean
import com.zenrivo.novel.server.api.vo.TaskVo
import com.zenrivo.novel.server.api.vo.UserInfoVo
import com.orhanobut.logger.Logger
import id.lovenovel.R

class LoginViewModel : BaseViewModel() {
    //login finish
    val finishEvent = MutableLiveData<Unit>()
    /**
     * Holds the tracking value of the provider used for the last successful social login, not a
     * credential; visitor login does not set it.
     */
    var token: String? = null
    /**
     * Built lazily, so each repository is created and added to requests only when a login step
     * first touches it.
     */
    private val loginService by lazy { AccountLoginRepository().apply { requests.add(this) } }
    private val userService by lazy { UserProfileRepository().apply { requests.add(this) } }
    private val taskService by lazy { TaskRepository().apply { requests.add(this) } }

    private fun sendFcmToken() {
        // Skips the bind when no FCM token has been saved, so an empty value is never sent.
        if (TextUtils.isEmpty(PrefsUtil.getString2(MyApplication.instance, "fcm_token"))) return
        userService.bindFcmToken(PrefsUtil.getString2(MyApplication.instance, "fcm_token"))
    }

    /**
     * Sets the unfinished-task flag from the fetched list: true as soon as one task has status 1,
     * false for an empty list or when none match. For example, statuses [2, 1, 0] stop at the
     * second entry and set true.
     */
    private fun getTaskList() {
        Logger.i("====getTaskList====start")
        taskService.loadTaskList(object : BasePresenter.Callback<List<TaskVo>> {
            override fun onLoaded(result: List<TaskVo>) {
                Logger.i("====getTaskList====success")
                var isExistUnfinishedTask = false
                for (task in result) {
                    if (task.status == 1) {
                        isExistUnfinishedTask = true
                        break
                    }
                }
                AppStateHolder.setUnfinshedTaskExist(isExistUnfinishedTask)
            }

            // A failed fetch leaves the unfinished-task flag as it was and only logs and forwards
            // the error.
            override fun onError(error: Throwable?) {
                Logger.e("====getTaskList====failed====msg=${error?.message}")
                ErrorHandler.handle(error)
            }
        })
    }

    /**
     * Called after a social login succeeds. Loading the profile is what completes the login, so a
     * failure here shows the login-failed toast even though the server accepted the credentials.
     */
    fun getUserInfo() {
        Logger.i("====getUserInfo====start")
        userService.getUserInfo(object : BasePresenter.Callback<UserInfoVo> {

            override fun onLoaded(result: UserInfoVo) {
                // The FCM token is bound and finishEvent fired only after the profile arrives, so
                // the screen closes with user data already fetched.
                sendFcmToken()
                finishLogin()
                // finishLogin shows the loading state before posting the event, so it is hidden
                // right after to leave no spinner behind.
                hideLoading()
                // Resets both preferences to false on every successful profile load after a social
                // login.
                PrefsUtil.putBoolean(MyApplication.instance, "invite_dialog_show", false)
                PrefsUtil.putBoolean(MyApplication.instance, "auto_buy_enable", false)
                CommonUtils.notifyRefresh()
                Logger.i("====getUserInfo====success")
            }

            override fun onError(error: Throwable?) {
                hideLoading()
                Logger.i("====getUserInfo====failed====msg=${error?.message}")
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.login_failed))
                ErrorHandler.handle(error)
            }
        })
    }

    /**
     * Code 106 from a CommonException selects the lock-error message. Any other code, or null for
     * non-CommonException errors, falls back to the generic login-failed text.
     */
    private fun showLoginFailure(code: Int?) {
        if (code == 106) {
            ToastHelper.showMessage(CommonUtils.getStringRes(R.string.tip_for_lock_error))
        } else {
            ToastHelper.showMessage(CommonUtils.getStringRes(R.string.login_failed))
        }
    }

    /**
     * Posts with setValue, which LiveData allows only on the main thread, so callers must run
     * there.
     */
    private fun finishLogin() {
        showLoading()
        finishEvent.setValue(Unit)
    }

    /**
     * The token parameter is the Facebook access token sent to the server, distinct from the token
     * property set on success.
     */
    fun loginWithFacebook(token: String, userId: String) {
        Logger.i("====facebookLogin===server====start")
        val bean = FacebookLoginBean()
        bean.userId = userId
        bean.accessToken = token
        loginService.loginWithFacebook(bean, object : BasePresenter.Callback<Void?> {
            override fun onLoaded(t: Void?) {
                Logger.i("====facebookLogin===server====success")
                // The qualified this reaches the property rather than the parameter, and stores
                // the provider value, not the access token.
                this@LoginViewModel.token = TrackingKeys.valueFacebook
                getUserInfo()
                getTaskList()
                EventTracker.logValueEvent(TrackingKeys.eventLoginSuccess, TrackingKeys.valueFacebook)
            }

            override fun onError(error: Throwable?) {
                Logger.i("====facebookLogin===server====failed====msg=${error?.message}")
                // Only CommonException carries a server code; other errors pass null and get the
                // generic message.
                if (error is CommonException) {
                    showLoginFailure(error.code)
                } else {
                    showLoginFailure(null)
                }
                hideLoading()
                ErrorHandler.handle(error)
            }
        })
    }

    /**
     * Same flow as the Facebook login, but the request bean carries only the Google token.
     */
    fun loginWithGoogle(token: String) {
        Logger.i("====googleLogin===server====start")
        val bean = GoogleLoginBean()
        bean.token = token
        loginService.loginWithGoogle(bean, object : BasePresenter.Callback<Void?> {
            override fun onLoaded(t: Void?) {
                Logger.i("====googleLogin===server====success")
                this@LoginViewModel.token = TrackingKeys.valueGoogle
                getUserInfo()
                getTaskList()
                EventTracker.logValueEvent(TrackingKeys.eventLoginSuccess, TrackingKeys.valueGoogle)
            }

            override fun onError(error: Throwable?) {
                Logger.i("====googleLogin===server====failed====msg=${error?.message}")
                if (error is CommonException) {
                    showLoginFailure(error.code)
                } else {
                    showLoginFailure(null)
                }
                hideLoading()
                ErrorHandler.handle(error)
            }
        })
    }

    /**
     * Makes no server call: it logs the event, stores the isVisitor flag and finishes at once.
     * Neither the profile nor the task list is fetched, and token is left unchanged.
     */
    fun loginAsVisitor() {
        EventTracker.logValueEvent(TrackingKeys.eventLoginSuccess, TrackingKeys.valueVisitor)
        PrefsUtil.putBoolean(MyApplication.instance, "isVisitor", true)
        finishLogin()
    }
}
