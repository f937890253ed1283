/*
 * Holds fixed strings used as tracking keys and values, grouped by prefix: event_, value_, shield_
 * and key_, plus label strings and a few unprefixed ones. Apart from the two defaults at the end,
 * no two properties hold the same string.
 */
package app.common

object TrackingKeys {

    /**
     * These are plain val, not const val. Java callers read them through getters on
     * TrackingKeys.INSTANCE, and they cannot be used as annotation arguments.
     */
    val eventReward = "event_reward"
    val eventTask = "event_task"
    val eventStarDetail = "event_star_detail"
    val eventVistorToNormal = "event_vistor_to_normal"
    val eventNovelDetail = "event_novel_detail"
    val eventTopClick = "event_top_click"
    val eventMoreButtonClick = "event_more_button_click"
    val eventSearchResultClick = "event_search_result_click"
    val eventShareEntrance = "event_share_entrance"
    val eventShareRoute = "event_share_route"
    val eventVoteResult = "event_vote_result"
    val eventReadNovel = "event_read_novel"
    val eventVoteEntrance = "event_vote_entrance"
    val eventShelfTabClick = "event_shelf_tab_click"
    val eventVoteClickFrequency = "event_vote__click_frequency"
    val eventShelfClick = "event_shelf_click"
    val eventDownload = "event_download"
    val eventProfileTabClick = "event_profile_tab_click"
    val eventBuyChapter = "event_buy_chapter"
    val eventDiscoveryTabClick = "event_discovery_tab_click"
    val eventAddToShelf = "event_add_to_shelf"
    val eventReadingRecord = "event_reading_record"
    val eventAdLink = "event_ad_link"
    val eventSearchPage = "event_search_page"
    val eventLogout = "event_logout"
    val eventCategoryNameClick = "event_category_name_click"
    val eventLoginClick = "event_login_click"
    val eventDiscoveryGratis = "event_discovery_gratis"
    val eventLoginSuccess = "event_login_success"
    val eventApiFloorTime = "event_api_floor_time"
    val eventApiBannerTime = "event_api_banner_time"
    val eventCoinRecharge = "event_coin_recharge"
    val eventGiftList = "event_gift_list"

    /**
     * The value_ strings start here in small blank-line groups. The same prefix reappears further
     * down, so check the whole object before adding a name.
     */
    val valueReadReward = "value_read_reward"
    val valueTaskDetail = "value_task_detail"
    val valueNovelDetailReward = "value_novel_detail_reward"
    val valueRewardListUser = "value_reward_list_user"

    val valueSelect = "value_select"
    val valueUnselect = "value_unselect"

    val valueRead = "value_read"
    val valueReadReport = "value_read_report"
    val valueReadAddShelf = "value_read_add_shelf"
    val valueClickTop = "value_click_top"
    val valuePromotion = "value_promotion"

    val valueNovelDetail = "value_novel_detail"
    val valueWallet = "value_wallet"
    val valueVisitor = "value_visitor"

    val valueBookStore = "value_book_store"
    val valueShelf = "value_shelf"
    val valueDailyTask = "value_daily_task"

    val valueSingleChapter = "value_single_chapter"
    val valueMoreChapter = "value_more_chapter"
    val valueAllChapter = "value_all_chapter"

    val valueStarRank = "value_star_rank"
    val valueConfirm = "value_confirm"
    val valueCancel = "value_cancel"
    val valueUnknow = "value_unknow"

    val valueProfile = "value_profile"
    val valueProfileLogin = "value_profile_login"
    val valueProfileDetail = "value_profile_detail"
    val valueProfileEdit = "value_profile_edit"
    val valueProfileWallet = "value_profile_wallet"
    val valueProfileTask = "value_profile_task"
    val valueProfileInvite = "value_profile_invite"

    val valueBookShelf = "value_book_shelf"

    val valueAuthor = "value_author"
    val valueDetailAddShelf = "value_detail_add_shelf"

    /**
     * These hold generic strings with no prefix of their own.
     */
    val label = "label"
    val label1 = "label1"
    val label2 = "label2"

    val valueBanner = "value_banner"
    val valueLink = "value_link"
    val valueFacebook = "value_facebook"
    val valueGoogle = "value_google"
    val valueInstagram = "value_instagram"
    val valueLine = "value_line"
    val valueWhatsapp = "value_whatsapp"

    val valueButtonSearch = "value_button_search"
    val valueAutoSearch = "value_auto_search"

    val valueCategory = "value_category"

    /**
     * The shield_ strings form their own group. One more, shieldFromRecommend, sits near the end
     * of the object.
     */
    val shieldFloorMore = "shield_floor_more"
    val shieldRefreshStore = "shield_refresh_store"
    val shieldSearchRecommend = "shield_search_recommend"
    val shieldSearchResult = "shield_search_result"
    val shieldFromHistory = "shield_from_history"
    val shieldFromStore = "shield_from_store"
    val shieldOpenShelf = "shield_open_shelf"
    val shieldXread = "shield_xread"
    val shieldDetailGift = "shield_detail_gift"
    val shieldEndRecommend = "shield_end_recommend"
    val shieldEndGift = "shield_end_gift"
    val shieldReadHistory = "shield_read_history"

    val valueTask = "value_task"
    val valueReadPay = "value_read_pay"
    val valueRecommend = "value_recommend"
    val valueHistory = "value_history"
    val valueSearchRecommend = "value_search_recommend"
    val valueSearch = "value_search"
    val valueEndRecommend = "value_end_recommend"
    val valueNovelDetailVote = "value_novel_detail_vote"

    val valueSuccess = "value_success"
    val valueFailed = "value_failed"
    val valueSearchNoResult = "value_search_no_result"
    val valueSearchTrending = "value_search_trending"
    val valueReadBookmark = "value_read_bookmark"
    val valueReadVote = "value_read_vote"
    val valueDownloadChapter = "value_download_chapter"
    val valueReadContent = "value_read_content"
    val valueDownload = "value_download"
    val valueMore = "value_more"

    /**
     * These two strings follow none of the prefixes above.
     */
    val closePayPage = "close_pay_page"
    val novelReadtime = "novel_readtime"

    /**
     * A key_ pair, separate from the value_ strings valueSelect and valueUnselect.
     */
    val keySelect = "key_select"
    val keyNuselect = "key_nuselect"

    /** Posted on the bus to close the recharge screen. */
    val closeRechargeEvent = "close_recharge_event"
    /**
     * From here on, event_, value_ and shield_ names are mixed together outside their groups
     * above.
     */
    val eventCoinRechargeParam = "event_coin_recharge_param"
    val eventTaskCenter = "event_task_center"
    val eventShareTask = "event_share_task"
    val valueShareTask = "value_share_task"
    val valueTaskCenter = "value_task_center"
    val valueRank = "value_rank"
    val shieldFromRecommend = "shield_from_recommend"

    /** The source reported when the opener names none. */
    val defaultSource = valueUnknow
    /**
     * Like defaultSource, this copies valueUnknow when the object is initialized. Properties
     * initialize top to bottom, so both must stay below valueUnknow. All three compare equal, so a
     * defaulted value cannot be told apart from an explicit unknown one.
     */
    val defaultFrom = valueUnknow
}
