/*
 * Runs the history DAO's clear on the subscribing thread, then emits one true and completes. A
 * thrown exception becomes onError.
 */
package com.zenrivo.blackpearl.ui.history

import com.zenrivo.blackpearl.persistence.BPDatabase
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ClearHistoryTask : ObservableOnSubscribe<Boolean?> {
    override fun subscribe(e: ObservableEmitter<Boolean?>) {
        BPDatabase.getInstance().historyDao.clear()
        e.onNext(true)
        e.onComplete()
    }

}
