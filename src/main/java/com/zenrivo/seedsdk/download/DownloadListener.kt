/*
 * DownloadUtil reports whole percentages to onProgress, and only when the value changes.
 */
package com.zenrivo.seedsdk.download

/** Download progress; callbacks arrive on the download thread. */
interface DownloadListener {
    fun onStart()
    fun onProgress(progress: Int)
    fun onFinish(localPath: String)
    fun onFailure(erroInfo: String)
}
