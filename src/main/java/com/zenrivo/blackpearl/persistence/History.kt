/*
 * One reading-history entry per novel id. lastPos is stored through the database's
 * PositionConverters, and owner defaults to 0 for rows created in code.
 */
package com.zenrivo.blackpearl.persistence

import androidx.room.Entity

@Entity(tableName = "history",primaryKeys = ["id"])
data class History(
    val id: Long,
    val name: String?,
    val authorName: String?,
    val typeName: String?,
    val brief: String?,
    val coverUrl: String?,
    var lastTime: Long,
    var lastPos:ChapterWithLastPos?=null,
    var wordCount: Long,
    var owner:  Long? = 0L)
