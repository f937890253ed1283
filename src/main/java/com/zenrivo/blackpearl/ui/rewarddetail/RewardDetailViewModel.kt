/*
 * Fetches pages of reward users for three scopes (a chapter, a novel and all novels) and publishes
 * each page to that scope's own LiveData. Each scope keeps its own page counter. reloadUsers
 * resets the counter to 1 and fetches page 1, while loadMore fetches whatever page the counter
 * holds. Every fetch asks for 30 users and is wrapped in showLoading and hideLoading. On success
 * the counter advances and the page is posted; on failure either errorLive or the scope's LiveData
 * receives the outcome.
 */
package com.zenrivo.blackpearl.ui.rewarddetail

import androidx.lifecycle.MutableLiveData
import com.zenrivo.baselib.exception.CommonException
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.RewardRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.novel.server.api.vo.ResultEnum
import com.zenrivo.novel.server.api.vo.RewardUserVo
import com.orhanobut.logger.Logger

class RewardDetailViewModel : BaseViewModel() {
    /**
     * Created on first use and added at that point to requests, which BaseViewModel owns.
     */
    private val api by lazy { RewardRepository().also { requests.add(it) } }
    /**
     * Next page to request for each scope. The counter advances only in onLoaded, so after a
     * failed request loadMore asks for the same page again.
     */
    var chapterPage = 1
    var novelPage = 1
    var allPage = 1

    //获取某章节的打赏情况
    val chapterUsersLive = MutableLiveData<List<RewardUserVo>>()
    //获取某小说的打赏情况
    val novelUsersLive = MutableLiveData<List<RewardUserVo>>()
    //获取所有小说的打赏情況
    val allUsersLive = MutableLiveData<List<RewardUserVo>>()
    /**
     * Receives only the blocked-novel CommonException; every other failure posts null on the
     * scope's own LiveData instead.
     */
    val errorLive = MutableLiveData<CommonException>()

    /**
     * 获取某章节的打赏用户
     *
     * @param page 分页页码
     * @param id   章节ID
     */
    private fun loadChapterUsers(page: Int, id: Long) {
        showLoading()
        Logger.i("getRewardChapterAllUser : start")
        // Requests one page of 30 users for chapter id.
        api.fetchRewardChapterUsers(
                page,
                30,
                id,
                object : BasePresenter.Callback<List<RewardUserVo>> {
                    override fun onLoaded(result: List<RewardUserVo>) {
                        hideLoading()
                        // The counter advances before the value is posted. Setting a LiveData
                        // value reaches active observers immediately, so an observer that calls
                        // loadMore in response gets the next page.
                        chapterPage++
                        chapterUsersLive.value = result
                        Logger.i("getRewardChapterAllUser : success")
                    }

                    override fun onError(e: Throwable?) {
                        hideLoading()
                        Logger.e("getRewardChapterAllUser : failed --> msg=${e?.message}")
                        ErrorHandler.handle(e)
                        // Other errors go to ErrorHandler and post null to the list. Only the
                        // blocked-novel code shows its message and is posted to errorLive.
                        if (e is CommonException && e.code == ResultEnum.ShieldNovelNotLook.code) {
                            e.message?.let { ToastHelper.showMessage(it) }
                            errorLive.value = e
                        } else {
                            // Observers receive null here rather than an empty list, which lets
                            // them tell a failed request from an empty page.
                            chapterUsersLive.value = null
                        }
                    }
                })
    }

    /**
     * 获取某小说的打赏用户
     *
     * @param page 分页页码
     * @param id   小说ID
     */
    private fun loadNovelUsers(page: Int, id: Long) {
        showLoading()
        Logger.i("getRewardNovelAllUser : start")
        api.fetchRewardNovelUsers(
                page,
                30,
                id,
                object : BasePresenter.Callback<List<RewardUserVo>> {
                    // Same success and failure handling as the chapter loader, using novelPage and
                    // novelUsersLive.
                    override fun onLoaded(result: List<RewardUserVo>) {
                        hideLoading()
                        novelPage++
                        novelUsersLive.value = result
                        Logger.i("getRewardNovelAllUser : success")
                    }

                    override fun onError(e: Throwable?) {
                        hideLoading()
                        Logger.e("getRewardNovelAllUser : failed --> msg=${e?.message}")
                        ErrorHandler.handle(e)
                        if (e is CommonException && e.code == ResultEnum.ShieldNovelNotLook.code) {
                            e.message?.let { ToastHelper.showMessage(it) }
                            errorLive.value = e
                        } else {
                            novelUsersLive.value = null
                        }
                    }
                })
    }
    /**
     * 获取所有小说的打赏用户
     *
     * @param page 分页页码
     */
    private fun loadAllUsers(page: Int) {
        showLoading()
        Logger.i("getRewardAllUser : start")
        // No id is passed here; this request takes only the page and the page size.
        api.fetchRewardAllUsers(page,
                30,
                object : BasePresenter.Callback<List<RewardUserVo>> {
                    override fun onLoaded(result: List<RewardUserVo>) {
                        hideLoading()
                        allPage++
                        allUsersLive.value = result
                        Logger.i("getRewardAllUser : success")
                    }

                    override fun onError(e: Throwable?) {
                        hideLoading()
                        Logger.e("getRewardAllUser : failed --> msg=${e?.message}")
                        ErrorHandler.handle(e)
                        if (e is CommonException && e.code == ResultEnum.ShieldNovelNotLook.code) {
                            e.message?.let { ToastHelper.showMessage(it) }
                            errorLive.value = e
                        } else {
                            allUsersLive.value = null
                        }
                    }
                })
    }

    /**
     * Restarts one scope from page 1. For type 2 the id is ignored, and any type other than 0, 1
     * or 2 does nothing.
     */
    fun reloadUsers(type: Int, id: Long) {
        when (type) {
            0 -> {
                chapterPage = 1
                loadChapterUsers(1, id)
            }
            1 -> {
                novelPage = 1
                loadNovelUsers(1, id)
            }
            2 -> {
                allPage = 1
                loadAllUsers(1)
            }
        }
    }

    /**
     * Continues a scope from its stored counter. Called before any successful load, it requests
     * page 1, the counter's starting value.
     */
    fun loadMore(type: Int, id: Long) {
        when (type) {
            0 -> {
                loadChapterUsers(chapterPage, id)
            }
            1 -> {
                loadNovelUsers(novelPage, id)
            }
            2 -> {
                loadAllUsers(allPage)
            }
        }
    }
}
