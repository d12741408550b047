package com.dorrovo.quachatho.data.local.db;

import com.dorrovo.quachatho.data.models.GivingBirth;

import java.util.List;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * GivingBirthDao_Impl carries out these queries. Keep its SQL, column order and bindings in step
 * with any change made here.
 */
@Dao
public interface GivingBirthDao {
    /**
     * Newest first. The paged list stays in date order as rows are added.
     */
    @Query("SELECT * FROM GivingBirth ORDER BY date DESC")
    DataSource.Factory<Integer, GivingBirth> getAllGivingBirth();

    @Query("SELECT * FROM GivingBirth WHERE rabbitId = :rabbitId")
    DataSource.Factory<Integer, GivingBirth> getMotherRabbit(int rabbitId);

    @Query("DELETE FROM GivingBirth WHERE id =:id")
    void delete(int id);

    /**
     * Methods that take a Continuation are Kotlin suspend functions seen from Java. The void
     * methods block the calling thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(GivingBirth givingBirth, Continuation<? super Long> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertList(GivingBirth[] givingBirth, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM GivingBirth")
    Object getAll(Continuation<? super List<GivingBirth>> continuation);

    @Query("DELETE FROM GivingBirth WHERE rabbitId = :rabbitId")
    void deleteRabbit(int rabbitId);

    @Query("DELETE FROM GivingBirth")
    void deleteAllData();

    /**
     * ABORT makes a constraint clash throw and leaves the stored row unchanged.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    Object update(GivingBirth givingBirth, Continuation<? super Unit> continuation);

    @Delete
    Object delete(GivingBirth givingBirth, Continuation<? super Unit> continuation);
}
