/*
 * Resolves Android data-binding objects for this app's layouts: given an inflated root view and
 * its layout resource id, it returns the binding class paired with that layout, or null so that a
 * dependency mapper can try instead. Two static tables drive it. One turns a layout resource id
 * into a local id from 1 to 122, which getDataBinder switches on. The other turns a root-view tag
 * string back into a layout resource id for getLayoutId. Before building a binding, each case
 * checks that the root view's tag equals the exact string layout/<name>_0.
 */
package com.zenrivo.blackpearl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.zenrivo.blackpearl.binding.AuthorPageBindingImpl;
import com.zenrivo.blackpearl.binding.BottomPagerBindingImpl;
import com.zenrivo.blackpearl.binding.RecommendBindingImpl;
import com.zenrivo.blackpearl.binding.NovelItemBindingImpl;
import com.zenrivo.blackpearl.binding.ChapterItemBinding;
import com.zenrivo.blackpearl.binding.RelativeNovelItemBinding;
import com.zenrivo.blackpearl.binding.NovelDetailItemBinding;
import com.zenrivo.blackpearl.binding.MainTabsBinding;
import com.zenrivo.blackpearl.binding.DialogBindingImpl;
import com.zenrivo.blackpearl.binding.LoginBindingImpl;
import com.zenrivo.blackpearl.binding.TabPageBinding;
import com.zenrivo.blackpearl.binding.ProfileBindingImpl;
import com.zenrivo.blackpearl.binding.NovelItemCoreBindingImpl;
import com.zenrivo.blackpearl.binding.CoverItemBinding;
import com.zenrivo.blackpearl.binding.PaymentItemBinding;
import com.zenrivo.blackpearl.binding.StarDayItemBinding;
import com.zenrivo.blackpearl.binding.ClickableBinding;
import com.zenrivo.blackpearl.binding.DialogActionBindingImpl;
import com.zenrivo.blackpearl.binding.FacebookLoginBindingImpl;
import com.zenrivo.blackpearl.binding.ActivitySearchBindingImpl;
import com.zenrivo.blackpearl.binding.NativeBannerAdBinding;
import com.zenrivo.blackpearl.binding.DownloadItemBinding;
import com.zenrivo.blackpearl.binding.RankItemBinding;
import com.zenrivo.blackpearl.binding.StarDetailBinding2;
import com.zenrivo.blackpearl.binding.ProgressButtonBinding;
import com.zenrivo.blackpearl.binding.ContentBinding;
import com.zenrivo.blackpearl.binding.TitleCoinBinding;
import com.zenrivo.blackpearl.binding.SettingBinding;
import com.zenrivo.blackpearl.binding.FrameItemBindingImpl;
import com.zenrivo.blackpearl.binding.CoverTitleItemBinding;
import com.zenrivo.blackpearl.binding.RankDetailBindingImpl;
import com.zenrivo.blackpearl.binding.ContentItemBinding;
import com.zenrivo.blackpearl.binding.StatusLayoutBinding;
import com.zenrivo.blackpearl.binding.VersionDialogBinding;
import com.zenrivo.blackpearl.binding.MyInfoBindingImpl;
import com.zenrivo.blackpearl.binding.StarDetailBindingImpl;
import com.zenrivo.blackpearl.binding.RewardBindingImpl;
import com.zenrivo.blackpearl.binding.BookItemBindingImpl;
import com.zenrivo.blackpearl.binding.GuessItemBindingImpl;
import com.zenrivo.blackpearl.binding.ItemStatBindingImpl;
import com.zenrivo.blackpearl.binding.TaskItemBindingImpl;
import com.zenrivo.blackpearl.binding.GiftItemBinding;
import com.zenrivo.blackpearl.binding.ReadMenuBinding;
import com.zenrivo.blackpearl.binding.ActivityContentBindingImpl;
import com.zenrivo.blackpearl.binding.ActivityGiftDetailBindingImpl;
import com.zenrivo.blackpearl.binding.TaskCenterActivityBinding;
import com.zenrivo.blackpearl.binding.RewardBookBindingImpl;
import com.zenrivo.blackpearl.binding.BookStoreAdBindingImpl;
import com.zenrivo.blackpearl.binding.ImageItemBinding;
import com.zenrivo.blackpearl.binding.InfoItemBindingImpl;
import com.zenrivo.blackpearl.binding.TaskBindingImpl;
import com.zenrivo.blackpearl.binding.PopupDialogBinding;
import com.zenrivo.blackpearl.binding.PayTitleRecyclerBinding;
import com.zenrivo.blackpearl.binding.VoteBinding;
import com.zenrivo.blackpearl.binding.RefreshListBinding;
import com.zenrivo.blackpearl.binding.BookmarkItemBindingImpl;
import com.zenrivo.blackpearl.binding.BookstoreSectionBinding;
import com.zenrivo.blackpearl.binding.RankInfoItemBindingImpl;
import com.zenrivo.blackpearl.binding.TaskTitleBinding;
import com.zenrivo.blackpearl.binding.NovelMenuBindingImpl;
import com.zenrivo.blackpearl.binding.PhoneNumBindBindingImpl;
import com.zenrivo.blackpearl.binding.WebPopupDialogBindingImpl;
import com.zenrivo.blackpearl.binding.CategoryItemBinding;
import com.zenrivo.blackpearl.binding.BookSectionBinding;
import com.zenrivo.blackpearl.binding.RewardUserItemBinding;
import com.zenrivo.blackpearl.binding.TrendingItemBinding;
import com.zenrivo.blackpearl.binding.ViewPagerBindingImpl;
import com.zenrivo.blackpearl.binding.WebViewWithProgressBinding;
import com.zenrivo.blackpearl.binding.CategoryBookBindingImpl;
import com.zenrivo.blackpearl.binding.BookGroupBinding;
import com.zenrivo.blackpearl.binding.VipCoinBinding;
import com.zenrivo.blackpearl.binding.WebViewBinding;
import com.zenrivo.blackpearl.binding.OptionDialogBinding;
import com.zenrivo.blackpearl.binding.ActivityPhoneNumUnbindBinding;
import com.zenrivo.blackpearl.binding.FragmentBookStoresBinding;
import com.zenrivo.blackpearl.binding.ItemAddBookBinding;
import com.zenrivo.blackpearl.binding.ItemContentBinding;
import com.zenrivo.blackpearl.binding.ItemFloorTypeThreeVerBinding;
import com.zenrivo.blackpearl.binding.ItemRechargeFootBinding;
import com.zenrivo.blackpearl.binding.ReadEndPartviewLayoutBinding;
import com.zenrivo.blackpearl.binding.ViewRewardAnimatorDialogBinding;
import com.zenrivo.blackpearl.binding.ReadPageBinding;
import com.zenrivo.blackpearl.binding.BookDetailBinding;
import com.zenrivo.blackpearl.binding.BookContentHorItemBinding;
import com.zenrivo.blackpearl.binding.OrderItemBinding;
import com.zenrivo.blackpearl.binding.BookHistoryItemBinding;
import com.zenrivo.blackpearl.binding.WalletItemBinding;
import com.zenrivo.blackpearl.binding.ChapterBuyPanelBinding;
import com.zenrivo.blackpearl.binding.BottomStatusBinding;
import com.zenrivo.blackpearl.binding.HomeFragmentBinding;
import com.zenrivo.blackpearl.binding.AuthorNovelItemBindingImpl;
import com.zenrivo.blackpearl.binding.ChapterSelectItemBinding;
import com.zenrivo.blackpearl.binding.ButtonTextBindingImpl;
import com.zenrivo.blackpearl.binding.BookContentItemBinding;
import com.zenrivo.blackpearl.binding.ChargeDialogBinding;
import com.zenrivo.blackpearl.binding.ShareDialogBinding;
import com.zenrivo.blackpearl.binding.RecyclerContentBinding;
import com.zenrivo.blackpearl.binding.NovelInfoBinding;
import com.zenrivo.blackpearl.binding.SelectableItemBinding;
import com.zenrivo.blackpearl.binding.CommonRankItemBindingImpl;
import com.zenrivo.blackpearl.binding.RewardUserItemBindingImpl;
import com.zenrivo.blackpearl.binding.BannerItemBinding;
import com.zenrivo.blackpearl.binding.SignInPageBinding;

import id.lovenovel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own, and every lookup reads the static tables, so any two
 * instances answer every call the same way. Five methods override DataBinderMapper. All of them
 * read the static tables and none writes to them, so after class initialisation the tables never
 * change.
 */
public class BlackpearlDataBinderMapper extends DataBinderMapper {

