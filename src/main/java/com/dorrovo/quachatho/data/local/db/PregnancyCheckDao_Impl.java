/*
 * Stores, reads and deletes PregnancyCheck records in the PregnancyCheck table, using the one
 * RoomDatabase passed to the constructor. Single-row and batch writes run as suspending calls
 * through CoroutinesRoom.execute, each inside its own transaction. deleteRabbit is a blocking call
 * that reuses one shared prepared statement. Reads come either as a whole list returned from a
 * coroutine or as paging factories over queries sorted by date, largest first. Every reader turns
 * rows into objects the same way: columns are looked up by name, and a NULL note stays null.
 */
package com.dorrovo.quachatho.data.local.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrovo.quachatho.data.models.PregnancyCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PregnancyCheckDao_Impl implements PregnancyCheckDao {
  /**
   * Every adapter, statement and query below runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Built once here and shared by insert and insertList, so one INSERT statement serves both
   * single rows and arrays.
   */
  private final EntityInsertionAdapter<PregnancyCheck> __insertionAdapterOfPregnancyCheck;

  private final EntityDeletionOrUpdateAdapter<PregnancyCheck> __deletionAdapterOfPregnancyCheck;

  private final EntityDeletionOrUpdateAdapter<PregnancyCheck> __updateAdapterOfPregnancyCheck;

  /**
   * Shared statement for deleteRabbit; every acquire must be matched by a release so the statement
   * can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRabbit;

  public PregnancyCheckDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPregnancyCheck = new EntityInsertionAdapter<PregnancyCheck>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL before it reaches the id column. Any other id is
        // written as is and, under OR REPLACE, overwrites the row that already has that id. For
        // example, id 7 replaces row 7, while id 0 never targets a row 0.
        return "INSERT OR REPLACE INTO `PregnancyCheck` (`id`,`rabbitId`,`date`,`note`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PregnancyCheck value) {
        // Parameter positions follow the column list: 1 id, 2 rabbitId, 3 date, 4 note.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRabbitId());
        stmt.bindLong(3, value.getDate());
        // A null note is stored as SQL NULL, and the readers below map that back to null.
        if (value.getNote() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNote());
        }
      }
    };
    this.__deletionAdapterOfPregnancyCheck = new EntityDeletionOrUpdateAdapter<PregnancyCheck>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the other fields of the object are ignored; an id with no row
        // deletes nothing.
        return "DELETE FROM `PregnancyCheck` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PregnancyCheck value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPregnancyCheck = new EntityDeletionOrUpdateAdapter<PregnancyCheck>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement instead of replacing a row; an
        // id with no row updates nothing.
        return "UPDATE OR ABORT `PregnancyCheck` SET `id` = ?,`rabbitId` = ?,`date` = ?,`note` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PregnancyCheck value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRabbitId());
        stmt.bindLong(3, value.getDate());
        if (value.getNote() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNote());
        }
        // The WHERE parameter takes the same id as parameter 1, so this update rewrites a row in
        // place but never moves it to another id.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteRabbit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every check recorded for the given rabbitId, whatever its date.
        return "DELETE FROM PregnancyCheck WHERE rabbitId =?";
      }
    };
  }

  @Override
  public Object insert(final PregnancyCheck pregnancyCheck, Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom that the block opens a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPregnancyCheck.insert(pregnancyCheck);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertList(final PregnancyCheck[] pregnancyCheck,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole array is written in one transaction, so a failure on any element keeps none
          // of them; an empty array commits nothing.
          __insertionAdapterOfPregnancyCheck.insert(pregnancyCheck);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final PregnancyCheck pregnancyCheck, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count returned by handle is dropped, so deleting an absent record
          // still completes normally.
          __deletionAdapterOfPregnancyCheck.handle(pregnancyCheck);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final PregnancyCheck pregnancyCheck, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, the count of updated rows is discarded, so the caller can't tell
          // whether a row matched.
          __updateAdapterOfPregnancyCheck.handle(pregnancyCheck);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteRabbit(int rabbitId) {
    // This method blocks the calling thread, so it refuses to run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins; release in finally
    // returns it even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRabbit.acquire();
    _stmt.bindLong(1, rabbitId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRabbit.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, PregnancyCheck> getAllPregnancyCheck() {
    // Sorted by the stored long date, largest value first.
    final String _sql = "SELECT * FROM PregnancyCheck ORDER BY date DESC";
    // Acquired once and shared by every data source this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, PregnancyCheck>() {
      @Override
      public LimitOffsetDataSource<PregnancyCheck> create() {
        // The table name makes any change to PregnancyCheck invalidate the source, so the pager
        // reloads its pages.
        return new LimitOffsetDataSource<PregnancyCheck>(__db, _statement, false, true, "PregnancyCheck") {
          @Override
          protected List<PregnancyCheck> convertRows(Cursor cursor) {
            // Column positions are looked up by name for each page; a missing column throws rather
            // than reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            // The list is pre-sized to the cursor's row count, which is the size of one page.
            final List<PregnancyCheck> _result = new ArrayList<PregnancyCheck>(cursor.getCount());
            while (cursor.moveToNext()) {
              final PregnancyCheck _item;
              _item = new PregnancyCheck();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpRabbitId;
              _tmpRabbitId = cursor.getInt(_cursorIndexOfRabbitId);
              _item.setRabbitId(_tmpRabbitId);
              final long _tmpDate;
              _tmpDate = cursor.getLong(_cursorIndexOfDate);
              _item.setDate(_tmpDate);
              final String _tmpNote;
              // The note is the only column checked for NULL; the other three are read as numbers.
              if (cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = cursor.getString(_cursorIndexOfNote);
              }
              _item.setNote(_tmpNote);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Object getAll(Continuation<? super List<PregnancyCheck>> continuation) {
    final String _sql = "SELECT * FROM PregnancyCheck";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PregnancyCheck>>() {
      @Override
      public List<PregnancyCheck> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "rabbitId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final List<PregnancyCheck> _result = new ArrayList<PregnancyCheck>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PregnancyCheck _item;
            _item = new PregnancyCheck();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpRabbitId;
            _tmpRabbitId = _cursor.getInt(_cursorIndexOfRabbitId);
            _item.setRabbitId(_tmpRabbitId);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally ties the statement to this
          // single call, so each call to getAll acquires a fresh one.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public DataSource.Factory<Integer, PregnancyCheck> getMotherRabbit(int rabbitId) {
    final String _sql = "SELECT * FROM PregnancyCheck WHERE (? IS NULL OR rabbitId LIKE ?) ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The same rabbitId value is bound to both placeholders.
    _statement.bindLong(1, rabbitId);
    _statement.bindLong(2, rabbitId);
    return new DataSource.Factory<Integer, PregnancyCheck>() {
      @Override
      public LimitOffsetDataSource<PregnancyCheck> create() {
        return new LimitOffsetDataSource<PregnancyCheck>(__db, _statement, false, true, "PregnancyCheck") {
          @Override
          protected List<PregnancyCheck> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            final List<PregnancyCheck> _result = new ArrayList<PregnancyCheck>(cursor.getCount());
            while (cursor.moveToNext()) {
              final PregnancyCheck _item;
              _item = new PregnancyCheck();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpRabbitId;
              _tmpRabbitId = cursor.getInt(_cursorIndexOfRabbitId);
              _item.setRabbitId(_tmpRabbitId);
              final long _tmpDate;
              _tmpDate = cursor.getLong(_cursorIndexOfDate);
              _item.setDate(_tmpDate);
              final String _tmpNote;
              if (cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = cursor.getString(_cursorIndexOfNote);
              }
              _item.setNote(_tmpNote);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * No type converters are needed, because every column maps to an int, a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
