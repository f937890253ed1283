/*
 * A LinearLayout that inflates the horizontal book-content item layout into itself. setNovel
 * passes a NovelVo on to that layout's binding.
 */
package com.zenrivo.blackpearl.ui.customview.bookcontent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.zenrivo.blackpearl.binding.NovelInfoBindingBase
import com.zenrivo.novel.server.api.vo.NovelVo
import id.lovenovel.R

class BookContentHorView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr:Int=0): LinearLayout(context, attrs, defStyleAttr) {

    private val horBinding: NovelInfoBindingBase

    init {
        // With attachToRoot set to true, the inflated layout becomes this view's child; the
        // non-null assertion throws if no binding comes back.
        horBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_book_content_hor, this, true)!!
    }

    fun setNovel(novelVo: NovelVo){
        horBinding.novel=novelVo
    }
}