  /**
   * Local ids start at 1 with no gaps. SparseIntArray.get returns 0 for a key it does not hold,
   * and getDataBinder reads that 0 as a layout this mapper does not own, so a constant of 0 would
   * make its layout unreachable. Every value must also be unique, since each one becomes a case
   * label and duplicate case labels do not compile.
   */
  private static final int LAYOUT_ACTIVITYAUTHORPAGE = 1;

  /**
   * The activity_* layouts take local ids 1 through 35. The constants follow the resource names in
   * sorted order, the same order used by the table entries and switch cases, but lookups go by
   * key, so the order only helps reading.
   */
  private static final int LAYOUT_ACTIVITYBESTSELLERLIST = 2;

  private static final int LAYOUT_ACTIVITYBILLBOARD = 3;

  private static final int LAYOUT_ACTIVITYBOOKDETAIL = 4;

  private static final int LAYOUT_ACTIVITYCATEGORY = 5;

  private static final int LAYOUT_ACTIVITYCONTENT = 6;

  private static final int LAYOUT_ACTIVITYCOSTRECORD = 7;

  private static final int LAYOUT_ACTIVITYDOWNLOAD = 8;

  private static final int LAYOUT_ACTIVITYDOWNLOADCHAPTER = 9;

  private static final int LAYOUT_ACTIVITYDOWNLOADNOVEL = 10;

  private static final int LAYOUT_ACTIVITYENDRECOMMEND = 11;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 12;

  private static final int LAYOUT_ACTIVITYHISTORY = 13;

  private static final int LAYOUT_ACTIVITYINDEX = 14;

  private static final int LAYOUT_ACTIVITYLOGIN = 15;

  private static final int LAYOUT_ACTIVITYLOGINDIALOG = 16;

  private static final int LAYOUT_ACTIVITYMYACCOUNT = 17;

  private static final int LAYOUT_ACTIVITYMYINFO = 18;

  private static final int LAYOUT_ACTIVITYNOVELGIFTDETAIL = 19;

  private static final int LAYOUT_ACTIVITYPAY = 20;

  private static final int LAYOUT_ACTIVITYPHONENUMBIND = 21;

  private static final int LAYOUT_ACTIVITYPHONENUMSHOW = 22;

  private static final int LAYOUT_ACTIVITYPHONENUMUNBIND = 23;

  /**
   * activity_read gets 24. The similarly named x_activity_read is a separate resource with its own
   * id, 122, and a different binding type.
   */
  private static final int LAYOUT_ACTIVITYREAD = 24;

  private static final int LAYOUT_ACTIVITYRECHARGE = 25;

  private static final int LAYOUT_ACTIVITYRECHARGERECORD = 26;

  private static final int LAYOUT_ACTIVITYRECOMMEND = 27;

  private static final int LAYOUT_ACTIVITYREWARDDETAIL = 28;

  private static final int LAYOUT_ACTIVITYSEARCH = 29;

  private static final int LAYOUT_ACTIVITYSETTING = 30;

  private static final int LAYOUT_ACTIVITYSTARDETAIL = 31;

  private static final int LAYOUT_ACTIVITYTASKCENTER = 32;

  private static final int LAYOUT_ACTIVITYVOTE = 33;

  private static final int LAYOUT_ACTIVITYWEBPOPUPDIALOG = 34;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 35;

  /**
   * The fragment_* layouts take 36 through 48. fragment_book_stores (36) and fragment_bookshelf
   * (37) sort in this order because the underscore character comes before the letter s.
   */
  private static final int LAYOUT_FRAGMENTBOOKSTORES = 36;

  private static final int LAYOUT_FRAGMENTBOOKSHELF = 37;

  private static final int LAYOUT_FRAGMENTBOOKSTORE = 38;

  private static final int LAYOUT_FRAGMENTCONTENT = 39;

  private static final int LAYOUT_FRAGMENTINTRODUCE = 40;

  private static final int LAYOUT_FRAGMENTPROFILE = 41;

  private static final int LAYOUT_FRAGMENTRANK = 42;

  private static final int LAYOUT_FRAGMENTREWARD = 43;

  private static final int LAYOUT_FRAGMENTREWARDALL = 44;

  private static final int LAYOUT_FRAGMENTREWARDBOOK = 45;

  private static final int LAYOUT_FRAGMENTREWARDNEW = 46;

  private static final int LAYOUT_FRAGMENTSTARDETAIL = 47;

  private static final int LAYOUT_FRAGMENTTASKCENTER = 48;

  /**
   * The item_* layouts take 49 through 99, which is the largest group, with 51 entries.
   */
  private static final int LAYOUT_ITEMADDBOOK = 49;

  private static final int LAYOUT_ITEMAUTHORBOOK = 50;

  private static final int LAYOUT_ITEMAUTHORINFO = 51;

  private static final int LAYOUT_ITEMBOOKCONTENTHOR = 52;

  private static final int LAYOUT_ITEMBOOKCONTENTVERBIG = 53;

  private static final int LAYOUT_ITEMBOOKCONTENTVERSMALL = 54;

  private static final int LAYOUT_ITEMBOOKSHELF = 55;

  private static final int LAYOUT_ITEMBOOKSHELFAD = 56;

  private static final int LAYOUT_ITEMBOOKSHELFRECOMMEND = 57;

  private static final int LAYOUT_ITEMBOOKSTOREAD = 58;

  private static final int LAYOUT_ITEMBOOKMARK = 59;

  private static final int LAYOUT_ITEMCATEGORY = 60;

  private static final int LAYOUT_ITEMCATEGORYBOOK = 61;

  private static final int LAYOUT_ITEMCONTENT = 62;

  private static final int LAYOUT_ITEMCOSTRECORD = 63;

  private static final int LAYOUT_ITEMDOWNLOADCHAPTERCONTENT = 64;

  private static final int LAYOUT_ITEMDOWNLOADCHAPTERTITLE = 65;

  private static final int LAYOUT_ITEMDOWNLOADCONTENT = 66;

  private static final int LAYOUT_ITEMDOWNLOADNOVEL = 67;

  private static final int LAYOUT_ITEMDOWNLOADTITLE = 68;

  private static final int LAYOUT_ITEMENDRECOMMEND = 69;

  private static final int LAYOUT_ITEMENDRECOMMENDHEAD = 70;

  private static final int LAYOUT_ITEMFLOORTYPEFIVE = 71;

  private static final int LAYOUT_ITEMFLOORTYPEFIVEHOR = 72;

  private static final int LAYOUT_ITEMFLOORTYPESIX = 73;

  private static final int LAYOUT_ITEMFLOORTYPETHREEHOR = 74;

  private static final int LAYOUT_ITEMFLOORTYPETHREEVER = 75;

  private static final int LAYOUT_ITEMHISTORY = 76;

  private static final int LAYOUT_ITEMINVITETASK = 77;

  private static final int LAYOUT_ITEMKIRANORESULTSEARCH = 78;

  private static final int LAYOUT_ITEMKIRASEARCH = 79;

  private static final int LAYOUT_ITEMPAYMENT = 80;

  /**
   * The five ranking item layouts occupy 81 through 85, one id per numbered variant, and each
   * variant gets a different binding class in the switch.
   */
  private static final int LAYOUT_ITEMRANKTYPE1 = 81;

  private static final int LAYOUT_ITEMRANKTYPE2 = 82;

  private static final int LAYOUT_ITEMRANKTYPE3 = 83;

  private static final int LAYOUT_ITEMRANKTYPE4 = 84;

  private static final int LAYOUT_ITEMRANKTYPE5 = 85;

  private static final int LAYOUT_ITEMREADENDREWARDUSER = 86;

  private static final int LAYOUT_ITEMRECHARGE = 87;

  private static final int LAYOUT_ITEMRECHARGEFOOT = 88;

  private static final int LAYOUT_ITEMRECHARGERECORD = 89;

  private static final int LAYOUT_ITEMRECOMMEND = 90;

  private static final int LAYOUT_ITEMREWARD = 91;

  private static final int LAYOUT_ITEMSEARCH = 92;

  private static final int LAYOUT_ITEMSIGNINDAYCARD = 93;

  private static final int LAYOUT_ITEMSTARDETAIL = 94;

  private static final int LAYOUT_ITEMSUGGESTWORD = 95;

  private static final int LAYOUT_ITEMTASK = 96;

  private static final int LAYOUT_ITEMTASKSMALL = 97;

  private static final int LAYOUT_ITEMTASKTITLE = 98;

  private static final int LAYOUT_ITEMTRENDINGSEARCH = 99;

