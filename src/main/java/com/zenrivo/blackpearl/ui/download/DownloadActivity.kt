/*
 * Lets the user pick chapters of a novel, pay coins for the paid ones or buy more coins, and then
 * download the chapters. The chapter adapter reports each selection change through its listener,
 * and updateButtons uses the stored count, required coins and balance to choose what the bottom
 * area shows. The flow is: download() adds the book to the bookshelf if needed, addBookFinished
 * either buys the paid chapters or prepares the download, buyFinished prepares the download, and
 * downloadIds starts NovelDownloader. When coins are short, refreshPriceOptions shows up to three
 * coin packages, and selectCoinPrice creates an order that orderResult opens in PayActivity.
 */
package com.zenrivo.blackpearl.ui.download

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.ActivityViewModels
import app.common.TrackingKeys
import com.zenrivo.blackpearl.binding.DownloadActivityBinding
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.index.IndexActivity
import com.zenrivo.blackpearl.ui.pay.PayActivity
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.blackpearl.util.RxBus
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.novel.server.api.vo.NovelVo
import id.lovenovel.R

class DownloadActivity : BaseActivity() {

    override fun getViewModel() = viewModel
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel: DownloadViewModel by lazy {
        ActivityViewModels.get(this, DownloadViewModel::class.java)
    }
    private lateinit var binding: DownloadActivityBinding
    private lateinit var novel: NovelVo
    private val chapterAdapter = DownloadChapterAdapter()
    /**
     * Set only by selectCoinPrice; the orderResult observer opens payment only when this is
     * non-null.
     */
    private var selectedIdentify: String? = null
    /**
     * Indices into coinPriceList for the packages on screen, in display order; selectCoinPrice's
     * type indexes into this list.
     */
    private val selectedPositions = arrayListOf<Int>()
    private var selectedPriceId: Long = 0
    /** 账户余额 */
    private var userCoins: Int = 0
    /** 账户需要花的余额 */
    private var requiredCoins: Int = 0
    /**
     * Total size of the selection as reported by the adapter, passed to NovelDownloader.
     */
    private var selectedSize: Long = 0

    /** 选择的章节数 */
    private var selectedCount: Int = 0

    /**
     * Reads novel.id directly, so novel must already be assigned when this runs; binding is used
     * only inside observer callbacks.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.chapterList.observe(this) {
            binding.flContainer.visibility = View.GONE
            chapterAdapter.setChapters(it.toList())
            chapterAdapter.notifyDataSetChanged()
        }

        BPDatabase.getInstance().userDao().observeUser().observe(this) { user ->
            if (user == null) {
                binding.tvCount.text = getString(R.string.coin_tip, "0")
                userCoins = 0
            } else {
                binding.tvCount.text =
                    getString(R.string.coin_tip, NumberFormatter.formatDecimal(user.coin?.toDouble()))
                userCoins = user.coin ?: 0
            }
            // A balance change can switch between the buy state and the top-up state.
            updateButtons()
        }

        viewModel.coinPriceList.observe(this) {
            // Packages are rebuilt only when there is a shortfall; otherwise updateButtons keeps
            // them hidden.
            if (requiredCoins > userCoins) {
                refreshPriceOptions()
            }
        }

        viewModel.orderResult.observe(this) {
            if (it != null && selectedIdentify != null) {
                PayActivity.createCoinIntent(this, it, selectedIdentify!!, selectedPriceId).let { intent -> startActivity(intent) }
            }
        }

        viewModel.buyFinished.observe(this) {
            // After a purchase the adapter marks the chapters as bought, and download ids are
            // requested again.
            chapterAdapter.onBuySuccess()
            viewModel.prepareDownload(novel.id)
        }

        val downloadDao = BPDatabase.getInstance().downloadChapterDao()
        downloadDao.observeByNovelId(novel.id).observe(this) {
            if (it != null) {
                chapterAdapter.setDownloadRecords(it.toList())
                // Download state is reapplied after the records are replaced, so rows follow the
                // latest stored downloads.
                chapterAdapter.reapplyDownloadState()
            }
        }

        viewModel.downloadIds.observe(this) {
            // A null result means preparing the download failed, so only a toast is shown.
            if (it == null) {
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.download_failed))
            } else {
                startDownload()
            }
        }

        viewModel.addBookFinished.observe(this) {
            // Same branching as download() for a book already on the shelf: with a selection, the
            // result Intent carries bookId with RESULT_OK, and the paid chapters are bought.
            if (chapterAdapter.hasSelection()) {
                val result = Intent()
                result.putExtra("bookId", novel.id)
                setResult(Activity.RESULT_OK, result)
                viewModel.buyChapters(chapterAdapter.getPaidChapterIds())
            } else {
                viewModel.prepareDownload(novel.id)
            }
        }

        // Any error event opens IndexActivity and posts shieldRefreshStore on RxBus.
        viewModel.errorEvent.observe(this) {
            IndexActivity::class.java.let { clazz ->
                startActivity(Intent(this, clazz))
            }
            RxBus.getInstance().post(TrackingKeys.shieldRefreshStore)
        }
    }

    /**
     * Called only from the downloadIds observer with a non-null value; chapterList must also be
     * loaded, or the !! throws.
     */
    private fun startDownload() {
        NovelDownloader(
            activity = this,
            chapterList = chapterAdapter.getSelectedChapters(),
            novel = novel,
            allChapterList = viewModel.chapterList.value!!,
            paidList = viewModel.downloadIds.value!!,
            size = selectedSize,
            downloadListener = object : NovelDownloader.DownloadListener2 {
                override fun onDownloadFinished(allNum: Int, paidNum: Int, preDown: Int, errMsg: String?) {
                    // A null error message is passed on as an empty string.
                    viewModel.showDownloadResult(novel.id, allNum, paidNum, preDown, errMsg ?: "")
                }
            }).start()
    }

