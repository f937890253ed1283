/*
 * Fetches pages of star records through StarDetailRepository and posts each page to
 * contentLiveData, or null when a request fails. page is the next page to ask for: it goes up by
 * one after each success and stays the same on error, so a retry asks for the same page again. The
 * fragment sets it back to 1 to start over.
 */
package com.zenrivo.blackpearl.ui.stardetail.pages

import androidx.lifecycle.MutableLiveData
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.StarDetailRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.novel.server.api.vo.StarDetailVo

class StarDetailViewModel : BaseViewModel() {

    /**
     * Created on first use and added to requests so the base class can manage it with the other
     * requests.
     */
    private val request: StarDetailRepository by lazy {
        StarDetailRepository().also {
            requests.add(it)
        }
    }
    val contentLiveData = MutableLiveData<List<StarDetailVo>>()
    var page = 1

    fun loadFloor(floor: Int) {
        com.orhanobut.logger.Logger.i("====getContent(floor)====start")
        request.loadStarDetails(page, floor, object : BasePresenter.Callback<List<StarDetailVo>> {
            override fun onLoaded(value: List<StarDetailVo>) {
                com.orhanobut.logger.Logger.i("====getContent(floor)====success")
                // page is raised before the value is posted, so observers already see the next
                // page number; after page 1 loads they read 2.
                page++
                contentLiveData.value = value
            }

            override fun onError(it: Throwable?) {
                contentLiveData.value = null
                com.orhanobut.logger.Logger.e("====getContent(floor)====failed====msg=" + it?.message)
                ErrorHandler.handle(it)
            }

        })
    }
}
