package com.zenrivo.blackpearl.repository

open class BasePresenter {
    protected val disposables = e.a.u.a()

    fun dispose() {
        disposables.d()
    }

    /**
     * Delivers a result or a failure for one asynchronous request.
     */
    interface Callback<T> {
        fun onLoaded(data: T?)

        fun onError(t: Throwable)
    }
}
