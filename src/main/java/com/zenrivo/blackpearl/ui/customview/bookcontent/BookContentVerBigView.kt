/*
 * A LinearLayout that inflates the large vertical book-content item layout into itself. setNovel
 * hands a NovelVo to that layout's binding.
 */
package com.zenrivo.blackpearl.ui.customview.bookcontent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.zenrivo.blackpearl.binding.NovelItemBinding
import com.zenrivo.novel.server.api.vo.NovelVo
import id.lovenovel.R

class BookContentVerBigView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {
    private val verBigBinding: NovelItemBinding

    init {
        // attachToRoot adds the inflated layout as a child; the assertion throws if inflation
        // yields no binding.
        verBigBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_book_content_ver_big, this, true)!!
    }

    fun setNovel(novelVo:NovelVo){
        verBigBinding.novelVo=novelVo
    }
}
