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
