/*
 * Runs the task-center screen: it shows the check-in streak and a TaskAdapter list filled from
 * TaskCenterViewModel, and turns task clicks into navigation or reward claims. onCreate binds the
 * layout and calls init, which wires the adapter listener and starts the check-in load. Observers
 * then update the list, the invite row and the sign-in view as LiveData changes. A task click is
 * routed by task id to a handler: status 0 starts the task's action and status 1 claims the
 * reward. A share task is claimed through pendingTask, which the dialog's onShared sets and
 * onResume consumes.
 */
package com.zenrivo.blackpearl.ui.taskcenter

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.ActivityViewModels
import app.common.TrackingKeys
import com.zenrivo.blackpearl.binding.ActivityTaskCenterBinding
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.customview.RewardAnimatorDialog
import com.zenrivo.blackpearl.ui.customview.dialogs.ShareDialog
import com.zenrivo.blackpearl.ui.index.IndexActivity
import com.zenrivo.blackpearl.ui.recharge.RechargeActivity
import com.zenrivo.blackpearl.ui.stardetail.StarDetailActivity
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

class TaskCenterActivity: BaseActivity(){
    private lateinit var binding: ActivityTaskCenterBinding

    private val taskViewModel by lazy {
        ActivityViewModels.activityViewModel(this, TaskCenterViewModel::class.java)
    }

    private lateinit var adapter: TaskAdapter

    /**
     * Task whose share dialog reported a share; it is held until the next onResume claims it.
     */
    private var pendingTask: TaskVo? = null

    private var source: String = TrackingKeys.defaultSource

    fun openStarDetail() {
        startActivity(Intent(this, StarDetailActivity::class.java))
    }

    override fun getViewModel(): TaskCenterViewModel = taskViewModel

    /**
     * Clears before adding because addTasks only appends; without this, each refresh would
     * duplicate the rows.
     */
    private fun updateTaskList(list: List<TaskVo>) {
        adapter.clearTasks()
        adapter.addTasks(list, false)
    }

    /**
     * Status 0 opens recharge and status 1 claims the reward; status 2 and any other value do
     * nothing. The index and share handlers below use the same split.
     */
    private fun handleRechargeStatus(task: TaskVo) {
        when (task.status) {
            0 -> {
                startActivity(Intent(this, RechargeActivity::class.java))
            }
            1 -> {
                claimTaskReward(task)
            }
        }
    }

    private fun handleIndexStatus(task: TaskVo) {
        when (task.status) {
            0 -> {
                // Requests fragment position 1 of the index screen and finishes this activity,
                // leaving IndexActivity in front.
                startActivity(Intent(this@TaskCenterActivity, IndexActivity::class.java).apply {
                    putExtra("fragmentPos", 1)
                })
                finish()
            }
            1 -> {
                claimTaskReward(task)
            }
        }
    }

    private fun handleShareStatus(task: TaskVo) {
        when (task.status) {
            0 -> {
                showShareDialog(task)
            }
            1 -> {
                claimTaskReward(task)
            }
        }
    }

    private fun init() {
        adapter = TaskAdapter().apply {
            listener = object : TaskAdapter.OnTaskClickListener {
                override fun onTaskClick(task: TaskVo) {
                    // Dispatches by task id, and ids other than these four constants are ignored;
                    // types 3 and 4 share the index handler.
                    when (task.id) {
                        AppStateHolder.FREE_TYPE_2 -> {
                            handleShareStatus(task)
                        }
                        AppStateHolder.FREE_TYPE_3 -> {
                            handleIndexStatus(task)
                        }
                        AppStateHolder.FREE_TYPE_4 -> {
                            handleIndexStatus(task)
                        }
                        AppStateHolder.FREE_TYPE_5 -> {
                            handleRechargeStatus(task)
                        }
                    }
                }

                override fun onInviteClick() {
                    // Clears the invite red dot before opening the invite code page, which is
                    // passed through the url extra.
                    CommonUtils.clearInviteRedIcon()
                    val intent = Intent(this@TaskCenterActivity, WebViewActivity::class.java)
                    intent.putExtra("url", ShareUrls.vipCodeUrl())
                    startActivity(intent)
                }
            }
        }
        binding.rcvTask.adapter = adapter
        ImageLoader.load(this).apply {
            placeholder(R.drawable.bg_task_center)
            into(binding.imgBanner)
        }
        // Starts the chain that loads check-in data and then the task list; the results arrive
        // through the observers in observeViewModel.
        taskViewModel.fetchSignInInfo()
    }