  /**
   * The remaining layouts, whose names begin with other prefixes, take 100 through 122.
   */
  private static final int LAYOUT_NMWEB = 100;

  private static final int LAYOUT_READENDPARTVIEWLAYOUT = 101;

  private static final int LAYOUT_READPAYVIEW = 102;

  private static final int LAYOUT_VIEWAVATARCHOOSEDIALOG = 103;

  private static final int LAYOUT_VIEWBANNER = 104;

  private static final int LAYOUT_VIEWBOTTOMCONTAINER = 105;

  private static final int LAYOUT_VIEWDELETEDIALOG = 106;

  private static final int LAYOUT_VIEWDOWNLOADINGDIALOG = 107;

  private static final int LAYOUT_VIEWFOOTER = 108;

  private static final int LAYOUT_VIEWGIFT = 109;

  private static final int LAYOUT_VIEWINVITEDIALOG = 110;

  private static final int LAYOUT_VIEWMENUDIALOG = 111;

  private static final int LAYOUT_VIEWPICTUREBANNER = 112;

  private static final int LAYOUT_VIEWREPORTDIALOG = 113;

  private static final int LAYOUT_VIEWREWARDANIMATORDIALOG = 114;

  private static final int LAYOUT_VIEWSEARCHFOOTER = 115;

  private static final int LAYOUT_VIEWSHAREDIALOG = 116;

  private static final int LAYOUT_VIEWSIGNINDIALOG = 117;

  private static final int LAYOUT_VIEWTHEMECHOOSEDIALOG = 118;

  private static final int LAYOUT_VIEWTOPMENUDIALOG = 119;

  private static final int LAYOUT_VIEWTOPSELECTMENUDIALOG = 120;

  private static final int LAYOUT_VIEWUPDATEDIALOG = 121;

  /**
   * The highest local id equals the number of mapped layouts, 122, which is also the initial
   * capacity given to both lookup tables. Adding a layout needs four matching edits: a new
   * constant here, an entry in each table, and a new case in getDataBinder, all spelled with the
   * same layout name.
   */
  private static final int LAYOUT_XACTIVITYREAD = 122;

  // Maps layout resource ids to the local ids switched on in getDataBinder.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(122);

  static {
    // Runs once, when the class is initialised, before any method can read the table. Keys are
    // R.layout resource ids and values are the constants above; for example, the resource id of
    // activity_author_page maps to 1. The array was created with capacity 122, so the 122 puts fit
    // without the backing arrays growing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_author_page, LAYOUT_ACTIVITYAUTHORPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bestseller_list, LAYOUT_ACTIVITYBESTSELLERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billboard, LAYOUT_ACTIVITYBILLBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_detail, LAYOUT_ACTIVITYBOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category, LAYOUT_ACTIVITYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content, LAYOUT_ACTIVITYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cost_record, LAYOUT_ACTIVITYCOSTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download, LAYOUT_ACTIVITYDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_chapter, LAYOUT_ACTIVITYDOWNLOADCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_novel, LAYOUT_ACTIVITYDOWNLOADNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_end_recommend, LAYOUT_ACTIVITYENDRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_index, LAYOUT_ACTIVITYINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_dialog, LAYOUT_ACTIVITYLOGINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_account, LAYOUT_ACTIVITYMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_info, LAYOUT_ACTIVITYMYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novel_gift_detail, LAYOUT_ACTIVITYNOVELGIFTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_num_bind, LAYOUT_ACTIVITYPHONENUMBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_num_show, LAYOUT_ACTIVITYPHONENUMSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_num_unbind, LAYOUT_ACTIVITYPHONENUMUNBIND);
    // activity_read is registered under 24 here, and x_activity_read under 122 further down. Two
    // distinct keys are needed because each resource id can hold only one value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read, LAYOUT_ACTIVITYREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_record, LAYOUT_ACTIVITYRECHARGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommend, LAYOUT_ACTIVITYRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_detail, LAYOUT_ACTIVITYREWARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_star_detail, LAYOUT_ACTIVITYSTARDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_center, LAYOUT_ACTIVITYTASKCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vote, LAYOUT_ACTIVITYVOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_popupdialog, LAYOUT_ACTIVITYWEBPOPUPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    // fragment_book_stores and fragment_bookshelf must stay distinct keys. A second put with an
    // already-present key overwrites the earlier value, which would leave one constant with no key
    // that reaches it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_stores, LAYOUT_FRAGMENTBOOKSTORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bookshelf, LAYOUT_FRAGMENTBOOKSHELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bookstore, LAYOUT_FRAGMENTBOOKSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content, LAYOUT_FRAGMENTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_introduce, LAYOUT_FRAGMENTINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank, LAYOUT_FRAGMENTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward, LAYOUT_FRAGMENTREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward_all, LAYOUT_FRAGMENTREWARDALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward_book, LAYOUT_FRAGMENTREWARDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward_new, LAYOUT_FRAGMENTREWARDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_star_detail, LAYOUT_FRAGMENTSTARDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_center, LAYOUT_FRAGMENTTASKCENTER);
    // Item layouts start here at 49. Every id from 1 to 122 appears exactly once as a value, which
    // is what lets the switch in getDataBinder cover every possible lookup result.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_book, LAYOUT_ITEMADDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_author_book, LAYOUT_ITEMAUTHORBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_author_info, LAYOUT_ITEMAUTHORINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_content_hor, LAYOUT_ITEMBOOKCONTENTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_content_ver_big, LAYOUT_ITEMBOOKCONTENTVERBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_content_ver_small, LAYOUT_ITEMBOOKCONTENTVERSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_shelf, LAYOUT_ITEMBOOKSHELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_shelf_ad, LAYOUT_ITEMBOOKSHELFAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_shelf_recommend, LAYOUT_ITEMBOOKSHELFRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_store_ad, LAYOUT_ITEMBOOKSTOREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmark, LAYOUT_ITEMBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_book, LAYOUT_ITEMCATEGORYBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_content, LAYOUT_ITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cost_record, LAYOUT_ITEMCOSTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_chapter_content, LAYOUT_ITEMDOWNLOADCHAPTERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_chapter_title, LAYOUT_ITEMDOWNLOADCHAPTERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_content, LAYOUT_ITEMDOWNLOADCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_novel, LAYOUT_ITEMDOWNLOADNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_title, LAYOUT_ITEMDOWNLOADTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_end_recommend, LAYOUT_ITEMENDRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_end_recommend_head, LAYOUT_ITEMENDRECOMMENDHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_floor_type_five, LAYOUT_ITEMFLOORTYPEFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_floor_type_five_hor, LAYOUT_ITEMFLOORTYPEFIVEHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_floor_type_six, LAYOUT_ITEMFLOORTYPESIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_floor_type_three_hor, LAYOUT_ITEMFLOORTYPETHREEHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_floor_type_three_ver, LAYOUT_ITEMFLOORTYPETHREEVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invite_task, LAYOUT_ITEMINVITETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_kira_no_result_search, LAYOUT_ITEMKIRANORESULTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_kira_search, LAYOUT_ITEMKIRASEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment, LAYOUT_ITEMPAYMENT);
    // The five rank-type layouts map to 81 through 85 in order, so item_rank_type_3 reaches the
    // case for local id 83.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank_type_1, LAYOUT_ITEMRANKTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank_type_2, LAYOUT_ITEMRANKTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank_type_3, LAYOUT_ITEMRANKTYPE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank_type_4, LAYOUT_ITEMRANKTYPE4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank_type_5, LAYOUT_ITEMRANKTYPE5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_end_reward_user, LAYOUT_ITEMREADENDREWARDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge, LAYOUT_ITEMRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_foot, LAYOUT_ITEMRECHARGEFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_record, LAYOUT_ITEMRECHARGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend, LAYOUT_ITEMRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward, LAYOUT_ITEMREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sign_in_day_card, LAYOUT_ITEMSIGNINDAYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_star_detail, LAYOUT_ITEMSTARDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suggest_word, LAYOUT_ITEMSUGGESTWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task, LAYOUT_ITEMTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_small, LAYOUT_ITEMTASKSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_title, LAYOUT_ITEMTASKTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trending_search, LAYOUT_ITEMTRENDINGSEARCH);
    // nm_web is the first entry outside the activity, fragment and item groups and maps to 100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nm_web, LAYOUT_NMWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_end_partview_layout, LAYOUT_READENDPARTVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_pay_view, LAYOUT_READPAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_avatar_choose_dialog, LAYOUT_VIEWAVATARCHOOSEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_banner, LAYOUT_VIEWBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bottom_container, LAYOUT_VIEWBOTTOMCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_delete_dialog, LAYOUT_VIEWDELETEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_downloading_dialog, LAYOUT_VIEWDOWNLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_footer, LAYOUT_VIEWFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gift, LAYOUT_VIEWGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_invite_dialog, LAYOUT_VIEWINVITEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_dialog, LAYOUT_VIEWMENUDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_picture_banner, LAYOUT_VIEWPICTUREBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_dialog, LAYOUT_VIEWREPORTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_reward_animator_dialog, LAYOUT_VIEWREWARDANIMATORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_footer, LAYOUT_VIEWSEARCHFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_share_dialog, LAYOUT_VIEWSHAREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sign_in_dialog, LAYOUT_VIEWSIGNINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_theme_choose_dialog, LAYOUT_VIEWTHEMECHOOSEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_top_menu_dialog, LAYOUT_VIEWTOPMENUDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_top_select_menu_dialog, LAYOUT_VIEWTOPSELECTMENUDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_update_dialog, LAYOUT_VIEWUPDATEDIALOG);
    // This last of the 122 puts maps x_activity_read to the highest local id. A layout added
    // without a put here would always look up as 0 and fall through to null in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x_activity_read, LAYOUT_XACTIVITYREAD);
  }

