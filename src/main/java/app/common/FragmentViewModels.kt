package app.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

/**
 * The ViewModel is scoped to this fragment, not its activity, so sibling fragments each get their
 * own instance.
 */
fun <T : ViewModel> Fragment.fragmentViewModel(viewModelClass: Class<T>): T =
    ViewModelProviders.of(this, ViewModelFactory.getInstance()).get(viewModelClass)

/** The same getter in the static form callers use, under each name they call it by. */
object FragmentViewModels {
    fun <T : ViewModel> fragmentViewModel(fragment: Fragment, viewModelClass: Class<T>): T = fragment.fragmentViewModel(viewModelClass)
    fun <T : ViewModel> obtain(fragment: Fragment, viewModelClass: Class<T>): T = fragment.fragmentViewModel(viewModelClass)
    fun <T : ViewModel> of(fragment: Fragment, viewModelClass: Class<T>): T = fragment.fragmentViewModel(viewModelClass)
}
