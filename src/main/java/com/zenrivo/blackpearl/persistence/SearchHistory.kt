/*
 * One search term. id stays null until insert, so Room autogenerates it, and hitCount starts null.
 */
package com.zenrivo.blackpearl.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_history")
data class SearchHistory(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    val content: String,
    var lastTime: Long,
    var hitCount: Long? = null,
    var owner:  Long? = 0L)
