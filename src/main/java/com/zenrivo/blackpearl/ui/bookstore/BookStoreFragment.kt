/*
 * Builds a bookstore screen: a list of ranked books whose header holds a banner carousel, an inner
 * list of book floors and shortcut buttons, all fed by BookStoreViewModel. onCreateView inflates
 * the views, starts the banner, floor and kiraRank loads, and wires adapters and listeners.
 * observeViewModel then routes each LiveData result into showBanners, onFloorsLoaded and
 * onRecommendLoaded. The paging state (books, hasMore, reloading, viewModel.page) is shared by the
 * load-more callback, pull-to-refresh and RxBus events, and refreshBooks resets it before
 * reloading. A native ad is loaded once the app info holds a matching advert, and HostHandler
 * reloads it on a timer until the fragment is destroyed.
 */
package com.zenrivo.blackpearl.ui.bookstore

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.FragmentViewModels
import app.common.TrackingKeys
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.zenrivo.blackpearl.binding.BookstoreFragmentBinding
import com.zenrivo.blackpearl.ui.base.BaseFragment
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity
import com.zenrivo.blackpearl.ui.bookstore.holder.FloorViewHolder
import com.zenrivo.blackpearl.ui.category.BestsellerListActivity
import com.zenrivo.blackpearl.ui.category.CategoryActivity
import com.zenrivo.blackpearl.ui.customview.ButtonFrameLayout
import com.zenrivo.blackpearl.ui.recommend.RecommendActivity
import com.zenrivo.blackpearl.ui.search.SearchActivity
import com.zenrivo.blackpearl.util.RxBus
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.LoadMoreView
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.novel.server.api.vo.AdvertVo
import com.zenrivo.novel.server.api.vo.AppVo
import com.zenrivo.novel.server.api.vo.BannerVo
import com.zenrivo.novel.server.api.vo.CommonRankVo
import com.zenrivo.novel.server.api.vo.FloorVo
import com.youth.banner.Banner
import com.orhanobut.logger.Logger
import id.lovenovel.R
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * Implements the load-more listener so the recommend adapter calls onLoadMoreRequested when the
 * list end is reached.
 */
class BookStoreFragment : BaseFragment(), com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {

    private lateinit var binding: BookstoreFragmentBinding

    private var keyword: String? = null
    /** "novel" or "free", from the fragmentType argument BookStoreTabsFragment gives each tab. */
    private val fragmentType by lazy { arguments?.getString("fragmentType") ?: "novel" }
    /**
     * These header views stay null until bindViews runs in onCreateView, so every use goes through
     * safe calls.
     */
    private var banner: Banner? = null
    private var recyclerView: RecyclerView? = null
    private var starRankButton: ButtonFrameLayout? = null
    private var categoryButton: ButtonFrameLayout? = null
    private var recommendTitleView: TextView? = null

    override fun getViewModel() = viewModel
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel: BookStoreViewModel by lazy {
        FragmentViewModels.obtain(this, BookStoreViewModel::class.java)
    }


    /**
     * Accumulates ranked books across pages and is handed to the adapter, so openBookDetail can
     * index it by the clicked position; it is cleared only when a result arrives while reloading
     * is set.
     */
    private val books = ArrayList<CommonRankVo>()
    private val recommendAdapter = CommonRankAdapter()
    private val floorAdapter = FloorAdapter()

    /**
     * Set by onAppLoaded; loadNativeAd and its listener dereference it with !!, so they may run
     * only after a non-null advert was found.
     */
    private var advert: AdvertVo? = null
    private var nativeAd: NativeAd? = null
    /**
     * Message code for delayed ad reloads; HostHandler acts only on messages with this what.
     */
    private val adMessageWhat = 1
    private val handler = HostHandler(this)

    /**
     * Holds the fragment through a WeakReference so queued delayed messages do not keep it
     * reachable; once it is collected, handleMessage returns without doing anything. Handler()
     * binds to the looper of the thread that creates the fragment.
     */
    class HostHandler(host: BookStoreFragment) : Handler() {
        private val host = WeakReference(host)
        override fun handleMessage(msg: Message) {
            val fragment = host.get() ?: return
            if (msg.what == fragment.adMessageWhat) {
                fragment.loadNativeAd()
            }
        }
    }

    /**
     * setupListeners fills the screen size from the display metrics; scrollOffset sums the
     * vertical scroll deltas of the main list for the back-to-top image.
     */
    private var screenHeight: Int? = 0
    private var screenWidth: Int? = 0
    private var scrollOffset: Int? = 0
    /**
     * hasMore stays true while the last page held exactly 30 books; reloading tells the next rank
     * result to replace the list rather than append to it.
     */
    private var hasMore = true
    private var reloading = false
    private var busSubscription: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BookstoreFragmentBinding.inflate(inflater)
        binding.presenter = this
        binding.lifecycleOwner = this

