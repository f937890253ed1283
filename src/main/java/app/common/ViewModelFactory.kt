/*
 * Builds ViewModels by class for ActivityViewModels and FragmentViewModels, which both use the
 * single factory returned by getInstance. create walks a fixed when chain from top to bottom and
 * builds the first listed class that the requested class accepts. Each branch calls a no-argument
 * constructor, so every call makes a fresh object; keeping one instance per owner is left to the
 * ViewModelProvider. A class that is not listed throws IllegalArgumentException with its name.
 */
package app.common

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenrivo.blackpearl.bookshelf.BookshelfViewModel
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.ui.billboard.BillboardViewModel
import com.zenrivo.blackpearl.ui.billboard.rank.RankViewModel
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailViewModel
import com.zenrivo.blackpearl.ui.bookdetail.content.ContentViewModel
import com.zenrivo.blackpearl.ui.bookstore.BookStoreViewModel
import com.zenrivo.blackpearl.ui.authorpage.AuthorPageViewModel
import com.zenrivo.blackpearl.ui.category.CategoryDetailViewModel
import com.zenrivo.blackpearl.ui.category.CategoryViewModel
import com.zenrivo.blackpearl.ui.download.DownloadViewModel
import com.zenrivo.blackpearl.ui.downloadmanager.DownloadManagerViewModel
import com.zenrivo.blackpearl.ui.endrecommend.EndRecommendViewModel
import com.zenrivo.blackpearl.ui.history.HistoryViewModel
import com.zenrivo.blackpearl.ui.index.IndexViewModel
import com.zenrivo.blackpearl.ui.login.LoginViewModel
import com.zenrivo.blackpearl.ui.myinfo.MyInfoViewModel
import com.zenrivo.blackpearl.ui.novelgift.NovelGiftViewModel
import com.zenrivo.blackpearl.ui.pay.PaymentViewModel
import com.zenrivo.blackpearl.ui.phonenum.PhoneNumViewModel
import com.zenrivo.blackpearl.ui.popupdialog.CoinPayDialog
import com.zenrivo.blackpearl.ui.read.ReadViewModel
import com.zenrivo.blackpearl.ui.read.ReaderViewModel
import com.zenrivo.blackpearl.ui.recharge.RechargeViewModel
import com.zenrivo.blackpearl.ui.record.CostRecordViewModel
import com.zenrivo.blackpearl.ui.record.RechargeRecordViewModel
import com.zenrivo.blackpearl.ui.recommend.RecommendViewModel
import com.zenrivo.blackpearl.ui.rewarddetail.RewardDetailViewModel
import com.zenrivo.blackpearl.ui.search.SearchViewModel
import com.zenrivo.blackpearl.ui.setting.SettingViewModel
import com.zenrivo.blackpearl.ui.stardetail.pages.StarDetailViewModel
import com.zenrivo.blackpearl.ui.taskcenter.TaskCenterViewModel
import com.zenrivo.blackpearl.ui.vote.VoteViewModel
import com.zenrivo.blackpearl.ui.welcome.WelcomeViewModel

/**
 * create is overridden, so the superclass's own reflective construction is never reached for any
 * class.
 */
