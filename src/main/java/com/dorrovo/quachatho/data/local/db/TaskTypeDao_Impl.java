/*
 * Implements TaskTypeDao over a Room database, mapping rows of the TaskType table to TaskType
 * objects through five columns. The constructor builds the insert, delete, update and delete-all
 * statements once, and the methods reuse them. The four methods that take a Continuation hand
 * their work to CoroutinesRoom.execute, and each callable opens, marks and ends its own
 * transaction. The read methods block: each acquires a pooled RoomSQLiteQuery, binds its
 * arguments, walks a cursor, then closes the cursor and releases the query in a finally block.
 * getAll instead returns a paging factory whose data sources run the query in limit/offset
 * windows.
 */
package com.dorrovo.quachatho.data.local.db;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;

import com.dorrovo.quachatho.data.models.TaskType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskTypeDao_Impl implements TaskTypeDao {
  // Database that every statement and query here runs against; its transaction calls bracket each
  // write.
  private final RoomDatabase __db;

  // Used by both insert and insertList, so one compiled statement serves every row written.
  private final EntityInsertionAdapter<TaskType> __insertionAdapterOfTaskType;

  // Used only by delete; it matches rows by id alone.
  private final EntityDeletionOrUpdateAdapter<TaskType> __deletionAdapterOfTaskType;

  // Used only by update; it rewrites all five columns of the row whose id matches.
  private final EntityDeletionOrUpdateAdapter<TaskType> __updateAdapterOfTaskType;

  // Used only by deleteAllData, which acquires it and later releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public TaskTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskType = new EntityInsertionAdapter<TaskType>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into SQL NULL, so an unsaved object is not stored with key 0 and
        // the table's own key rule applies. OR REPLACE means an object whose id already exists
        // overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `TaskType` (`id`,`type`,`name`,`rootTask`,`numberDayAfter`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskType value) {
        // Bind positions follow the column order in the query above: id, type, name, rootTask,
        // numberDayAfter.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        // name is the only nullable field, so a null name becomes SQL NULL. The other fields are
        // primitives and are bound directly.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getRootTask());
        stmt.bindLong(5, value.getNumberDayAfter());
      }
    };
    this.__deletionAdapterOfTaskType = new EntityDeletionOrUpdateAdapter<TaskType>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TaskType` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskType value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTaskType = new EntityDeletionOrUpdateAdapter<TaskType>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, so it always keeps its own value. OR ABORT makes a
        // constraint violation fail the statement and undo its changes instead of replacing rows.
        return "UPDATE OR ABORT `TaskType` SET `id` = ?,`type` = ?,`name` = ?,`rootTask` = ?,`numberDayAfter` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskType value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getRootTask());
        stmt.bindLong(5, value.getNumberDayAfter());
        // The sixth placeholder is the WHERE id, bound from the same getter as the first.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of the table is removed.
        return "DELETE FROM TaskType";
      }
    };
  }

  @Override
  public Object insert(final TaskType taskType, final Continuation<? super Long> continuation) {
    // The true flag sends the callable to Room's transaction executor. The callable then begins
    // the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id SQLite assigned or reused, which becomes the suspend call's Long
          // result.
          final Long _result = __insertionAdapterOfTaskType.insertAndReturnId(taskType);
          // Marking success before endTransaction commits the write. If the insert throws, this
          // line is skipped and the finally block rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertList(final TaskType[] taskTypes, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows go in one transaction, so one failing row rolls back the whole array. An
          // empty array commits an empty transaction.
          __insertionAdapterOfTaskType.insert(taskTypes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Only the id is used to find the row; a task type whose id matches no row deletes nothing.
  @Override
  public Object delete(final TaskType taskType, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, but that count is discarded here.
          __deletionAdapterOfTaskType.handle(taskType);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final TaskType taskType, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If no row has this id, nothing changes and no error is raised.
          __updateAdapterOfTaskType.handle(taskType);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteAllData() {
    // This method blocks instead of suspending, and the check stops it from running inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so it is free for the next call
      // even when the delete throws.
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, TaskType> getAll() {
    // Sorting by id gives a stable row order, so limit/offset windows do not skip or repeat rows
    // between pages.
    final String _sql = "SELECT * FROM TaskType ORDER BY id";
    // The query is acquired once, when getAll is called, and every data source the factory creates
    // shares it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, TaskType>() {
      @Override
      public LimitOffsetDataSource<TaskType> create() {
        // The table name passed here lets the data source watch TaskType, so changes to that table
        // invalidate the loaded pages.
        return new LimitOffsetDataSource<TaskType>(__db, _statement, false, true, "TaskType") {
          @Override
          protected List<TaskType> convertRows(Cursor cursor) {
            // Columns are found by name, so the column order SELECT * returns does not matter. A
            // missing column throws here before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfRootTask = CursorUtil.getColumnIndexOrThrow(cursor, "rootTask");
            final int _cursorIndexOfNumberDayAfter = CursorUtil.getColumnIndexOrThrow(cursor, "numberDayAfter");
            // The list is sized to the cursor's row count, so the loop adds rows without regrowing
            // it.
            final List<TaskType> _result = new ArrayList<TaskType>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TaskType _item;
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
              final int _tmpRootTask;
              _tmpRootTask = cursor.getInt(_cursorIndexOfRootTask);
              final int _tmpNumberDayAfter;
              _tmpNumberDayAfter = cursor.getInt(_cursorIndexOfNumberDayAfter);
              _item = new TaskType(_tmpId,_tmpType,_tmpName,_tmpRootTask,_tmpNumberDayAfter);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<TaskType> getAllRootTask() {
    // Rows with id 7 or type 99 are left out. A row with NULL in either column is also left out,
    // because comparing NULL with != is never true.
    final String _sql = "SELECT * FROM TaskType WHERE id != 7 AND type != 99";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same check as in deleteAllData, since this read blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRootTask = CursorUtil.getColumnIndexOrThrow(_cursor, "rootTask");
      final int _cursorIndexOfNumberDayAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "numberDayAfter");
      final List<TaskType> _result = new ArrayList<TaskType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskType _item;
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
        final int _tmpRootTask;
        _tmpRootTask = _cursor.getInt(_cursorIndexOfRootTask);
        final int _tmpNumberDayAfter;
        _tmpNumberDayAfter = _cursor.getInt(_cursorIndexOfNumberDayAfter);
        _item = new TaskType(_tmpId,_tmpType,_tmpName,_tmpRootTask,_tmpNumberDayAfter);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to the pool, and both happen even if row
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskType> getAllTaskType() {
    // There is no ORDER BY, so the database may return rows in any order.
    final String _sql = "SELECT * FROM TaskType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRootTask = CursorUtil.getColumnIndexOrThrow(_cursor, "rootTask");
      final int _cursorIndexOfNumberDayAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "numberDayAfter");
      final List<TaskType> _result = new ArrayList<TaskType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskType _item;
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
        final int _tmpRootTask;
        _tmpRootTask = _cursor.getInt(_cursorIndexOfRootTask);
        final int _tmpNumberDayAfter;
        _tmpNumberDayAfter = _cursor.getInt(_cursorIndexOfNumberDayAfter);
        _item = new TaskType(_tmpId,_tmpType,_tmpName,_tmpRootTask,_tmpNumberDayAfter);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskType> getAllTaskTypeByTaskRoot(final int id) {
    // Rows come back in ascending numberDayAfter order. Rows that share a value have no defined
    // order among themselves.
    final String _sql = "SELECT * FROM TaskType WHERE rootTask =? ORDER BY numberDayAfter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to a long for binding. Placeholders are numbered from 1.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRootTask = CursorUtil.getColumnIndexOrThrow(_cursor, "rootTask");
      final int _cursorIndexOfNumberDayAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "numberDayAfter");
      final List<TaskType> _result = new ArrayList<TaskType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskType _item;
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
        final int _tmpRootTask;
        _tmpRootTask = _cursor.getInt(_cursorIndexOfRootTask);
        final int _tmpNumberDayAfter;
        _tmpNumberDayAfter = _cursor.getInt(_cursorIndexOfNumberDayAfter);
        _item = new TaskType(_tmpId,_tmpType,_tmpName,_tmpRootTask,_tmpNumberDayAfter);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TaskType getTaskType(final int id) {
    final String _sql = "SELECT * FROM TaskType WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRootTask = CursorUtil.getColumnIndexOrThrow(_cursor, "rootTask");
      final int _cursorIndexOfNumberDayAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "numberDayAfter");
      final TaskType _result;
      // Only the first row is read. When no row has this id, the method returns null.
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
        final int _tmpRootTask;
        _tmpRootTask = _cursor.getInt(_cursorIndexOfRootTask);
        final int _tmpNumberDayAfter;
        _tmpNumberDayAfter = _cursor.getInt(_cursorIndexOfNumberDayAfter);
        _result = new TaskType(_tmpId,_tmpType,_tmpName,_tmpRootTask,_tmpNumberDayAfter);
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
  public TaskType getTaskTypeByName(final String search) {
    // LIKE gets the search text unchanged, so it matches only whole names unless the caller
    // includes % or _ wildcards. SQLite's default LIKE ignores case for ASCII letters, and only
    // the first matching row is returned.
    final String _sql = "SELECT * FROM TaskType WHERE name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null search is bound as NULL, and LIKE NULL matches no row, so the method then returns
    // null.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Unlike the other readers, this one looks up only id, type and name. rootTask and
      // numberDayAfter are never read from the row.
      final TaskType _result;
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
        // The three-argument constructor is used, so the two unread fields get whatever that
        // constructor gives them, not the stored values.
        _result = new TaskType(_tmpId,_tmpType,_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because the table's columns need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
