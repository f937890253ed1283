/*
 * Fragment counterpart of BaseActivity. It reports page start and end under the name from
 * getPageName. Once the host activity is created, it wires the view model's loading flag and route
 * postcard to this fragment's dialog and navigate. Unlike the activity, this fragment reuses one
 * dialog across shows, and its showLoading has no active-state check.
 */
package com.zenrivo.blackpearl.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics.core.DataBrainTracker
import com.alibaba.android.arouter.facade.Postcard
import com.zenrivo.blackpearl.ui.customview.LoadingDialog

abstract class BaseFragment : Fragment() {
    private var viewModel: BaseViewModel? = null
    private var loadingDialog: LoadingDialog? = null

    protected open fun getViewModel(): BaseViewModel? {
        return viewModel
    }

    private fun handleLoadingState(dialogStatus: Boolean?) {
        if (dialogStatus != null)
            if (dialogStatus) showLoading() else hideLoading()
    }

    private fun handleRoutePostcard(routeData: Postcard?) {
        if (routeData != null) navigate(routeData)
    }

    override fun onPause() {
        super.onPause()
        DataBrainTracker.getInstance().trackPageEnd(getPageName())
    }

    override fun onResume() {
        super.onResume()
        DataBrainTracker.getInstance().trackPageStart(getPageName())
    }

    abstract fun getPageName(): String

    open fun navigate(postcard: Postcard) {
        postcard.navigation(activity)
    }

    open fun observeViewModel() {
        getViewModel()?.loadingLiveData?.observe(this, this::handleLoadingState)
        getViewModel()?.routeLiveData?.observe(this, this::handleRoutePostcard)
    }

    /**
     * Observation starts here rather than in onCreate, so the host activity already exists when
     * routes or loading states arrive.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
    }

    open fun showLoading() {
        if (loadingDialog == null) {
            // Requires the fragment to be attached, since context!! throws otherwise.
            loadingDialog = LoadingDialog(context!!)
        }
        loadingDialog?.show()
    }

    /**
     * Keeps the dialog instance, so the next showLoading reuses it.
     */
    open fun hideLoading() {
        loadingDialog?.dismiss()
    }


}
