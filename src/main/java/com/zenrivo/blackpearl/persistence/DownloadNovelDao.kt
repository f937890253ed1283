/*
 * Queries and removes download_novel rows. findByNovelId and findById filter on the primary key,
 * so the list holds at most one row, and findById returns null when absent. deleteNovels and
 * delete both match by primary key and return how many rows went.
 */
package com.zenrivo.blackpearl.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface DownloadNovelDao {
    @Query("SELECT * FROM download_novel")
    fun getAll(): List<DownloadNovel>

    @Query("SELECT * FROM download_novel where id=:novelId")
    fun findByNovelId(novelId: Long): List<DownloadNovel>

    @Query("SELECT * FROM download_novel where id=:id limit 1")
    fun findById(id: Long): DownloadNovel?

    @Query("SELECT * FROM download_novel")
    fun observeAll(): LiveData<List<DownloadNovel>>

    /**
     * Without a conflict strategy, inserting an id that already exists throws rather than
     * replacing the row.
     */
    @Insert
    fun insert(card: DownloadNovel): Long

    @Delete
    fun deleteNovels(cards: List<DownloadNovel>):Int

    @Delete
    fun delete(cards: List<DownloadNovel>): Int

    @Query("DELETE FROM download_novel")
    fun deleteAll()

    @Query("DELETE FROM download_novel where id=:id")
    fun deleteById(id: Long)


}
