/*
 * Provides a report dialog in which the user picks one of four report types, can type a reason,
 * and submits both to a ReportListener. showWithTheme is the entry point. It calls show() first,
 * which runs onCreate and creates the binding, then clears any earlier selection and text and
 * recolors the views when the theme has changed. setReportType and submitReport read the shared
 * binding and reportType, so they work only after that first show.
 */
package com.zenrivo.blackpearl.ui.customview.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zenrivo.blackpearl.binding.SearchInputBinding
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.DisplayUtils
import com.zenrivo.blackpearl.util.ToastHelper
import id.lovenovel.R

class OptionDialogListener(
    context: Context,
    private val listener: ReportListener?
) : Dialog(context, R.style.CustomDialogStyle) {
    private lateinit var binding: SearchInputBinding
    /**
     * A value of 0 means no type has been selected yet. Values 1 to 4 each mark one of the four
     * buttons as selected.
     */
    private var reportType: Int = 0
    /**
     * Starts at true, so the first showWithTheme(true) call skips recoloring and leaves the
     * layout's own colors in place.
     */
    private var lightTheme = true

    init {
        window?.setGravity(Gravity.CENTER)
        window?.decorView?.setPadding(
            DisplayUtils.dp2px(context, 24f),
            0,
            DisplayUtils.dp2px(context, 24f),
            0
        )
        val lp = window?.attributes
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
    }

    /**
     * Picking the type that is already selected does nothing. Any other value from 1 to 4 selects
     * that button and clears the other three. For example, setReportType(2) turns on voiceButton
     * only. A value outside 1 to 4 is still stored, but no button changes.
     */
    fun setReportType(type: Int) {
        if (reportType != type) {
            reportType = type
            when (reportType) {
                1 -> {
                    binding.clearButton.setStatus(true)
                    binding.voiceButton.setStatus(false)
                    binding.searchButton.setStatus(false)
                    binding.backButton.setStatus(false)
                }

                2 -> {
                    binding.clearButton.setStatus(false)
                    binding.voiceButton.setStatus(true)
                    binding.searchButton.setStatus(false)
                    binding.backButton.setStatus(false)
                }

                3 -> {
                    binding.clearButton.setStatus(false)
                    binding.voiceButton.setStatus(false)
                    binding.searchButton.setStatus(true)
                    binding.backButton.setStatus(false)
                }

                4 -> {
                    binding.clearButton.setStatus(false)
                    binding.voiceButton.setStatus(false)
                    binding.searchButton.setStatus(false)
                    binding.backButton.setStatus(true)
                }
            }
        }
    }

    /**
     * For example, type 3 with an empty field still calls onReport(3, ""), while type 4 with an
     * empty field only shows the toast. This method does not close the dialog itself.
     */
    fun submitReport() {
        // Type 4 requires a written reason
        if (reportType == 0 || (reportType == 4 && TextUtils.isEmpty(binding.searchInput.text.toString()))) {
            ToastHelper.showMessage(context.getString(R.string.tip_no_report_content))
        } else {
            listener?.onReport(reportType, binding.searchInput.text.toString())
        }
    }

    fun showWithTheme(light: Boolean?) {
        // This call must come first, because the first show() runs onCreate, which sets the
        // binding that the following lines use.
        show()
        // Each time the dialog opens, the previous text and selection are cleared, so a report
        // never carries over from an earlier opening.
        binding.searchInput.setText("")
        reportType = 0
        binding.clearButton.setStatus(false)
        binding.voiceButton.setStatus(false)
        binding.searchButton.setStatus(false)
        binding.backButton.setStatus(false)
        // The views are recolored only when the requested theme differs from the last one applied,
        // so showing the dialog again with the same theme leaves the colors as they are.
        if (lightTheme != light) {
            lightTheme = light!!
            if (lightTheme) {
                // update theme
                binding.errorShow.setBackgroundResource(R.drawable.bg_dialog_light)
                binding.titleText.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                binding.subtitleText.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                binding.emptyContainer.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                binding.countText.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                binding.searchInput.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
            } else {
                // update theme
                binding.errorShow.setBackgroundResource(R.drawable.bg_dialog_dark)
                binding.titleText.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
                binding.subtitleText.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
                binding.emptyContainer.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
                binding.countText.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
                binding.searchInput.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            }
        }
    }

    interface ReportListener {
        fun onReport(type: Int, text: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_report_dialog,
                null,
                false
            )
        setContentView(binding.root)
        binding.presenter = this
    }
}
