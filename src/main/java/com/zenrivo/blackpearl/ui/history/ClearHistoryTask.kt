package com.zenrivo.blackpearl.ui.history

import com.zenrivo.blackpearl.persistence.BPDatabase
import e.a.i_2
import e.a.j_2

/**
 * Deletes every history row, then emits true and completes.
 */
class ClearHistoryTask : j_2<Boolean?> {
    override fun a(e: i_2<Boolean?>) {
        BPDatabase.getInstance().historyDao.clear()
        e.onNext(true)
        e.onComplete()
    }

}
