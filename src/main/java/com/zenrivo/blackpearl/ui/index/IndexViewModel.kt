/*
 * Drives the start-up requests of the main screen through three lazily built repositories; each is
 * added to requests when it is first used. loadStartInfo fires three independent calls. App info
 * goes into AppStateHolder, an update result sets the shared loading flag and versionInfo, and the
 * pop-up list goes into dialogs. Apart from these, a forever-observer on the login signal reloads
 * the user each time that signal changes, from construction until onCleared removes it.
 */
package com.zenrivo.blackpearl.ui.index

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.orhanobut.logger.Logger
import com.zenrivo.blackpearl.repository.AppPresenter
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.DialogRepository
import com.zenrivo.blackpearl.repository.UserProfileRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.novel.server.api.vo.AppVersionVo
import com.zenrivo.novel.server.api.vo.AppVo
import com.zenrivo.novel.server.api.vo.DialogInfoVo
import com.zenrivo.novel.server.api.vo.UserInfoVo

/**
 * The main screen's view model: on start it loads the app info the screens read from AppStateHolder,
 * checks for a newer version (AppStateHolder.getLoading() is the "update available" flag that the
 * profile and settings screens show) and fetches the server's pop-ups. While it lives, each
 * CommonUtils.notifyUpdate() (a purchase, gift or phone change) loads the user again into the user row.
 */
class IndexViewModel : BaseViewModel() {
    val versionInfo = MutableLiveData<AppVersionVo>()
    val dialogs = MutableLiveData<List<DialogInfoVo>>()
    private val appPresenter by lazy { AppPresenter().apply { requests.add(this) } }
    private val dialogRepository by lazy { DialogRepository().apply { requests.add(this) } }
    private val userRepository by lazy { UserProfileRepository().apply { requests.add(this) } }
    /**
     * One Observer instance is kept so that onCleared can remove the same object; a new lambda
     * there would not match it.
     */
    private val userUpdate = Observer<Unit?> { loadUser() }

    init {
        // observeForever has no lifecycle owner. Without the removal in onCleared, the holder
        // would keep this view model and go on reloading the user.
        AppStateHolder.getLoginSignal().observeForever(userUpdate)
    }

    override fun onCleared() {
        AppStateHolder.getLoginSignal().removeObserver(userUpdate)
        super.onCleared()
    }

    private fun loadUser() {
        userRepository.getUserInfo(object : BasePresenter.Callback<UserInfoVo> {
            override fun onLoaded(data: UserInfoVo) = Logger.i("====getUserInfo====success")
            override fun onError(t: Throwable?) = Logger.e("====getUserInfo====failed====msg=${t?.message}")
        })
    }

    fun loadStartInfo() {
        appPresenter.getInitialInfo(object : BasePresenter.Callback<AppVo> {
            override fun onLoaded(data: AppVo) = AppStateHolder.getAppInfo().setValue(data)
            override fun onError(t: Throwable?) = Logger.e("====getInitialInfo====failed====msg=${t?.message}")
        })
        // The server answers an empty result when this version is the newest.
        appPresenter.checkUpdate(object : BasePresenter.Callback<AppVersionVo> {
            override fun onLoaded(data: AppVersionVo) {
                // Any loaded result counts as an update, and versionInfo then makes IndexActivity
                // show the update dialog.
                AppStateHolder.getLoading().value = true
                versionInfo.value = data
            }
            // An error clears the flag, so the update mark stays off unless a version actually
            // loaded.
            override fun onError(t: Throwable?) = AppStateHolder.getLoading().setValue(false)
        })
        dialogRepository.fetchDialogs(object : BasePresenter.Callback<List<DialogInfoVo>> {
            override fun onLoaded(data: List<DialogInfoVo>) = dialogs.setValue(data)
            override fun onError(t: Throwable?) = Logger.e("====getDialogInfo====failed====msg=${t?.message}")
        })
    }
}
