/*
 * Wraps the reward service to send reward orders and to load reward props, orders and paged lists
 * of users who gave rewards, handing each result to a Callback. Each method fills a query from its
 * arguments, puts it in a bean from RequestBeanMaker and passes the service call with the bean's
 * reqId to RxUtil.wrapRestCall. Most subscriptions go into the inherited disposables set, but
 * fetchRewardUsers returns its Disposable to the caller instead. rewardNovel and fetchRewardUsers
 * treat a SuccessException on the error path as a successful result.
 */
package com.zenrivo.blackpearl.repository

import com.zenrivo.baselib.exception.SuccessException
import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.novel.server.api.query.RewardOrderQuery
import com.zenrivo.novel.server.api.query.RewardUserQuery
import com.zenrivo.novel.server.api.service.RewardService
import com.zenrivo.novel.server.api.vo.OrderVo
import com.zenrivo.novel.server.api.vo.RewardPropVo
import com.zenrivo.novel.server.api.vo.RewardUserVo
import com.zhexinit.ov.common.query.PagerQuery
import io.reactivex.disposables.Disposable

class RewardRepository : BasePresenter() {

    /**
     * Only built on first use, when rewardService is read.
     */
    private val serviceLazy = lazy { RetrofitFactory.createRestService(RewardService::class.java) }

    private val rewardService: RewardService
        get() = serviceLazy.value

    /**
     * The Boolean result is reported only from the error path: a normal emission reaches the empty
     * success handler and the callback is not called.
     */
    fun rewardNovel(novelId: Long, chapterId: Long?, propId: Long, callback: Callback<Boolean>) {
        val rb = RequestBeanMaker.getRequestBean<RewardOrderQuery>()
        val query = RewardOrderQuery()
        query.propId = (propId)
        query.novelId = (novelId)
        // Both null and 0L become null, so a chapterId of 0 is never sent; any other id passes
        // through unchanged.
        query.chapterId = (
            when (chapterId) {
                null -> null
                0L -> null
                else -> chapterId
            }
        )
        rb.param = query
        disposables.add(
            RxUtil.wrapRestCall(rewardService.rewardNovel(rb), rb.reqId, "rewardNovel")
                .subscribe(
                    { },
                    {
                        if (it is SuccessException) {
                            callback.onLoaded(true)
                        } else {
                            // On any other error the callback gets false first and then the error,
                            // so one request can lead to two callback calls.
                            callback.onLoaded(false)
                            callback.onError(it)
                        }
                    }
                )
        )
    }

    /**
     * Pages are chosen only by current and pageSize; the PagerQuery<Void> carries no data, so no
     * novel or chapter id is sent.
     */
    fun fetchRewardAllUsers(current: Int, pageSize: Int, callback: Callback<List<RewardUserVo>>) {
        val rb = RequestBeanMaker.getRequestBean<PagerQuery<Void>>()
        val query = PagerQuery<Void>()
        query.setCurrent(current)
        query.setPageSize(pageSize)
        rb.param = query
        disposables.add(
            RxUtil.wrapRestCall(
                rewardService.getRewardAllUser(rb),
                rb.reqId,
                "getRewardAllUser"
            )
                .subscribe({ callback.onLoaded(it) }, { callback.onError(it) })
        )
    }

    fun fetchRewardChapterUsers(
        current: Int,
        pageSize: Int,
        chapterId: Long,
        callback: Callback<List<RewardUserVo>>
    ) {
        val rb = RequestBeanMaker.getRequestBean<PagerQuery<Long>>()
        val query = PagerQuery<Long>()
        query.setCurrent(current)
        query.setPageSize(pageSize)
        // The chapter id goes in the pager's data field; fetchRewardNovelUsers sets the same field
        // through setData with a novel id instead.
        query.data = chapterId
        rb.param = query
        disposables.add(
            RxUtil.wrapRestCall(
                rewardService.getRewardChapterAllUser(rb),
                rb.reqId,
                "getRewardChapterAllUser"
            )
                .subscribe({ callback.onLoaded(it) }, { callback.onError(it) })
        )
    }

    fun fetchRewardNovelUsers(
        current: Int,
        pageSize: Int,
        novelId: Long,
        callback: Callback<List<RewardUserVo>>
    ) {
        val rb = RequestBeanMaker.getRequestBean<PagerQuery<Long>>()
        val query = PagerQuery<Long>()
        query.setCurrent(current)
        query.setPageSize(pageSize)
        query.setData(novelId)
        rb.param = query
        disposables.add(
            RxUtil.wrapRestCall(
                rewardService.getRewardNovelAllUser(rb),
                rb.reqId,
                "getRewardNovelAllUser"
            )
                .subscribe({ callback.onLoaded(it) }, { callback.onError(it) })
        )
    }

    fun fetchRewardOrder(
        novelId: Long,
        chapterId: Long?,
        propId: Long,
        callback: Callback<OrderVo>
    ) {
        val rb = RequestBeanMaker.getRequestBean<RewardOrderQuery>()
        val query = RewardOrderQuery()
        query.novelId = (novelId)
        query.propId = (propId)
        // Same rule as in rewardNovel: null and 0L both become null, other ids pass through.
        query.chapterId = (
            when (chapterId) {
                null -> null
                0L -> null
                else -> chapterId
            }
        )
        rb.param = query
        disposables.add(
            RxUtil.wrapRestCall(rewardService.getRewardOrder(rb), rb.reqId, "getRewardOrder")
                .subscribe({ callback.onLoaded(it) }, { callback.onError(it) })
        )
    }

    fun fetchRewardProps(callback: Callback<List<RewardPropVo>>) {
        // The bean gets no param here; only its reqId is passed along with the call.
        val rb = RequestBeanMaker.getRequestBean<Void>()
        disposables.add(
            RxUtil.wrapRestCall(rewardService.getRewardProps(rb), rb.reqId, "getRewardProps")
                .subscribe({ callback.onLoaded(it) }, { callback.onError(it) })
        )
    }

    /**
     * 获取某个小说或者章节已打赏的用户
     */
    fun fetchRewardUsers(
        novelId: Long, chapterId: Long, callback: Callback<List<RewardUserVo>>
    ): Disposable {
        val rb = RequestBeanMaker.getRequestBean<RewardUserQuery>()
        val query = RewardUserQuery()
        query.novelId = (novelId)
        query.chapterId = (chapterId)
        rb.param = query
        // This subscription is not added to disposables, so the returned Disposable is the
        // caller's only handle to cancel it.
        return RxUtil.wrapRestCall(
            rewardService.getRewardUsers(rb),
            rb.reqId,
            "getRewardUsers"
        )
            .subscribe(
                { callback.onLoaded(it) },
                {
                    // A SuccessException becomes an empty list, so the caller gets onLoaded with
                    // no users rather than onError.
                    if (it is SuccessException) {
                        callback.onLoaded(ArrayList())
                    } else {
                        callback.onError(it)
                    }
                }
            )
    }

}
