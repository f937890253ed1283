/*
 * Reads and writes the history table in three styles. getAll blocks and orders by id; the LiveData
 * queries stream rows newest-read first; the by-id queries return RxJava Singles. Inserts replace
 * on equal id, so reading a novel again overwrites its entry instead of adding one.
 */
package com.zenrivo.blackpearl.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single

@Dao
interface HistoryDao {
    @Query("SELECT * FROM history Order by id DESC")
    fun getAll(): List<History>

    @Query("SELECT * FROM history Order by lastTime DESC")
    fun observeAll(): LiveData<List<History>>

    @Query("SELECT * FROM history Order by lastTime DESC")
    fun observeAllRecent(): LiveData<List<History>>

    /**
     * A Room Single emits an error rather than null when no row has this id. getHistory and
     * findHistory behave the same way.
     */
    @Query("SELECT * FROM history where id = :id")
    fun observeById(id: Long): Single<History>

    @Query("SELECT * FROM history where id = :id")
    fun getHistory(id: Long): Single<History>

    @Query("SELECT * FROM history where id = :id")
    fun findHistory(id: Long): Single<History>

    /**
     * Rows read by a visitor keep owner 0; rows of a signed-in user get owner 1.
     */
    @get:Query("SELECT * FROM history where owner = 0 Order by lastTime DESC")
    val visitorHistory: LiveData<List<History>>

    /**
     * Rows whose owner is NULL appear in neither this list nor visitorHistory.
     */
    @get:Query("SELECT * FROM history where owner = 1 Order by lastTime DESC")
    val userHistory: LiveData<List<History>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(history: History):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(histories: List<History>)

    /**
     * Update matches rows by primary key; list items whose id is not in the table change nothing.
     */
    @Update
    fun updateAll(histories: List<History>)

    @Delete
    fun delete(history: History):Int

    @Query("select count(*) from history")
    fun count():Int

    @Query("DELETE FROM history")
    fun deleteAll()

    /**
     * Identical to deleteAll.
     */
    @Query("DELETE FROM history")
    fun clear()
}