  /**
   * Returns the other mappers the framework should consult: a single base-adapters mapper from the
   * data-binding library. A new list and a new mapper object are created on every call, and
   * nothing is cached. When getDataBinder returns null for a layout id, it is these dependencies
   * that get the next chance to bind it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the one dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Per the import, DataBinderMapperImpl here is the class from
    // androidx.databinding.library.baseAdapters, not a class from this app's own package.
    result.add(new DataBinderMapperImpl());
    // The list is returned as a List<DataBinderMapper>, and the caller receives this freshly built
    // ArrayList directly.
    return result;
  }

  /**
   * Builds the binding for a single inflated root view. It first translates layoutId through
   * INTERNAL_LAYOUT_ID_LOOKUP. A result of 0 means the layout belongs to another mapper, so null
   * is returned without touching the view. Otherwise the root tag must be non-null and must equal
   * the expected layout/<name>_0 string, and a new binding is constructed from bindingComponent
   * and view. Traced example: R.layout.item_task gives 96, the tag layout/item_task_0 passes, and
   * a TaskItemBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A resource id missing from the table yields the SparseIntArray default of 0, which the next
    // check rejects.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids are handled, and because the constants run from 1 to 122, this test
    // means exactly that the key was present. For layouts owned by other mappers, the view is not
    // inspected at all, so an untagged view passes through quietly in that case.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by every case. It is typed Object because View.getTag can
      // hold any object, not only strings.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be matched to its expected string, so the
      // method stops here rather than returning null.
      if(tag == null) {
        // A missing tag throws a plain RuntimeException, while a wrong tag throws
        // IllegalArgumentException in each case below. The exception type therefore tells the two
        // failures apart.
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 122 has a case, so no default is needed. A value outside that range
      // would need a table entry without a matching case; it would then leave the switch and reach
      // the final return null.
      switch(localizedLayoutId) {
        // Every case has the same shape: compare the tag with the literal expected for its layout,
        // return a new binding on a match, and otherwise throw IllegalArgumentException naming the
        // layout and the tag received. Each case ends in a return or a throw, so no case falls
        // through to the next, and the braces keep each block separate.
        case  LAYOUT_ACTIVITYAUTHORPAGE: {
          // Calling equals on the literal rather than on the tag keeps the test type-tolerant. A
          // tag that is not a String, such as an Integer 7, simply fails the comparison and
          // reaches the throw below instead of causing a ClassCastException.
          if ("layout/activity_author_page_0".equals(tag)) {
            // The view passed in must be the root inflated from activity_author_page. The
            // constructor receives it exactly as given, and this method checks nothing beyond the
            // tag.
            return new AuthorPageBindingImpl(bindingComponent, view);
          }
          // String concatenation puts the received tag into the message. For example, a root
          // tagged layout/activity_author_page_1 produces: The tag for activity_author_page is
          // invalid. Received: layout/activity_author_page_1.
          throw new IllegalArgumentException("The tag for activity_author_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBESTSELLERLIST: {
          if ("layout/activity_bestseller_list_0".equals(tag)) {
            // The declared return type is ViewDataBinding. A caller that inflates
            // activity_bestseller_list and needs its fields must therefore cast to
            // TitleBarRecyclerBindingImpl, or a type it extends, because that is the class built
            // here.
            return new com.zenrivo.blackpearl.binding.TitleBarRecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bestseller_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLBOARD: {
          if ("layout/activity_billboard_0".equals(tag)) {
            // activity_billboard yields TabbedPageBinding. The binding's name does not follow the
            // layout's name, so the type a caller gets for this layout has to be read from this
            // case.
            return new com.zenrivo.blackpearl.binding.TabbedPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_billboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKDETAIL: {
          if ("layout/activity_book_detail_0".equals(tag)) {
            // Several cases name their binding with a fully qualified class name instead of an
            // import. The class still sits in the same binding package as the imported ones, so
            // the difference is only in spelling.
            return new com.zenrivo.blackpearl.binding.ActivityBookDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATEGORY: {
          if ("layout/activity_category_0".equals(tag)) {
            // activity_category is built as CategoryListBinding. A caller holding this layout's
            // binding must use that class, not one named after the layout.
            return new com.zenrivo.blackpearl.binding.CategoryListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENT: {
          if ("layout/activity_content_0".equals(tag)) {
            // activity_content constructs ActivityContentBindingImpl, one of the few cases where
            // the binding name follows the layout name.
            return new ActivityContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOSTRECORD: {
          if ("layout/activity_cost_record_0".equals(tag)) {
            // activity_cost_record is built as CostRecordBindingImpl. The row layout
            // item_cost_record, further down, gets OrderItemBinding, so the screen and its rows
            // use unrelated binding types.
            return new com.zenrivo.blackpearl.binding.CostRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cost_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOAD: {
          if ("layout/activity_download_0".equals(tag)) {
            // activity_download gets DownloadActivityBindingImpl. The item_download_title row gets
            // DownloadItemBinding, a different class, so the two are not interchangeable when
            // cast.
            return new com.zenrivo.blackpearl.binding.DownloadActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADCHAPTER: {
          if ("layout/activity_download_chapter_0".equals(tag)) {
            // activity_download_chapter is built as BookshelfEditBinding. Any code that inflates
            // this layout through data binding receives that type.
            return new com.zenrivo.blackpearl.binding.BookshelfEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_chapter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADNOVEL: {
          if ("layout/activity_download_novel_0".equals(tag)) {
            // activity_download_novel is built as NoContentBinding.
            return new com.zenrivo.blackpearl.binding.NoContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_novel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENDRECOMMEND: {
          if ("layout/activity_end_recommend_0".equals(tag)) {
            // activity_end_recommend constructs ContentBindingImpl, while
            // view_top_select_menu_dialog constructs ContentBinding. Each layout receives exactly
            // the class its own case names.
            return new com.zenrivo.blackpearl.binding.ContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_end_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            // activity_feedback is built as ItemTopImageBinding, a binding whose name points at an
            // item even though the layout is a screen.
            return new com.zenrivo.blackpearl.binding.ItemTopImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            // activity_history is built as TitleBarBinding. Its rows, item_history, get
            // BookHistoryItemBinding.
            return new com.zenrivo.blackpearl.binding.TitleBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINDEX: {
          if ("layout/activity_index_0".equals(tag)) {
            // activity_index, matched by the tag layout/activity_index_0, is built as
            // BottomPagerBindingImpl. The bottom bar layout, view_bottom_container, gets
            // MainTabsBinding further down.
            return new BottomPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            // activity_login builds LoginBindingImpl. activity_login_dialog, next, builds a
            // separate class, so the two login layouts return different binding types.
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINDIALOG: {
          if ("layout/activity_login_dialog_0".equals(tag)) {
            return new FacebookLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACCOUNT: {
          if ("layout/activity_my_account_0".equals(tag)) {
            // activity_my_account is built as TitleCoinBinding. activity_my_info, next, gets
            // MyInfoBindingImpl.
            return new TitleCoinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYINFO: {
          if ("layout/activity_my_info_0".equals(tag)) {
            return new MyInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOVELGIFTDETAIL: {
          if ("layout/activity_novel_gift_detail_0".equals(tag)) {
            // activity_novel_gift_detail is built as ActivityGiftDetailBindingImpl. The gift view
            // layout, view_gift, gets GiftItemBinding.
            return new ActivityGiftDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_novel_gift_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAY: {
          if ("layout/activity_pay_0".equals(tag)) {
            // activity_pay is built as PayTitleRecyclerBinding. The payment rows, item_payment,
            // get PaymentItemBinding.
            return new PayTitleRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONENUMBIND: {
          if ("layout/activity_phone_num_bind_0".equals(tag)) {
            // The three phone-number screens get three different bindings: bind gets
            // PhoneNumBindBindingImpl, show gets PhoneNumItemBinding and unbind gets
            // ActivityPhoneNumUnbindBinding.
            return new PhoneNumBindBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_num_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONENUMSHOW: {
          if ("layout/activity_phone_num_show_0".equals(tag)) {
            return new com.zenrivo.blackpearl.binding.PhoneNumItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_num_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONENUMUNBIND: {
          if ("layout/activity_phone_num_unbind_0".equals(tag)) {
            return new ActivityPhoneNumUnbindBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_num_unbind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREAD: {
          if ("layout/activity_read_0".equals(tag)) {
            // activity_read builds ReadPageBinding. x_activity_read, at local id 122, builds
            // ReadMenuBinding, so the two reading layouts cannot be handled with one binding type.
            return new ReadPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_read is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGE: {
          if ("layout/activity_recharge_0".equals(tag)) {
            // activity_recharge is built as RechargeActivityBindingImpl. Its list rows,
            // item_recharge and item_recharge_foot, get VipCoinBinding and
            // ItemRechargeFootBinding.
            return new com.zenrivo.blackpearl.binding.RechargeActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGERECORD: {
          if ("layout/activity_recharge_record_0".equals(tag)) {
            // activity_recharge_record constructs ActivityRechargeRecordBindingImpl. Its rows,
            // item_recharge_record, get WalletItemBinding.
            return new com.zenrivo.blackpearl.binding.ActivityRechargeRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOMMEND: {
          if ("layout/activity_recommend_0".equals(tag)) {
            return new RecommendBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWARDDETAIL: {
          if ("layout/activity_reward_detail_0".equals(tag)) {
            // activity_reward_detail is built as TabPageBinding, a different class from the
            // TabbedPageBinding returned for activity_billboard.
            return new TabPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            // activity_setting is built as SettingBinding, one of the imported classes constructed
            // directly.
            return new SettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARDETAIL: {
          if ("layout/activity_star_detail_0".equals(tag)) {
            // activity_star_detail builds StarDetailBindingImpl. The row layout item_star_detail
            // builds StarDetailBinding2 and fragment_star_detail builds RefreshRecyclerBinding, so
            // the three star-detail layouts use three types.
            return new StarDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_star_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKCENTER: {
          if ("layout/activity_task_center_0".equals(tag)) {
            // activity_task_center is built as TaskCenterActivityBinding. fragment_task_center,
            // further down, is built as SignInBinding.
            return new TaskCenterActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOTE: {
          if ("layout/activity_vote_0".equals(tag)) {
            return new VoteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vote is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBPOPUPDIALOG: {
          if ("layout/activity_web_popupdialog_0".equals(tag)) {
            // activity_web_popupdialog builds WebPopupDialogBindingImpl. activity_web_view and
            // nm_web, elsewhere, build WebViewWithProgressBinding and WebViewBinding respectively.
            return new WebPopupDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_popupdialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new WebViewWithProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKSTORES: {
          if ("layout/fragment_book_stores_0".equals(tag)) {
            // fragment_book_stores builds FragmentBookStoresBinding, while fragment_bookstore, two
            // cases down, builds HomeFragmentBinding. The two resource names differ only by an
            // underscore and a letter, so the tag strings are what keep the cases apart.
            return new FragmentBookStoresBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_stores is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKSHELF: {
          if ("layout/fragment_bookshelf_0".equals(tag)) {
            // fragment_bookshelf builds BookDetailBinding, whereas activity_book_detail builds
            // ActivityBookDetailBindingImpl. Going by the code, the class called BookDetailBinding
            // belongs to the bookshelf fragment.
            return new BookDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookshelf is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKSTORE: {
          if ("layout/fragment_bookstore_0".equals(tag)) {
            return new HomeFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookstore is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENT: {
          if ("layout/fragment_content_0".equals(tag)) {
            // fragment_content is built as RecyclerContentBinding, and fragment_introduce, next,
            // as ContentTextBindingImpl.
            return new RecyclerContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTRODUCE: {
          if ("layout/fragment_introduce_0".equals(tag)) {
            return new com.zenrivo.blackpearl.binding.ContentTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new ProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANK: {
          if ("layout/fragment_rank_0".equals(tag)) {
            // fragment_rank is built as BillboardBinding. activity_billboard gets
            // TabbedPageBinding, so the rank fragment and the billboard screen do not share a
            // type.
            return new com.zenrivo.blackpearl.binding.BillboardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREWARD: {
          if ("layout/fragment_reward_0".equals(tag)) {
            // fragment_reward builds RewardBindingImpl, the only reward layout whose binding name
            // follows its own name.
            return new RewardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREWARDALL: {
          if ("layout/fragment_reward_all_0".equals(tag)) {
            // fragment_reward_all and fragment_reward_book both construct RewardBookBindingImpl;
            // this one is spelled fully qualified and the next is imported, but it is the same
            // class. The two layouts therefore share a binding type, while their different tags
            // still keep each case to its own root.
            return new com.zenrivo.blackpearl.binding.RewardBookBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reward_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREWARDBOOK: {
          if ("layout/fragment_reward_book_0".equals(tag)) {
            return new RewardBookBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reward_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREWARDNEW: {
          if ("layout/fragment_reward_new_0".equals(tag)) {
            // fragment_reward_new is built as RefreshListBinding, unlike its two sibling reward
            // fragments above.
            return new RefreshListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reward_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARDETAIL: {
          if ("layout/fragment_star_detail_0".equals(tag)) {
            return new com.zenrivo.blackpearl.binding.RefreshRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_star_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKCENTER: {
          if ("layout/fragment_task_center_0".equals(tag)) {
            // fragment_task_center builds SignInBinding. view_sign_in_dialog builds
            // SignInPageBinding, so the two sign-in related bindings are distinct classes.
            return new com.zenrivo.blackpearl.binding.SignInBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDBOOK: {
          if ("layout/item_add_book_0".equals(tag)) {
            // Item layouts start here. item_add_book is one of the few whose binding,
            // ItemAddBookBinding, follows the layout name.
            return new ItemAddBookBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_add_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTHORBOOK: {
          if ("layout/item_author_book_0".equals(tag)) {
            // item_author_book is built as BookContentHorItemBinding, while item_book_content_hor,
            // a few cases down, is built as NovelInfoBinding. A binding's name does not reveal
            // which layout it belongs to.
            return new BookContentHorItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_author_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTHORINFO: {
          if ("layout/item_author_info_0".equals(tag)) {
            // item_author_info constructs AuthorNovelItemBindingImpl. The author screen itself,
            // activity_author_page, uses AuthorPageBindingImpl.
            return new AuthorNovelItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_author_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKCONTENTHOR: {
          if ("layout/item_book_content_hor_0".equals(tag)) {
            return new NovelInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_book_content_hor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKCONTENTVERBIG: {
          if ("layout/item_book_content_ver_big_0".equals(tag)) {
            // The two vertical book-content layouts differ by size only in their names but map to
            // different classes: big builds NovelItemBindingImpl and small builds
            // NovelItemCoreBindingImpl.
            return new NovelItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_book_content_ver_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKCONTENTVERSMALL: {
          if ("layout/item_book_content_ver_small_0".equals(tag)) {
            return new NovelItemCoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_book_content_ver_small is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKSHELF: {
          if ("layout/item_book_shelf_0".equals(tag)) {
            // item_book_shelf is built as FrameItemBindingImpl. Its sibling rows
            // item_book_shelf_ad and item_book_shelf_recommend build NativeBannerAdBinding and
            // BookItemBindingImpl.
            return new FrameItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_book_shelf is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKSHELFAD: {
          if ("layout/item_book_shelf_ad_0".equals(tag)) {
            return new NativeBannerAdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_book_shelf_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKSHELFRECOMMEND: {
          if ("layout/item_book_shelf_recommend_0".equals(tag)) {
            return new BookItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_book_shelf_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKSTOREAD: {
          if ("layout/item_book_store_ad_0".equals(tag)) {
            // item_book_store_ad builds BookStoreAdBindingImpl, a class separate from the
            // NativeBannerAdBinding used for the bookshelf ad row.
            return new BookStoreAdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_book_store_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKMARK: {
          if ("layout/item_bookmark_0".equals(tag)) {
            // item_bookmark builds BookmarkItemBindingImpl.
            return new BookmarkItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bookmark is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            // item_category is built as CategoryItemBinding, and item_category_book, next, as
            // CategoryBookBindingImpl.
            return new CategoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYBOOK: {
          if ("layout/item_category_book_0".equals(tag)) {
            return new CategoryBookBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTENT: {
          if ("layout/item_content_0".equals(tag)) {
            // item_content builds ItemContentBinding, which is separate from the
            // ContentItemBinding used for item_suggest_word further down.
            return new ItemContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOSTRECORD: {
          if ("layout/item_cost_record_0".equals(tag)) {
            // item_cost_record is built as OrderItemBinding.
            return new OrderItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_cost_record is invalid. Received: " + tag);
        }
        // The five item_download_* layouts map to five different bindings: chapter content to
        // ChapterSelectItemBinding, chapter title to SelectableItemBinding, content to
        // ChapterItemBinding, novel to CoverItemBinding and title to DownloadItemBinding.
        case  LAYOUT_ITEMDOWNLOADCHAPTERCONTENT: {
          if ("layout/item_download_chapter_content_0".equals(tag)) {
            return new ChapterSelectItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_download_chapter_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADCHAPTERTITLE: {
          if ("layout/item_download_chapter_title_0".equals(tag)) {
            return new SelectableItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_download_chapter_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADCONTENT: {
          if ("layout/item_download_content_0".equals(tag)) {
            return new ChapterItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_download_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADNOVEL: {
          if ("layout/item_download_novel_0".equals(tag)) {
            return new CoverItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_download_novel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADTITLE: {
          if ("layout/item_download_title_0".equals(tag)) {
            return new DownloadItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_download_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENDRECOMMEND: {
          if ("layout/item_end_recommend_0".equals(tag)) {
            // item_end_recommend is built as CoverTitleItemBinding. Its header layout,
            // item_end_recommend_head, is built as GuessItemBindingImpl.
            return new CoverTitleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_end_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENDRECOMMENDHEAD: {
          if ("layout/item_end_recommend_head_0".equals(tag)) {
            return new GuessItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_end_recommend_head is invalid. Received: " + tag);
        }
        // Each of the item_floor_type_* layouts, 71 to 75, gets its own binding. In local-id order
        // they are ImageItemBinding, BookstoreSectionBinding, BookSectionBinding, BookGroupBinding
        // and ItemFloorTypeThreeVerBinding.
        case  LAYOUT_ITEMFLOORTYPEFIVE: {
          if ("layout/item_floor_type_five_0".equals(tag)) {
            return new ImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_floor_type_five is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLOORTYPEFIVEHOR: {
          if ("layout/item_floor_type_five_hor_0".equals(tag)) {
            return new BookstoreSectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_floor_type_five_hor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLOORTYPESIX: {
          if ("layout/item_floor_type_six_0".equals(tag)) {
            return new BookSectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_floor_type_six is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLOORTYPETHREEHOR: {
          if ("layout/item_floor_type_three_hor_0".equals(tag)) {
            return new BookGroupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_floor_type_three_hor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLOORTYPETHREEVER: {
          if ("layout/item_floor_type_three_ver_0".equals(tag)) {
            return new ItemFloorTypeThreeVerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_floor_type_three_ver is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORY: {
          if ("layout/item_history_0".equals(tag)) {
            // item_history builds BookHistoryItemBinding.
            return new BookHistoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVITETASK: {
          if ("layout/item_invite_task_0".equals(tag)) {
            // item_invite_task is built as ButtonTextBindingImpl. The ordinary task rows,
            // item_task and item_task_small, get TaskItemBindingImpl and TaskBindingImpl.
            return new ButtonTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_invite_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKIRANORESULTSEARCH: {
          if ("layout/item_kira_no_result_search_0".equals(tag)) {
            // item_kira_no_result_search is built as CommonRankItemBindingImpl, and
            // item_kira_search, next, as RelativeNovelItemBinding.
            return new CommonRankItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_kira_no_result_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKIRASEARCH: {
          if ("layout/item_kira_search_0".equals(tag)) {
            return new RelativeNovelItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_kira_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENT: {
          if ("layout/item_payment_0".equals(tag)) {
            // item_payment builds PaymentItemBinding.
            return new PaymentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_payment is invalid. Received: " + tag);
        }
        // The five rank-type rows each construct a different class: type 1 RankItemBinding, type 2
        // RankDetailBindingImpl, type 3 ItemStatBindingImpl, type 4 InfoItemBindingImpl and type 5
        // RankInfoItemBindingImpl.
        case  LAYOUT_ITEMRANKTYPE1: {
          if ("layout/item_rank_type_1_0".equals(tag)) {
            return new RankItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rank_type_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKTYPE2: {
          if ("layout/item_rank_type_2_0".equals(tag)) {
            return new RankDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rank_type_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKTYPE3: {
          if ("layout/item_rank_type_3_0".equals(tag)) {
            return new ItemStatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rank_type_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKTYPE4: {
          if ("layout/item_rank_type_4_0".equals(tag)) {
            return new InfoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rank_type_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKTYPE5: {
          if ("layout/item_rank_type_5_0".equals(tag)) {
            return new RankInfoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rank_type_5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREADENDREWARDUSER: {
          if ("layout/item_read_end_reward_user_0".equals(tag)) {
            // item_read_end_reward_user builds RewardUserItemBinding. item_reward builds
            // RewardUserItemBindingImpl; each case constructs exactly the class it names.
            return new RewardUserItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_read_end_reward_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGE: {
          if ("layout/item_recharge_0".equals(tag)) {
            // item_recharge is built as VipCoinBinding.
            return new VipCoinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGEFOOT: {
          if ("layout/item_recharge_foot_0".equals(tag)) {
            return new ItemRechargeFootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGERECORD: {
          if ("layout/item_recharge_record_0".equals(tag)) {
            // item_recharge_record is built as WalletItemBinding.
            return new WalletItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMEND: {
          if ("layout/item_recommend_0".equals(tag)) {
            // item_recommend is built as BookContentItemBinding. activity_recommend uses
            // RecommendBindingImpl.
            return new BookContentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREWARD: {
          if ("layout/item_reward_0".equals(tag)) {
            return new RewardUserItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCH: {
          if ("layout/item_search_0".equals(tag)) {
            // item_search builds NovelDetailItemBinding. The search screen, activity_search,
            // builds ActivitySearchBindingImpl.
            return new NovelDetailItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIGNINDAYCARD: {
          if ("layout/item_sign_in_day_card_0".equals(tag)) {
            // item_sign_in_day_card is built as StarDayItemBinding.
            return new StarDayItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sign_in_day_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTARDETAIL: {
          if ("layout/item_star_detail_0".equals(tag)) {
            // item_star_detail builds StarDetailBinding2, a class distinct from the
            // StarDetailBindingImpl returned for activity_star_detail.
            return new StarDetailBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_star_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUGGESTWORD: {
          if ("layout/item_suggest_word_0".equals(tag)) {
            // item_suggest_word is built as ContentItemBinding.
            return new ContentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_suggest_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASK: {
          if ("layout/item_task_0".equals(tag)) {
            return new TaskItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASKSMALL: {
          if ("layout/item_task_small_0".equals(tag)) {
            return new TaskBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_task_small is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASKTITLE: {
          if ("layout/item_task_title_0".equals(tag)) {
            // item_task_title is built as TaskTitleBinding.
            return new TaskTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_task_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRENDINGSEARCH: {
          if ("layout/item_trending_search_0".equals(tag)) {
            // item_trending_search is built as TrendingItemBinding.
            return new TrendingItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_trending_search is invalid. Received: " + tag);
        }
        case  LAYOUT_NMWEB: {
          if ("layout/nm_web_0".equals(tag)) {
            // nm_web is built as WebViewBinding, while activity_web_view is built as
            // WebViewWithProgressBinding.
            return new WebViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for nm_web is invalid. Received: " + tag);
        }
        case  LAYOUT_READENDPARTVIEWLAYOUT: {
          if ("layout/read_end_partview_layout_0".equals(tag)) {
            // read_end_partview_layout builds ReadEndPartviewLayoutBinding, and read_pay_view,
            // next, builds ChapterBuyPanelBinding.
            return new ReadEndPartviewLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for read_end_partview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_READPAYVIEW: {
          if ("layout/read_pay_view_0".equals(tag)) {
            return new ChapterBuyPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for read_pay_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAVATARCHOOSEDIALOG: {
          if ("layout/view_avatar_choose_dialog_0".equals(tag)) {
            // view_avatar_choose_dialog is built as ChargeDialogBinding.
            return new ChargeDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_avatar_choose_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBANNER: {
          if ("layout/view_banner_0".equals(tag)) {
            // view_banner is built as BannerItemBinding. view_picture_banner, further down, is
            // built as ViewPagerBindingImpl.
            return new BannerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOTTOMCONTAINER: {
          if ("layout/view_bottom_container_0".equals(tag)) {
            // view_bottom_container is built as MainTabsBinding.
            return new MainTabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_bottom_container is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDELETEDIALOG: {
          if ("layout/view_delete_dialog_0".equals(tag)) {
            // view_delete_dialog is built as ClickableBinding, and view_downloading_dialog, next,
            // as ProgressButtonBinding.
            return new ClickableBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_delete_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDOWNLOADINGDIALOG: {
          if ("layout/view_downloading_dialog_0".equals(tag)) {
            return new ProgressButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_downloading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFOOTER: {
          if ("layout/view_footer_0".equals(tag)) {
            // view_footer is built as StatusLayoutBinding, and view_search_footer as
            // BottomStatusBinding, so the two footers do not share a type.
            return new StatusLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGIFT: {
          if ("layout/view_gift_0".equals(tag)) {
            return new GiftItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINVITEDIALOG: {
          if ("layout/view_invite_dialog_0".equals(tag)) {
            // view_invite_dialog is built as PopupDialogBinding, and view_menu_dialog, next, as
            // NovelMenuBindingImpl.
            return new PopupDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_invite_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMENUDIALOG: {
          if ("layout/view_menu_dialog_0".equals(tag)) {
            return new NovelMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_menu_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPICTUREBANNER: {
          if ("layout/view_picture_banner_0".equals(tag)) {
            return new ViewPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_picture_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREPORTDIALOG: {
          if ("layout/view_report_dialog_0".equals(tag)) {
            // view_report_dialog is built as OptionDialogBinding.
            return new OptionDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_report_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREWARDANIMATORDIALOG: {
          if ("layout/view_reward_animator_dialog_0".equals(tag)) {
            // view_reward_animator_dialog builds ViewRewardAnimatorDialogBinding.
            return new ViewRewardAnimatorDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_reward_animator_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHFOOTER: {
          if ("layout/view_search_footer_0".equals(tag)) {
            return new BottomStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_search_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSHAREDIALOG: {
          if ("layout/view_share_dialog_0".equals(tag)) {
            // view_share_dialog builds ShareDialogBinding.
            return new ShareDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_share_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSIGNINDIALOG: {
          if ("layout/view_sign_in_dialog_0".equals(tag)) {
            return new SignInPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_sign_in_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTHEMECHOOSEDIALOG: {
          if ("layout/view_theme_choose_dialog_0".equals(tag)) {
            // view_theme_choose_dialog is built as DialogBindingImpl, and view_top_menu_dialog,
            // next, as DialogActionBindingImpl.
            return new DialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_theme_choose_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTOPMENUDIALOG: {
          if ("layout/view_top_menu_dialog_0".equals(tag)) {
            return new DialogActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_top_menu_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTOPSELECTMENUDIALOG: {
          if ("layout/view_top_select_menu_dialog_0".equals(tag)) {
            // view_top_select_menu_dialog is built as ContentBinding.
            return new ContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_top_select_menu_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUPDATEDIALOG: {
          if ("layout/view_update_dialog_0".equals(tag)) {
            // view_update_dialog is built as VersionDialogBinding.
            return new VersionDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_update_dialog is invalid. Received: " + tag);
        }
        // Last case, for local id 122. Its tag literal and the sKeys entry for x_activity_read
        // must stay identical for a tag to round-trip through getLayoutId and back into this case.
        case  LAYOUT_XACTIVITYREAD: {
          if ("layout/x_activity_read_0".equals(tag)) {
            // x_activity_read is built as ReadMenuBinding.
            return new ReadMenuBinding(bindingComponent, view);
          }
          // As in every case, the message carries the layout name and the tag received. For
          // instance, a tag of layout/activity_read_0 on this layout's root is rejected here.
          throw new IllegalArgumentException("The tag for x_activity_read is invalid. Received: " + tag);
        }
      }
    }
    // Unknown layouts fall through to null rather than throwing. That lets the framework try the
    // mappers returned by collectDependencies for the same layout id.
    return null;
  }

  /**
   * Handles a binding whose layout has several root views. A null or empty array returns null at
   * once. For a known layout, it only requires that the first root carries a tag and then returns
   * null. No case here builds a binding from more than one root, so every input gives either null
   * or, for a known layout with an untagged first root, a RuntimeException. Example: two tagged
   * roots for item_task give null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This check runs before any indexing, so views[0] below cannot throw
    // ArrayIndexOutOfBoundsException or NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as in the single-view overload; 0 again means the layout belongs to another
    // mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; later roots in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This is the same message and exception type as in the single-view overload, so a missing
        // tag looks identical from either entry point.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached by every input that did not throw, whether the layout was known or not.
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder, turning a root tag such as layout/item_task_0 into
   * R.layout.item_task. A null tag or an unknown string gives 0, the same not-found value that
   * SparseIntArray produces in the other direction.
   */
  @Override
  public int getLayoutId(String tag) {
    // Without this guard the result would still be 0, since the map holds no null key. Returning
    // here avoids loading InnerLayoutIdLookup and its 122-entry map just to answer a null.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initialiser, so the map is built on
    // the first non-null call and only once. Java class initialisation runs at most once even when
    // several threads arrive together.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only on the non-null branch. Returning tmpVal directly when it is null
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * For example, 0 returns "_all" and any other id, such as 3, returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The bindings here pass their variable ids as literals (there is no BR class), so only the
    // "all properties" id 0 has a known name.
    return localId == 0 ? "_all" : null;
  }

