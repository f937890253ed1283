package com.zenrivo.blackpearl.ui.history

import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.History
import e.a.i_2
import e.a.j_2

/**
 * Deletes the single given history row, then emits true and completes; the result is only logged.
 */
class DeleteHistoryTask(private val history: History) : j_2<Boolean?> {

    override fun a(e: i_2<Boolean?>) {
        BPDatabase.getInstance().historyDao.delete(history)
        e.onNext(true)
        e.onComplete()
    }
}
