package com.dorrovo.quachatho.data.local.db;

import com.dorrovo.quachatho.data.models.GivingBirthPredict;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * GivingBirthPredictDao_Impl carries these out. Every method is a suspend call that runs in its
 * own transaction.
 */
@Dao
public interface GivingBirthPredictDao {

    /**
     * REPLACE overwrites any existing row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(GivingBirthPredict mating, Continuation<? super Unit> continuation);

    @Update(onConflict = OnConflictStrategy.ABORT)
    Object update(GivingBirthPredict mating, Continuation<? super Unit> continuation);

    @Delete
    Object delete(GivingBirthPredict mating, Continuation<? super Unit> continuation);
}
