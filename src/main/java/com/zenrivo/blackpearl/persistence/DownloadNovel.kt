/*
 * One downloaded novel keyed by id. The defaults for count, size and localUpdateTime apply only to
 * objects built in code, while rows read back can hold null.
 */
package com.zenrivo.blackpearl.persistence

import androidx.room.Entity

@Entity(tableName = "download_novel", primaryKeys = ["id"])
data class DownloadNovel(
    val id: Long,
    val updateAt: Long,
    val count: Int? = 0,
    val size: Long? = 0,
    val localUpdateTime: Long?=System.currentTimeMillis(),
    val localPath: String,
    val novel: String
)