        val head = LayoutInflater.from(context).inflate(R.layout.bookstore_head, null)
        bindViews(head)

        // Load more is registered but disabled here and again in initRefreshLayout; the head view
        // is added as a header so the banner and floors scroll with the ranked list.
        recommendAdapter.setOnLoadMoreListener(this, binding.recyclerView)
        recommendAdapter.setEnableLoadMore(false)
        recommendAdapter.setLoadMoreView(LoadMoreView())
        recommendAdapter.addHeaderView(head)

        // Each view creation starts these three loads; results arrive later through the LiveData
        // observed in observeViewModel.
        viewModel.loadBanners(fragmentType)
        viewModel.loadFloors(fragmentType)
        viewModel.loadKiraRank()

        banner?.setImageLoader(BannerImageLoader())
        banner?.setDelayTime(6000)

        // The floor list inside the header uses floorAdapter, while the outer list below uses
        // recommendAdapter.
        recyclerView?.adapter = floorAdapter

        binding.recyclerView.adapter = recommendAdapter

        // setupListeners relies on bindViews having filled the header fields, or the safe-call
        // listener setups are skipped.
        setupListeners()
        initRefreshLayout()
        return binding.root
    }

    override fun onDestroyView() {
        // setupListeners subscribes again on every view creation, so disposing here keeps at most
        // one bus subscription alive per view.
        busSubscription?.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // A null token removes every pending message, stopping the ad reload timer before the ad
        // itself is destroyed.
        handler.removeCallbacksAndMessages(null)
        nativeAd?.destroy()
        super.onDestroy()
    }

    // Called by the recommend adapter when more items are requested
    override fun onLoadMoreRequested() {
        // With fewer than 30 items the footer is marked complete; another page is requested only
        // while the last page was full.
        if (recommendAdapter.data.size < 30) {
            recommendAdapter.loadMoreComplete()
        }

        if (hasMore) {
            viewModel.loadKiraRank()
        } else {
            recommendAdapter.loadMoreComplete()
        }
    }

    private fun loadNativeAd() {
        // Cancels any queued reload first, so a new call does not leave an earlier timer running
        // alongside it.
        handler.removeMessages(adMessageWhat)
        val act = context
        if (act == null) {
            // Without a context it retries after timing seconds, e.g. timing 30 gives 30 * 1000L =
            // 30000 ms; a null or non-positive timing means no retry.
            if (advert!!.timing != null && advert!!.timing!! > 0) {
                handler.sendEmptyMessageDelayed(adMessageWhat, advert!!.timing!! * 1000L)
            }
            return
        }

        // The field is replaced on each call, which is why onAdLoaded compares the callback's ad
        // against it.
        nativeAd = NativeAd(act, advert!!.placementId)
        nativeAd!!.setAdListener(object : NativeAdListener {

            override fun onMediaDownloaded(ad: Ad) {
                Logger.e("Recommend Native ad finished downloading all assets.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Native ad failed to load
                Logger.e("Recommend Native ad failed to load: " + adError.errorMessage)
                // A failed load schedules another attempt after the same timing delay.
                if (advert!!.timing != null && advert!!.timing!! > 0) {
                    handler.sendEmptyMessageDelayed(adMessageWhat, advert!!.timing!! * 1000L)
                }
            }

            override fun onAdLoaded(ad: Ad) {
                // Native ad is loaded and ready to be displayed
                Logger.d("Recommend Native ad is loaded and ready to be displayed!")
                // Only the current nativeAd is shown; callbacks from an ad replaced by a later
                // loadNativeAd are ignored.
                if (nativeAd == null || nativeAd != ad) {
                    return
                }
                floorAdapter.showAd(nativeAd!!)
            }

            override fun onAdClicked(ad: Ad) {
                // Native ad clicked
                Logger.d("Recommend Native ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
                if (advert!!.timing != null && advert!!.timing!! > 0) {
                    handler.sendEmptyMessageDelayed(adMessageWhat, advert!!.timing!! * 1000L)
                }
                Logger.d("Recommend Native ad impression logged!")
            }
        })

        nativeAd!!.loadAd()
    }

    private fun initRefreshLayout() {
        recommendAdapter.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { refreshBooks() }
    }

    private fun refreshBooks() {
        // Resets paging: page goes back to 1, and reloading makes onRecommendLoaded clear the old
        // books before adding the new ones.
        reloading = true
        viewModel.page = 1
        hasMore = true
        viewModel.loadKiraRank()
        viewModel.loadBanners(fragmentType)
        viewModel.loadFloors(fragmentType)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observers use the fragment as lifecycle owner, so results are delivered only while it is
        // active.
        viewModel.banners.observe(this) {
            showBanners(it)
        }
        viewModel.floors.observe(this) {
            onFloorsLoaded(it)
        }
        viewModel.rankList.observe(this) {
            onRecommendLoaded(it)
        }
        AppStateHolder.getAppInfo().observe(this) {
            onAppLoaded(it)
        }
        viewModel.recommendKey.observe(this) {
            updateKeyword(it)
        }
    }

    private fun onAppLoaded(vo: AppVo?) {
        // Missing app info or advert list hides the ad slot and cancels any pending reload.
        if (vo == null || vo.adverInfoList == null) {
            clearAdvert()
            return
        }

        // Looks up the advert with id 108L; when it is found, loading starts at once and then
        // repeats through the handler.
        advert = CommonUtils.findAdvertById(vo.adverInfoList, 108L)
        if (advert != null) {
            loadNativeAd()
        } else {
            clearAdvert()
        }
    }

    private fun clearAdvert() {
        handler.removeMessages(adMessageWhat)
        floorAdapter.hideAd()
    }

    private fun updateKeyword(keyword: String?) {
        // A null keyword keeps the previous one, so search and category still receive the last
        // known value.
        if (keyword != null) {
            this.keyword = keyword.toString()
        }
    }

    private fun showBanners(banners: List<BannerVo>?) {
        // A null list leaves the banner unchanged; an empty list hides it.
        if (banners != null) {
            if (banners.isNotEmpty()) {
                banner?.visibility = View.VISIBLE
                banner?.setImages(banners)
                banner?.start()
            } else {
                banner?.visibility = View.GONE
            }
        }
    }

    private fun onFloorsLoaded(floors: List<FloorVo>?) {
        // Both floor and rank results stop the refresh spinner, since either may arrive first.
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.setRefreshing(false)
        }

        // A null list counts as a load failure; otherwise the adapter is reset so new floors
        // replace the old ones.
        if (floors == null) {
            floorAdapter.setLoadFailed()
        } else {
            floorAdapter.reset()
            showFloors(floors)
        }
    }

    private fun showFloors(floors: List<FloorVo>) {
        // Keeps a floor only if its type has enough books, with a null list counting as 0; e.g. a
        // type 3 floor with 5 books is dropped, and types other than 1 to 4 are always dropped.
        floorAdapter.addData(
            floors.filter {
                when (it.type) {
                    1, 2 -> it.recommendList?.size ?: 0 >= 3
                    3 -> it.recommendList?.size ?: 0 >= 6
                    4 -> it.recommendList?.size ?: 0 >= 5
                    else -> false
                }
            },
            false
        )
    }

    private fun onRecommendLoaded(books: List<CommonRankVo>?) {
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.setRefreshing(false)
        }

        // Every result completes and ends the footer; further pages come only through
        // onLoadMoreRequested.
        recommendAdapter.loadMoreComplete()
        recommendAdapter.loadMoreEnd()

        if (reloading) {
            this.books.clear()
            reloading = false
        }

        // Only a page of exactly 30 non-null books signals that more may follow; e.g. 28 books
        // after dropping nulls sets hasMore to false.
        if (books?.let { it.filterNotNull() }?.size == 30) {
            hasMore = true
        } else {
            hasMore = false
        }

        books?.let {
            this.books.addAll(it.filterNotNull())
        }

        if (this.books.size > 0) {
            recommendTitleView?.visibility = View.VISIBLE
        } else {
            recommendTitleView?.visibility = View.GONE
        }
        // The page advances after every result, refreshes included, so after refreshBooks sets 1
        // the first result moves it to 2.
        viewModel.page++
        recommendAdapter.setNewData(this.books)
    }

    private fun setupListeners() {
        // The display metrics fill the screen size used for banner sizing and the back-to-top
        // threshold.
        val metrics = DisplayMetrics()
        activity?.getWindowManager()?.defaultDisplay?.getMetrics(metrics)
        screenHeight = metrics.heightPixels
        screenWidth = metrics.widthPixels

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Scales the banner to 326/375 of the screen width at a 326:159 ratio; e.g. width 1080
        // gives 1080*326/375 = 938 wide and 938*159/326 = 457 high with integer division.
        layoutParams.width = screenWidth!! * 326 / 375
        layoutParams.height = layoutParams.width * 159 / 326
        banner?.layoutParams = layoutParams


        recommendAdapter.setOnItemClickListener { adapter, view, position ->
            openBookDetail(adapter, view, position)
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The image shows once the total downward scroll exceeds twice the screen height,
                // e.g. more than 4000 px on a 2000 px screen.
                scrollOffset = scrollOffset?.plus(dy)
                if (scrollOffset!! > screenHeight!! * 2)
                    binding.topImage.visibility = View.VISIBLE
                else
                    binding.topImage.visibility = View.GONE
            }
        })

        // Clicks on books inside floors open the detail screen with store tracking extras; the
        // more button opens the floor's full list and logs its id.
        floorAdapter.clickListener = (object : FloorViewHolder.FloorClickListener {

            override fun onBookClick(bookId: Long, position: Int) {
                val intent = Intent(context, BookDetailActivity::class.java)
                intent.putExtra("key_from", TrackingKeys.valueRecommend)
                intent.putExtra("shield_from", TrackingKeys.shieldFromStore)
                intent.putExtra("bookId", bookId)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context!!.startActivity(intent)
            }

            override fun onMoreClick(floorId: Long, title: String) {
                val intent = Intent(context, RecommendActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("floorId", floorId)
                EventTracker.logValueEvent(
                    TrackingKeys.eventMoreButtonClick,
                    floorId.toString()
                 )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context!!.startActivity(intent)
            }
        })

        // Location clicks inside floors are only reported to the view model.
        floorAdapter.floorClickListener = (object : FloorAdapter.FloorClickListener{
            override fun onBookClick(floorId: Long?, location: Long) {
                viewModel.clickFloorLocation(floorId, location)
            }
        })

        banner?.setOnPageChangeListener(BookStorePageListener())
        banner?.setOnBannerListener { position ->
            var intent = Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.banners.value!![position]!!.link))
            intent.putExtra("key_from", TrackingKeys.valueBanner)
            viewModel.clickBanner(viewModel.banners.value!![position]!!.id)
            val act = context
            CommonUtils.startActivitySafelyOr(act, intent, "====banner wrong data" + viewModel.banners.value!![position]!!.link)
        }

        // The category and search buttons pass the keyword only when it is non-empty.
        starRankButton?.setOnClickListener {
            val intent = Intent(activity, BestsellerListActivity::class.java)
            startActivity(intent)
        }
        categoryButton?.setOnClickListener {
            val intent = Intent(activity, CategoryActivity::class.java)
            if (!TextUtils.isEmpty(keyword)) {
                intent.putExtra("keyword", keyword)
            }
            startActivity(intent)
        }

        binding.moreImage?.setOnClickListener {
            EventTracker.logValueEvent(TrackingKeys.eventShelfClick, TrackingKeys.valueBookStore)
            val intent = Intent(activity, SearchActivity::class.java)
            if (!TextUtils.isEmpty(keyword)) {
                intent.putExtra("keyword", keyword)
            }
            startActivity(intent)
        }


        // Every String posted on the bus reaches onUserChanged, which reacts to two keys only.
        busSubscription = RxBus.getInstance().toObservable(String::class.java).subscribe { key ->
            onUserChanged(key)
        }
    }

    private fun onUserChanged(key: String) {
        // Either key reloads all sections and jumps the list back to its start.
        if (key == TrackingKeys.shieldFromStore || key == TrackingKeys.shieldRefreshStore) {
            refreshBooks()
            binding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * The banner needs a page listener, and this one ignores every event.
     */
    private class BookStorePageListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageSelected(position: Int) {

        }
    }


    /**
     * The position indexes this.books rather than the adapter argument; they line up because the
     * adapter is fed this.books.
     */
    private fun openBookDetail(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        val context = context!!
        val intent = Intent(context, BookDetailActivity::class.java)
        intent.putExtra("bookId", this.books[position].novelId)
        intent.putExtra("key_from", TrackingKeys.valueBookStore)
        intent.putExtra("shield_from", TrackingKeys.shieldFromStore)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun getPageName(): String {
        return "BookStoreFragment"
    }

    /**
     * Public entry point that logs the top click before smoothly scrolling the main list to its
     * start.
     */
    fun scrollToTop(){
        EventTracker.logValueEvent(TrackingKeys.eventTopClick, TrackingKeys.valueClickTop)
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Looks up the header views; onCreateView calls it before setupListeners so those listeners
     * find non-null views.
     */
    fun bindViews(head: View) {
        val root = head.findViewById<LinearLayout>(R.id.ll_star)
        banner = head.findViewById(R.id.banner) as Banner?
        recyclerView = head.findViewById<RecyclerView>(R.id.rcv_content)
        starRankButton = head.findViewById<ButtonFrameLayout>(R.id.goto_star_rank)
        categoryButton = head.findViewById(R.id.goto_category) as ButtonFrameLayout?
        recommendTitleView = head.findViewById(R.id.tv_recommend_book) as TextView?
    }
}
