/*
 * Shared view-model base. It holds presenters to dispose when cleared and exposes two live-data
 * channels that the base screens observe: a loading flag and a navigation postcard.
 */
package com.zenrivo.blackpearl.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.Postcard
import com.zenrivo.blackpearl.repository.BasePresenter

abstract class BaseViewModel: ViewModel() {
    protected val requests: ArrayList<BasePresenter> = ArrayList()
    val loadingLiveData = MutableLiveData<Boolean>()
    val routeLiveData = MutableLiveData<Postcard>()

    override fun onCleared() {
        for (r in requests) {
            r.dispose()
        }
        super.onCleared()
    }

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    protected fun showLoading() {
        loadingLiveData.value = true
    }

    protected fun hideLoading() {
        loadingLiveData.value = false
    }
}
