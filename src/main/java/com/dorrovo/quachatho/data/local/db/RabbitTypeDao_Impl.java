/*
 * Stores and reads RabbitType rows, each holding an id, a type and a name, in a SQLite table
 * through Room. The constructor prepares insert, update and delete adapters and a shared
 * delete-all statement, all bound to one RoomDatabase. The coroutine write methods run these
 * adapters inside a transaction through CoroutinesRoom.execute. The blocking reads and
 * deleteAllData run on the calling thread. Every read maps the id, type and name columns into new
 * RabbitType objects and keeps a null name as null, while getAllData returns a paging factory that
 * watches the table.
 */
package com.dorrovo.quachatho.data.local.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dorrovo.quachatho.data.models.RabbitType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RabbitTypeDao_Impl implements RabbitTypeDao {
  private final RoomDatabase db;

  /**
   * Uses INSERT OR REPLACE, so writing an id that already exists overwrites that row instead of
   * failing.
   */
  private final EntityInsertionAdapter<RabbitType> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<RabbitType> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<RabbitType> updateAdapter;

  private final SharedSQLiteStatement deleteAllDataStatement;

  public RabbitTypeDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<RabbitType>(__db) {
      @Override
      public String createQuery() {
        // The nullif(?, 0) lets SQLite assign a new id: an entity with id 0 binds NULL and gets
        // the next rowid, while id 5 replaces row 5 if it exists.
        return "INSERT OR REPLACE INTO `RabbitType` (`id`,`type`,`name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RabbitType entity) {
        // Bind indices 1 to 3 follow the column order id, type, name written in the query above.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        // A null name is bound as SQL NULL, so it reads back as null in every query below.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<RabbitType>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RabbitType` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RabbitType entity) {
        // Only the id is bound, so type and name play no part in which row is deleted.
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<RabbitType>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched with the same value, so the key never changes. OR ABORT
        // stops the statement and undoes its change if a constraint is violated.
        return "UPDATE OR ABORT `RabbitType` SET `id` = ?,`type` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RabbitType entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // The fourth parameter is the WHERE id and repeats the value bound at index 1.
        statement.bindLong(4, entity.getId());
      }
    };
    // This statement takes no arguments and is reused across calls, which is why deleteAllData
    // acquires and releases it.
    this.deleteAllDataStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM RabbitType";
      }
    };
  }

  @Override
  public Object insert(final RabbitType rabbitType, Continuation<? super Long> continuation) {
    // The true flag asks Room to run the callable as a transaction off the calling thread. The
    // Object return follows the Kotlin suspend-function convention: either the result or a
    // suspension marker for the continuation.
    return androidx.room.CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Returns the rowid of the written row. For an id of 0 this is the newly assigned id,
          // and for a replaced row it is that row's id.
          long _result = insertionAdapter.insertAndReturnId(rabbitType);
          // Marking success before endTransaction commits the write. If the insert throws, this
          // line is skipped and endTransaction rolls the write back.
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final RabbitType type, Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle matches the row by id. The returned count of changed rows is discarded, so an
          // id with no row updates nothing and raises no error.
          updateAdapter.handle(type);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final RabbitType type, Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // As with update, a row that no longer exists is ignored without an error.
          deletionAdapter.handle(type);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertList(final RabbitType[] rabbitType, Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The whole array is written in one transaction, so a failure on any element rolls back
          // all of them. An empty array commits nothing.
          insertionAdapter.insert(rabbitType);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteAllData() {
    // Guards against running this blocking call inside a suspending transaction, where it could
    // deadlock on the connection.
    db.assertNotSuspendingTransaction();
    // acquire and release must be paired; the release is in the finally block so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllDataStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllDataStatement.release(_stmt);
    }
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, RabbitType> getAllData() {
    // Ordering by id keeps page boundaries stable when the limit/offset source fetches later
    // pages.
    final String _sql = "SELECT * FROM RabbitType ORDER BY id";
    // The query is acquired once and shared by every data source this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new androidx.paging.DataSource.Factory<Integer, RabbitType>() {
      @Override
      public androidx.room.paging.LimitOffsetDataSource<RabbitType> create() {
        // Listing the RabbitType table lets the source be invalidated when that table changes, so
        // the pager reloads.
        return new androidx.room.paging.LimitOffsetDataSource<RabbitType>(db, _statement, false, true, new String[]{"RabbitType"}) {
          @Override
          protected java.util.List<RabbitType> convertRows(Cursor cursor) {
            // getColumnIndexOrThrow fails loudly if a column is missing, rather than reading the
            // wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            // The cursor's row count presizes the list so it does not grow while filling.
            final java.util.List<RabbitType> _result = new java.util.ArrayList<RabbitType>(cursor.getCount());
            while(cursor.moveToNext()) {
              final RabbitType _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final int _tmpType;
              _tmpType = cursor.getInt(_cursorIndexOfType);
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              _item = new RabbitType(_tmpId,_tmpType,_tmpName);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<RabbitType> getAll() {
    // There is no ORDER BY, so row order is left to SQLite. getListType runs the same query sorted
    // by id.
    final String _sql = "SELECT * FROM RabbitType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<RabbitType> _result = new ArrayList<RabbitType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RabbitType _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new RabbitType(_tmpId,_tmpType,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor first and then releasing the query returns it to Room's shared pool;
      // both run even if mapping throws.
      _statement.release();
    }
  }

  @Override
  public List<RabbitType> getListType() {
    // Same mapping as getAll, but sorted by ascending id.
    final String _sql = "SELECT * FROM RabbitType ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<RabbitType> _result = new ArrayList<RabbitType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RabbitType _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new RabbitType(_tmpId,_tmpType,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RabbitType getRabbitType(int id) {
    final String _sql = "SELECT * FROM RabbitType WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id fills the single ? placeholder; the count of 1 passed to acquire must match the
    // number of placeholders.
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final RabbitType _result;
      // Only the first row is read; when no row has this id the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result = new RabbitType(_tmpId,_tmpType,_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RabbitType getRabbitTypeByName(String name) {
    // LIKE treats % and _ in the argument as wildcards and, for ASCII letters, ignores case by
    // default in SQLite. For example, "a%" can match several rows, and only the first row the
    // cursor returns is used.
    final String _sql = "SELECT * FROM RabbitType WHERE name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      // A null name makes the comparison NULL, which matches no row, so the method then returns
      // null.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final RabbitType _result;
      // An empty result leaves the cursor with no first row, and null is returned instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result = new RabbitType(_tmpId,_tmpType,_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to an int or a String and needs no
   * type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
