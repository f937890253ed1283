/*
 * Shows one author's novels in a pull-to-refresh list. It reads the author id from the launching
 * intent, asks AuthorPageViewModel to load, and renders whatever authorNovelLiveData emits. A
 * result replaces the list contents, and a null emission only calls the adapter's footer refresh;
 * either way the refresh spinner stops. BaseActivity.onCreate already calls observeViewModel
 * before the binding and adapter below exist. That works because LiveData only delivers once the
 * activity is started, which is after this onCreate returns. Tapping a book opens the book detail
 * screen tagged with the author source key.
 */
package com.zenrivo.blackpearl.ui.authorpage

import android.content.Intent
import android.os.Bundle
import app.common.ActivityViewModels
import app.common.TrackingKeys
import com.zenrivo.blackpearl.binding.AuthorPageBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity
import com.zenrivo.novel.server.api.vo.AuthorNovelVo
import com.zenrivo.novel.server.api.vo.NovelVo

class AuthorPageActivity: BaseActivity() {

    private val authorPageViewModel by lazy {
        ActivityViewModels.activityViewModel(this, AuthorPageViewModel::class.java)
    }

    private lateinit var binding: AuthorPageBinding
    private lateinit var adapter: AuthorPageAdapter
    private var authorId: Long? = null

    override fun getViewModel(): AuthorPageViewModel {
        return authorPageViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthorPageBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        // A missing extra yields -1 rather than null, so authorId is always non-null after this
        // line and the !! in loadAuthorNovels holds; a launch without an id sends -1 to the
        // loader.
        authorId = intent.getLongExtra("authorId", -1L)
        setContentView(binding.root)

        adapter = AuthorPageAdapter()
        adapter.setOnBookClickListener(object : AuthorPageAdapter.OnBookClickListener {
            override fun onBookClick(book: NovelVo) {
                startActivity(Intent(this@AuthorPageActivity, BookDetailActivity::class.java).apply {
                    putExtra("bookId", book.id)
                    putExtra("key_from", TrackingKeys.valueAuthor)
                })
            }
        })

        binding.recyclerView.adapter = adapter
        // A pull gesture reruns the same full load rather than fetching a next page.
        binding.refreshLayout.setOnRefreshListener {
            loadAuthorNovels()
        }

        loadAuthorNovels()
    }

    private fun loadAuthorNovels() {
        getViewModel().loadAuthorNovels(authorId!!)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().authorNovelLiveData.observe(this) {
            if (it == null) {
                adapter.refreshFooter()
            } else {
                showNovels(it.novels!!, it)
            }
            // Runs for both success and failure so the spinner started by a pull always stops.
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Clearing first and passing append=false makes each load replace the previous rows, so
     * repeated refreshes do not duplicate books.
     */
    private fun showNovels(data: List<NovelVo>, vo: AuthorNovelVo) {
        adapter.clearNovels()
        adapter.addNovels(data, false, vo)
    }
}
