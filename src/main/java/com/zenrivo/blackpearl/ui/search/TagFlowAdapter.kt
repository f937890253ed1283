/*
 * Turns a list of saved search-history entries into tappable text chips for an XFlowLayout,
 * building one TextView per entry on request. The host assigns tags and sets listener. The layout
 * then calls getCount and getView, and a tap on a chip reports that chip's position back through
 * OnTagClickListener.
 */
package com.zenrivo.blackpearl.ui.search

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zenrivo.blackpearl.persistence.SearchHistory
import com.zenrivo.blackpearl.util.DisplayUtils
import com.cynorix.xflowlayout.XFlowLayout
import id.lovenovel.R

class TagFlowAdapter(private val context: Context) : XFlowLayout.Adapter(){
    /**
     * The setter calls notifyChanged() on each assignment so the layout rebuilds; changing the list's contents
     * in place does not trigger that.
     */
    var tags: List<SearchHistory> = ArrayList()
        set(value) {
            field = value
            notifyChanged()
        }

    /**
     * Nullable; while it is null, taps on chips do nothing.
     */
    var listener: OnTagClickListener? = null

    interface OnTagClickListener {
        fun onTagSelected(position: Int)
    }

    override fun getCount(): Int {
        return tags.size
    }

    /**
     * Builds a new TextView on every call and reuses no view. The text is single-line and
     * ellipsized at the end, so a long entry is cut short instead of wrapping.
     */
    override fun getView(position: Int): View {
        val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)

        val textView = TextView(context)
        textView.setText(tags[position].content)
        textView.setSingleLine(true)

        // An 8 dp margin on every side, converted to pixels for the device density, keeps
        // neighbouring chips apart in the flow.
        lp.setMargins(DisplayUtils.dp2px(context, 8f),
                DisplayUtils.dp2px(context, 8f),
                DisplayUtils.dp2px(context, 8f),
                DisplayUtils.dp2px(context, 8f))
        textView.setLayoutParams(lp)
        textView.setPadding(DisplayUtils.dp2px(context, 16f),
                DisplayUtils.dp2px(context, 6f),
                DisplayUtils.dp2px(context, 16f),
                DisplayUtils.dp2px(context, 6f))

        textView.setTextAppearance(context, R.style.AppTheme_TextAppearance_NewMedium_DarkGray)
        textView.setBackground(context.getResources().getDrawable(R.drawable.bg_text_tag))

        textView.setEllipsize(TextUtils.TruncateAt.END)

        // The position is captured when the chip is built, but listener is read at tap time, so a
        // listener set after building still gets the tap.
        textView.setOnClickListener {
            listener?.onTagSelected(position)
        }

        return textView
    }
}
