/*
 * Wraps AutoBuyHelper, creating it on the first autoBuy call and adding it once to the inherited
 * requests list.
 */
package com.zenrivo.blackpearl.ui.welcome

import android.content.Context
import com.zenrivo.blackpearl.ui.base.BaseViewModel

class WelcomeViewModel : BaseViewModel() {

    private val autoBuyHelper: AutoBuyHelper by lazy {
        AutoBuyHelper().also { requests.add(it) }
    }

    fun autoBuy(context: Context, open: Boolean) {
        autoBuyHelper.requestAutoBuy(context, open)
    }
}
