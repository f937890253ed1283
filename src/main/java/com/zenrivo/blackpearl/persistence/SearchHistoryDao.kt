/*
 * Stores search terms and serves them newest first by autoincrement id, sometimes capped at ten.
 * content is not unique, so inserting a repeated term adds a new row unless the caller passes the
 * existing id. observeByContent returns a Single that errors when nothing matches. When several
 * rows match, it yields only one of them.
 */
package com.zenrivo.blackpearl.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single

@Dao
interface SearchHistoryDao {
    @Query("SELECT * FROM search_history Order by id DESC")
    fun getAll(): List<SearchHistory>

    /**
     * The limit applies after ordering. With ids 1 to 15 stored, this returns ids 15 down to 6.
     */
    @Query("SELECT * FROM search_history Order by id DESC limit 10")
    fun getRecent(): List<SearchHistory>

    @Query("SELECT * FROM search_history Order by id DESC")
    fun observeAll(): LiveData<List<SearchHistory>>

    @Query("SELECT * FROM search_history Order by id DESC limit 10")
    fun observeRecent(): LiveData<List<SearchHistory>>

    @Query("SELECT * FROM search_history where content = :content")
    fun observeByContent(content: String): Single<SearchHistory>

    /**
     * Searches made as a visitor keep owner 0; those of a signed-in user get owner 1.
     */
    @Query("SELECT * FROM search_history where owner = 0 Order by id DESC limit 10")
    fun localHistory(): LiveData<List<SearchHistory>>

    /**
     * Rows with a NULL owner are excluded here and from localHistory.
     */
    @Query("SELECT * FROM search_history where owner = 1 Order by id DESC limit 10")
    fun remoteHistory(): LiveData<List<SearchHistory>>

    /**
     * REPLACE only triggers on an equal id. An object with a null id always becomes a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(history: SearchHistory):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(history: List<SearchHistory>)

    @Update
    fun updateAll(history: List<SearchHistory>)

    @Query("select count(*) from search_history")
    fun count():Int

    /**
     * This counts only owner = 0 rows; it takes no owner argument.
     */
    @Query("select count(*) from search_history where owner = 0")
    fun countByOwner():Int

    @Query("DELETE FROM search_history")
    fun deleteAll()
}
