package com.zenrivo.blackpearl.ui.setting

import android.content.Context
import com.zenrivo.blackpearl.repository.AccountLoginRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel

/**
 * 设置界面ViewModel
 */
class SettingViewModel : BaseViewModel() {

    /**
     * Created on first use and added to requests for the base class to handle.
     */
    private val manager by lazy {
        val manager = AccountLoginRepository()
        requests.add(manager)
        manager
    }

    fun logout() {
        manager.logOut()
    }
    fun clearCache(context: Context){
        // The account cancel dialog routes here, which resets automatic buying.
        manager.resetAutomaticBuy(context)
    }
}
