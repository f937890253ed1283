/*
 * A fixed set of request outcomes, each pairing a numeric code with a message string and
 * implementing IResultEnum, so that the interface's code and message are read straight from the
 * entry. Success uses 0 and general request problems use 1 and 2. Errors for books, users,
 * payments, phone binding and chapter charging start at 100, and the system-wide codes are 996 and
 * 999. The entries hold no mutable state: a caller picks one and reads its code and message.
 */
package com.zenrivo.novel.server.api.vo

import com.zhexinit.ov.common.model.IResultEnum

/**
 * 返回结果枚举，code、message
 *
 */
enum class ResultEnum constructor(override val code: Int, override val message: String) :
    IResultEnum {

    /**
     * Zero marks the successful outcome, and every other entry carries a non-zero code.
     */
    Success(0, "ok"),
    ParamError(1, "param error"),
    RequestBusy(2, "server busy,please request later"),

    // book service;
    BookOffShelf(100, "the novel is off shelf"),
    NovelExistShelf(101, "novel is already in shelf"),
    NovelNotExist(102, "novel is not exist"),
    VoteMax(103, "has voted for 3 times"),

    // user service
    CheckinAlready(104, "has checked in today"),
    NotFinished(105, "has not finished"),
    HasFinished(106, "has finished"),
    StarsNotEnough(107, "stars not enough"),
    RemarkTooLong(108, "remark no long than 200"),
    DuplicateName(109, "duplicate name"),

    HasReceived(110, "has received"), // 已经领取过了
    NotVip(111, "not vip"),

    ChapterNotAvailable(112, "chapter not available"),

    // pay service
    OrderNotExist(113, "orderNotExist"), // 订单不存在

    OrderPaid(114, "order has paid"), // 订单已支付

    HasUsedCode(114, "has used code"), // 该推广码已经被使用,

    CodeNotExist(115, "code not exist"), // 该推广码不存在

    OwnCode(116, "could not use own code"), // 不能使用自己的推广码

    // audit
    NotSigned(117, "novel not signed"), // 作品未签约

    // phone num bind device users
    PhoneFormatInvalid(118, "Phone number format is invalid"),
    RequestVerificationCodeTooFrequently(119, "Request for verification code is too frequently"),
    RequestVerificationCodeLimitedToday(120, "Request for verification code have reached limit today"),
    SendVerificationCodeFailed(121, "Send verification code failed"),
    VerificationCodeNotMatch(122, "Verification code is not match"),
    PhoneNumberHasBeanTaken(123, "Phone number has bean taken"),
    PhoneHasBind(124, "User Has Bind Phone"),
    PhoneNotBind(125, "User not Bind Phone"),
    PhoneNotMatch(126, "User Phone not match"),
    PhoneTypeNotSupport(127, "Phone Type not support"),
    /**
     * Codes do not follow declaration order: BindTimeOut (134) is declared before
     * ChapterNeedNotCharge (128), so an entry's ordinal cannot stand in for its code.
     */
    BindTimeOut(134, "bind operation time out"),

    ChapterNeedNotCharge(128,"Chapter need not charge"),
    UserCoinNotEnough(129,"User coin not enough"),
    ChapterHasCharged(130,"Chapter has charged"),
    PriceNotAvailable(131,"Price not available"),

    // aes function error
    AesFunError(132,"AES function run error"),

    FSError(133,"invoke function error"),

    /**
     * The order also breaks here: 160 is declared before the 150 to 152 entries that follow it.
     */
    PaymentPurchaseNotCompleted(160,"Payment purchase not completed"),

    ChapterPriceChange(150,"chapter price has change"),
    ChapterChargeFail(151,"Chapter charge fail"),
    NoCoinPriceType(152,"No Coin Price Type"),
    NovelNotAddBookShelf(200,"Novel Not Add BookShelf"),
    ShieldNovelNotLook(700,"Maaf, Buku ini sudah tidak ada di rak buku"),
    ShieldNovelNotDownLoad(710,"Maaf, Buku ini tidak bisa diunduh"),
    ShieldNovelHasHid(800,"novel hid"),
    UniPinPayFail(510,"unipin pay fail"),
    UniPinPaymentNotFound(511,"unipin payment channel parse fail"),


    // system common code
    SystemUpdate(996, "Please Update"),
    SystemError(999, "Internal error");


    /**
     * Prints both properties; for example, Success gives "code: 0 , message: ok", including the
     * space before the comma.
     */
    override fun toString(): String {
        return "code: $code , message: $message"
    }
}
