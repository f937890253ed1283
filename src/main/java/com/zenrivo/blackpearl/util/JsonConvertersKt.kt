/*
 * Converts the server's NovelVo and ChapterVo objects to and from local download entities, storing
 * whole objects as JSON strings through Moshi. Each call builds a new Moshi instance.
 * toNovelEntity stores the output of novelToJson, which parseNovel and toNovelList read back.
 */
package com.zenrivo.blackpearl.util

import android.text.TextUtils
import com.zenrivo.blackpearl.persistence.ChapterWithLastPos
import com.zenrivo.blackpearl.persistence.DownloadChapter
import com.zenrivo.blackpearl.persistence.DownloadNovel
import com.zenrivo.novel.server.api.vo.ChapterVo
import com.zenrivo.novel.server.api.vo.NovelVo
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

/**
 * The explicit List<Long> type is needed because generic element types are erased at runtime.
 */
fun List<Long>.toJsonLongList(): String {
    val type = Types.newParameterizedType(
        List::class.java, java.lang.Long::class.java
    )
    return Moshi.Builder().build().adapter<List<Long>>(type).toJson(this)
}

/**
 * Returns null for a null or empty string, and when Moshi throws IOException, as it does for
 * malformed JSON. The parsed value itself may also be null.
 */
fun DownloadChapter.parseChapter(): ChapterVo? {
    return if (TextUtils.isEmpty(chapter)) {
        null
    } else try {
        Moshi.Builder().build().adapter(ChapterVo::class.java).fromJson(chapter)
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

/**
 * updateAt is the conversion time in milliseconds. count is narrowed to Int, so values outside the
 * Int range wrap.
 */
fun NovelVo.toNovelEntity(localPath: String, count: Long): DownloadNovel {
    return DownloadNovel(
        id = id, updateAt = System.currentTimeMillis(), count = count.toInt(),
        localPath = localPath, novel = novelToJson()
    )
}

fun ChapterVo.toChapterEntity(lastPos: Long?): ChapterWithLastPos {
    val chapterEntity = ChapterWithLastPos()
    chapterEntity.id = id
    chapterEntity.preId = preId
    chapterEntity.nextId = nextId
    chapterEntity.novelId = novelId
    chapterEntity.name = name
    chapterEntity.contentUrl = contentUrl
    chapterEntity.wordCount = wordCount
    chapterEntity.sort = sort
    chapterEntity.lastPos = lastPos
    return chapterEntity
}

fun ChapterVo.chapterToJson(): String {
    return Moshi.Builder().build().adapter(ChapterVo::class.java).toJson(this)
}

fun NovelVo.novelToJson(): String {
    return Moshi.Builder().build().adapter(NovelVo::class.java).toJson(this)
}

fun List<ChapterVo>.chapterListToJson(): String {
    val type = Types.newParameterizedType(
        List::class.java, ChapterVo::class.java
    )
    return Moshi.Builder().build().adapter<List<ChapterVo>>(type).toJson(this)
}

/**
 * Entries whose JSON is empty or unreadable are skipped. The result keeps input order but may be
 * shorter than the input.
 */
fun List<DownloadNovel>.toNovelList(): List<NovelVo> {
    val novels = ArrayList<NovelVo>()
    val size = this.size
    var novelVo: NovelVo?
    for (i in 0 until size) {
        novelVo = this[i].parseNovel()
        if (novelVo != null)
            novels.add(novelVo)
    }
    return novels
}

fun DownloadNovel.parseNovel(): NovelVo? {
    return if (TextUtils.isEmpty(novel)) {
        null
    } else try {
        Moshi.Builder().build().adapter(NovelVo::class.java).fromJson(novel)
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}