    /**
     * Example: package coins [100, 300, 500, 1000] with 350 required stops the loop at index 2,
     * which equals size-2, so packages 2 and 3 are shown. With 50 required it gives index 0 and
     * shows 0, 1 and 2. With 2000 required no package covers it, index ends at 3 and only the last
     * is shown. A package with null coin throws at the comparison.
     */
    private fun refreshPriceOptions() {
        if (viewModel.coinPriceList.value == null) {
            return
        }
        selectedPositions.clear()
        // An empty list hides all three layouts and leaves selectedPositions empty.
        if (viewModel.coinPriceList.value!!.isEmpty()) {
            binding.layoutOne.visibility = View.GONE
            binding.layoutTwo.visibility = View.GONE
            binding.layoutThree.visibility = View.GONE
            return
        }
        // first price option that covers the required coins, otherwise the last one
        var index = 0
        // If no package covers requiredCoins, index ends at the last position.
        for (i in 0..viewModel.coinPriceList.value!!.size - 1) {
            index = i
            if (viewModel.coinPriceList.value!![i].coin!! >= requiredCoins) {
                break
            }
        }
        // The number of packages shown is min(3, size - index), so every added position stays
        // within the list.
        if (index == viewModel.coinPriceList.value!!.size - 1) {
            selectedPositions.add(index)
            binding.layoutOne.visibility = View.VISIBLE
            binding.layoutTwo.visibility = View.GONE
            binding.layoutThree.visibility = View.GONE
            // Each layout shows a package's coins alone and its price with an "Rp." prefix.
            binding.tvPrice.text = NumberFormatter.formatDecimal(viewModel.coinPriceList.value!![selectedPositions[0]].coin?.toDouble())
            binding.tvCoinOne.text = "Rp." + NumberFormatter.formatDecimal(viewModel.coinPriceList.value!![selectedPositions[0]].price.toDouble())
        } else if (index == viewModel.coinPriceList.value!!.size - 2) {
            selectedPositions.add(index)
            selectedPositions.add(index + 1)
            binding.layoutOne.visibility = View.VISIBLE
            binding.layoutTwo.visibility = View.VISIBLE
            binding.layoutThree.visibility = View.GONE
            binding.tvPrice.text = NumberFormatter.formatDecimal(viewModel.coinPriceList.value!![selectedPositions[0]].coin?.toDouble())
            binding.tvCoinOne.text = "Rp." + NumberFormatter.formatDecimal(viewModel.coinPriceList.value!![selectedPositions[0]].price.toDouble())
            binding.tvCoin.text = NumberFormatter.formatDecimal(viewModel.coinPriceList.value!![selectedPositions[1]].coin?.toDouble())
            binding.tvMoneyOne.text = "Rp." + NumberFormatter.formatDecimal(viewModel.coinPriceList.value!![selectedPositions[1]].price.toDouble())
        } else {
            selectedPositions.add(index)
            selectedPositions.add(index + 1)
            selectedPositions.add(index + 2)
            binding.layoutOne.visibility = View.VISIBLE
            binding.layoutTwo.visibility = View.VISIBLE
            binding.layoutThree.visibility = View.VISIBLE
            binding.tvPrice.text = NumberFormatter.formatDecimal(viewModel.coinPriceList.value!![selectedPositions[0]].coin?.toDouble())
            binding.tvCoinOne.text = "Rp." + NumberFormatter.formatDecimal(viewModel.coinPriceList.value!![selectedPositions[0]].price.toDouble())
            binding.tvCoin.text = NumberFormatter.formatDecimal(viewModel.coinPriceList.value!![selectedPositions[1]].coin?.toDouble())
            binding.tvMoneyOne.text = "Rp." + NumberFormatter.formatDecimal(viewModel.coinPriceList.value!![selectedPositions[1]].price.toDouble())
            binding.tvMoney.text = NumberFormatter.formatDecimal(viewModel.coinPriceList.value!![selectedPositions[2]].coin?.toDouble())
            binding.tvCoinTwo.text = "Rp." + NumberFormatter.formatDecimal(viewModel.coinPriceList.value!![selectedPositions[2]].price.toDouble())
        }
    }

