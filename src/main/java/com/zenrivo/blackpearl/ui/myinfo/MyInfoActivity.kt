/*
 * Lets the user edit the nickname and avatar, then sends the changes through MyInfoViewModel. The
 * avatar comes from the camera or the gallery, chosen in AvatarChooseDialog. Either result is
 * handed to the system crop action, which writes a 200x200 JPEG to a file whose path is kept in
 * pendingCropPath. When the crop returns OK, that path becomes photoPath and hasNewAvatar is set.
 * saveProfile sends the avatar only when that flag is set. The form's user data is observed from
 * the local database.
 */
package com.zenrivo.blackpearl.ui.myinfo

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.common.ActivityViewModels
import com.zenrivo.blackpearl.binding.MyInfoBinding
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.User
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.customview.AvatarChooseDialog
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.blackpearl.util.image.ImageLoader
import com.tbruyelle.rxpermissions2.RxPermissions
import com.orhanobut.logger.Logger
import id.lovenovel.R
import java.io.File
import java.io.IOException

class MyInfoActivity : BaseActivity() {
    private lateinit var binding: MyInfoBinding
    /**
     * Set only after a crop returns OK; until then saveProfile sends no avatar.
     */
    private var hasNewAvatar = false

    /**
     * Output location given to the camera, reused as the crop input when capture returns.
     */
    var photoUri: Uri? = null

    var photoPath: String? = null

    private var pendingCropPath: String? = null

    /**
     * Request codes tell onActivityResult which step returned: pick and capture each lead to a
     * crop, and the crop finishes the avatar.
     */
    private val pickRequestCode = 1001
    val captureRequestCode = 1002
    private val cropRequestCode = 1003

    /**
     * Obtained lazily through ActivityViewModels and handed to the base class through
     * getViewModel.
     */
    private val infoViewModel: MyInfoViewModel by lazy { ActivityViewModels.obtain(this, MyInfoViewModel::class.java) }

    override fun getViewModel(): MyInfoViewModel = infoViewModel

    override fun observeViewModel() {
        super.observeViewModel()
        BPDatabase.getInstance().userDao.loadUser().observe(this) {
            bindUserInfo(it)
        }
    }

    private fun bindUserInfo(user: User?) {
        binding.userInfo = user
        // The hint shows the current name on one line, with newlines turned into spaces; a null
        // user leaves the hint null.
        binding.etNickname.hint = user?.name?.replace("\n", " ")
    }

    fun showAvatarPicker() {
        AvatarChooseDialog(this, object : AvatarChooseDialog.OnAvatarChosenListener {
            // Type 0 opens the camera and 1 the gallery; any other value does nothing.
            override fun onAvatarChosen(chooseType: Int) {
                when (chooseType) {
                    0 -> openCamera()
                    1 -> pickImage()
                }
            }
        }).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyInfoBinding.inflate(layoutInflater)
        // Exposes this activity to binding expressions in the layout.
        binding.activity = this
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }

    @SuppressLint("CheckResult")
    private fun openCamera() {
        // The camera starts only once CAMERA permission is granted; a denial is just logged.
        RxPermissions(this).request(Manifest.permission.CAMERA).subscribe { result ->
            if (result) {
                Logger.i("=========permission ok")
                // Reuses a fixed photo.png in the app's pictures directory and deletes any older
                // copy first, so the camera writes a fresh file.
                val photoFile = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.png")
                try {
                    if (photoFile.exists()) {
                        photoFile.delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(this, packageName, photoFile)
                } else {
                    Uri.fromFile(photoFile)
                }
                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                CommonUtils.startActivityForResultSafely(this, captureIntent, captureRequestCode)
            } else {
                Logger.i("=========permission nok")
            }
        }
    }


    /**
     * Opens the system picker for external images; the chosen image URI comes back as the result
     * Intent's data.
     */
    private fun pickImage() {
        val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(imageUri, "image/*")
        CommonUtils.startActivityForResultSafely(this, intent, pickRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results are ignored, leaving the current avatar state untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickRequestCode) {
                // A missing result Intent carries no image URI, so the edit is reported as failed.
                if (data == null) {
                    ToastHelper.showMessage(CommonUtils.getStringRes(R.string.modify_failed))
                    return
                }

                try {
                    // Throws ActivityNotFoundException when no app handles the crop action, which
                    // becomes a failure toast.
                    startActivityForResult(cropImage(data.data), cropRequestCode)
                } catch (e: ActivityNotFoundException) {
                    ToastHelper.showMessage(CommonUtils.getStringRes(R.string.modify_failed))
                }

            } else if (requestCode == captureRequestCode) {
                try {
                    // The captured photo lives at photoUri, set in openCamera before the camera
                    // started.
                    startActivityForResult(cropImage(photoUri), cropRequestCode)
                } catch (e: ActivityNotFoundException) {
                    ToastHelper.showMessage(CommonUtils.getStringRes(R.string.modify_failed))
                }

            } else if (requestCode == cropRequestCode) {
                // pendingCropPath was set in cropImage when the crop was launched, and the cropped
                // image is expected at that path.
                if (pendingCropPath != null) {
                    photoPath = pendingCropPath
                    hasNewAvatar = true
                    ImageLoader.with(this).load(photoPath).into(binding.ivAvatar)
                }
            }
        }
    }

    /**
     * Builds a crop intent with a 1:1 aspect and 200x200 output, written to a new timestamp-named
     * JPEG in the pictures directory. With return-data false, the result is read from that file,
     * not from the returned Intent.
     */
    private fun cropImage(uri: Uri?): Intent? {
        var intent: Intent? = null
        try {
            intent = Intent("com.android.camera.action.CROP")
            val saveImageFile = File(getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES), System.currentTimeMillis().toString() + ".jpg")
            if (saveImageFile.exists()) {
                saveImageFile.delete()
            }
            val outputImageUri = Uri.fromFile(saveImageFile)
            // Recorded before the crop starts, so the crop result branch knows which file to load.
            pendingCropPath = saveImageFile.path
            intent.putExtra("crop", true)
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
            intent.putExtra("outputX", 200)
            intent.putExtra("outputY", 200)
            intent.putExtra("scale", true)
            intent.putExtra("return-data", false)
            // Grants the crop app read access to the source URI, which the FileProvider URI from
            // the camera path needs.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // A null source URI leaves the intent without data.
            if (uri != null) {
                intent.setDataAndType(uri, "image/*")
            }
            if (outputImageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputImageUri)
            }
            intent.putExtra("noFaceDetection", true)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return intent
    }

    /**
     * Sends the typed nickname, where an empty field becomes an empty string. The extension and
     * path are sent only when a new cropped avatar exists; otherwise both are null.
     */
    fun saveProfile() {
        infoViewModel.modifyUserInfo(binding.etNickname.text.toString(), if (hasNewAvatar) "jpg" else null, if (hasNewAvatar) photoPath else null)
    }
}
