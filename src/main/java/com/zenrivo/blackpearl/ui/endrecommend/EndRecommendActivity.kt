/*
 * Shows the end-of-book screen. The finished NovelVo arrives in the "book" extra, and without it
 * the activity finishes at once. The book is placed in the view model's selectedNovel, and
 * refreshSelected and loadRecommend(book.id) start the loads. observeViewModel pushes books and
 * selectedNovel into the adapter, and each change redraws the whole list. Row 0 shows the selected
 * book with an add-to-shelf action. The other rows are similar novels, each opening
 * BookDetailActivity marked as coming from the reader.
 */
package com.zenrivo.blackpearl.ui.endrecommend

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ActivityViewModels
import app.common.TrackingKeys
import com.bumptech.glide.Glide
import com.zenrivo.blackpearl.binding.ContentBindingBase
import com.zenrivo.blackpearl.binding.GuessItemBinding
import com.zenrivo.blackpearl.binding.ImageTextBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity
import com.zenrivo.novel.server.api.vo.NovelVo
import id.lovenovel.R

/**
 * Shown when the reader passes the last chapter (extra "book", the finished NovelVo): the book's
 * state with a button to add it to the shelf, then novels similar to it (novel/getSimilarNovel),
 * each opening its detail page.
 */
class EndRecommendActivity : BaseActivity() {
    private lateinit var binding: ContentBindingBase
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel: EndRecommendViewModel by lazy { ActivityViewModels.get(this, EndRecommendViewModel::class.java) }
    private val adapter = RecommendListAdapter()

    override fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentBindingBase.inflate(layoutInflater)
        setContentView(binding.root)
        // The elvis returns from onCreate right after finish(), so without a book nothing below
        // runs and no load starts.
        val book = intent.getSerializableExtra("book") as NovelVo? ?: return finish()
        binding.titleText.text = book.name
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        viewModel.selectedNovel.value = book
        viewModel.refreshSelected()
        viewModel.loadRecommend(book.id)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A null list is shown as empty. notifyDataSetChanged also rebinds the head row, since
        // getItemCount counts it.
        viewModel.books.observe(this) { adapter.books = it ?: emptyList(); adapter.notifyDataSetChanged() }
        viewModel.selectedNovel.observe(this) { adapter.selected = it; adapter.notifyDataSetChanged() }
    }

    private fun openBook(book: NovelVo) {
        val intent = Intent(this, BookDetailActivity::class.java)
        intent.putExtra("bookId", book.id)
        intent.putExtra("key_from", TrackingKeys.valueRead)
        startActivity(intent)
    }

    /** Row 0 is the finished book's head (item_end_recommend_head), then one row per similar novel. */
    private inner class RecommendListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var books: List<NovelVo> = emptyList()
        var selected: NovelVo? = null

        /**
         * The extra 1 is the head row, so the list has a row even before any recommendation
         * arrives. For example, 5 books give 6 rows.
         */
        override fun getItemCount() = books.size + 1

        override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == 0) R.layout.item_end_recommend_head else R.layout.item_end_recommend
            // ViewDataBinding is the common type; onBindViewHolder gets the concrete binding class
            // back through getBinding.
            val itemBinding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(LayoutInflater.from(parent.context), layout, parent, false)
            return object : RecyclerView.ViewHolder(itemBinding.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemBinding = DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(holder.itemView)
            // The kind of row is told by the binding's class rather than by the view type. A
            // binding of neither class is left unbound.
            if (itemBinding is GuessItemBinding) {
                val book = selected
                itemBinding.tvGuessTip.text = book?.name
                // A finished book that is not on the shelf yet offers to be added.
                itemBinding.tvStatus.text = if (book?.completed == true) "Completed · Add to shelf" else "To be continued · Add to shelf"
                // selected is read when the tap happens rather than taken from the book captured
                // at bind time. A tap after the selection is cleared therefore does nothing.
                itemBinding.tvStatus.setOnClickListener { if (selected != null) viewModel.addBook() }
            } else if (itemBinding is ImageTextBinding) {
                // position - 1 skips the head row, so position 1 shows books[0].
                val book = books[position - 1]
                itemBinding.titleText.text = book.name
                Glide.with(itemBinding.iconImage).load(book.coverUrl).placeholder(R.drawable.bg_default_cover).into(itemBinding.iconImage)
                holder.itemView.setOnClickListener { openBook(book) }
            }
        }
    }
}
