/*
 * Shows the task center: a daily check-in strip, a task list with an optional invite entry, and
 * the current user. Data arrives through LiveData observers registered in observeViewModel, from
 * TaskCenterViewModel, the user table and AppStateHolder, and each observer rebinds its own part
 * of the screen. Tapping a task routes by task id: unfinished tasks start a share, browse or
 * recharge flow, and finished ones go to showRewardAndClaim. A share is claimed late: the share
 * dialog stores the task in pendingTask, and onResume claims it once the user comes back. When the
 * task list arrives while check-in status is 0, the fragment shows a reward dialog and signs in.
 */
package com.zenrivo.blackpearl.ui.bookstore

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.FragmentViewModels
import app.common.TrackingKeys
import com.zenrivo.blackpearl.binding.TaskCenterFragmentBinding
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.User
import com.zenrivo.blackpearl.ui.base.BaseFragment
import com.zenrivo.blackpearl.ui.customview.RewardAnimatorDialog
import com.zenrivo.blackpearl.ui.customview.dialogs.ShareDialog
import com.zenrivo.blackpearl.ui.index.IndexActivity
import com.zenrivo.blackpearl.ui.recharge.RechargeActivity
import com.zenrivo.blackpearl.ui.stardetail.StarDetailActivity
import com.zenrivo.blackpearl.ui.taskcenter.TaskAdapter
import com.zenrivo.blackpearl.ui.taskcenter.TaskCenterViewModel
import com.zenrivo.blackpearl.ui.webview.WebViewActivity
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.ShareUrls
import com.zenrivo.blackpearl.util.image.ImageLoader
import com.zenrivo.novel.server.api.vo.AppVo
import com.zenrivo.novel.server.api.vo.CheckinVo
import com.zenrivo.novel.server.api.vo.TaskVo
import id.lovenovel.R

class TaskCenterFragment : BaseFragment() {
    override fun getViewModel() = viewModel
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel: TaskCenterViewModel by lazy { FragmentViewModels.of(this, TaskCenterViewModel::class.java) }
    private lateinit var binding: TaskCenterFragmentBinding
    private lateinit var adapter: TaskAdapter
    /**
     * Task whose share was confirmed but not yet claimed; only the share dialog's onShared sets
     * it, and onResume consumes and then clears it.
     */
    private var pendingTask: TaskVo? = null

    init {
        TrackingKeys.valueTaskCenter
    }

