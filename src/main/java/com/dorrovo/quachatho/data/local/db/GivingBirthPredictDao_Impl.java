/*
 * Implements insert, delete and update of GivingBirthPredict rows on a Room database through three
 * entity adapters built once in the constructor. Each public method suspends: it passes a Callable
 * to CoroutinesRoom.execute, which runs the single statement inside a transaction that commits
 * only when it finishes without throwing. No read query is defined here.
 */
package com.dorrovo.quachatho.data.local.db;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.dorrovo.quachatho.data.models.GivingBirthPredict;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GivingBirthPredictDao_Impl implements GivingBirthPredictDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GivingBirthPredict> __insertionAdapterOfGivingBirthPredict;

  private final EntityDeletionOrUpdateAdapter<GivingBirthPredict> __deletionAdapterOfGivingBirthPredict;

  private final EntityDeletionOrUpdateAdapter<GivingBirthPredict> __updateAdapterOfGivingBirthPredict;

  public GivingBirthPredictDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGivingBirthPredict = new EntityInsertionAdapter<GivingBirthPredict>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given, with no nullif, so an id of 0 is written as 0; with OR
        // REPLACE, a row whose key conflicts is replaced.
        return "INSERT OR REPLACE INTO `GivingBirthPredict` (`id`,`rabbit`,`date`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GivingBirthPredict value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRabbit());
        stmt.bindLong(3, value.getDate());
      }
    };
    this.__deletionAdapterOfGivingBirthPredict = new EntityDeletionOrUpdateAdapter<GivingBirthPredict>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; rabbit and date play no part in finding the row.
        return "DELETE FROM `GivingBirthPredict` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GivingBirthPredict value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGivingBirthPredict = new EntityDeletionOrUpdateAdapter<GivingBirthPredict>(__db) {
      @Override
      public String createQuery() {
        // The fourth parameter is the WHERE key and the first writes the same id back, so only
        // rabbit and date can change.
        return "UPDATE OR ABORT `GivingBirthPredict` SET `id` = ?,`rabbit` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GivingBirthPredict value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRabbit());
        stmt.bindLong(3, value.getDate());
        stmt.bindLong(4, value.getId());
      }
    };
  }

  // Resumes with Unit, so unlike GivingBirthDao.insert the caller gets no row id back.
  @Override
  public Object insert(final GivingBirthPredict givingBirthPredict,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGivingBirthPredict.insert(givingBirthPredict);
          // Skipped if the insert throws, so endTransaction then rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final GivingBirthPredict givingBirthPredict,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes by the entity's id; when no row matches, nothing changes and no error is
          // raised.
          __deletionAdapterOfGivingBirthPredict.handle(givingBirthPredict);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final GivingBirthPredict givingBirthPredict,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // When no row has the entity's id, the update writes nothing and does not fail.
          __updateAdapterOfGivingBirthPredict.handle(givingBirthPredict);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Empty because id, rabbit and date are all bound as plain longs.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
