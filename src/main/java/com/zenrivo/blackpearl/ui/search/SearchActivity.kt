/*
 * Runs a search screen in which typing, submitting and tapping items all go through
 * SearchViewModel, and LiveData observers push its results back into the trending, recommended,
 * ranking, history and result adapters. Text changes move the public loadState between the input
 * and associative states and ask the view model for autocomplete. Incoming results move loadState
 * to the result or no-result state. In the no-result state a native ad is shown and a fallback
 * list is requested. pageSize and searchSource are shared fields that each loader sets just before
 * requestSearch reads them. onCreate must build the binding, then run initViews, then
 * setupListeners, because the listeners use adapters that initViews creates.
 */
package com.zenrivo.blackpearl.ui.search

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.binding.ActivitySearchBinding
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.SearchHistory
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity
import com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.RxBus
import com.zenrivo.novel.server.api.vo.AdvertVo
import com.zenrivo.novel.server.api.vo.CommonRankVo
import com.zenrivo.novel.server.api.vo.NovelVo
import com.zenrivo.blackpearl.util.PrefsUtil
import app.common.TrackingKeys
import app.common.ActivityViewModels
import app.logging.Logger
import id.lovenovel.R
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * Implements the adapters' click interfaces so that taps in every list come back to this activity,
 * which opens BookDetailActivity with tracking extras.
 */
