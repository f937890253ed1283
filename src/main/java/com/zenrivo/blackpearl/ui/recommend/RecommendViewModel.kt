/*
 * Loads one floor's novels page by page from FloorRepository and publishes each page through
 * novels. A failure publishes null instead, so observers can tell the two apart.
 */
package com.zenrivo.blackpearl.ui.recommend

import androidx.lifecycle.MutableLiveData
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.FloorRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.novel.server.api.vo.NovelVo
import com.orhanobut.logger.Logger

class RecommendViewModel : BaseViewModel() {

    private val repository: FloorRepository by lazy {
        FloorRepository().also { requests.add(it) }
    }

    /**
     * Names the next page to request; it is 0 here, but the screen sets it to 1 before the first
     * load.
     */
    var pageIndex = 0

    val novels: MutableLiveData<List<NovelVo>> = MutableLiveData()

    fun loadFloor(floorId: Long) {
        Logger.i("====getContent(floor)====start")

        if (pageIndex == 1) {
            repository.clearNovelRequests()
        }

        repository.loadNovelsInFloor(floorId, pageIndex, object : BasePresenter.Callback<List<NovelVo>> {
            override fun onLoaded(result: List<NovelVo>) {
                Logger.i("====getContent(floor)====success")
                // Advancing before setting the value means an observer already sees the next
                // index, for example 2 right after page 1 arrives.
                pageIndex++
                novels.value = result
            }

            override fun onError(e: Throwable?) {
                // pageIndex is left as is, so the next load retries the same page.
                novels.value = null
                Logger.e("====getContent(floor)====failed====msg=" + e?.message)
                ErrorHandler.handle(e)
            }
        })
    }
}
