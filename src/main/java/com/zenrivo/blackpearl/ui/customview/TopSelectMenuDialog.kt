/*
 * Shows a top-right dropdown of each RankParamQuery's value, shifted down by offsetY, and reports
 * the tapped item to OnItemSelectedListener. The constructor positions the window, and onCreate
 * inflates the container and assigns binding. populateItems then adds one TextView per item, with
 * dividers between them. binding is lateinit, so populateItems must not run before onCreate sets
 * it. Each row's click handler captures its index into the same items list.
 */
package com.zenrivo.blackpearl.ui.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenrivo.blackpearl.binding.LinearContainerBinding
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.DisplayUtils
import com.zenrivo.novel.server.api.query.RankParamQuery
import id.lovenovel.R

class TopSelectMenuDialog(context: Context, private val listener: OnItemSelectedListener,private val offsetY:Int,private val items:List<RankParamQuery>) : Dialog(context, R.style.TopMenuDialogStyle) {

    private lateinit var binding: LinearContainerBinding

    interface OnItemSelectedListener {
        fun onItemSelected(item: RankParamQuery)
    }

    init{
        window?.setGravity(Gravity.TOP or Gravity.RIGHT)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        // With TOP gravity, y is a pixel offset from the top edge, so offsetY pushes the menu
        // down.
        lp.y=offsetY
        window!!.attributes = lp
    }

    private fun populateItems(){
        // For an empty list the range 0..-1 is empty and no rows are added; for three items it
        // yields 0, 1 and 2.
        for (i in 0 .. (items.size -1)) {
            val tvItem = TextView(context)
            tvItem.text = items[i].value
            tvItem.setPadding(0,DisplayUtils.dp2px(context, 8f),0,DisplayUtils.dp2px(context, 8f))
            // The dimension is read in pixels and applied as COMPLEX_UNIT_PX, so it is not scaled
            // a second time.
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.text_size_small).toFloat())
            tvItem.setTextColor(CommonUtils.getColorCompat(R.color.dark_gray))
            val lparams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lparams.gravity = Gravity.CENTER_HORIZONTAL
            tvItem.layoutParams = lparams
            binding.llRoot.addView(tvItem)

            // Dividers go only between rows: with three items, after index 0 and index 1 but not
            // after index 2.
            if (i != items.size-1){
                val divider = View(context)
                divider.setBackgroundResource(R.color.light_gray)
                // Each divider is 50dp wide and one pixel tall.
                val llParamsDivider = LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 50f), 1)
                divider.layoutParams = llParamsDivider
                // Setting the gravity after assigning layoutParams still counts, because the same
                // object is changed before addView.
                llParamsDivider.gravity = Gravity.CENTER_HORIZONTAL
                binding.llRoot.addView(divider)
            }

            tvItem.setOnClickListener { onItemClicked(this,i, it) }
        }
    }

    /**
     * Dismisses before notifying the listener; the view argument is not read.
     */
    private fun onItemClicked(dialog: TopSelectMenuDialog, index: Int,view:View) {
        dialog.dismiss()
        dialog.listener.onItemSelected(dialog.items[index])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.view_top_select_menu_dialog, null, false) as LinearContainerBinding
        setContentView(binding.root)
        populateItems()
    }
}
