/*
 * Saves nickname and avatar changes. If an avatar is given, its file is first recompressed in
 * place on an IO thread. The profile update is then sent from the main thread through
 * UserProfileRepository. Loading is shown at the start and hidden on success, on a failed update
 * and on a failed compression, each followed by a success or failure message.
 */
package com.zenrivo.blackpearl.ui.myinfo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.UserProfileRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.ToastHelper
import com.orhanobut.logger.Logger
import id.lovenovel.R
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class MyInfoViewModel : BaseViewModel() {
    /**
     * Built lazily and added to requests when first used.
     */
    private val userService by lazy { UserProfileRepository().apply { requests.add(this) } }

    /**
     * Re-encodes the file as JPEG, starting at quality 100 and dropping by 10 until it fits
     * expectedSize KB or quality reaches 0, then overwrites the file in place. For example, 250 KB at quality 100 is
     * retried at 90, 80 and so on.
     */
    private fun compressImage(path: String, expectedSize: Int) {
        val bitmap = BitmapFactory.decodeFile(path)
        val compressFormat = Bitmap.CompressFormat.JPEG
        var quality = 100
        val stream = ByteArrayOutputStream()
        bitmap.compress(compressFormat, quality, stream)
        // Size is counted in whole KB by integer division, so 100.9 KB counts as 100 and passes a
        // limit of 100. The quality > 0 check ends the loop after the quality-0 attempt, even if
        // the image is still too big.
        while (stream.toByteArray().size / 1024 > expectedSize && quality > 0) {
            stream.reset()
            quality -= 10
            bitmap.compress(compressFormat, quality, stream)
        }
        // Overwrites the source file, so the path later uploaded points at the compressed JPEG.
        // use closes the buffered stream and, with it, the file stream.
        val fstream = FileOutputStream(File(path))
        val bos = BufferedOutputStream(fstream)
        bos.use { it.write(stream.toByteArray()) }
    }

    fun modifyUserInfo(nickname: String?, extensionName: String?, avatarPath: String?) {
        showLoading()
        Logger.i("=====start modifyUserInfo")
        // The Observable runs compression on Schedulers.io and starts the update back on the main
        // thread. An exception thrown during compression goes to the error consumer instead of the
        // update.
        io.reactivex.Observable.create<Boolean> { t ->
            if (avatarPath != null) {
                // The avatar is limited to 100 KB.
                compressImage(avatarPath, 100)
            }
            t.onNext(true)
            t.onComplete()
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ userService.modifyUserInfo2(nickname, extensionName, avatarPath, object : BasePresenter.Callback<Boolean> {
            override fun onLoaded(t: Boolean) {
                Logger.i("=====modifyUserInfo success")
                hideLoading()
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.modify_success))
            }
            
            override fun onError(error: Throwable?) {
                Logger.i("=====modifyUserInfo failed")
                hideLoading()
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.modify_failed))
            }
        })
        }) { throwable ->
            Logger.i("=====compress avatar failed")
            // Reached when compression throws, for example when the file cannot be written; no
            // update request is sent in that case.
            hideLoading()
            ErrorHandler.handleWithMessage(throwable, CommonUtils.getStringRes(R.string.modify_failed))
        }
    }

}
