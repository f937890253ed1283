/*
 * Runs the verification-code, bind and unbind requests through a lazily created
 * UserProfileRepository and publishes each Boolean outcome on its own LiveData for activities to
 * observe. Each call shows loading first. On load it hides loading and posts the callback's
 * Boolean. On error it passes the throwable to ErrorHandler with a message specific to the request
 * and posts nothing.
 */
package com.zenrivo.blackpearl.ui.phonenum

import androidx.lifecycle.MutableLiveData
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.UserProfileRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.ErrorHandler
import id.lovenovel.R

class PhoneNumViewModel: BaseViewModel() {

    /**
     * Created on first use and added to requests from BaseViewModel.
     */
    private val api by lazy {
        UserProfileRepository().also {
            requests.add(it)
        }
    }
    /**
     * Set only from onLoaded; PhoneNumUnbindActivity starts its countdown when this becomes true.
     */
    val sendCodeResult = MutableLiveData<Boolean>()
    val bindResult = MutableLiveData<Boolean>()
    val unbindResult = MutableLiveData<Boolean>()

    fun sendCode(phone: String?, type: Int) {
        showLoading()
        api.requestVerificationCode(phone, type, object : BasePresenter.Callback<Boolean> {
            override fun onLoaded(data: Boolean) {
                hideLoading()
                sendCodeResult.value = data
            }

            override fun onError(t: Throwable?) {
                ErrorHandler.handleWithMessage(t, CommonUtils.getStringRes(R.string.tip_for_get_phone_code_failed))
            }

        })
    }

    fun bindPhone(phone: String, code: String) {
        showLoading()
        api.bindPhone(phone, code, object : BasePresenter.Callback<Boolean> {
            override fun onLoaded(data: Boolean) {
                hideLoading()
                bindResult.value = data
                // notifyUpdate runs after any loaded result, true or false.
                CommonUtils.notifyUpdate()
            }

            override fun onError(t: Throwable?) {
                ErrorHandler.handleWithMessage(t, CommonUtils.getStringRes(R.string.tip_for_bind_phone_failed))
            }

        })
    }

    fun unbindPhone(code: String) {
        showLoading()
        api.unbindPhone(code, object : BasePresenter.Callback<Boolean> {
            override fun onLoaded(data: Boolean) {
                hideLoading()
                unbindResult.value = data
            }

            override fun onError(t: Throwable?) {
                ErrorHandler.handleWithMessage(t, CommonUtils.getStringRes(R.string.tip_for_unbind_phone_failed))
            }

        })
    }
}
