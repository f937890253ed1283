/*
 * Base for presenters: subclasses add request subscriptions to disposables, and dispose() clears
 * them, cancelling each while leaving the container reusable.
 */
package com.zenrivo.blackpearl.repository

import io.reactivex.disposables.CompositeDisposable

open class BasePresenter {
    protected val disposables = CompositeDisposable()

    fun dispose() {
        disposables.clear()
    }

    interface Callback<T> {
        fun onLoaded(data: T)

        fun onError(t: Throwable?)
    }
}
