/*
 * Downloads a chosen set of a novel's chapters to external storage, after asking about mobile data
 * and storage permission. start leads through confirmDownload, requestPermission and
 * onPermissionResult to startDownload. On an IO thread, startDownload saves the novel and the full
 * chapter list when the stored copy is older, fetches the cover if it is missing, writes the
 * encrypted paid list, and then downloads each chapter in chapterList in turn. Results come back
 * on the main thread, where successCount and failCount drive a progress dialog and the
 * DownloadListener2 report.
 */
package com.zenrivo.blackpearl.ui.download

import android.Manifest
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.DownloadChapter
import com.zenrivo.blackpearl.persistence.DownloadNovel
import com.zenrivo.blackpearl.repository.NovelContentCipher
import com.zenrivo.blackpearl.ui.customview.DownloadingDialog
import com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.blackpearl.util.chapterListToJson
import com.zenrivo.blackpearl.util.chapterToJson
import com.zenrivo.blackpearl.util.crypt
import com.zenrivo.blackpearl.util.novelToJson
import com.zenrivo.blackpearl.util.toJsonLongList
import com.zenrivo.blackpearl.util.toNovelEntity
import com.zenrivo.novel.server.api.vo.ChapterVo
import com.zenrivo.novel.server.api.vo.NovelVo
import com.tbruyelle.rxpermissions2.RxPermissions
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import id.lovenovel.R
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream

/**
 * 批量下载第一步是创建文件夹并且保存novel和chapter信息
 * 第二步是开始下载章节
 */
