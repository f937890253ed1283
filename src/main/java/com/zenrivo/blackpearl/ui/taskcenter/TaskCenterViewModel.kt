/*
 * Loads the task-center data in sequence, check-in state first and then the task list, and
 * publishes each through LiveData for the activity. One loading indicator covers the chain:
 * fetchSignInInfo shows it, and either its own error path or a task-list callback hides it.
 * Claiming a reward and checking in each call the server and then reload, so the list and check-in
 * state reflect the change. For visitors, fetchSignInInfo returns before any load.
 */
package com.zenrivo.blackpearl.ui.taskcenter

import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.TaskRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.novel.server.api.vo.CheckinVo
import com.zenrivo.novel.server.api.vo.TaskVo

class TaskCenterViewModel : BaseViewModel() {

    val taskListLiveData = MutableLiveData<List<TaskVo>>()
    val checkinLiveData = MutableLiveData<CheckinVo>()

    /**
     * Created on first use and added to the inherited requests collection.
     */
    private val api by lazy {
        TaskRepository().also {
            requests.add(it)
        }
    }

    /**
     * Returns true at the first task with status 1; an empty list gives false.
     */
    private fun containsClaimable(list: List<TaskVo>): Boolean {
        list.forEach {
            if (it.status == 1) {
                return true
            }
        }
        return false
    }


    fun fetchSignInInfo(showInDialog: Boolean = true) {
        // Visitors return before any request, so neither LiveData is set and the screen gets no
        // list.
        if (PrefsUtil.getBoolean2(MyApplication.AppHolder.get(), "isVisitor")) {
            return
        }
        Logger.info("====getSignInInfo====start")
        if (showInDialog) showLoading()
        api.loadCheckInfo(object : BasePresenter.Callback<CheckinVo> {
            override fun onLoaded(result: CheckinVo) {
                Logger.info("====getSignInInfo====success=$result")
                checkinLiveData.value = result
                // The task list is requested only after the check-in value is set, so the
                // activity's task-list observer reads the current check-in state.
                fetchTaskList()
            }

            override fun onError(e: Throwable?) {
                Logger.error("====getSignInInfo====failed====msg=" + e?.message)
                hideLoading()
                ErrorHandler.handle(e)
            }
        })

    }

    fun fetchTaskList() {
        Logger.info("====getTaskList====start")
        api.loadTaskList(object : BasePresenter.Callback<List<TaskVo>> {
            override fun onLoaded(result: List<TaskVo>) {
                hideLoading()
                Logger.info("====getTaskList====success")
                taskListLiveData.value = result
                // Flags whether any task in the result still has a reward to claim.
                AppStateHolder.getDialogVisible().value = containsClaimable(result)
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                Logger.error("====getTaskList====failed====msg=" + e?.message)
                ErrorHandler.handle(e)
            }
        })
    }

    fun receiveTaskAward(taskId: Long) {
        // State 2 is the value the adapter shows as received; on success the list is reloaded so
        // the button changes.
        api.updateTaskState(taskId, 2, object : BasePresenter.Callback<Boolean> {
                override fun onLoaded(result: Boolean) {
                    Logger.info("====receiveTaskAward====success")
                    fetchTaskList()
                    CommonUtils.notifyUpdate()
                }

                override fun onError(e: Throwable?) {
                    Logger.error("====receiveTaskAward====failed====msg=" + e?.message)
                    ErrorHandler.handle(e)
                }
            })
    }

    fun signIn() {
        api.checkin(object : BasePresenter.Callback<Void?> {
            override fun onLoaded(v: Void?) {
                Logger.info("====signIn====success")
                // Passing false reloads without showing the loading indicator. That reload also
                // fetches the task list, once the new check-in state is set: a list arriving
                // before it would find status 0 again and check in a second time.
                fetchSignInInfo(false)
                CommonUtils.notifyUpdate()
            }

            override fun onError(e: Throwable?) {
                Logger.error("====signIn====failed====msg=" + e?.message)
                ErrorHandler.handle(e)
            }
        })
    }
}
