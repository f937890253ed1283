/*
 * Treats user as a single-row table. Every read takes an unordered first row with limit 1, and
 * insert replaces only on equal id. Inserting a user with a different id therefore leaves two
 * rows, and which one the reads return is then unspecified.
 */
package com.zenrivo.blackpearl.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserDao {

    /**
     * This blocks, so it must be called off the main thread, like getCurrentUser.
     */
    @Query("SELECT * FROM user limit 1")
    fun getUser(): User

    @Query("SELECT * FROM user limit 1")
    fun observeUser() : LiveData<User>

    @Query("SELECT * FROM user limit 1")
    fun loadUser(): LiveData<User>

    @Query("SELECT * FROM user limit 1")
    fun getUserLiveData(): LiveData<User>

    @Query("SELECT * FROM user limit 1")
    fun currentUser(): LiveData<User>

    @Query("SELECT * FROM user limit 1")
    fun getCurrentUser(): User

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: User)

    /**
     * Changes only the row whose id matches. With a different id stored, nothing is updated and no
     * error is raised.
     */
    @Query("UPDATE user SET vip = :vip WHERE id = :id")
    fun updateVip(id: Long, vip: Int)

    @Query("UPDATE user SET coin = :coin WHERE id = :userId")
    fun updateCoin(userId: Long, coin: Int)

    @Query("DELETE FROM user")
    fun deleteAll()

    /**
     * Identical to deleteAll.
     */
    @Query("DELETE FROM user")
    fun deleteUser()
}
