/*
 * Room DAO that writes GivingBirthPredict rows off the calling thread: insert replaces a row with
 * the same key, update aborts on a conflict, and delete matches by primary key.
 */
package com.dorrovo.quachatho.data.local.db

import com.dorrovo.quachatho.data.models.GivingBirthPredict

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

@Dao
interface GivingBirthPredictDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(givingBirthPredict: GivingBirthPredict)

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(givingBirthPredict: GivingBirthPredict)

    @Delete
    suspend fun delete(givingBirthPredict: GivingBirthPredict)
}
