/*
 * Loads and deletes the downloaded chapters of the novel in novelId. The database and file work
 * runs on the io scheduler, and results are posted on the main thread. novelId must be set before
 * loadChapters runs, because the callable reads it. Each call shows the loading state and hides it
 * again on both success and error.
 */
package com.zenrivo.blackpearl.ui.downloadmanager

import androidx.lifecycle.MutableLiveData
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.DownloadChapter
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The downloaded chapters of one novel (novelId), read from and deleted in the local database off
 * the main thread.
 */
class DownloadManagerViewModel : BaseViewModel() {
    var novelId: Long = 0L
    val chaptersLiveData = MutableLiveData<List<DownloadChapter>>()
    val deleteResultLiveData = MutableLiveData<Boolean>()

    fun loadChapters() {
        showLoading()
        // Chapters with a null sort count as 0, so they come first. sortedBy is stable, so the
        // database order is kept among equal sorts.
        Observable.fromCallable { BPDatabase.getInstance().downloadChapterDao.getByNovelId(novelId).sortedBy { it.sort ?: 0L } }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoading()
                chaptersLiveData.value = it
            }, {
                hideLoading()
                it.printStackTrace()
            })
    }

    /** Deletes each chapter's row and its local file, then reports true (false on an error). */
    fun deleteChapters(chapters: List<DownloadChapter>) {
        showLoading()
        Observable.fromCallable {
            for (chapter in chapters) {
                BPDatabase.getInstance().downloadChapterDao.deleteById(chapter.id)
                // A missing file makes delete return false without throwing, so the loop goes on.
                // An exception from the dao ends the loop, leaves the later chapters in place and
                // reports false.
                File(chapter.localPath).delete()
            }
            true
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoading()
                deleteResultLiveData.value = it
            }, {
                hideLoading()
                it.printStackTrace()
                deleteResultLiveData.value = false
            })
    }
}
