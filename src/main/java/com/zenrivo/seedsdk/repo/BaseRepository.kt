/*
 * Gives repositories a shared CompositeDisposable for their Rx subscriptions and a two-method
 * callback that reports either a result or an error.
 */
package com.zenrivo.seedsdk.repo

import com.zenrivo.seedsdk.data.ThrowableWithReqId
import io.reactivex.disposables.CompositeDisposable

open class BaseRepository {

    protected val disposable = CompositeDisposable()

    /**
     * clear() disposes the current subscriptions but keeps the container usable, so later calls
     * can still add to it.
     */
    fun clean() {
        disposable.clear()
    }

    interface CommonCallback<T> {
        fun onLoaded(value: T)
        fun onError(error: ThrowableWithReqId)
    }

}