class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Typed as BaseViewModel, so every branch must build a BaseViewModel subtype,
        // CoinPayDialog included, or this will not compile.
        val viewModel: BaseViewModel = when {
            // isAssignableFrom(X) is true when modelClass is X or a supertype of X. Asking for
            // BaseViewModel::class.java therefore matches this first line and returns a
            // LoginViewModel, so the order matters whenever a requested type is a parent of
            // several listed classes.
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> LoginViewModel()
            modelClass.isAssignableFrom(BookStoreViewModel::class.java) -> BookStoreViewModel()
            modelClass.isAssignableFrom(ContentViewModel::class.java) -> ContentViewModel()
            modelClass.isAssignableFrom(BookDetailViewModel::class.java) -> BookDetailViewModel()
            modelClass.isAssignableFrom(BookshelfViewModel::class.java) -> BookshelfViewModel()
            modelClass.isAssignableFrom(IndexViewModel::class.java) -> IndexViewModel()
            modelClass.isAssignableFrom(SettingViewModel::class.java) -> SettingViewModel()
            modelClass.isAssignableFrom(MyInfoViewModel::class.java) -> MyInfoViewModel()
            modelClass.isAssignableFrom(HistoryViewModel::class.java) -> HistoryViewModel()
            modelClass.isAssignableFrom(SearchViewModel::class.java) -> SearchViewModel()
            modelClass.isAssignableFrom(RewardDetailViewModel::class.java) -> RewardDetailViewModel()
            modelClass.isAssignableFrom(CategoryViewModel::class.java) -> CategoryViewModel()
            modelClass.isAssignableFrom(CategoryDetailViewModel::class.java) -> CategoryDetailViewModel()
            modelClass.isAssignableFrom(WelcomeViewModel::class.java) -> WelcomeViewModel()
            modelClass.isAssignableFrom(RecommendViewModel::class.java) -> RecommendViewModel()
            // ReaderViewModel and ReadViewModel are separate classes, and each matches its own
            // line.
            modelClass.isAssignableFrom(ReaderViewModel::class.java) -> ReaderViewModel()
            modelClass.isAssignableFrom(ReadViewModel::class.java) -> ReadViewModel()
            modelClass.isAssignableFrom(AuthorPageViewModel::class.java) -> AuthorPageViewModel()
            modelClass.isAssignableFrom(TaskCenterViewModel::class.java) -> TaskCenterViewModel()
            modelClass.isAssignableFrom(StarDetailViewModel::class.java) -> StarDetailViewModel()
            modelClass.isAssignableFrom(PaymentViewModel::class.java) -> PaymentViewModel()
            modelClass.isAssignableFrom(NovelGiftViewModel::class.java) -> NovelGiftViewModel()
            modelClass.isAssignableFrom(PhoneNumViewModel::class.java) -> PhoneNumViewModel()
            modelClass.isAssignableFrom(RechargeViewModel::class.java) -> RechargeViewModel()
            modelClass.isAssignableFrom(CostRecordViewModel::class.java) -> CostRecordViewModel()
            modelClass.isAssignableFrom(RechargeRecordViewModel::class.java) -> RechargeRecordViewModel()
            modelClass.isAssignableFrom(EndRecommendViewModel::class.java) -> EndRecommendViewModel()
            modelClass.isAssignableFrom(DownloadViewModel::class.java) -> DownloadViewModel()
            modelClass.isAssignableFrom(VoteViewModel::class.java) -> VoteViewModel()
            modelClass.isAssignableFrom(DownloadManagerViewModel::class.java) -> DownloadManagerViewModel()
            modelClass.isAssignableFrom(BillboardViewModel::class.java) -> BillboardViewModel()
            modelClass.isAssignableFrom(RankViewModel::class.java) -> RankViewModel()
            // Two classes share the name RankViewModel. The one above is the imported
            // billboard.rank class, and this one is written with its full category package to tell
            // them apart.
            modelClass.isAssignableFrom(com.zenrivo.blackpearl.ui.category.RankViewModel::class.java) -> com.zenrivo.blackpearl.ui.category.RankViewModel()
            modelClass.isAssignableFrom(CoinPayDialog::class.java) -> CoinPayDialog()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // T is erased, so this cast is not checked here. Because the match uses isAssignableFrom,
        // the object built is the listed class, which is the requested class or a subtype of it.
        return viewModel as T
    }

    companion object {
        /**
         * Volatile so that a thread seeing a non-null instance outside the lock sees a fully built
         * factory.
         */
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var instance: ViewModelFactory? = null

        /**
         * Double-checked locking: the outer check skips the lock once the instance is set, and the
         * inner one stops two racing threads from each creating a factory.
         */
        fun getInstance(): ViewModelFactory =
            instance ?: synchronized(ViewModelFactory::class.java) {
                instance ?: ViewModelFactory().also { instance = it }
            }
    }
}
