/*
 * Sends task requests through a lazily created TaskService: check-in, check-in info, the task list
 * and a task status change. Each call is wrapped by RxUtil.wrapRestCall and tracked in the
 * inherited disposables, and results and errors go to the caller's Callback. For check-in and
 * status updates, the error handlers turn a SuccessException, or a CommonException with code 106,
 * into a success callback. In those cases the caller gets onLoaded instead of onError.
 */
package com.zenrivo.blackpearl.repository

import com.zenrivo.baselib.exception.CommonException
import com.zenrivo.baselib.exception.SuccessException
import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.novel.server.api.query.ModifyTaskStateQuery
import com.zenrivo.novel.server.api.service.TaskService
import com.zenrivo.novel.server.api.vo.CheckinVo
import com.zenrivo.novel.server.api.vo.TaskVo

class TaskRepository : BasePresenter() {

    private val taskServiceLazy by lazy { RetrofitFactory.createRestService(TaskService::class.java) }

    private val taskService: TaskService
        get() = taskServiceLazy

    /**
     * The callback is typed Void? because success carries no data; both the normal path and the
     * success-like errors report null.
     */
    fun checkin(callback: Callback<Void?>) {
        val requestBean = RequestBeanMaker.getRequestBean<Void>()
        disposables.add(RxUtil.wrapRestCall(taskService.checkin(requestBean),
                requestBean.reqId, "checkin")
                .subscribe({ onCheckinSuccess(callback, it) },
                        { onCheckinError(callback, it) }))
    }

    private fun onCheckinSuccess(callback: Callback<Void?>, aVoid: Void?) {
        callback.onLoaded(aVoid)
    }

    private fun onCheckinError(callback: Callback<Void?>, throwable: Throwable) {
        // A SuccessException or a CommonException with code 106 counts as success
        when {
            throwable is SuccessException ||
                    (throwable is CommonException && throwable.code == 106) -> callback.onLoaded(null)
            else -> callback.onError(throwable)
        }
    }

    fun loadCheckInfo(callback: Callback<CheckinVo>) {
        val requestBean = RequestBeanMaker.getRequestBean<Void>()
        disposables.add(RxUtil.wrapRestCall(taskService.getCheckInfo(requestBean),
                requestBean.reqId, "getCheckInfo")
                .subscribe({ onCheckInfoLoaded(callback, it) },
                        { onCheckInfoError(callback, it) }))
    }

    private fun onCheckInfoLoaded(callback: Callback<CheckinVo>, checkinVo: CheckinVo) {
        callback.onLoaded(checkinVo)
    }

    /**
     * The star projection lets this handler accept any callback, since onError needs only the
     * throwable.
     */
    private fun onCheckInfoError(callback: Callback<*>, it: Throwable) {
        callback.onError(it)
    }

    /**
     * The list is passed on exactly as the server sends it; no filtering happens here.
     */
    fun loadTaskList(callback: Callback<List<TaskVo>>) {
        val requestBean = RequestBeanMaker.getRequestBean<Void>()
        disposables.add(RxUtil.wrapRestCall(taskService.getTaskList(requestBean),
                requestBean.reqId, "getTaskList")
                .subscribe({ onTaskListLoaded(callback, it) },
                        { onTaskListError(callback, it) }))
    }

    private fun onTaskListLoaded(callback: Callback<List<TaskVo>>, list: List<TaskVo>) {
        callback.onLoaded(list)
    }

    private fun onTaskListError(callback: Callback<List<TaskVo>>, throwable: Throwable) {
        callback.onError(throwable)
    }

    /**
     * Sends the task id and the new status. The callback receives true on any success path and
     * never receives false.
     */
    fun updateTaskState(taskId: Long, status: Int, callback: Callback<Boolean>) {
        val requestBean = RequestBeanMaker.getRequestBean<ModifyTaskStateQuery>()
        val modifyTaskStateQuery = ModifyTaskStateQuery()
        modifyTaskStateQuery.id = taskId
        modifyTaskStateQuery.status = status
        requestBean.param = modifyTaskStateQuery

        disposables.add(RxUtil.wrapRestCall(taskService.updateTaskState(requestBean),
                requestBean.reqId, "updateTaskState")
                .subscribe({ onTaskStateUpdated(callback, it) },
                        { onTaskStateUpdateError(callback, it) }))
    }

    /**
     * Any other error, including a CommonException with a code other than 106, reaches onError
     * unchanged.
     */
    private fun onTaskStateUpdateError(callback: Callback<Boolean>, throwable: Throwable) {
        // A SuccessException or a CommonException with code 106 counts as success
        when {
            throwable is SuccessException ||
                    (throwable is CommonException && throwable.code == 106) -> callback.onLoaded(true)
            else -> callback.onError(throwable)
        }
    }

    /**
     * Ignores the empty response body and reports true.
     */
    private fun onTaskStateUpdated(callback: Callback<Boolean>, aVoid: Void?) {
        callback.onLoaded(true)
    }
}
