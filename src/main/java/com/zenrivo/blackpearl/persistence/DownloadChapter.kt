/*
 * One downloaded chapter, keyed by its own id and grouped under a novel through novelId. `sort` is
 * nullable since migration 6→7 added it.
 */
package com.zenrivo.blackpearl.persistence

import androidx.room.Entity

@Entity(tableName = "download_chapter", primaryKeys = ["id"])
data class DownloadChapter(
    val id: Long,
    val novelId: Long,
    val updateAt: Long,
    var sort: Long?,
    val localPath: String,
    val chapter: String
)
