/*
 * Checks the url, takes the target file name from its last path segment and builds an OkHttp call,
 * which it stores for cancelDownloadFile. A new thread then streams the response body into that
 * file.
 */
package com.zenrivo.seedsdk.download

import android.app.Activity
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Downloads one file at a time on a background thread into the app's external files folder (the
 * cache folder when that is missing), reporting to the listener from that thread.
 */
class DownloadUtil {
    private val client = OkHttpClient()
    /**
     * Volatile so a cancel from another thread sees the latest call. Each download overwrites it,
     * so cancel reaches only the most recent download.
     */
    @Volatile private var call: Call? = null

    fun downloadFile(activity: Activity, url: String?, listener: DownloadListener) {
        if (url.isNullOrEmpty()) {
            listener.onFailure("empty url")
            return
        }
        val dir = activity.getExternalFilesDir(null) ?: activity.cacheDir
        // Takes the text after the last slash and drops any query, so a url ending in /app.apk?v=2
        // gives app.apk. A url ending in a slash falls back to download.apk, and an existing file
        // with the same name is overwritten.
        val target = File(dir, url.substringAfterLast('/').substringBefore('?').ifEmpty { "download.apk" })
        val newCall = try {
            client.newCall(Request.Builder().url(url).build())
        } catch (e: IllegalArgumentException) {
            listener.onFailure(e.message.toString())
            return
        }
        call = newCall
        Thread {
            listener.onStart()
            try {
                newCall.execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        listener.onFailure("HTTP " + response.code())
                        return@Thread
                    }
                    val total = body.contentLength()
                    var done = 0L
                    var lastProgress = -1
                    body.byteStream().use { input ->
                        target.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                // contentLength is -1 when the length is unknown, so no progress
                                // is reported then.
                                if (total > 0) {
                                    // Whole percent, truncated: 1500 of 4000 bytes gives 37.
                                    val progress = (done * 100 / total).toInt()
                                    if (progress != lastProgress) {
                                        lastProgress = progress
                                        listener.onProgress(progress)
                                    }
                                }
                            }
                        }
                    }
                    listener.onFinish(target.absolutePath)
                }
            } catch (e: Exception) {
                // Any exception, including one caused by cancel, removes the partial file before
                // onFailure is called.
                target.delete()
                listener.onFailure(e.message.toString())
            }
        }.start()
    }

    /** Stops the running download; its listener then gets onFailure. */
    fun cancelDownloadFile() {
        call?.cancel()
    }
}
