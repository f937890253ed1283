package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.query.ChapterReportQuery
import com.zenrivo.novel.server.api.query.NovelDownloadQuery
import com.zenrivo.novel.server.api.query.NovelVoteQuery
import com.zenrivo.novel.server.api.query.RecommendQuery
import com.zenrivo.novel.server.api.vo.AuthorNovelVo
import com.zenrivo.novel.server.api.vo.ChapterVo
import com.zenrivo.novel.server.api.vo.NovelDownloadInfoVo
import com.zenrivo.novel.server.api.vo.NovelShareVo
import com.zenrivo.novel.server.api.vo.NovelTypeVo
import com.zenrivo.novel.server.api.vo.NovelVo
import com.zenrivo.novel.server.api.vo.ShieldReadResult
import com.zenrivo.novel.server.api.vo.VoteConfigVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean
import com.zhexinit.ov.common.query.PagerQuery
import com.zhexinit.ov.common.query.SortPagerQuery

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 小说相关接口
 */
interface NovelService {
/*****************************************小说基本信息相关*************************************************************/

    /**
     * 查询小说列表(分页,用于小说库)
     */
    @POST("novel/getAll")
    fun getAll(@Body query: RequestBean<PagerQuery<Long>>): Observable<ResponseBean<List<NovelVo>>>

    /**
     * 根据分类索引查询小说列表(分页,用于小说库)
     */
    @POST("novel/getAllByKey")
    fun getAllByKey(@Body query: RequestBean<PagerQuery<String>>): Observable<ResponseBean<List<NovelVo>>>

    /**
     * 查询小说类型
     */
    @POST("novel/getNovelTypeList")
    fun getNovelTypes(@Body query: RequestBean<Void>): Observable<ResponseBean<List<NovelTypeVo>>>

    /**
     * 查询推荐小说(分页,用于书架)
     */
    @POST("novel/getRecommend")
    fun getRecommend(@Body query: RequestBean<PagerQuery<Void>>): Observable<ResponseBean<List<NovelVo>>>

    /**
     * 查询收藏小说(分页,用于书架)
     */
    @POST("novel/getStarNovel")
    fun getStarNovel(@Body query: RequestBean<PagerQuery<Void>>): Observable<ResponseBean<List<NovelVo>>>

    /**
     * 根据Id查询小说信息
     */
    @POST("novel/getNovelById")
    fun getNovelById(@Body id: RequestBean<Long>): Observable<ResponseBean<NovelVo>>

    /**
     * 根据章节id获取小说信息
     */
    @POST("novel/getNovelByChapterId")
    fun getNovelByChapterId(@Body chapterId: RequestBean<Long>): Observable<ResponseBean<NovelVo>>

    /**
     * 获取作者所有作品
     */
    @POST("novel/getNovelByAuthor")
    fun getNovelByAuthor(@Body authorId: RequestBean<Long>): Observable<ResponseBean<AuthorNovelVo>>

    /**
     * 获取分享小说信息
     */
    @POST("novel/getShareNovelInfo")
    fun getShareNovelInfo(@Body id: RequestBean<Long>): Observable<ResponseBean<NovelShareVo>>

    /**
     * 获取相似小说
     */
    @POST("novel/getSimilarNovel")
    fun getSimilarNovel(@Body id: RequestBean<Long>): Observable<ResponseBean<List<NovelVo>>>

    /**
     * 查询最热推荐小说
     */
    @POST("novel/getRecommendBook")
    fun getRecommendBook(@Body recommendQuery: RequestBean<RecommendQuery>): Observable<ResponseBean<List<NovelVo>>>

    /**
     * 查询书籍推荐 详情页 最热下面
     */
    @POST("novel/getNovelDetailPageRecommend")
    fun getRecommendNovel(@Body na: RequestBean<Void>): Observable<ResponseBean<List<NovelVo>>>



/*****************************************小说章节相关*****************************************************************/

    /**
     * 查询章节列表
     */
    @POST("novel/getChapterList")
    fun getChapters(@Body sortPagerQuery: RequestBean<SortPagerQuery<Long>>): Observable<ResponseBean<List<ChapterVo>>>

    /**
     * 查询章节详情
     */
    @POST("novel/getChapterById")
    fun getChapterById(@Body id: RequestBean<Long>): Observable<ResponseBean<ChapterVo>>

    /**
     * 列出收费章节id
     */
    @POST("novel/getChargeChapterIds")
    fun getChargeChapterIds(@Body novelId: RequestBean<Long>): Observable<ResponseBean<List<Long>>>

    /**
     * 检测是否能读书籍
     */
    @POST("novel/canReadResult")
    fun canReadResult(@Body novelId: RequestBean<Long>): Observable<ResponseBean<ShieldReadResult>>

    /**
     * 获取舉報選項
     */
    @POST("novel/getVoteConfig")
    fun getVoteConfig(@Body vo: RequestBean<Void>): Observable<ResponseBean<List<VoteConfigVo>>>

    /**
     * 舉報章節
     */
    @POST("novel/reportChapter")
    fun reportChapter(@Body chapter: RequestBean<ChapterReportQuery>): Observable<ResponseBean<Void>>

/******************************************小说下载相关******************************************************************/

    /**
     * 获取下载信息
     */
    @POST("novel/getDownloadInfo")
    fun getDownloadInfo(@Body query: RequestBean<NovelDownloadQuery>): Observable<ResponseBean<NovelDownloadInfoVo>>

    /**
     * 获取付费长篇小说下载信息
     */
    @POST("novel/v2/getDownloadInfo")
    fun getChargeDownloadInfo(@Body query: RequestBean<NovelDownloadQuery>): Observable<ResponseBean<NovelDownloadInfoVo>>

    /**
     * 获取短篇小说下载信息
     */
    @POST("novel/v3/getDownloadInfo")
    fun getShortDownloadInfo(@Body query: RequestBean<NovelDownloadQuery>): Observable<ResponseBean<NovelDownloadInfoVo>>

    /**
     * 获取可下载章节列表
     */
    @POST("novel/getDownloadChapterList")
    fun getDownloadChapterList(@Body novelId: RequestBean<Long>): Observable<ResponseBean<List<ChapterVo>>>

    /**
     * 检测是否有防盗文
     */
    @POST("novel/canDownLoad")
    fun canDownLoad(@Body novelId: RequestBean<Long>): Observable<ResponseBean<Boolean>>

    /******************************************小说打赏相关******************************************************************/

    /**
     * 投月票
     */
    @POST("novel/voteNovel")
    fun voteNovel(@Body vote: RequestBean<NovelVoteQuery>): Observable<ResponseBean<Void>>


}