    /**
     * The star animation plays at once, before the server confirms the claim; task.id!! throws if
     * the task has no id.
     */
    private fun claimTaskReward(task: TaskVo) {

        RewardAnimatorDialog(
            this,
            getString(R.string.star) + " x" + task.stars
        ).show()
        taskViewModel.receiveTaskAward(task.id!!)
    }

    private fun showShareDialog(task: TaskVo) {
        // Nothing is claimed here: onShared only records the task, and onResume claims it when the
        // screen resumes.
        ShareDialog(this, ShareUrls.starOpenUrl(),
            listener = object : ShareDialog.ConfirmListener {
                override fun onShared() {
                    pendingTask = task
                }
            },
            dismissOnShare = true
        )
            .show()

        // Logged each time the dialog opens, whether or not a share follows.
        EventTracker.logValueEvent(TrackingKeys.eventShareTask, TrackingKeys.valueShareTask)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // days!! throws if a non-null check-in value arrives without days.
        taskViewModel.checkinLiveData.observe(this) { value: CheckinVo? ->
            if (value != null) {
                binding.apply {
                    tvSignInDays.text =
                        getString(R.string.sign_in_days, value.days)
                    signInView.setPostion(value.days!!)
                }
            }
        }
        taskViewModel.taskListLiveData.observe(this) { tasks: List<TaskVo>? ->
            if (tasks == null) {
                adapter.notifyInviteChanged()
            } else {
                updateTaskList(tasks)
                binding.rcvTask.visibility = View.VISIBLE
            }
            // With check-in status 0, the first task-list update pays out the day's reward and
            // signs in. The dialog reads the stars of item 0, so it is skipped if the list is null
            // or empty.
            taskViewModel.checkinLiveData.value?.let {
                if (it.status == 0) {
                    val firstTask = taskViewModel.taskListLiveData.value?.firstOrNull()
                    // Day 6 without checkinSeven uses the VIP reward text and the extra true flag;
                    // every other day uses the plain star count.
                    if (firstTask != null && it.days == 6 && !it.checkinSeven) {
                        RewardAnimatorDialog(
                            this,
                            getString(R.string.vip_reward) + firstTask.stars,
                            true
                        ).show()
                    } else if (firstTask != null) {
                        RewardAnimatorDialog(
                            this,
                            getString(R.string.star) + " x" + firstTask.stars
                        ).show()
                    }
                    taskViewModel.signIn()
                }
            }
        }

        // The stored user record feeds the layout's signInData binding and updates it whenever
        // that record changes.
        BPDatabase.getInstance().userDao().getUserLiveData().observe(this) {
            binding.signInData = it
        }

        AppStateHolder.getAppInfo().observe(this) { appInfo: AppVo? ->
            if (appInfo?.inviteModuleEnable == true) {
                adapter.showInvite(appInfo.inviteName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskCenterBinding.inflate(layoutInflater)
        binding.activity = this
        binding.lifecycleOwner = this
        setContentView(binding.root)
        // When the extra is missing, the template produces the string "null" rather than the
        // default source.
        source = "${intent.getStringExtra("from")}"
        EventTracker.logValueEvent(TrackingKeys.eventTaskCenter, source)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Cleared right after claiming, so a second resume does not claim the same task again.
        pendingTask?.let {
            claimTaskReward(it)
            pendingTask = null
        }
    }
}
