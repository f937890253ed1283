/*
 * Gets an activity-scoped ViewModel through the single shared ViewModelFactory, as an extension
 * function and as static wrappers that all forward to it.
 */
package app.common

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

/**
 * The activity's ViewModelStore keeps the instance, so repeated calls with the same class return
 * the same object. The factory runs only on the first request.
 */
fun <T : ViewModel> AppCompatActivity.activityViewModel(viewModelClass: Class<T>): T =
    ViewModelProviders.of(this, ViewModelFactory.getInstance()).get(viewModelClass)

/** The same getter in the static form callers use, under each name they call it by. */
object ActivityViewModels {
    fun <T : ViewModel> activityViewModel(activity: AppCompatActivity, viewModelClass: Class<T>): T = activity.activityViewModel(viewModelClass)
    fun <T : ViewModel> get(activity: AppCompatActivity, viewModelClass: Class<T>): T = activity.activityViewModel(viewModelClass)
    fun <T : ViewModel> obtain(activity: AppCompatActivity, viewModelClass: Class<T>): T = activity.activityViewModel(viewModelClass)
    fun <T : ViewModel> of(activity: AppCompatActivity, viewModelClass: Class<T>): T = activity.activityViewModel(viewModelClass)
}