    /**
     * Checks run in order: nothing selected, only free chapters selected, enough coins to buy, and
     * otherwise the top-up panel.
     */
    private fun updateButtons() {
        if (selectedCount == 0) {
            binding.btnAction.visibility = View.VISIBLE
            binding.layoutFour.visibility = View.GONE
            binding.btnAction.setBackgroundResource(R.drawable.bg_button_received)
            binding.btnAction.text = CommonUtils.getStringRes(R.string.tip_for_select_download)
            binding.btnAction.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))

        } else if (!chapterAdapter.hasSelection()) {
            binding.btnAction.visibility = View.VISIBLE
            binding.layoutFour.visibility = View.GONE
            binding.btnAction.setBackgroundResource(R.drawable.login_frame)
            binding.btnAction.text = CommonUtils.getStringRes(R.string.free_download)
            binding.btnAction.setTextColor(CommonUtils.getColorCompat(R.color.white))
        } else if (userCoins >= requiredCoins && userCoins > 0) {
            binding.btnAction.visibility = View.VISIBLE
            binding.layoutFour.visibility = View.GONE
            binding.btnAction.setBackgroundResource(R.drawable.login_frame)
            binding.btnAction.text = CommonUtils.getStringRes(R.string.sure_to_buy)
            binding.btnAction.setTextColor(CommonUtils.getColorCompat(R.color.white))
        } else {
            // Hides the action button and shows layoutFour with the packages matched to the
            // current shortfall.
            binding.btnAction.visibility = View.GONE
            binding.layoutFour.visibility = View.VISIBLE
            refreshPriceOptions()
        }
    }

    /**
     * Click handler reached through binding.setActivity; it does nothing while no chapter is
     * selected.
     */
    fun download(v: View) {
        if (selectedCount == 0) return
        if (viewModel.isInBookshelf(novel)) {
            if (chapterAdapter.hasSelection()) {
                val result = Intent()
                result.putExtra("bookId", novel.id)
                setResult(Activity.RESULT_OK, result)
                viewModel.buyChapters(chapterAdapter.getPaidChapterIds())
            } else {
                viewModel.prepareDownload(novel.id)
            }
        } else {
            // The addBookFinished observer continues the flow once the book is on the shelf.
            viewModel.addToBookshelf(novel)
        }
    }

    /**
     * type picks the shown package by display slot and must be below selectedPositions.size;
     * identify and id are kept for the orderResult observer.
     */
    fun selectCoinPrice(type: Int) {
        selectedIdentify = viewModel.coinPriceList.value!![selectedPositions[type]].identify
        selectedPriceId = viewModel.coinPriceList.value!![selectedPositions[type]].id
        viewModel.createOrder(viewModel.coinPriceList.value!![selectedPositions[type]], novel.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate; the cast throws if the "novel" extra is missing or not a
        // NovelVo.
        novel = intent.getSerializableExtra("novel") as NovelVo
        super.onCreate(savedInstanceState)
        binding = DownloadActivityBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        // Both loads report back through the chapterList and coinPriceList observers.
        viewModel.loadChapters(novel.id)
        viewModel.loadCoinPrices()
        binding.setActivity(this)
        binding.rcvContent.adapter = chapterAdapter
        chapterAdapter.setListener(object : DownloadChapterAdapter.Listener {

            // The adapter reports count, required coins and size; they are stored and the buttons
            // are recalculated.
            override fun onStatsChanged(
                count: Int,
                requiredCoins: Int,
                size: Long
            ) {
                binding.tvMoneyTwo.text = getString(R.string.select_count_tip, NumberFormatter.formatDecimal(count.toDouble()))
                binding.tvCoinThree.text = getString(
                    R.string.select_price_tip,
                    NumberFormatter.formatDecimal(requiredCoins.toDouble())
                )
                // Qualified because the parameter shadows the activity field.
                this@DownloadActivity.requiredCoins = requiredCoins
                selectedCount = count
                selectedSize = size
                updateButtons()
            }

            override fun onAllSelectedChanged(allSelected: Boolean) {
                // Keeps the select-all icon in step with the adapter.
                binding.ivSelect.setStatus(allSelected)
            }

            // Loading updates from the adapter are ignored.
            override fun setLoading(loading: Boolean) {}
        })
    }



    /**
     * Bound click handler that toggles selection of every chapter in the adapter.
     */
    fun selectAll(v: View) {
        chapterAdapter.toggleAllSelection()
    }
}