class SearchActivity : BaseActivity(),
        SearchResultAdapter.SearchListener, OnNovelClickListener, OnRankClickListener {

    override fun getViewModel() = viewModel
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel: SearchViewModel by lazy { ActivityViewModels.get(this, SearchViewModel::class.java) }
    /**
     * Created in initViews. setupListeners and the searchResults observer both touch it, so
     * neither may run before initViews.
     */
    private lateinit var adapter: SearchResultAdapter
    private val trendingAdapter = TrendingSearchAdapter()
    private val recommendAdapter = SearchNovelAdapter()
    private val rankingAdapter = RankSearchAdapter()
    /**
     * Comes from the launching intent's "keyword" extra and is shown as the box's hint.
     * search(null) uses it only when the box is empty.
     */
    private var keyword: String? = null
    /**
     * onAdLoaded checks this flag, so an ad that finishes loading while the no-result state is up
     * is shown right away.
     */
    private var emptyStateShown = false //是否目前是无结果状态
    private lateinit var historyAdapter: TagFlowAdapter
    private lateinit var binding: ActivitySearchBinding
    /**
     * Written together with searchSource by loadTrending and showRecommendations, then read by
     * requestSearch. Each loader sets both fields before calling it.
     */
    private var pageSize = 4L
    private var searchSource = "search_trending"
    private var busSubscription: Disposable? = null

    private var nativeAd: NativeAd? = null
    private var nativeAdContainer: NativeAdLayout? = null
    private var adView: LinearLayout? = null
    private var advert: AdvertVo? = null
    /**
     * Stays false until onAdLoaded fires. Until then showNativeAd returns at once, so the
     * no-result state shows no ad.
     */
    private var adLoaded = false
    /**
     * The message code HostHandler reacts to. removeMessages in loadNativeAd uses it to drop a
     * reload that is already queued.
     */
    private val refreshWhat = 1
    private val hostHandler = HostHandler(this)

    /**
     * Holds the activity only through a WeakReference, so a delayed reload message cannot keep a
     * finished activity alive. Messages that arrive after the activity has been collected are
     * dropped.
     */
    class HostHandler(host: SearchActivity) : Handler() {
        private val hostRef: WeakReference<SearchActivity> = WeakReference(host)
        override fun handleMessage(msg: Message) {
            val host = hostRef.get() ?: return
            if (msg.what == host.refreshWhat) {
                host.loadNativeAd()
            }
        }
    }

    /**
     * Clears any queued reload first, so each load leaves at most the one delayed reload its
     * listener schedules. It then makes a fresh NativeAd for advert's placementId, which replaces
     * the field that showNativeAd reads.
     */
    private fun loadNativeAd() {
        hostHandler.removeMessages(refreshWhat)
        // Instantiate a NativeAd object.
        nativeAd = NativeAd(this, advert!!.placementId)
        val listener: NativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                // Native ad finished downloading all assets
                Logger.error("Search Native ad finished downloading all assets.")
            }

            // On failure, a reload is queued when advert.timing is positive. timing is in seconds:
            // a timing of 15 sends the message after 15 * 1000 = 15000 ms.
            override fun onError(ad: Ad, adError: AdError) {
                // Native ad failed to load
                if (advert!!.timing != null && advert!!.timing!! > 0) {
                    //如果有重新加载时间
                    hostHandler.sendEmptyMessageDelayed(refreshWhat, advert!!.timing!! * 1000L)
                }
                Logger.error("Search Native ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                // Native ad is loaded and ready to be displayed
                Logger.info("Search Native ad is loaded and ready to be displayed!")
                adLoaded = true
                // Ignores callbacks from a NativeAd that a later loadNativeAd has already
                // replaced, so only the current ad can be shown.
                if (nativeAd == null || nativeAd != ad) {
                    return
                }
                if (emptyStateShown) {
                    showNativeAd()
                }
            }

            override fun onAdClicked(ad: Ad) {
                // Native ad clicked
                Logger.info("Search Native ad clicked!")
            }

            // Each logged impression queues the next reload after timing seconds, so an ad that
            // has been seen is swapped for a new one on that interval.
            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
                if (advert!!.timing != null && advert!!.timing!! > 0) {
                    //如果有重新加载时间
                    hostHandler.sendEmptyMessageDelayed(refreshWhat, advert!!.timing!! * 1000L)
                }
                Logger.info("Search Native ad impression logged!")
            }
        }
        nativeAd!!.setAdListener(listener)
        // Request an ad
        nativeAd!!.loadAd()
    }

    private fun setupListeners() {
        trendingAdapter.clickListener = this
        recommendAdapter.listener = this
        rankingAdapter.listener = this
        adapter.listener = this
        // Only the keyboard's search action is consumed. Returning false for other actions leaves
        // them to the default handling.
        binding.edSearch.setOnEditorActionListener { _, id: Int, _ ->
            return@setOnEditorActionListener if (id == EditorInfo.IME_ACTION_SEARCH) {
                search(null)
                true
            } else {
                false
            }
        }
        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty box goes back to STATE_INPUT and clears viewModel.keyword, so no
                // autocomplete request goes out. Any text switches to STATE_ASSOCIATIVE and asks
                // for suggestions.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.imgClear.visibility = View.GONE
                    loadState.value = LoadState.STATE_INPUT

                    //输入框是空的不需要联想搜索
                    viewModel.keyword = null
                } else {
                    binding.imgClear.visibility = View.VISIBLE
                    loadState.value = LoadState.STATE_ASSOCIATIVE

                    //自动补全
                    viewModel.onSearchInput(s!!.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        historyAdapter.listener = (object : TagFlowAdapter.OnTagClickListener {
            override fun onTagSelected(position: Int) {
                // Searching by the tag's content also writes it into the box, which triggers the
                // TextWatcher above.
                search(historyAdapter.tags.get(position).content)
            }
        })

        // Blacklist events arrive as strings. A blacklist from the recommendations reloads both
        // trending and recommended lists; a blacklist from the results reruns the current search.
        // The subscription is disposed in onDestroy.
        busSubscription = RxBus.getBus().toObservable(String::class.java).subscribe { from: String ->
            if (from == TrackingKeys.shieldSearchRecommend) {
                //黑名单，刷新推荐数据
                loadTrending()
                // Reloads trending first and then recommendations. Both go through the shared
                // pageSize and searchSource fields, so the two calls must stay one after the
                // other.
                showRecommendations()
            } else if (from == TrackingKeys.shieldSearchResult) {
                // 黑名单，刷新搜索结果
                search()
            }
        }
    }

    private fun showNativeAd() {
        // Does nothing until the ad has loaded. onAdLoaded calls this again once loading finishes,
        // if the screen is still in the empty state.
        if (!adLoaded) return

        // Detaches the ad from any views registered earlier, since this method may run again for
        // the same ad on each no-result search.
        nativeAd!!.unregisterView()

        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.native_ad_container)
        val inflater = LayoutInflater.from(this)
        // Inflate the Ad view.
        adView = inflater.inflate(R.layout.view_native_ad, nativeAdContainer, false) as LinearLayout
        // Clears the container first, so repeated calls replace the ad view instead of stacking
        // copies.
        nativeAdContainer!!.removeAllViews()
        nativeAdContainer!!.addView(adView)
        nativeAdContainer!!.visibility = View.VISIBLE

        // Add the AdOptionsView
        val adChoicesContainer = findViewById<LinearLayout>(R.id.ad_choices_container)!!
        val adOptionsView = AdOptionsView(this, nativeAd, nativeAdContainer)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdIcon = adView!!.findViewById<View>(R.id.native_ad_icon) as AdIconView
        val nativeAdTitle = adView!!.findViewById<View>(R.id.native_ad_title) as TextView
        val nativeAdMedia = adView!!.findViewById<View>(R.id.native_ad_media) as MediaView
        val nativeAdSocialContext = adView!!.findViewById<View>(R.id.native_ad_social_context) as TextView
        val nativeAdBody = adView!!.findViewById<View>(R.id.native_ad_body) as TextView
        val sponsoredLabel = adView!!.findViewById<View>(R.id.native_ad_sponsored_label) as TextView
        val nativeAdCallToAction = adView!!.findViewById<View>(R.id.native_ad_call_to_action) as Button

        // Set the Text.
        nativeAdTitle.text = nativeAd!!.advertiserName
        nativeAdBody.text = nativeAd!!.adBodyText
        nativeAdSocialContext.text = nativeAd!!.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.visibility = if (nativeAd!!.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd!!.adCallToAction
        sponsoredLabel.text = nativeAd!!.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        clickableViews.add(nativeAdMedia)

        // Register the clickable views to listen for clicks.
        nativeAd!!.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews)
    }

    private fun showResults(results: List<NovelVo>) {
        // The second argument is true when the batch holds at least 30 items. For example, 30
        // items gives true and 29 gives false.
        adapter.appendItems(results, results.size >= 30)
    }

    private fun hideKeyboard() {
        val manager = binding.edSearch.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(binding.edSearch.windowToken, 0)
    }

    /**
     * Picks the search term in this order: an explicit argument, then the box's text, then the
     * hint keyword from the intent. With an empty box and no hint, it returns after only hiding
     * the keyboard.
     */
    private fun search(keyword: String? = null) {
        hideKeyboard()
        when (keyword) {
            null -> {
                val key = binding.edSearch.text.toString()
                if (TextUtils.isEmpty(key)) {
                    if (this.keyword == null) { //输入框为空时，搜索提示中的关键词
                        return
                    } else {
                        viewModel.search(this.keyword, false)
                        // Copying the hint into the box fires the TextWatcher, which switches to
                        // STATE_ASSOCIATIVE. Setting the selection puts the caret after the last
                        // character.
                        binding.edSearch.setText(this.keyword)
                        binding.edSearch.setSelection(this.keyword!!.length)
                    }
                } else {
                    viewModel.search(binding.edSearch.text.toString(), false)
                }
            }
            else -> {
                viewModel.search(keyword, false)
                binding.edSearch.setText(keyword)
                binding.edSearch.setSelection(keyword.length)
            }
        }
    }

    override fun onItemClick(novel: NovelVo) {
        // Saves the history before leaving, so the term survives even though the activity stays in
        // the back stack.
        viewModel.saveHistory()
        val intent = Intent(this, BookDetailActivity::class.java)
        intent.putExtra("bookId", novel.id)
        intent.putExtra("key_from", TrackingKeys.valueSearch)
        intent.putExtra("shield_from", TrackingKeys.shieldSearchResult)
        // The tracked value depends on viewModel.hasMore at the moment of the click.
        if (viewModel.hasMore) {
            EventTracker.logValueEvent(TrackingKeys.eventShelfTabClick, TrackingKeys.valueAutoSearch)
        } else {
            EventTracker.logValueEvent(TrackingKeys.eventShelfTabClick, TrackingKeys.valueButtonSearch)
        }
        viewModel.reportSearchAction(novel.id)
        startActivity(intent)
    }

    fun startSearch() {
        search()
    }

    /**
     * Holds one of the LoadState constants. It is set directly here and by the TextWatcher.
     */
    val loadState = MutableLiveData<Int>()
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.trendingBooks.observe(this, Observer {
            if (it != null) {
                trendingAdapter.items = it.toMutableList()
                trendingAdapter.notifyDataSetChanged()
            }
        })
        viewModel.recommendBooks.observe(this, Observer { it ->
            if (it != null) {
                recommendAdapter.items = it.toMutableList()
                recommendAdapter.notifyDataSetChanged()
            }
        })
        // The list is set to empty before the new items are assigned, then the adapter redraws
        // everything.
        viewModel.rankResult.observe(this, Observer {
            if (it != null) {
                rankingAdapter.items = emptyList()
                rankingAdapter.items = it.toMutableList()
                rankingAdapter.notifyDataSetChanged()
            }
        })
        // A null result on page 1 means the search found nothing, so the ad and the fallback list
        // are shown. A null on a later page keeps the current results and marks the failed page in
        // the adapter. A non-empty list is appended as results. An empty list while viewModel.page
        // reads 2 takes the same path as no results.
        viewModel.searchResults.observe(this, Observer { results ->
            if (results == null) {
                if (viewModel.page == 1) {
                    // 无结果
                    loadState.value = LoadState.STATE_NO_RESULT

                    emptyStateShown = true
                    showNativeAd()

                    showEmptyRecommend()
                } else {
                    loadState.value = LoadState.STATE_RESULT
                    emptyStateShown = false
                    adapter.markLoadFailed()
                }
            } else {
                if (viewModel.page == 2 && results.isEmpty()) {
                    showNativeAd()
                    emptyStateShown = true

                    loadState.value = LoadState.STATE_NO_RESULT
                    showEmptyRecommend()
                } else {
                    emptyStateShown = false

                    loadState.value = LoadState.STATE_RESULT
                    showResults(results)
                }
            }
        })
        // The view model fires this to drop the adapter's current items, for example before a
        // fresh search fills it.
        viewModel.clearEvent.observe(this, Observer {
            adapter.reset()
        })

        // The visitor flag is read once, while the observers are being attached. The choice
        // between the local and remote history query holds for the life of this activity.
        if (PrefsUtil.getBoolean2(MyApplication.AppHolder.getContext(), "isVisitor")) {
            BPDatabase.getInstance().searchHistoryDao.localHistory().observe(this, Observer {
                if (it != null) {
                    updateHistory(it.toMutableList())
                }
            })
        } else {
            BPDatabase.getInstance().searchHistoryDao.remoteHistory().observe(this, Observer {
                if (it != null) {
                    updateHistory(it.toMutableList())
                }
            })
        }
    }

    /**
     * Retry reloads through the view model instead of calling search, so the keyword in the box is
     * not read again.
     */
    override fun onRetry() {
        viewModel.loadSearchResults()
    }

    fun showClearHistoryDialog() {
        ConfirmDialog(this,
                null,
                getString(R.string.tip_for_clean_history),
                getString(R.string.clean),
                getString(R.string.cancel),
                false,
                0,
                object: ConfirmDialog.ConfirmDialogListener{
                    override fun onOptionChosen(action: Int) {
                        // Only action value 1 clears the history. Any other choice closes the
                        // dialog with no effect.
                        if (action == 1) {
                            viewModel.clearHistory()
                        }
                    }
                }

        ).show()
    }

    /**
     * Differs from loadTrending only in the source string. Both ask for 4 items through the same
     * view model call.
     */
    private fun showRecommendations() {
        pageSize = 4L
        searchSource = "search_recommend"
        requestSearch()
    }

    private fun showEmptyRecommend() {
        viewModel.loadKiraNoResult(1)
    }

    private fun requestSearch() {
        viewModel.loadRecommendBooks(pageSize, searchSource)
    }

    /**
     * Setting empty text fires the TextWatcher, which returns the screen to STATE_INPUT and clears
     * viewModel.keyword.
     */
    fun clearInput() {
        binding.edSearch.setText("")
    }

    fun refreshRecommend() {
        val anim = AnimationUtils.loadAnimation(this, R.anim.refresh_more)
        val lin = LinearInterpolator()
        // A linear interpolator gives the refresh icon a constant spin speed with no ease-in or
        // ease-out.
        anim.setInterpolator(lin)
        binding.imgRefresh.startAnimation(anim)
        showRecommendations()
    }

    private fun loadTrending() {
        pageSize = 4L
        searchSource = "search_trending"
        requestSearch()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        // Lets LiveData bound in the layout update automatically while this activity is active.
        binding.setLifecycleOwner(this)
        setContentView(binding.root)
        // Must run before setupListeners, because setupListeners assigns listeners on adapter and
        // historyAdapter, which are lateinit fields created here.
        initViews()
        setupListeners()
    }

    override fun onDestroy() {
        // Stops bus events, queued ad reloads and the ad itself before super.onDestroy. This way
        // no callback reaches this activity after it is torn down.
        busSubscription?.dispose()
        hostHandler.removeCallbacksAndMessages(null)
        nativeAd?.destroy()
        super.onDestroy()
    }

    private fun updateHistory(history: MutableList<SearchHistory>) {
        historyAdapter.tags = history
        // The history view, its title and the divider are hidden together when the list is empty
        // and shown together otherwise.
        if (history.size == 0) {
            binding.viewHistory.visibility = View.GONE
            binding.tvHistoryTitle.visibility = View.GONE
            binding.viewDivider.visibility = View.GONE
        } else {
            binding.viewHistory.visibility = View.VISIBLE
            binding.tvHistoryTitle.visibility = View.VISIBLE
            binding.viewDivider.visibility = View.VISIBLE
        }
    }

    private fun initViews() {
        binding.rcvTrending.adapter = trendingAdapter
        // Starts both the trending and recommendation loads while the views are set up, so the
        // lists fill before the user types.
        loadTrending()
        binding.rcvHotSearch.adapter = recommendAdapter
        showRecommendations()
        binding.rcvNoData.adapter = rankingAdapter
        adapter = SearchResultAdapter()
        loadState.value = LoadState.STATE_INPUT
        binding.rcvSearchResult.adapter = adapter
        binding.activity = this

        historyAdapter = TagFlowAdapter(this)
        binding.viewHistory.setAdapter(historyAdapter)
        // Limits the history tag layout to 3 lines.
        binding.viewHistory.setMaxLine(3)

        // Without this extra, keyword stays null, and an empty-box search does nothing.
        if (intent.hasExtra("keyword")) {
            keyword = intent.getStringExtra("keyword")
            binding.edSearch.hint = keyword
        }
    }

    /**
     * Opens a ranking item tagged with the no-result source. Unlike the other item clicks, it adds
     * no shield_from extra.
     */
    override fun onRankClick(novel: CommonRankVo) {
        val intent = Intent(this, BookDetailActivity::class.java)
        intent.putExtra("bookId", novel.novelId)
        intent.putExtra("key_from", TrackingKeys.valueSearchNoResult)
        viewModel.reportSearchAction(novel.novelId!!)
        startActivity(intent)
    }

    override fun onNovelClick(novel: NovelVo, viewType: Int) {
        val intent = Intent(this, BookDetailActivity::class.java)
        intent.putExtra("bookId", novel.id)
        intent.putExtra("shield_from", TrackingKeys.shieldSearchRecommend)
        // The item's layout id decides the key_from value. A view type matching neither layout
        // sends no key_from extra.
        when (viewType) {
            R.layout.item_kira_search -> {

                intent.putExtra("key_from", TrackingKeys.valueSearchRecommend)
            }
            R.layout.item_trending_search -> {
                intent.putExtra("key_from", TrackingKeys.valueSearchTrending)
            }
            else -> {

            }
        }

        viewModel.reportSearchAction(novel.id)
        startActivity(intent)
    }

}

/**
 * Screen states stored in SearchActivity.loadState. The numbers run from 0 to 3 but are written
 * out of numeric order.
 */
internal object LoadState {
    const val STATE_INPUT = 0//正在输入，显示历史记录

    const val STATE_NO_RESULT = 3//没有搜索结果
    const val STATE_RESULT = 2//存在搜索结果

    const val STATE_ASSOCIATIVE = 1//联想
}
