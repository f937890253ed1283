/*
 * Reads and deletes download_chapter rows, mostly by owning novel id. The four select queries are
 * identical. Three return lists synchronously, so they must be called off the main thread.
 * observeByNovelId returns LiveData that Room re-runs whenever the table changes.
 */
package com.zenrivo.blackpearl.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DownloadChapterDao {
    @Query("SELECT * FROM download_chapter where novelId=:novelId")
    fun getByNovelId(novelId:Long): List<DownloadChapter>

    @Query("SELECT * FROM download_chapter where novelId=:novelId")
    fun observeByNovelId(novelId:Long): LiveData<List<DownloadChapter>>

    @Query("SELECT * FROM download_chapter where novelId=:novelId")
    fun findByNovelId(novelId: Long): List<DownloadChapter>

    @Query("SELECT * FROM download_chapter where novelId=:novelId")
    fun findAllByNovelId(novelId: Long): List<DownloadChapter>

    /**
     * A plain insert aborts with an exception if the id already exists. insertAll instead replaces
     * the existing row.
     */
    @Insert
    fun insert(chapter:DownloadChapter):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(chapter:List<DownloadChapter>)

    /**
     * This removes only chapter rows; the matching download_novel row is deleted separately
     * through DownloadNovelDao.
     */
    @Query("DELETE FROM download_chapter where novelId=:novelId")
    fun deleteByNovelId(novelId: Long)

    @Query("DELETE FROM download_chapter where id=:id")
    fun deleteById(id: Long)

    @Query("DELETE FROM download_chapter")
    fun deleteAll()

}
