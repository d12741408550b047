/*
 * Implements GivingBirth storage on a Room database: the constructor builds reusable insert,
 * delete and update adapters and three shared DELETE statements, all bound to one database. The
 * suspending methods (insert, insertList, delete, update, getAll) pass their work as a Callable to
 * CoroutinesRoom.execute, which suspends the caller until the result is ready. The int-keyed
 * deletes and deleteAllData run on the calling thread instead. Every write sits inside a
 * begin/setTransactionSuccessful/end transaction, so a thrown exception rolls it back. Reads turn
 * each cursor row into a new GivingBirth, mapping SQL NULL to null for the three nullable columns;
 * two of them return paging factories rather than lists.
 */
package com.dorrovo.quachatho.data.local.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.paging.DataSource;

import com.dorrovo.quachatho.data.models.GivingBirth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GivingBirthDao_Impl implements GivingBirthDao {
  // Database that every adapter and statement is bound to; it also supplies the transaction calls
  // each write uses.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GivingBirth> __insertionAdapterOfGivingBirth;

  private final EntityDeletionOrUpdateAdapter<GivingBirth> __deletionAdapterOfGivingBirth;

  private final EntityDeletionOrUpdateAdapter<GivingBirth> __updateAdapterOfGivingBirth;

  // Reusable compiled statements: acquire() hands out the shared statement and release() must
  // follow, so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRabbit;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public GivingBirthDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGivingBirth = new EntityInsertionAdapter<GivingBirth>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL instead of 0, while any nonzero id is written as
        // given; with OR REPLACE, a row whose key conflicts is replaced rather than failing the
        // insert.
        return "INSERT OR REPLACE INTO `GivingBirth` (`id`,`rabbitId`,`date`,`numberChild`,`numberLiveChild`,`dateWeaning`,`note`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GivingBirth value) {
        // Bind positions 1 to 7 follow the column order in the INSERT column list; reordering
        // either one shifts values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRabbitId());
        stmt.bindLong(3, value.getDate());
        // numberChild, numberLiveChild and note are nullable, so null is bound explicitly; date
        // and dateWeaning are always bound as plain longs.
        if (value.getNumberChild() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNumberChild());
        }
        if (value.getNumberLiveChild() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNumberLiveChild());
        }
        stmt.bindLong(6, value.getDateWeaning());
        if (value.getNote() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNote());
        }
      }
    };
    this.__deletionAdapterOfGivingBirth = new EntityDeletionOrUpdateAdapter<GivingBirth>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used to find the row; the entity's other fields play no part in the
        // delete.
        return "DELETE FROM `GivingBirth` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GivingBirth value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGivingBirth = new EntityDeletionOrUpdateAdapter<GivingBirth>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops this statement on a constraint violation; the eighth parameter is
        // the WHERE key, so the row is matched by the entity's id.
        return "UPDATE OR ABORT `GivingBirth` SET `id` = ?,`rabbitId` = ?,`date` = ?,`numberChild` = ?,`numberLiveChild` = ?,`dateWeaning` = ?,`note` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GivingBirth value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRabbitId());
        stmt.bindLong(3, value.getDate());
        if (value.getNumberChild() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNumberChild());
        }
        if (value.getNumberLiveChild() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNumberLiveChild());
        }
        stmt.bindLong(6, value.getDateWeaning());
        if (value.getNote() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNote());
        }
        // The same id that parameter 1 writes back, so an update never changes a row's id, only
        // its other columns.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Key-only delete used by delete(int), so a caller needs just the id, not a whole entity.
        return "DELETE FROM GivingBirth WHERE id =?";
      }
    };
    this.__preparedStmtOfDeleteRabbit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every record of one rabbit; it may match zero, one or many rows.
        return "DELETE FROM GivingBirth WHERE rabbitId = ?";
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so the whole table is emptied.
        return "DELETE FROM GivingBirth";
      }
    };
  }

  // Resumes the continuation with the row id SQLite reports for the insert; for an entity with id
  // 0 this is the key the database assigned.
  @Override
  public Object insert(final GivingBirth givingBirth,
      Continuation<? super Long> continuation) {
    // The true flag marks the block as a transaction for CoroutinesRoom.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfGivingBirth.insertAndReturnId(givingBirth);
          // Must come before endTransaction: if the insert throws, this line is skipped and
          // endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All elements go in one transaction, so an exception on any element leaves none of them
  // written; an empty array commits nothing.
  @Override
  public Object insertList(final GivingBirth[] givingBirth,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGivingBirth.insert(givingBirth);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes by the entity's id only; when no row has that id nothing changes and no error is
  // raised.
  @Override
  public Object delete(final GivingBirth givingBirth,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfGivingBirth.handle(givingBirth);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Rewrites every column of the row whose id matches the entity; if none matches, nothing is
  // written.
  @Override
  public Object update(final GivingBirth givingBirth,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfGivingBirth.handle(givingBirth);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking variant: it asserts the caller is not inside a suspending transaction, then runs on
  // the current thread.
  @Override
  public void delete(int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens; the statement keeps the value until it is
    // executed.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally after endTransaction, so the shared statement goes back even when
      // the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteRabbit(int rabbitId) {
    // Same acquire, bind, execute, release order as delete(int), keyed on rabbitId instead of id.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRabbit.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, rabbitId);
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
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    // The query has no parameters, so nothing is bound before executing.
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

  // Each create() builds a LimitOffsetDataSource that loads pages of the newest-first query and
  // watches the GivingBirth table, so a paging consumer can reload after changes.
  @Override
  public DataSource.Factory<Integer, GivingBirth> getAllGivingBirth() {
    final String _sql = "SELECT * FROM GivingBirth ORDER BY date DESC";
    // Zero arguments; this one query object is shared by every data source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, GivingBirth>() {
      @Override
      public LimitOffsetDataSource<GivingBirth> create() {
        return new LimitOffsetDataSource<GivingBirth>(__db, _statement, false, true, "GivingBirth") {
          @Override
          protected List<GivingBirth> convertRows(Cursor cursor) {
            // Column indexes are looked up by name once per page, so SELECT * column order does
            // not matter; a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfNumberChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberChild");
            final int _cursorIndexOfNumberLiveChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberLiveChild");
            final int _cursorIndexOfDateWeaning = CursorUtil.getColumnIndexOrThrow(cursor, "dateWeaning");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            // The list is sized to the rows in this cursor, which holds one page, not the whole
            // table.
            final List<GivingBirth> _result = new ArrayList<GivingBirth>(cursor.getCount());
            while(cursor.moveToNext()) {
              final GivingBirth _item;
              _item = new GivingBirth();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpRabbitId;
              _tmpRabbitId = cursor.getInt(_cursorIndexOfRabbitId);
              _item.setRabbitId(_tmpRabbitId);
              final long _tmpDate;
              _tmpDate = cursor.getLong(_cursorIndexOfDate);
              _item.setDate(_tmpDate);
              final Integer _tmpNumberChild;
              // Checked first because getInt cannot return null, so a NULL count would otherwise
              // come back as a number instead of null.
              if (cursor.isNull(_cursorIndexOfNumberChild)) {
                _tmpNumberChild = null;
              } else {
                _tmpNumberChild = cursor.getInt(_cursorIndexOfNumberChild);
              }
              _item.setNumberChild(_tmpNumberChild);
              final Integer _tmpNumberLiveChild;
              if (cursor.isNull(_cursorIndexOfNumberLiveChild)) {
                _tmpNumberLiveChild = null;
              } else {
                _tmpNumberLiveChild = cursor.getInt(_cursorIndexOfNumberLiveChild);
              }
              _item.setNumberLiveChild(_tmpNumberLiveChild);
              final long _tmpDateWeaning;
              // Like date, dateWeaning is read with no NULL check, matching the plain long bound
              // on write.
              _tmpDateWeaning = cursor.getLong(_cursorIndexOfDateWeaning);
              _item.setDateWeaning(_tmpDateWeaning);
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

  // Unpaged, unordered read of every row into one list; an empty table gives an empty list.
  @Override
  public Object getAll(Continuation<? super List<GivingBirth>> continuation) {
    final String _sql = "SELECT * FROM GivingBirth";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to CoroutinesRoom.execute so that cancelling the calling coroutine can signal the
    // running read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: the read does not run as a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GivingBirth>>() {
      @Override
      public List<GivingBirth> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "rabbitId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfNumberChild = CursorUtil.getColumnIndexOrThrow(_cursor, "numberChild");
          final int _cursorIndexOfNumberLiveChild = CursorUtil.getColumnIndexOrThrow(_cursor, "numberLiveChild");
          final int _cursorIndexOfDateWeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "dateWeaning");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final List<GivingBirth> _result = new ArrayList<GivingBirth>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GivingBirth _item;
            _item = new GivingBirth();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpRabbitId;
            _tmpRabbitId = _cursor.getInt(_cursorIndexOfRabbitId);
            _item.setRabbitId(_tmpRabbitId);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final Integer _tmpNumberChild;
            if (_cursor.isNull(_cursorIndexOfNumberChild)) {
              _tmpNumberChild = null;
            } else {
              _tmpNumberChild = _cursor.getInt(_cursorIndexOfNumberChild);
            }
            _item.setNumberChild(_tmpNumberChild);
            final Integer _tmpNumberLiveChild;
            if (_cursor.isNull(_cursorIndexOfNumberLiveChild)) {
              _tmpNumberLiveChild = null;
            } else {
              _tmpNumberLiveChild = _cursor.getInt(_cursorIndexOfNumberLiveChild);
            }
            _item.setNumberLiveChild(_tmpNumberLiveChild);
            final long _tmpDateWeaning;
            _tmpDateWeaning = _cursor.getLong(_cursorIndexOfDateWeaning);
            _item.setDateWeaning(_tmpDateWeaning);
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
          // Cursor and pooled query are both released in finally, so they are returned even if
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Pages the records of one rabbitId in no stated order; rabbitId is bound once when the factory
  // is built, so every data source it creates queries the same rabbit.
  @Override
  public DataSource.Factory<Integer, GivingBirth> getMotherRabbit(int rabbitId) {
    final String _sql = "SELECT * FROM GivingBirth WHERE rabbitId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rabbitId);
    return new DataSource.Factory<Integer, GivingBirth>() {
      @Override
      public LimitOffsetDataSource<GivingBirth> create() {
        return new LimitOffsetDataSource<GivingBirth>(__db, _statement, false, true, "GivingBirth") {
          @Override
          protected List<GivingBirth> convertRows(Cursor cursor) {
            // Row mapping is the same as in getAllGivingBirth: NULL stays null for numberChild,
            // numberLiveChild and note.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfNumberChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberChild");
            final int _cursorIndexOfNumberLiveChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberLiveChild");
            final int _cursorIndexOfDateWeaning = CursorUtil.getColumnIndexOrThrow(cursor, "dateWeaning");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            final List<GivingBirth> _result = new ArrayList<GivingBirth>(cursor.getCount());
            while(cursor.moveToNext()) {
              final GivingBirth _item;
              _item = new GivingBirth();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpRabbitId;
              _tmpRabbitId = cursor.getInt(_cursorIndexOfRabbitId);
              _item.setRabbitId(_tmpRabbitId);
              final long _tmpDate;
              _tmpDate = cursor.getLong(_cursorIndexOfDate);
              _item.setDate(_tmpDate);
              final Integer _tmpNumberChild;
              if (cursor.isNull(_cursorIndexOfNumberChild)) {
                _tmpNumberChild = null;
              } else {
                _tmpNumberChild = cursor.getInt(_cursorIndexOfNumberChild);
              }
              _item.setNumberChild(_tmpNumberChild);
              final Integer _tmpNumberLiveChild;
              if (cursor.isNull(_cursorIndexOfNumberLiveChild)) {
                _tmpNumberLiveChild = null;
              } else {
                _tmpNumberLiveChild = cursor.getInt(_cursorIndexOfNumberLiveChild);
              }
              _item.setNumberLiveChild(_tmpNumberLiveChild);
              final long _tmpDateWeaning;
              _tmpDateWeaning = cursor.getLong(_cursorIndexOfDateWeaning);
              _item.setDateWeaning(_tmpDateWeaning);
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

  // Returns an empty list: each column maps to int, long, Integer or String, which need no
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
