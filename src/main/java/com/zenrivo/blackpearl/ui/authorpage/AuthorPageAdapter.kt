/*
 * Backs the author page list with three kinds of rows: the author-info header at position 0, one
 * row per novel, and a footer after the last novel. getItemViewType returns layout ids as view
 * types, and onCreateViewHolder inflates the matching binding and wraps it in the matching holder.
 * The activity replaces content by calling clearNovels and then addNovels. Book taps are forwarded
 * to the listener set through setOnBookClickListener.
 */
package com.zenrivo.blackpearl.ui.authorpage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.AuthorNovelItemBinding
import com.zenrivo.blackpearl.binding.BookContentHorItemBindingBase
import com.zenrivo.blackpearl.binding.CoverDetailBinding
import com.zenrivo.blackpearl.ui.customview.FooterViewHolder
import com.zenrivo.novel.server.api.vo.AuthorNovelVo
import com.zenrivo.novel.server.api.vo.NovelVo
import id.lovenovel.R

class AuthorPageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var bookClickListener: OnBookClickListener? = null
    private val novels = arrayListOf<NovelVo>()
    private var authorInfo: AuthorNovelVo? = null

    private val bookCount: Int
        get() = novels.size

    /**
     * Appends data to the current list whatever append says and stores the author info for the
     * header, then redraws every row.
     */
    fun addNovels(data: List<NovelVo>, append: Boolean, authorNovelVo: AuthorNovelVo) {
        val oldBookCount = bookCount
        novels.addAll(data)
        authorInfo = authorNovelVo
        notifyDataSetChanged()
    }

    fun getOnBookClickListener(): OnBookClickListener? {
        return bookClickListener
    }

    fun getNovels(): List<NovelVo> {
        return novels
    }

    fun refreshFooter() {
        notifyItemChanged(bookCount)
    }

    /**
     * Leaves authorInfo in place, so the header data survives a clear until the next addNovels.
     */
    fun clearNovels() {
        novels.clear()
        notifyDataSetChanged()
    }

    fun setOnBookClickListener(listener: OnBookClickListener?) {
        bookClickListener = listener
    }

    /**
     * Header and footer are always counted, so an empty list still has 2 rows; with 3 novels the
     * count is 5.
     */
    override fun getItemCount(): Int {
        return bookCount + 2
    }

    /**
     * With 3 novels, position 0 is the header, positions 1 to 3 are books and position 4
     * (bookCount + 1) is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            R.layout.item_author_info
        } else if (position == bookCount + 1) {
            R.layout.view_footer
        } else {
            R.layout.item_author_book
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With no novels nothing is bound at all, so the header and footer keep their freshly
        // inflated state.
        if (bookCount <= 0) return
        if (position == 0) {
            (holder as InfoViewHolder).getBinding().novel = authorInfo
        } else if (position == bookCount + 1) {
            (holder as FooterViewHolder).updateState(
                2,
                bookCount > 0
            )
        } else {
            // Positions are shifted by one for the header, so position 2 shows novels[1].
            val book = novels[position - 1]
            // The book row shows typeName in the author-name slot; this writes into the NovelVo
            // held in the list, so the change persists across rebinds.
            book.authorName = book.typeName
            (holder as BookViewHolder).getBinding().bookContentView.setNovel(book)

            // The listener is looked up at click time, so a listener set after binding still
            // receives the tap.
            holder.getBinding().root.setOnClickListener {
                getOnBookClickListener()?.onBookClick(getNovels()[position - 1])
            }
        }
    }

    /**
     * viewType is the layout id chosen in getItemViewType; any id other than the header and footer
     * layouts falls through to a book row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_author_info -> {
                val binding: ViewDataBinding = DataBindingUtil
                    .inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_author_info,
                        parent, false
                    )
                InfoViewHolder(binding as AuthorNovelItemBinding)
            }
            R.layout.view_footer -> {
                val binding: ViewDataBinding = DataBindingUtil
                    .inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.view_footer,
                        parent, false
                    )
                FooterViewHolder(binding as CoverDetailBinding, true, true)
            }
            else -> {
                val binding: ViewDataBinding = DataBindingUtil
                    .inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_author_book,
                        parent, false
                    )
                BookViewHolder(binding as BookContentHorItemBindingBase)
            }
        }
    }

    /**
     * Callback through which the adapter hands the tapped NovelVo to its host.
     */
    interface OnBookClickListener {
        fun onBookClick(book: NovelVo)
    }

    class BookViewHolder(private val binding: BookContentHorItemBindingBase) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): BookContentHorItemBindingBase {
            return binding
        }
    }

    class InfoViewHolder(private val binding: AuthorNovelItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): AuthorNovelItemBinding {
            return binding
        }
    }
}
