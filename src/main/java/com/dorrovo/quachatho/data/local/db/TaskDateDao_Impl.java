/*
 * Records the days that hold tasks as single date values in the TaskDate table and reads them back
 * in date order. The suspend inserts run the insertion adapter inside a transaction through
 * CoroutinesRoom.execute. getAllTaskDate and deleteAllData block the calling thread instead.
 */
package com.dorrovo.quachatho.data.local.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrovo.quachatho.data.models.DateTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The date is the primary key, so inserting a day that is already stored replaces it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDateDao_Impl implements TaskDateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DateTask> __insertionAdapterOfDateTask;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public TaskDateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the date as the row's single column. With OR REPLACE, inserting the same day twice
    // still leaves exactly one row for it.
    this.__insertionAdapterOfDateTask = new EntityInsertionAdapter<DateTask>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TaskDate` (`date`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DateTask value) {
        stmt.bindLong(1, value.getDate());
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM TaskDate";
      }
    };
  }

  @Override
  public Object insert(final DateTask dateTask, final Continuation<? super Unit> continuation) {
    // The true flag runs the write on Room's transaction executor, so the caller suspends rather
    // than blocks.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDateTask.insert(dateTask);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertList(final DateTask[] dateTasks, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole array is written under one transaction, so either every day is stored or, on
          // a failure, none are. Duplicate days within the array collapse to one row.
          __insertionAdapterOfDateTask.insert(dateTasks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public List<DateTask> getAllTaskDate() {
    // Sorts ascending by date, so element 0 is the earliest stored day.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TaskDate ORDER BY date", 0);
    // Throws when reached from inside a suspending Room transaction, because this read blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final List<DateTask> _result = new ArrayList<DateTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Builds each DateTask straight from the date column through its constructor. An empty
        // table gives an empty list.
        _result.add(new DateTask(_cursor.getLong(_cursorIndexOfDate)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired here and returned in the finally block after the
    // transaction ends, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  // A single long column needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
