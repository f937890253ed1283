/*
 * A LinearLayout that inflates the small vertical book-content item layout into itself. setNovel
 * hands a NovelVo to that layout's binding.
 */
package com.zenrivo.blackpearl.ui.customview.bookcontent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.zenrivo.blackpearl.binding.NovelItemCoreBinding
import com.zenrivo.novel.server.api.vo.NovelVo
import id.lovenovel.R

class BookContentVerSmallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val verSmallBinding: NovelItemCoreBinding

    init {
        // attachToRoot adds the inflated layout as a child of this view; the assertion throws if
        // no binding is returned.
        verSmallBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_book_content_ver_small, this, true)!!
    }

    fun setNovel(novelVo:NovelVo){
        verSmallBinding.novel=novelVo
    }
}
