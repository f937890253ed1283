/*
 * Lists reading history from the local database and lets the user open, delete or clear entries.
 * observeViewModel picks the visitor or user history query by a stored flag and re-renders the
 * adapter each time that LiveData emits. A tap stores the entry and asks the view model whether
 * the book may be read. The shieldResult observer then opens the detail screen or shows a message,
 * and may delete the entry. An RxBus string event can also delete the last tapped entry, and that
 * subscription is disposed in onDestroy.
 */
package com.zenrivo.blackpearl.ui.history

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.binding.ActivityHistoryBinding
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.History
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity
import com.zenrivo.blackpearl.ui.customview.DeleteConfirmDialog
import com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.blackpearl.util.RxBus
import com.zenrivo.novel.server.api.vo.ShieldReadResult
import app.common.ActivityViewModels
import app.common.TrackingKeys
import id.lovenovel.R
import io.reactivex.disposables.Disposable

class HistoryActivity : BaseActivity(), HistoryAdapter.OnItemClickListener {
    private lateinit var binding: ActivityHistoryBinding
    private lateinit var adapter: HistoryAdapter
    /**
     * Set only by onItemClick. Both the bus event and the shield result act on it, so they always
     * refer to the most recently tapped entry.
     */
    private lateinit var historyToDetail: History
    private var busSubscription: Disposable? = null

    override fun getViewModel() = viewModel
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel: HistoryViewModel by lazy {
        ActivityViewModels.activityViewModel(this, HistoryViewModel::class.java)
    }

    private fun subscribeEvents() {
        busSubscription = RxBus.getInstance().toObservable(String::class.java)
            .subscribe {
                // Uses historyToDetail, so a tap must have set it before this event arrives.
                if (it == TrackingKeys.shieldReadHistory) { // 屏蔽过的书籍从本地删除
                    viewModel.deleteHistory(historyToDetail)
                }
            }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The isVisitor preference picks the query once per call. Changing the flag while the
        // screen is open does not switch which list is shown.
        if (PrefsUtil.getBoolean2(MyApplication.instance, "isVisitor")) {
            BPDatabase.getInstance().historyDao.visitorHistory.observe(this) { user: List<History>? ->
                if (user != null) {
                    renderHistory(user)
                }

            }
        } else {
            BPDatabase.getInstance().historyDao.userHistory.observe(this) { user: List<History>? ->
                if (user != null) {
                    renderHistory(user)
                }

            }
        }

        viewModel.shieldResult.observe(this) { dto: ShieldReadResult? ->
            if (dto != null && ::historyToDetail.isInitialized) {
                // canRead and needDel are both asserted non-null and checked separately. With
                // canRead false and needDel true, the cannot-read toast is shown twice and the
                // entry is deleted. With both true, the detail screen opens and the entry is still
                // deleted.
                if (dto.canRead!!) {
                    val intent = Intent(this, BookDetailActivity::class.java)
                    intent.putExtra("bookId", historyToDetail.id)
                    intent.putExtra("key_from", TrackingKeys.valueLine)
                    intent.putExtra("shield_from", TrackingKeys.shieldFromHistory)
                    startActivity(intent)
                } else {
                    ToastHelper.showMessage(CommonUtils.getStringRes(R.string.cannot_read))
                }
                if (dto.needDel!!) {
                    ToastHelper.showMessage(CommonUtils.getStringRes(R.string.cannot_read))
                    viewModel.deleteHistory(historyToDetail)
                }
            }
        }
    }

    private fun renderHistory(history: List<History>) {
        // An empty list hides imageView, and any other list shows it.
        if (history.isEmpty()) {
            binding.imageView.visibility = View.GONE
        } else {
            binding.imageView.visibility = View.VISIBLE
        }

        // reset followed by addData replaces the adapter's contents with the full list each time
        // the query emits.
        adapter.reset()
        adapter.addData(history, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        adapter = HistoryAdapter()
        binding.recyclerView.adapter = adapter
        adapter.listener = this
        // Subscribed here and disposed in onDestroy, so the bus listener lasts as long as the
        // activity.
        subscribeEvents()


    }

    override fun onDestroy() {
        busSubscription?.dispose()
        super.onDestroy()
    }

    override fun onItemClick(history: History) {
        // Stored before the request so the later shieldResult callback knows which entry the
        // answer belongs to.
        historyToDetail = history
        viewModel.checkShield(history.id)
    }

    fun clean(view: View) {
        val listener = object : ConfirmDialog.ConfirmDialogListener {
            override fun onOptionChosen(typeId: Int) {
                // Only option id 1 clears the history. Any other id does nothing here.
                if (typeId == 1) {//delete
                    viewModel.clearHistory()
                }
            }
        }
        val dialog = ConfirmDialog(
            this,
            message = CommonUtils.getStringRes(R.string.history_delete_tip),
            subtitle = CommonUtils.getStringRes(R.string.clean),
            note = CommonUtils.getStringRes(R.string.cancel),
            listener = listener
        )
        dialog.show()
    }

    override fun onItemLongClick(history: History) {
        var dialog = DeleteConfirmDialog(this)
        dialog.callback = object : DeleteConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                viewModel.deleteHistory(history)
            }
        }
        dialog.show()
    }
}
