/*
 * Writes PregnancyCheckPredict records, each with an id, a rabbitId and a date, to the
 * PregnancyCheckPredict table through one shared RoomDatabase. Insert, delete and update are
 * suspending calls run by CoroutinesRoom.execute, each wrapped in its own transaction, and this
 * class reads nothing back. Unlike the PregnancyCheck insert, the id is bound exactly as given.
 */
package com.dorrovo.quachatho.data.local.db;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrovo.quachatho.data.models.PregnancyCheckPredict;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PregnancyCheckPredictDao_Impl implements PregnancyCheckPredictDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PregnancyCheckPredict> __insertionAdapterOfPregnancyCheckPredict;

  private final EntityDeletionOrUpdateAdapter<PregnancyCheckPredict> __deletionAdapterOfPregnancyCheckPredict;

  private final EntityDeletionOrUpdateAdapter<PregnancyCheckPredict> __updateAdapterOfPregnancyCheckPredict;

  public PregnancyCheckPredictDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPregnancyCheckPredict = new EntityInsertionAdapter<PregnancyCheckPredict>(__db) {
      @Override
      public String createQuery() {
        // The id is bound directly, so an id of 0 is stored as 0. Because of OR REPLACE, a second
        // insert with the same id overwrites the first row.
        return "INSERT OR REPLACE INTO `PregnancyCheckPredict` (`id`,`rabbitId`,`date`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PregnancyCheckPredict value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRabbitId());
        stmt.bindLong(3, value.getDate());
      }
    };
    this.__deletionAdapterOfPregnancyCheckPredict = new EntityDeletionOrUpdateAdapter<PregnancyCheckPredict>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id only; the rabbitId and date of the object play no part.
        return "DELETE FROM `PregnancyCheckPredict` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PregnancyCheckPredict value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPregnancyCheckPredict = new EntityDeletionOrUpdateAdapter<PregnancyCheckPredict>(__db) {
      @Override
      public String createQuery() {
        // A constraint conflict aborts this update instead of replacing a row; an id with no
        // matching row changes nothing.
        return "UPDATE OR ABORT `PregnancyCheckPredict` SET `id` = ?,`rabbitId` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PregnancyCheckPredict value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRabbitId());
        stmt.bindLong(3, value.getDate());
        // The fourth parameter reuses the id from parameter 1, so the row is rewritten under its
        // existing id.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public Object insert(final PregnancyCheckPredict pregnancyCheckPredict,
      Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom that the block opens a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is never reached, so endTransaction rolls
        // the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPregnancyCheckPredict.insert(pregnancyCheckPredict);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final PregnancyCheckPredict pregnancyCheckPredict,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The result of handle is ignored, so deleting a record that isn't stored finishes
          // without error.
          __deletionAdapterOfPregnancyCheckPredict.handle(pregnancyCheckPredict);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final PregnancyCheckPredict pregnancyCheckPredict,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPregnancyCheckPredict.handle(pregnancyCheckPredict);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * No type converters are needed, since all three columns are plain numbers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