  // Maps each root tag to its layout resource id, for DataBindingUtil.bind(View) on a view whose
  // layout is not given.
  private static class InnerLayoutIdLookup {
    /**
     * Package-private and read only by getLayoutId. Each key must be spelled exactly like the
     * matching literal in getDataBinder, otherwise a tag accepted there could not be turned back
     * into a layout id here. HashMap rounds the requested 122 up to 128 buckets with a resize
     * threshold of 96 (0.75 × 128), so filling all 122 entries doubles the table once, to 256.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(122);

    static {
      // Each key wraps the layout name as layout/<name>_0, and each value is the matching R.layout
      // id, autoboxed to Integer; for example, layout/activity_author_page_0 maps to
      // R.layout.activity_author_page.
      sKeys.put("layout/activity_author_page_0", R.layout.activity_author_page);
      sKeys.put("layout/activity_bestseller_list_0", R.layout.activity_bestseller_list);
      sKeys.put("layout/activity_billboard_0", R.layout.activity_billboard);
      sKeys.put("layout/activity_book_detail_0", R.layout.activity_book_detail);
      sKeys.put("layout/activity_category_0", R.layout.activity_category);
      sKeys.put("layout/activity_content_0", R.layout.activity_content);
      sKeys.put("layout/activity_cost_record_0", R.layout.activity_cost_record);
      sKeys.put("layout/activity_download_0", R.layout.activity_download);
      sKeys.put("layout/activity_download_chapter_0", R.layout.activity_download_chapter);
      sKeys.put("layout/activity_download_novel_0", R.layout.activity_download_novel);
      sKeys.put("layout/activity_end_recommend_0", R.layout.activity_end_recommend);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_index_0", R.layout.activity_index);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_dialog_0", R.layout.activity_login_dialog);
      sKeys.put("layout/activity_my_account_0", R.layout.activity_my_account);
      sKeys.put("layout/activity_my_info_0", R.layout.activity_my_info);
      sKeys.put("layout/activity_novel_gift_detail_0", R.layout.activity_novel_gift_detail);
      sKeys.put("layout/activity_pay_0", R.layout.activity_pay);
      sKeys.put("layout/activity_phone_num_bind_0", R.layout.activity_phone_num_bind);
      sKeys.put("layout/activity_phone_num_show_0", R.layout.activity_phone_num_show);
      sKeys.put("layout/activity_phone_num_unbind_0", R.layout.activity_phone_num_unbind);
      sKeys.put("layout/activity_read_0", R.layout.activity_read);
      sKeys.put("layout/activity_recharge_0", R.layout.activity_recharge);
      sKeys.put("layout/activity_recharge_record_0", R.layout.activity_recharge_record);
      sKeys.put("layout/activity_recommend_0", R.layout.activity_recommend);
      sKeys.put("layout/activity_reward_detail_0", R.layout.activity_reward_detail);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_star_detail_0", R.layout.activity_star_detail);
      sKeys.put("layout/activity_task_center_0", R.layout.activity_task_center);
      sKeys.put("layout/activity_vote_0", R.layout.activity_vote);
      sKeys.put("layout/activity_web_popupdialog_0", R.layout.activity_web_popupdialog);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/fragment_book_stores_0", R.layout.fragment_book_stores);
      // Entries follow the same sorted order as INTERNAL_LAYOUT_ID_LOOKUP, so the two tables can
      // be compared line by line when a layout is added or removed.
      sKeys.put("layout/fragment_bookshelf_0", R.layout.fragment_bookshelf);
      sKeys.put("layout/fragment_bookstore_0", R.layout.fragment_bookstore);
      sKeys.put("layout/fragment_content_0", R.layout.fragment_content);
      sKeys.put("layout/fragment_introduce_0", R.layout.fragment_introduce);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_rank_0", R.layout.fragment_rank);
      sKeys.put("layout/fragment_reward_0", R.layout.fragment_reward);
      sKeys.put("layout/fragment_reward_all_0", R.layout.fragment_reward_all);
      sKeys.put("layout/fragment_reward_book_0", R.layout.fragment_reward_book);
      sKeys.put("layout/fragment_reward_new_0", R.layout.fragment_reward_new);
      sKeys.put("layout/fragment_star_detail_0", R.layout.fragment_star_detail);
      sKeys.put("layout/fragment_task_center_0", R.layout.fragment_task_center);
      // Item layout tags start here, mirroring local id 49 in the other table. Each tag names one
      // layout, and no two keys share a string.
      sKeys.put("layout/item_add_book_0", R.layout.item_add_book);
      sKeys.put("layout/item_author_book_0", R.layout.item_author_book);
      sKeys.put("layout/item_author_info_0", R.layout.item_author_info);
      sKeys.put("layout/item_book_content_hor_0", R.layout.item_book_content_hor);
      sKeys.put("layout/item_book_content_ver_big_0", R.layout.item_book_content_ver_big);
      sKeys.put("layout/item_book_content_ver_small_0", R.layout.item_book_content_ver_small);
      sKeys.put("layout/item_book_shelf_0", R.layout.item_book_shelf);
      sKeys.put("layout/item_book_shelf_ad_0", R.layout.item_book_shelf_ad);
      sKeys.put("layout/item_book_shelf_recommend_0", R.layout.item_book_shelf_recommend);
      sKeys.put("layout/item_book_store_ad_0", R.layout.item_book_store_ad);
      sKeys.put("layout/item_bookmark_0", R.layout.item_bookmark);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_category_book_0", R.layout.item_category_book);
      sKeys.put("layout/item_content_0", R.layout.item_content);
      sKeys.put("layout/item_cost_record_0", R.layout.item_cost_record);
      sKeys.put("layout/item_download_chapter_content_0", R.layout.item_download_chapter_content);
      sKeys.put("layout/item_download_chapter_title_0", R.layout.item_download_chapter_title);
      sKeys.put("layout/item_download_content_0", R.layout.item_download_content);
      sKeys.put("layout/item_download_novel_0", R.layout.item_download_novel);
      sKeys.put("layout/item_download_title_0", R.layout.item_download_title);
      sKeys.put("layout/item_end_recommend_0", R.layout.item_end_recommend);
      sKeys.put("layout/item_end_recommend_head_0", R.layout.item_end_recommend_head);
      sKeys.put("layout/item_floor_type_five_0", R.layout.item_floor_type_five);
      sKeys.put("layout/item_floor_type_five_hor_0", R.layout.item_floor_type_five_hor);
      sKeys.put("layout/item_floor_type_six_0", R.layout.item_floor_type_six);
      sKeys.put("layout/item_floor_type_three_hor_0", R.layout.item_floor_type_three_hor);
      sKeys.put("layout/item_floor_type_three_ver_0", R.layout.item_floor_type_three_ver);
      sKeys.put("layout/item_history_0", R.layout.item_history);
      sKeys.put("layout/item_invite_task_0", R.layout.item_invite_task);
      sKeys.put("layout/item_kira_no_result_search_0", R.layout.item_kira_no_result_search);
      sKeys.put("layout/item_kira_search_0", R.layout.item_kira_search);
      sKeys.put("layout/item_payment_0", R.layout.item_payment);
      sKeys.put("layout/item_rank_type_1_0", R.layout.item_rank_type_1);
      sKeys.put("layout/item_rank_type_2_0", R.layout.item_rank_type_2);
      sKeys.put("layout/item_rank_type_3_0", R.layout.item_rank_type_3);
      sKeys.put("layout/item_rank_type_4_0", R.layout.item_rank_type_4);
      sKeys.put("layout/item_rank_type_5_0", R.layout.item_rank_type_5);
      sKeys.put("layout/item_read_end_reward_user_0", R.layout.item_read_end_reward_user);
      sKeys.put("layout/item_recharge_0", R.layout.item_recharge);
      sKeys.put("layout/item_recharge_foot_0", R.layout.item_recharge_foot);
      sKeys.put("layout/item_recharge_record_0", R.layout.item_recharge_record);
      sKeys.put("layout/item_recommend_0", R.layout.item_recommend);
      sKeys.put("layout/item_reward_0", R.layout.item_reward);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/item_sign_in_day_card_0", R.layout.item_sign_in_day_card);
      sKeys.put("layout/item_star_detail_0", R.layout.item_star_detail);
      sKeys.put("layout/item_suggest_word_0", R.layout.item_suggest_word);
      sKeys.put("layout/item_task_0", R.layout.item_task);
      sKeys.put("layout/item_task_small_0", R.layout.item_task_small);
      sKeys.put("layout/item_task_title_0", R.layout.item_task_title);
      sKeys.put("layout/item_trending_search_0", R.layout.item_trending_search);
      // From here on the entries cover the layouts outside the activity, fragment and item groups,
      // matching local ids 100 to 122.
      sKeys.put("layout/nm_web_0", R.layout.nm_web);
      sKeys.put("layout/read_end_partview_layout_0", R.layout.read_end_partview_layout);
      sKeys.put("layout/read_pay_view_0", R.layout.read_pay_view);
      sKeys.put("layout/view_avatar_choose_dialog_0", R.layout.view_avatar_choose_dialog);
      sKeys.put("layout/view_banner_0", R.layout.view_banner);
      sKeys.put("layout/view_bottom_container_0", R.layout.view_bottom_container);
      sKeys.put("layout/view_delete_dialog_0", R.layout.view_delete_dialog);
      sKeys.put("layout/view_downloading_dialog_0", R.layout.view_downloading_dialog);
      sKeys.put("layout/view_footer_0", R.layout.view_footer);
      sKeys.put("layout/view_gift_0", R.layout.view_gift);
      sKeys.put("layout/view_invite_dialog_0", R.layout.view_invite_dialog);
      sKeys.put("layout/view_menu_dialog_0", R.layout.view_menu_dialog);
      sKeys.put("layout/view_picture_banner_0", R.layout.view_picture_banner);
      sKeys.put("layout/view_report_dialog_0", R.layout.view_report_dialog);
      sKeys.put("layout/view_reward_animator_dialog_0", R.layout.view_reward_animator_dialog);
      sKeys.put("layout/view_search_footer_0", R.layout.view_search_footer);
      sKeys.put("layout/view_share_dialog_0", R.layout.view_share_dialog);
      sKeys.put("layout/view_sign_in_dialog_0", R.layout.view_sign_in_dialog);
      sKeys.put("layout/view_theme_choose_dialog_0", R.layout.view_theme_choose_dialog);
      sKeys.put("layout/view_top_menu_dialog_0", R.layout.view_top_menu_dialog);
      sKeys.put("layout/view_top_select_menu_dialog_0", R.layout.view_top_select_menu_dialog);
      sKeys.put("layout/view_update_dialog_0", R.layout.view_update_dialog);
      // This last entry completes the same 122 layouts held in INTERNAL_LAYOUT_ID_LOOKUP, with one
      // tag per layout. A duplicate key here would overwrite its earlier value, so the one
      // getLayoutId returns would be whichever was put last.
      sKeys.put("layout/x_activity_read_0", R.layout.x_activity_read);
    }
  }
}
