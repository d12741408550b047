/*
 * Room DAO for the GivingBirth table. It gives paged lists of all births (newest date first) or of
 * one rabbit, deletes by id, by rabbit or all rows, and writes rows. Inserts with REPLACE
 * overwrite a row whose key already exists; update aborts on a conflict.
 */
package com.dorrovo.quachatho.data.local.db

import com.dorrovo.quachatho.data.models.GivingBirth

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface GivingBirthDao {
    @Query("SELECT * FROM GivingBirth ORDER BY date DESC")
    fun getAllGivingBirth(): DataSource.Factory<Int, GivingBirth>

    /**
     * The rows of one rabbit id, in no set order, since the query has no ORDER BY.
     */
    @Query("SELECT * FROM GivingBirth WHERE rabbitId = :rabbitId")
    fun getMotherRabbit(rabbitId: Int): DataSource.Factory<Int, GivingBirth>

    @Query("DELETE FROM GivingBirth WHERE id =:id")
    fun delete(id: Int)

    /**
     * Suspend methods run off the calling thread. The Unit-returning plain
     * methods block the calling thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(givingBirth: GivingBirth): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertList(vararg givingBirth: GivingBirth)

    @Query("SELECT * FROM GivingBirth")
    suspend fun getAll(): List<GivingBirth>

    /**
     * Removes every birth row of this rabbit id; with no match it deletes nothing.
     */
    @Query("DELETE FROM GivingBirth WHERE rabbitId = :rabbitId")
    fun deleteRabbit(rabbitId: Int)

    @Query("DELETE FROM GivingBirth")
    fun deleteAllData()

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(givingBirth: GivingBirth)

    @Delete
    suspend fun delete(givingBirth: GivingBirth)
}
