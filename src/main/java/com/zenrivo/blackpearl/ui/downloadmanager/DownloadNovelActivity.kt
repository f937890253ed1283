/*
 * Lists downloaded novels from the database. When a preference flag is set, it also fills in
 * missing values on stored novels and chapters. observeViewModel follows the novel table's
 * LiveData and either swaps the adapter's items or shows the empty view. If the flag under
 * databaseUpdateKey is true, onCreate starts updateDatabase, which reads and rewrites rows on an
 * IO thread and counts finished novels on the main thread. The flag is cleared and loading is
 * hidden only when every novel is processed or there is nothing to process.
 */
package com.zenrivo.blackpearl.ui.downloadmanager

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenrivo.baselib.exception.SuccessException
import com.zenrivo.blackpearl.binding.DownloadNovelBinding
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.DownloadChapter
import com.zenrivo.blackpearl.persistence.DownloadNovel
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.index.IndexActivity
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.blackpearl.util.parseChapter
import app.logging.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DownloadNovelActivity : BaseActivity() {
    private lateinit var binding: DownloadNovelBinding
    private lateinit var adapter: DownloadNovelAdapter

    companion object {
        /**
         * Preference key whose true value marks the update as pending.
         */
        val databaseUpdateKey = "DATABASE_6_7"
    }

    override fun observeViewModel() {
        super.observeViewModel()

        BPDatabase.getInstance().downloadNovelDao.observeAll().observe(this) {
            it ?: return@observe
            // An empty list clears the items in place and shows the empty view. A non-empty list
            // replaces the items with a copy.
            if (it.isNotEmpty()) {
                adapter.items = it.toMutableList()
                adapter.notifyDataSetChanged()

                binding.viewNoContent.visibility = View.GONE
            } else {
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                binding.viewNoContent.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Written on the IO thread in flatMap and read on the main thread in the subscriber.
     */
    @Volatile
    private var totalCount = 0
    private var updatedCount = 0

    // Fills in missing count, size and sort values of downloaded novels while the update flag is set
    private fun updateDatabase() {
        showLoading()
        Observable.create<Boolean> { emitter ->
            if (PrefsUtil.getBooleanOr(this, databaseUpdateKey, false)) {
                emitter.onNext(true)
            } else {
                // SuccessException is used as a signal. The error handler treats it as "nothing to
                // do" and clears the flag, which also happens when there are no stored novels.
                emitter.onError(SuccessException())
            }
            emitter.onComplete()
        }.flatMap {
            val novels = BPDatabase.getInstance().downloadNovelDao.getAll()
            if (novels.isEmpty()) {
                throw SuccessException()
            }
            this.totalCount = novels.size
            Observable.fromIterable(novels)
        }.map { downNovel ->
            if (downNovel.localUpdateTime == null || downNovel.count == null || downNovel.size == null) {
                val chapters = BPDatabase.getInstance().downloadChapterDao.getByNovelId(downNovel.id)
                var size = 0L
                val newChapters = arrayListOf<DownloadChapter>()
                for (chapter in chapters) {
                    val parsedVo = chapter.parseChapter()
                    size += parsedVo!!.size!!
                    newChapters.add(DownloadChapter(chapter.id, chapter.novelId, chapter.updateAt, parsedVo.sort, chapter.localPath, chapter.chapter))
                }
                // An existing localUpdateTime is kept; only a null one becomes the current time.
                val newNovel = DownloadNovel(downNovel.id, downNovel.updateAt, chapters.size, size, downNovel.localUpdateTime ?: System.currentTimeMillis(), downNovel.localPath, downNovel.novel)
                BPDatabase.getInstance().downloadChapterDao.insertAll(newChapters)
                BPDatabase.getInstance().downloadNovelDao.insert(newNovel)
            }
            true
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            if (it) {
                updatedCount ++
                if (updatedCount >= totalCount) {
                    PrefsUtil.putBoolean(this, databaseUpdateKey, false)
                    hideLoading()
                    Logger.info("update database success")
                }
            }
        }, {
            if (it is SuccessException) {
                Logger.info("update database success, no update")
                PrefsUtil.putBoolean(this, databaseUpdateKey, false)
                hideLoading()
            } else {
                // Other errors are only logged. The flag stays true, so updateDatabase runs again
                // on the next onCreate.
                Logger.info("update database failed" + it.message)
            }
        })
    }

    fun goToBookStore(view: View) {
        val intent = Intent(this, IndexActivity::class.java)
        intent.putExtra("fragmentPos", 1)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DownloadNovelBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        adapter = DownloadNovelAdapter()
        binding.rcvContent.adapter = adapter

        if (PrefsUtil.getBooleanOr(this, databaseUpdateKey, false)) {
            updateDatabase()
        }
    }
}
