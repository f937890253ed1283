/*
 * Holds the book store screen's data as LiveData, fed by five repositories that are each created
 * and added to requests on first use. Each loader method starts a repository call and, in its
 * callback, publishes the result and logs it; the banner and floor loaders also report elapsed
 * time. Errors are logged and passed to ErrorHandler. The click methods only send action events.
 * The recommend key is requested once at construction, and the page field controls rank paging and
 * floor timing.
 */
package com.zenrivo.blackpearl.ui.bookstore

import androidx.lifecycle.MutableLiveData
import com.zenrivo.blackpearl.repository.BannerPresenter
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.DataRepository
import com.zenrivo.blackpearl.repository.FloorRepository
import com.zenrivo.blackpearl.repository.NovelDiscoveryRepository
import com.zenrivo.blackpearl.repository.RankRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.novel.server.api.query.ActionEventQuery
import com.zenrivo.novel.server.api.vo.BannerVo
import com.zenrivo.novel.server.api.vo.CommonRankVo
import com.zenrivo.novel.server.api.vo.FloorVo
import app.common.TrackingKeys
import app.logging.Logger

class BookStoreViewModel : BaseViewModel() {

    /**
     * Lazy, so a repository is created and registered in requests only the first time a method
     * here uses it.
     */
    private val bannerRepo by lazy { BannerPresenter().also { this.requests.add(it) } }
    private val floorRepo by lazy { FloorRepository().also { this.requests.add(it) } }
    private val kiraRepo by lazy { RankRepository().also { this.requests.add(it) } }
    private val actionEventRepo by lazy { DataRepository().also { this.requests.add(it) } }
    private val recommendRepo by lazy { NovelDiscoveryRepository().also { this.requests.add(it) } }

    val banners = MutableLiveData<List<BannerVo>>()
    val floors = MutableLiveData<List<FloorVo>>()
    val recommendKey = MutableLiveData<String>()
    val rankList = MutableLiveData<List<CommonRankVo>>()
    /**
     * Callers set this. loadKiraRank sends it as the rank page and calls cancelRequests first when
     * it is 1, while loadFloors uses it only to decide whether to log timing.
     */
    var page = 1

    /**
     * Runs at construction, so the key can arrive before any observer attaches; recommendKey keeps
     * the last value for observers that attach later.
     */
    init {
        // 预请求推荐关键字
        this.loadRecommendKey()
    }

    private fun loadRecommendKey() {
        Logger.info("====getRecommendKey====start")
        this.recommendRepo.loadRecommendKeys(object : BasePresenter.Callback<String> {
            override fun onLoaded(result: String) {
                Logger.info("====getRecommendKey====success")
                // setValue must run on the main thread, so this callback has to be delivered
                // there.
                this@BookStoreViewModel.recommendKey.setValue(result)
            }

            override fun onError(e: Throwable?) {
                Logger.error("====getRecommendKey====failed====msg=${e?.message}")
                ErrorHandler.handle(e)
            }
        })
    }

    fun clickBanner(bannerId: Long) {
        this.actionEventRepo.reportActionEvent(ActionEventQuery().apply {
            action = "banner_click"
            associatedId = bannerId
        })
    }

    /**
     * location is zero-based and is reported one higher, so location 0 is sent as number 1. A null
     * floorId passes through as associatedId.
     */
    fun clickFloorLocation(floorId: Long?, location: Long) {
        this.actionEventRepo.reportActionEvent(ActionEventQuery().apply {
            action = "floor_location_click"
            associatedId = floorId
            number = location + 1
        })
    }

    fun loadBanners(dataType: String) {
        Logger.info("====getBanner====start")
        // Time is kept in tenths of a second: a start at 1,000,000 ms gives 10000 and a result at
        // 1,000,450 ms gives 10004, so 4 is logged.
        val startT = System.currentTimeMillis() / 100
        // 获取 banner
        this.bannerRepo.getBanners(dataType, object : BasePresenter.Callback<List<BannerVo>> {
            override fun onLoaded(result: List<BannerVo>) {
                this@BookStoreViewModel.banners.setValue(result)
                EventTracker.logIntEvent(TrackingKeys.eventApiBannerTime, ((System.currentTimeMillis() / 100) - startT).toInt())
                Logger.info("====getBanner====success")
            }

            // On failure, banners keeps its previous value; only logging and ErrorHandler run.
            override fun onError(e: Throwable?) {
                Logger.error("====getBanner====failed====msg=${e?.message}")
                ErrorHandler.handle(e)
            }
        })
    }

    fun loadFloors(fragmentType: String) {
        Logger.info("====getFloorInfo====start")
        val startT = System.currentTimeMillis() / 100
        // 获取 floor 信息
        this.floorRepo.loadFloorInfo(fragmentType, 1, object : BasePresenter.Callback<List<FloorVo>> {
            override fun onLoaded(result: List<FloorVo>) {
                Logger.info("====getFloorInfo====success")
                if (page == 1) {
                    EventTracker.logIntEvent(TrackingKeys.eventApiFloorTime, ((System.currentTimeMillis() / 100) - startT).toInt())
                }
                this@BookStoreViewModel.floors.setValue(result)
            }

            override fun onError(e: Throwable?) {
                // Unlike banners, a failure publishes null, so observers of floors must handle a
                // null list.
                this@BookStoreViewModel.floors.setValue(null)
                Logger.error("====getFloorInfo====failed====msg=${e?.message}")
                ErrorHandler.handle(e)
            }
        })
    }

    fun loadKiraRank() {
        // Only the first page calls cancelRequests on the rank repository; later pages leave
        // earlier rank requests alone.
        if (page == 1) {
            this.kiraRepo.cancelRequests()
        }
        this.kiraRepo.loadMoreBetterNovels(page, object : BasePresenter.Callback<List<CommonRankVo>> {
            override fun onLoaded(result: List<CommonRankVo>) {
                // Each call replaces rankList with that page's items alone, so observers must
                // combine pages themselves.
                this@BookStoreViewModel.rankList.setValue(result)
                Logger.info("getKiraNoResult : success")
            }

            override fun onError(e: Throwable?) {
                Logger.error("getKiraNoResult : failed --> msg=${e?.message}")
                ErrorHandler.handle(e)
            }
        })
    }
}