    override fun getPageName() = "TaskCenterFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TaskCenterFragmentBinding.inflate(layoutInflater).apply {
            // The layout's viewModel variable receives this fragment, not TaskCenterViewModel, so
            // layout expressions call into the fragment; the lifecycle owner lets LiveData-bound
            // expressions in the layout refresh.
            viewModel = this@TaskCenterFragment
            lifecycleOwner = this@TaskCenterFragment
        }
        EventTracker.logValueEvent(TrackingKeys.eventTask, TrackingKeys.valueProfile)
        initAdapter()
        return binding.root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Check-in info is fetched again every time the page becomes visible, not only when it
            // is created.
            viewModel.fetchSignInInfo(false)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every observer uses the fragment as lifecycle owner, so it stops receiving values once
        // the fragment is destroyed.
        viewModel.checkinLiveData.observe(this) { vo: CheckinVo? -> bindCheckin(vo) }
        viewModel.taskListLiveData.observe(this) { vo: List<TaskVo>? -> bindTaskList(vo) }
        BPDatabase.getInstance().userDao().observeUser().observe(this) { user: User? -> bindUserInfo(user) }
        AppStateHolder.getAppInfo().observe(this) { vo: AppVo? -> bindInviteModule(vo) }
    }

    override fun onResume() {
        super.onResume()
        // Runs the deferred claim once and clears the field, so a later resume does not claim the
        // same task again.
        pendingTask?.also {
            showRewardAndClaim(it)
            pendingTask = null
        }
    }

    private fun initAdapter() {
        adapter = TaskAdapter()
        adapter.listener = object : TaskAdapter.OnTaskClickListener {
            override fun onTaskClick(task: TaskVo) {
                // Ids that match none of these constants are ignored; FREE_TYPE_3 and FREE_TYPE_4
                // share the index handler.
                when (task.id) {
                    AppStateHolder.FREE_TYPE_2 -> onSignTask(task)
                    AppStateHolder.FREE_TYPE_3 -> onIndexTask(task)
                    AppStateHolder.FREE_TYPE_4 -> onIndexTask(task)
                    AppStateHolder.FREE_TYPE_5 -> onRechargeTask(task)
                }
            }

            override fun onInviteClick() {
                CommonUtils.clearInviteRedIcon()
                startActivity(Intent(context, WebViewActivity::class.java).apply { putExtra("url", ShareUrls.vipCodeUrl()) })
            }
        }
        binding.taskList.adapter = adapter
        // Only a placeholder drawable is set, so the banner shows that local image.
        ImageLoader.with(context).setPlaceholder(R.drawable.bg_task_center).into(binding.bannerImage)
    }

    private fun bindInviteModule(vo: AppVo?) {
        // The invite entry is shown only when the flag is exactly true; a null AppVo, or a false
        // or null flag, changes nothing, and nothing here hides an entry that is already shown.
        vo?.takeIf { it.inviteModuleEnable == true }?.also {
            adapter.showInvite(it.inviteName)
        }
    }

    private fun bindCheckin(vo: CheckinVo?) {
        vo?.also {
            with(binding) {
                coinText.text = getString(R.string.sign_in_days, it.days)
                // days must be non-null here, or the call throws.
                signInView.setPostion(it.days!!)
            }
        }
    }

    private fun bindTaskList(list: List<TaskVo>?) {
        // also returns the list itself, so the elvis branch runs only when the list is null, and
        // then only notifyInviteChanged runs.
        list?.also {
            submitTasks(it)
            binding.taskList.visibility = View.VISIBLE
        } ?: adapter.notifyInviteChanged()

        // The check-in value is read directly rather than observed, so this block acts only when
        // the task list emits after check-in data is present. Example: status 0, days 6,
        // checkinSeven false and a first task worth 10 stars shows the VIP dialog with 10
        // appended; with days 3 it shows the plain star dialog ending in " x10". Either way signIn
        // follows, and any status other than 0 does nothing.
        viewModel.checkinLiveData.value?.also { vo ->
            when (vo.status) {
                0 -> {
                    val firstTask = viewModel.taskListLiveData.value?.firstOrNull()
                    if (firstTask != null && vo.days == 6 && !vo.checkinSeven) {
                        // Reads the stars of the first task, so the reward is skipped for an empty
                        // task list; the check-in still runs.
                        RewardAnimatorDialog(context!!, getString(R.string.vip_reward) + firstTask.stars, true).show()
                    } else if (firstTask != null) {
                        RewardAnimatorDialog(context!!, getString(R.string.star) + " x" + firstTask.stars).show()
                    }
                    viewModel.signIn()
                }
            }
        }
    }

    private fun bindUserInfo(user: User?) {
        binding.user = user
    }

    /**
     * 分享任务
     * 已完成去领取
     * 未完成弹出分享弹窗，确认后回到页面时领取
     */
    private fun onSignTask(vo: TaskVo) {
        when (vo.status) {
            0 -> {
                showShareDialog(vo)
            }
            1 -> {
                showRewardAndClaim(vo)
            }
        }
    }

    /**
     * 首页任务
     * 已完成去领取
     * 点击去看看，切换到第二个tab
     */
    private fun onIndexTask(vo: TaskVo) {
        when (vo.status) {
            0 -> {
                startActivity(Intent(context!!, IndexActivity::class.java).apply {
                    putExtra("fragmentPos", 1)
                })
            }
            1 -> {
                showRewardAndClaim(vo)
            }
        }
    }

    /**
     * 充值任务
     * 已完成去领取
     * 点击去充值，去充值
     */
    private fun onRechargeTask(vo: TaskVo) {
        when (vo.status) {
            0 -> {
                startActivity(Intent(context!!, RechargeActivity::class.java))
            }
            1 -> {
                showRewardAndClaim(vo)
            }
        }
    }

    private fun showRewardAndClaim(vo: TaskVo) {
        // The star count shown comes from the local TaskVo, and the dialog opens before the claim
        // request is made; id must be non-null.
        RewardAnimatorDialog(context!!, getString(R.string.star) + " x" + vo.stars).show()
        viewModel.receiveTaskAward(vo.id!!)
    }

    private fun showShareDialog(vo: TaskVo) {
        ShareDialog(
            activity!!,
            ShareUrls.starOpenUrl(),
            listener = object : ShareDialog.ConfirmListener {
                override fun onShared() {
                    // Claiming waits for onResume, so it happens after the user returns from
                    // sharing.
                    pendingTask = vo
                }
            },
            dismissOnShare = true
        ).show()
        // The entrance event is logged each time the dialog opens, whether or not a share follows.
        EventTracker.logValueEvent(TrackingKeys.eventShareEntrance, TrackingKeys.valueTask)
    }

    fun openStarDetail() {
        EventTracker.logValueEvent(TrackingKeys.eventStarDetail, TrackingKeys.valueTaskDetail)
        startActivity(Intent(context!!, StarDetailActivity::class.java))
    }

    private fun submitTasks(list: List<TaskVo>) {
        // Clearing first makes each emission replace the list instead of appending to it.
        adapter.clearTasks()
        adapter.addTasks(list, false)
    }
}
