/*
 * The signed-in user's row. The nullable fields are those added by migrations 2→3 and 4→5, which
 * leave older rows with NULL.
 */
package com.zenrivo.blackpearl.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user")
data class User(
    @PrimaryKey
    val id: Long,
    val name: String,
    val portrait: String,
    val gender: String,
    val authorName: String?,
    val vip: Int?,
    val expireAt: Long?,
    val stars: Int?,
    val phone: String?,
    val coin: Int?
)
