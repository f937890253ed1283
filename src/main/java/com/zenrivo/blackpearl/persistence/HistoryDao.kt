package com.zenrivo.blackpearl.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HistoryDao {
    /**
     * Ordered by id, not lastTime, unlike the observe queries below.
     */
    @Query("SELECT * FROM history Order by id DESC")
    fun getAll(): List<History>

    @Query("SELECT * FROM history Order by lastTime DESC")
    fun observeAll(): LiveData<List<History>>

    @Query("SELECT * FROM history Order by lastTime DESC")
    fun observeAllRecent(): LiveData<List<History>>

    @Query("SELECT * FROM history where id = :id")
    fun observeById(id: Long): e.a.o<History>

    /**
     * REPLACE deletes and reinserts a row with the same id, so re-reading a novel refreshes
     * lastTime in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(history: History):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(histories: List<History>)

    @Delete
    fun delete(history: History):Int

    @Query("select count(*) from history")
    fun count():Int

    @Query("DELETE FROM history")
    fun deleteAll()
}
