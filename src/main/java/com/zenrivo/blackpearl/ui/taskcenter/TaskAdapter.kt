/*
 * Feeds a RecyclerView with a sectioned task list: a first title row, an optional invite row, up
 * to four tasks without icons, a second title row once there are more than four tasks, then the
 * remaining tasks with icons. getItemCount, getItemViewType and onBindViewHolder must agree on
 * this layout. The view type is the layout resource id, which onCreateViewHolder maps to one of
 * three holders. Task data arrives through clearTasks and addTasks, and the invite row through
 * showInvite; each of these redraws every row. Clicks on a task button or the invite button go to
 * the listener the owner sets.
 */
package com.zenrivo.blackpearl.ui.taskcenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.binding.ButtonTextBindingBase
import com.zenrivo.blackpearl.binding.TaskTitleBindingBase
import com.zenrivo.blackpearl.binding.TaskItemBinding
import com.zenrivo.novel.server.api.vo.TaskVo
import id.lovenovel.R

class TaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept in server order; the first four entries fill the first section and the rest follow the
     * second title.
     */
    private var tasks: MutableList<TaskVo> = ArrayList()
    /**
     * Set only by showInvite and never reset here, so once the invite row is shown it stays for
     * the adapter's lifetime.
     */
    private var hasInvite = false
    private var inviteName : String? = null

    private val taskCount: Int
        get() = tasks.size

    var listener: OnTaskClickListener? = null

    /**
     * Appends after the current tasks and redraws everything; to replace the list, call clearTasks
     * first, as the activity does.
     */
    fun addTasks(data: List<TaskVo>, clear: Boolean) {
        val size = taskCount
        tasks.addAll(data)
        notifyDataSetChanged()
    }

    fun notifyInviteChanged() {
        notifyItemChanged(taskCount)
    }

    fun clearTasks() {
        tasks.clear()
        notifyDataSetChanged()
    }

    fun showInvite(name : String?) {
        hasInvite = true
        inviteName = name
        notifyDataSetChanged()
    }

    class TaskViewHolder(val binding: TaskItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once when the holder is created, before any status styling, so that status 0
         * can restore the layout's own color and background on a recycled row.
         */
        val defaultTextColors = binding.tvName.textColors
        val defaultBackground = binding.tvName.background
    }

    class TitleViewHolder(val binding: TaskTitleBindingBase) :
        RecyclerView.ViewHolder(binding.root)

    class InviteViewHolder(val binding: ButtonTextBindingBase) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Status 1 and 2 set their own color and background; status 0 restores the layout's original
     * style.
     */
    private fun bindStatus(holder: TaskViewHolder, status: Int?) {
        /**
         * Statuses other than 0, 1 and 2, null included, leave the button's text, color and
         * background untouched.
         */
        when (status) {
            0 -> {
                holder.binding.tvName.text = MyApplication.AppHolder.get().getString(R.string.go)
                holder.binding.tvName.setTextColor(holder.defaultTextColors)
                holder.binding.tvName.background = holder.defaultBackground

            }
            1 -> {
                holder.binding.tvName.text =
                    MyApplication.AppHolder.get().getString(R.string.go_to_receive)
                holder.binding.tvName.setTextColor(MyApplication.AppHolder.get().resources.getColor(R.color.colorBlack))
                holder.binding.tvName.background =
                    MyApplication.AppHolder.get().resources.getDrawable(R.drawable.bg_button_done)

            }
            2 -> {
                holder.binding.tvName.text = MyApplication.AppHolder.get().getString(R.string.received)
                holder.binding.tvName.setTextColor(MyApplication.AppHolder.get().resources.getColor(R.color.colorDarkGray))
                holder.binding.tvName.background =
                    MyApplication.AppHolder.get().resources.getDrawable(R.drawable.bg_button_received)
            }
        }
    }

    /**
     * Counts one title row, one more row when the invite is shown, and a second title only when
     * there are more than four tasks. Example: 6 tasks with the invite give 6 + 3 = 9 rows; 3
     * tasks without it give 3 + 1 = 4. With no tasks, the single title row is counted but never
     * bound.
     */
    override fun getItemCount(): Int = when {
        hasInvite && taskCount > 4 -> taskCount + 3
        hasInvite -> taskCount + 2
        taskCount > 4 -> taskCount + 2
        else -> taskCount + 1
    }

    /**
     * The invite row takes position 1 and pushes the second title from 5 to 6; these positions
     * must match the shifted indexes in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasInvite) {
            when (position) {
                1 -> R.layout.item_invite_task
                0, 6 -> R.layout.item_task_title
                else -> R.layout.item_task
            }
        } else {
            when (position) {
                0, 5 -> R.layout.item_task_title
                else -> R.layout.item_task
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // With no tasks, nothing is bound, the title rows included.
        if (taskCount <= 0) {
            return
        }
        var position = i
        // When the invite row is present, every position after 0 is shifted down by one so the
        // rest of the method can use the invite-free layout. The post-decrement compares the
        // unshifted value, so only adapter position 1 binds the invite row.
        if (hasInvite && position > 0) {
            if (position-- == 1) {
                val holder = viewHolder as InviteViewHolder
                holder.binding.messageText.text = inviteName
                holder.binding.actionButton.setOnClickListener {
                    listener?.onInviteClick()
                }
                return
            }
        }
        if (position == 0) {
            (viewHolder as TitleViewHolder).binding.textView.text = MyApplication.AppHolder.get().applicationContext.getString(
                R.string.label_today_task)
        } else if (position == 5){
            (viewHolder as TitleViewHolder).binding.textView.text =
                MyApplication.AppHolder.get().applicationContext.getString(R.string.label_bonus_vip)
        } else if (position < 5) {
            // Positions 1 to 4 map to tasks 0 to 3, one slot behind because of the first title.
            val task = tasks[position - 1]
            val holder = viewHolder as TaskViewHolder
            holder.binding.task = task
            bindStatus(holder, task.status)
            holder.binding.ivIcon.visibility = View.GONE
            // The listener is replaced on every bind, so a click reports the task shown now and
            // not the one a recycled holder had before.
            holder.binding.tvName.setOnClickListener {
                listener?.onTaskClick(task)
            }
        } else {
            // Past the second title the offset is two: with 6 tasks and no invite, position 6
            // shows tasks[4] and position 7 shows tasks[5].
            val task = tasks[position - 2]
            val holder = viewHolder as TaskViewHolder
            holder.binding.task = task
            bindStatus(holder, task.status)
            holder.binding.ivIcon.visibility = View.VISIBLE
            holder.binding.tvName.setOnClickListener {
                listener?.onTaskClick(task)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // The type is the layout id from getItemViewType; any id other than the title and invite
        // layouts builds a task row.
        return when (type) {
            R.layout.item_task_title -> {
                val binding = DataBindingUtil.inflate<TaskTitleBindingBase>(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_task_title,
                    viewGroup,
                    false
                )
                TitleViewHolder(binding)
            }
            R.layout.item_invite_task -> {
                val binding = DataBindingUtil.inflate<ButtonTextBindingBase>(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_invite_task,
                    viewGroup,
                    false
                )
                InviteViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<TaskItemBinding>(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_task,
                    viewGroup,
                    false
                )
                TaskViewHolder(binding)
            }
        }
    }

    /**
     * Implemented by the owning screen: onTaskClick receives the bound TaskVo, and onInviteClick
     * fires from the invite row's button.
     */
    interface OnTaskClickListener {
        fun onTaskClick(task: TaskVo)

        fun onInviteClick()
    }
}
