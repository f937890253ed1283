/*
 * Deletes the History given at construction through the DAO when subscribed, then emits true and
 * completes. If delete throws, the subscriber gets onError instead.
 */
package com.zenrivo.blackpearl.ui.history

import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.History
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class DeleteHistoryTask(private val history: History) : ObservableOnSubscribe<Boolean?> {

    override fun subscribe(e: ObservableEmitter<Boolean?>) {
        BPDatabase.getInstance().historyDao.delete(history)
        e.onNext(true)
        e.onComplete()
    }
}