class NovelDownloader(
    private val activity: FragmentActivity,
    private val chapterList: List<ChapterVo>,
    private val novel: NovelVo,
    private val allChapterList: List<ChapterVo>,
    private val paidList: List<Long>,
    private val size: Long,
    private val downloadListener: DownloadListener2
) {

    /**
     * Receives the downloaded and failed counts, the target count (always chapterList.size), and
     * an error text that is null only when every chapter has reported; otherwise it is a reason
     * such as "user cancel", "permission deny", "phone data deny" or a Throwable message.
     */
    interface DownloadListener2 {
        fun onDownloadFinished(successCount: Int, failCount: Int, target: Int, error: String?)
    }

    /**
     * Changed only in the download subscriber, which observeOn places on the main thread.
     */
    private var successCount = 0
    private var failCount = 0
    private val httpClient = OkHttpClient()
    /**
     * Holds the single download chain, so cancel can stop it in one call.
     */
    private val disposables = CompositeDisposable()
    /**
     * Each novel gets the folder storageDir + encryptedNovelId, which holds novelVo, chapterList,
     * cover, paid, and one file per chapter id.
     */
    private val storageDir = Environment.getExternalStorageDirectory().toString() + "/novel/"
    private val paidRecorder = NovelContentCipher()

    // 加密后的novelId
    private val encryptedNovelId: String =
        crypt(novel.id.toString())

    /**
     * 下载封面
     */
    private fun downloadCover(novelVo: NovelVo) {
        // isCoverDownloaded checks this same path, so the two paths must stay in step.
        val filePath = "$storageDir$encryptedNovelId/cover"
        try {
            val request = Request.Builder()
                .url(novelVo.coverUrl)
                .build()
            val response = httpClient.newCall(request).execute()
            if (response.isSuccessful) {
                // A null result means no body or a failed write, so the partial file is removed
                // and isCoverDownloaded will not treat it as present on a later run.
                if (writeStreamToFile(response.body()?.byteStream(), filePath) == null) {
                    File(filePath).delete()
                }
            }
        } catch (e: Exception) {
            // A cover failure is swallowed and never fails the batch; the cover is simply tried
            // again next time.
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * 保存novel和chapter列表
     */
    private fun saveNovelInfo(novelVo: NovelVo, chapters: List<ChapterVo>) {
        val dirPath = "$storageDir$encryptedNovelId"
        val dir = File(dirPath)
        if (!dir.exists()) {
            // The later writes to the cover, paid and chapter files rely on this folder; when
            // needsUpdate is false, it must already exist from an earlier run.
            dir.mkdirs()
        }
        val novelInfoPath = "$dirPath/novelVo"
        val chapterListPath = "$dirPath/chapterList"
        var file = File(novelInfoPath)
        if (file.exists()) {
            file.delete()
        }
        file = File(chapterListPath)
        if (file.exists()) {
            file.delete()
        }
        // An exception from either write or from saveToDatabase is rethrown after finally closes
        // both writers, and it reaches the chain's error handler.
        val writer1 = FileWriter(novelInfoPath)
        val writer2 = FileWriter(chapterListPath)
        try {
            writer1.write(novelVo.novelToJson())
            writer2.write(chapters.chapterListToJson())
            // 保存到数据库
            saveToDatabase(novelVo, dirPath)
        } catch (e: Exception) {
            throw e
        } finally {
            writer1.flush()
            writer1.close()
            writer2.flush()
            writer2.close()
        }
    }

    /**
     * 保存novel信息到数据库
     */
    private fun saveToDatabase(novelVo: NovelVo, dirPath: String) {
        val entity =
            BPDatabase.getInstance().downloadNovelDao().findById(novelVo.id)
        // For an existing row, every stored field is copied and only updateAt is taken from
        // novelVo, which is the value needsUpdate later compares.
        if (entity != null) {
            BPDatabase.getInstance().downloadNovelDao().insert(
                DownloadNovel(
                    id = entity.id,
                    updateAt = novelVo.updatedAt!!,
                    count = entity.count,
                    size = entity.size,
                    localUpdateTime = entity.localUpdateTime,
                    localPath = entity.localPath,
                    novel = entity.novel
                )
            )
        } else {
            // novelVo.updatedAt!! throws when it is null, and that failure ends the chain through
            // onError.
            BPDatabase.getInstance().downloadNovelDao()
                .insert(
                    novelVo.toNovelEntity(
                        dirPath,
                        novelVo.updatedAt!!
                    )
                )
        }
    }

    /**
     * 保存付费章节
     */
    private fun savePaidList() {
        // Runs on every download, even when the novel info is unchanged; it stores paidList as
        // JSON, encrypted with the novel id as the second argument.
        val path = "$storageDir$encryptedNovelId/paid"
        val writer = FileWriter(path)
        try {
            writer.write(paidRecorder.encrypt(paidList.toJsonLongList(), novel.id.toString()))
        } catch (e: Exception) {
            throw e
        } finally {
            writer.flush()
            writer.close()
        }
    }

    /**
     * 把文件流写到本地
     */
    private fun writeStreamToFile(inputStream: InputStream?, destinationPath: String): String? {
        // A missing body is treated as a failure, just like a write error.
        if (inputStream == null) {
            return null
        }
        val file = File(destinationPath)
        var fos: FileOutputStream? = null
        try {
            // Any earlier copy at this path is replaced, not appended to.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            fos = FileOutputStream(file)
            // Copies in 1 KB chunks until read returns -1.
            val buffer = ByteArray(1024)
            var read = inputStream.read(buffer)
            while (read != -1) {
                fos.write(buffer, 0, read)
                read = inputStream.read(buffer)
            }
            return destinationPath
        } catch (e: Exception) {
            // The error is logged and swallowed; callers only see the null return.
            Logger.e("====writeFile2Disk failed msg=" + e.message)
        } finally {
            try {
                fos?.close();
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    private fun startDownload() {
        // Cancelling from the dialog runs cancel, which stops the chain and reports "user cancel".
        val dialog = DownloadingDialog(activity, listener = object : DownloadingDialog.CancelListener {
            override fun onCancel() {
                cancel()
            }
        })
        dialog.show()
        // The first 10 percent covers the setup step, and the other 90 is shared evenly across the
        // chapters.
        dialog.setProgress(10)
        disposables.add(
            Observable.create<Boolean>(
                ObservableOnSubscribe<Boolean> { emitter ->
                    if (needsUpdate(novel)) {
                        saveNovelInfo(novel, allChapterList)
                    }
                    if (!isCoverDownloaded(novel)) {
                        downloadCover(novel)
                    }
                    savePaidList()
                    // The single true only triggers the flatMap, which ignores it and emits
                    // chapterList in order.
                    emitter.onNext(true)
                    emitter.onComplete()
                }
            ).flatMap(
                Function<Boolean, ObservableSource<ChapterVo>> {
                    Observable.fromIterable(chapterList)
                }
            ).map(
                Function<ChapterVo, Boolean> { chapter ->
                    downloadChapter(chapter)
                }
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Boolean> { success ->
                Logger.d("====finish download chapter ")
                // downloadChapter turns a failed chapter into false rather than an error, so the
                // remaining chapters still run.
                if (success) {
                    successCount += 1
                } else {
                    failCount += 1
                }
                // Integer arithmetic: with 4 chapters and 3 results, this is 10 + 270 / 4 = 10 +
                // 67 = 77.
                dialog.setProgress(10 + 90 * (successCount + failCount) / chapterList.size)
                // Completion is detected by counting results, not by onComplete, and it is
                // reported with a null error.
                if ((successCount + failCount) == chapterList.size) {
                    downloadListener.onDownloadFinished(successCount, failCount, chapterList.size, null)
                    dialog.dismiss()
                }
            }, Consumer<Throwable> { error ->
                Logger.e("====download chapter error " + error.message)
                // The error can come from the setup steps or from saveChapterRecord; the counts
                // show the chapters finished before the error.
                downloadListener.onDownloadFinished(successCount, failCount, chapterList.size, error.message)
                dialog.dismiss()
            })
        )
    }

    private fun downloadChapter(chapterVo: ChapterVo): Boolean {
        // The database record is written only after the file is on disk, so each recorded chapter
        // has a real localPath.
        val path = downloadChapterContent(chapterVo)
        if (path != null) {
            saveChapterRecord(chapterVo, path)
            return true
        }
        return false
    }

    private fun isCoverDownloaded(novel: NovelVo): Boolean {
        val filePath = "$storageDir$encryptedNovelId/cover"
        val file = File(filePath)
        return file.exists()
    }

    private fun needsUpdate(novel: NovelVo): Boolean {
        val novels =
            BPDatabase.getInstance().downloadNovelDao().findByNovelId(novel.id)
        // Only the first row is compared. A stored updateAt of 500 against a server value of 500
        // returns false and skips the rewrite, while a server value of 600, or no row at all,
        // returns true.
        if (novels.isNotEmpty() && novels[0].updateAt >= novel.updatedAt!!) {
            return false
        }
        return true
    }

    /**
     * 检查sdcard权限
     */
    private fun requestPermission(activity: FragmentActivity) {
        // The result arrives asynchronously, and the download starts only if permission is
        // granted.
        RxPermissions(activity)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { onPermissionResult(it) }
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            Logger.i("=========permission ok")
            startDownload()
        } else {
            Logger.i("=========permission nok")
            // Nothing has run yet at this point, so both counts are still 0.
            downloadListener.onDownloadFinished(successCount, failCount, chapterList.size, "permission deny")
        }
    }

    private fun saveChapterRecord(novelChapterContentVo: ChapterVo, filePath: String) {
        // Links the chapter to this novel's id and stores both its file path and its JSON form.
        BPDatabase.getInstance().downloadChapterDao()
            .insert(
                DownloadChapter(
                    id = novelChapterContentVo.id,
                    novelId = novel.id,
                    updateAt = novelChapterContentVo.lastUpdateTime,
                    sort = novelChapterContentVo.sort,
                    localPath = filePath,
                    chapter = novelChapterContentVo.chapterToJson()
                )
            )
    }

    private fun downloadChapterContent(chapter: ChapterVo): String? {
        try {
            val request = Request.Builder()
                .url(chapter.encryContentUrl)
                .build()
            val response = httpClient.newCall(request).execute()
            if (response.isSuccessful) {
                // The chapter file is named by chapter id inside the novel folder; a non-success
                // HTTP status falls through and returns null.
                return writeStreamToFile(response.body()?.byteStream(), "$storageDir$encryptedNovelId/${chapter.id}")
            }
        } catch (e: Exception) {
            Logger.e("====download failed msg=" + e.message)
        }
        return null
    }

    /**
     * 下载确认对话框
     */
    private fun confirmDownload() {
        // On Wi-Fi the dialog is skipped; otherwise the prompt shows the size formatted in bytes.
        if (!CommonUtils.isWifiConnected(activity)) {
            //非wifi给出提示
            val hint = CommonUtils.getStringRes(R.string.download_query) + NumberFormatter.formatBytes(size)
            val confirm = CommonUtils.getStringRes(R.string.permit)
            val cancel = CommonUtils.getStringRes(R.string.cancel)
            val dialog = ConfirmDialog(
                activity,
                message = hint,
                subtitle = cancel,
                note = confirm,
                listener = object : ConfirmDialog.ConfirmDialogListener {
                    // Any other action code neither starts nor reports the download.
                    override fun onOptionChosen(action: Int) {
                        // 1: 拒绝使用流量下载, 2: 同意下载
                        when (action) {
                            2 -> requestPermission(activity)
                            1 -> downloadListener.onDownloadFinished(successCount, failCount, chapterList.size, "phone data deny")
                        }
                    }
                }
            )
            dialog.show()
        } else {
            requestPermission(activity)
        }
    }

    /**
     * The public entry point; everything after it runs asynchronously.
     */
    fun start() {
        confirmDownload()
    }

    fun cancel() {
        // Disposing stops further chapter results, so the counts freeze at their current values
        // before they are reported with "user cancel".
        disposables.dispose()
        downloadListener.onDownloadFinished(successCount, failCount, chapterList.size, "user cancel")
    }
}
