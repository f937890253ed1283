/*
 * Backs a novel gift screen by loading a novel and the list of reward props into LiveData,
 * creating a reward order for the loaded novel, and sending a gift. Repository callbacks write
 * their results into LiveData fields that the UI observes, and showLoading/hideLoading wrap the
 * order and gift requests. createOrder reads novelLiveData, so updateNovelInfo must have delivered
 * a novel first or the call does nothing. After a successful gift, and on each tick of the refresh
 * timer, the novel is reloaded; the timer's subscription lives in a CompositeDisposable that is
 * cleared in onCleared.
 */
package com.zenrivo.blackpearl.ui.novelgift

import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import com.zenrivo.baselib.exception.CommonException
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.NovelRepository
import com.zenrivo.blackpearl.repository.RewardRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.novel.server.api.vo.NovelVo
import com.zenrivo.novel.server.api.vo.OrderVo
import com.zenrivo.novel.server.api.vo.ResultEnum
import com.zenrivo.novel.server.api.vo.RewardPropVo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import id.lovenovel.R
import java.util.concurrent.TimeUnit

class NovelGiftViewModel: BaseViewModel() {

	val novelLiveData = MutableLiveData<NovelVo>()
	val rewardPropsLiveData = MutableLiveData<List<RewardPropVo>>()
	val orderLiveData = MutableLiveData<OrderVo>()

	/**
	 * Holds the refresh timer subscriptions; it is cleared when the timer reaches its limit and
	 * again in onCleared.
	 */
	private val disposables = CompositeDisposable()

	/**
	 * Set only for a CommonException whose code is ShieldNovelNotLook, after its message has been
	 * shown as a toast.
	 */
	val errorLiveData = MutableLiveData<CommonException>()
	private val refreshIntervalSeconds: Long = 1
	/**
	 * The tick counter is compared with this value before it is incremented, so the timer fires
	 * maxRefreshCount + 1 times, which is 3 with the value 2.
	 */
	val maxRefreshCount = 2.toLong()

	/**
	 * Created on first use and added to requests; the lazy delegate keeps one instance per view
	 * model.
	 */
	private val giftRepository: RewardRepository by lazy {
		RewardRepository().also {
			requests.add(it)
		}
	}

	private val novelRepository: NovelRepository by lazy {
		NovelRepository().also {
			requests.add(it)
		}
	}

	fun updateNovelInfo(novelId: Long) {
		Logger.info("====updateNovelInfo====start")
		novelRepository.getNovelById(novelId, object :
			BasePresenter.Callback<NovelVo?> {
			override fun onLoaded(vo: NovelVo?) {
				Logger.info("====updateNovelInfo====success")
				novelLiveData.value = vo
			}

			override fun onError(e: Throwable?) {
				Logger.error("====updateNovelInfo====failed===msg=" + e?.message)
				ErrorHandler.handle(e)

				if (e is CommonException) {
					if (e.code == ResultEnum.ShieldNovelNotLook.code) {
						e.message?.let {
							ToastHelper.showMessage(it)
						}

						errorLiveData.value = e
					}
				}
			}

		})
	}

	override fun onCleared() {
		super.onCleared()
		disposeAll()
	}

	private fun disposeAll() {
		disposables.clear()
	}

	fun createOrder(skuId: Long, chapterId: Long?) {

		// Without a loaded novel there is no id to order against, so the call returns before
		// loading is shown.
		if (novelLiveData.value == null) {
			return
		}

		showLoading()

		val novelId = novelLiveData.value!!.id

		giftRepository.fetchRewardOrder(novelId, chapterId, skuId, object :
			BasePresenter.Callback<OrderVo> {
			override fun onLoaded(result: OrderVo) {
				// Loading is hidden in both callbacks so the indicator is removed whatever the
				// outcome.
				hideLoading()
				orderLiveData.value = result
			}

			override fun onError(e: Throwable?) {
				hideLoading()
				ErrorHandler.handleWithMessage(e, CommonUtils.getStringRes(R.string.load_failed))
			}
		})
	}


	fun loadRewardProps() {
		giftRepository.fetchRewardProps(object : BasePresenter.Callback<List<RewardPropVo>> {
			override fun onLoaded(result: List<RewardPropVo>) {
				rewardPropsLiveData.value = result
			}

			override fun onError(e: Throwable?) {
				ErrorHandler.handle(e)
			}
		})
	}


	fun sendGift(novelId: Long, chapterId: Long?, skuId: Long) {
		showLoading()
		giftRepository.rewardNovel(novelId, chapterId, skuId, object : BasePresenter.Callback<Boolean> {
			override fun onLoaded(success: Boolean) {
				hideLoading()
				// A false result is not treated as an error: only loading is hidden, with no
				// notices and no reload.
				if (success) {
					// The chapter notice is sent only when a chapter id was given; the general
					// update and the novel reload run either way.
					chapterId?.let { CommonUtils.notifyChapterChanged(novelId, it) }
					CommonUtils.notifyUpdate()
					updateNovelInfo(novelId)
				}
			}

			override fun onError(e: Throwable?) {
				hideLoading()
				ErrorHandler.handleWithMessage(e, CommonUtils.getStringRes(R.string.load_failed))
			}
		})
	}

	fun startRefreshTimer(novelId: Long) {
		// ticks so far; the timer is disposed once it reaches maxRefreshCount
		var count: Long = 0
		// Example with the 1-second interval: ticks at 1s, 2s and 3s see count 0, 1 and 2, and the
		// third equals maxRefreshCount and clears disposables, which ends the timer.
		disposables.add(Observable.interval(refreshIntervalSeconds, TimeUnit.SECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
				Logger.info("====refresh data")
				CommonUtils.notifyUpdate()
				updateNovelInfo(novelId)

				if (count == maxRefreshCount) {
					// clear() disposes every subscription in disposables, including timers from
					// earlier calls, but leaves the container usable for a later
					// startRefreshTimer.
					disposeAll()
				}

				count++
			}, { Logger.error("====refresh count error" + it.message) }))
	}
}
