/*
 * Shows a centred, full-width update prompt filled from a SeedConfigVo. The constructor sizes the
 * window. onCreate then inflates the layout, blocks cancelling, binds the views in initUi and
 * attaches listeners in bindEvent. That order matters because the listeners use views that initUi
 * assigns. The positive button only forwards to mButtonClickCallback and never dismisses the
 * dialog. Within this class only the close icon calls dismiss, and that icon is hidden unless
 * closeButton is true.
 */
package com.zenrivo.seedsdk.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zenrivo.seedsdk.R
import com.zenrivo.seedsdk.data.SeedConfigVo

class UpdateDialog(context: Context, private val seedConfigVo: SeedConfigVo) : Dialog(context, R.style.CustomDialogStyle) {

    private var mContext: Context? = null

    /**
     * If left null, tapping the positive button does nothing.
     */
    var mButtonClickCallback: ButtonClickCallback? = null

    lateinit var  mTvTitle: TextView
    lateinit var  mTvVersion: TextView
    lateinit var  mTvContent: TextView
    lateinit var  mIvClose: ImageView
    lateinit var  mBtnPositive: Button

    init {
        // 控制整体对话框的对齐与间距
        window!!.setGravity(Gravity.CENTER)
        // 72 pixels of horizontal padding keep the MATCH_PARENT width away from the screen edges.
        window!!.decorView.setPadding(72, 0, 72, 0)
        val params = window!!.attributes
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = params
        mContext = context.applicationContext
    }

    private fun bindEvent() {
        mIvClose.setOnClickListener { dismiss() }
        mBtnPositive.setOnClickListener { mButtonClickCallback?.onClicked() }
    }

    private fun initUi() {
        // Each id must exist in view_seed_dialog. The !! throws if a view is missing.
        mTvTitle = findViewById<TextView>(R.id.tv_title)!!
        mTvVersion = findViewById<TextView>(R.id.tv_version)!!
        mTvContent = findViewById<TextView>(R.id.tv_content)!!
        mIvClose = findViewById<ImageView>(R.id.iv_close)!!
        mBtnPositive = findViewById<Button>(R.id.btn_positive)!!
        mTvTitle.text = seedConfigVo.title
        mTvVersion.text = seedConfigVo.appVersion
        // The server sends literal backslash-n sequences, and these turn them into real line
        // breaks. A null content leaves the text empty.
        mTvContent.text = seedConfigVo.content?.replace("\\n", "\n")
        mBtnPositive.text = seedConfigVo.buttonName
        // INVISIBLE rather than GONE keeps the icon's space, so the layout stays the same either
        // way.
        mIvClose.visibility = if (seedConfigVo.closeButton) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_seed_dialog)
        // Back presses and outside touches no longer close the dialog, so it ends only through
        // dismiss().
        setCancelable(false)
        initUi()
        bindEvent()
    }

    interface ButtonClickCallback {
        fun onClicked()
    }
}
