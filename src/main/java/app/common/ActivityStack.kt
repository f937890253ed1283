/*
 * Keeps one shared stack of live activities so that other code can close screens in bulk.
 * addActivity pushes an activity and removeActivity2 drops one; each creates the stack first if it
 * is still null. finishUntil works down from the top, calling finishActivity on each activity
 * above the given one, and that call both finishes and removes it. finishAllExceptMain and
 * finishLoginDialogs only call finish() on matching entries and leave them on the stack.
 */
package app.common

import android.app.Activity
import com.zenrivo.blackpearl.ui.index.IndexActivity
import com.zenrivo.blackpearl.ui.login.LoginDialogActivity
import com.orhanobut.logger.Logger
import java.util.Stack

object ActivityStack {

    // 存储Activity
    private var activityStack: Stack<Activity>? = null

    // 将Activity 添加到栈中
    fun addActivity(activity: Activity) {
        Logger.d("addActivity = ${activity.javaClass.simpleName}")
        if (activityStack == null) {
            activityStack = Stack()
        }
        // Duplicates are allowed, so an activity added twice is listed twice and needs two
        // removals.
        activityStack!!.add(activity)
    }

    fun finishUntil(finishedActivity: Activity?): Boolean {
        if (finishedActivity == null || activityStack == null) {
            return false
        }
        // The loop ends only because finishActivity removes the top entry. If the given activity
        // is not on the stack, the loop finishes and empties the whole stack.
        while (!activityStack!!.isEmpty()) {
            val currentActivity = activityStack!!.lastElement()
            if (currentActivity == finishedActivity) {
                return false
            }
            finishActivity(currentActivity)
        }
        return false
    }

    // 关闭除了LoginDialogActivity和IndexActivity之外的所有Activity
    fun finishAllExceptMain() {
        if (activityStack != null) {
            for (item in activityStack!!) {
                if (item is LoginDialogActivity ||
                    item is IndexActivity
                ) {
                } else {
                    item.finish()
                }

            }
        }
    }

    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            activity.finish()
            // Stack.remove removes the first equal entry, and does nothing when the activity is
            // absent.
            activityStack!!.remove(activity)
        }
    }

    fun finishLoginDialogs() {
        if (activityStack != null) {
            for (item in activityStack!!) {
                if (item is LoginDialogActivity) {
                    item.finish()
                }
            }
        }
    }

    // 将Activity 从栈中移出
    fun removeActivity2(activity: Activity) {
        Logger.d("removeActivity() = ${activity.javaClass.simpleName}")
        if (activityStack == null) {
            activityStack = Stack()
        }
        // Removing an activity that was never added, or one already removed by finishActivity,
        // leaves the stack unchanged.
        activityStack!!.remove(activity)
    }
}
