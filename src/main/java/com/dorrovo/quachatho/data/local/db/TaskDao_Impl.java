/*
 * Stores Task rows through Room and reads them back as plain lists or as paged sources. The
 * constructor builds the insert, delete and update adapters and three shared delete statements
 * once, and every later call reuses them. Suspend writes hand CoroutinesRoom.execute a callable
 * that runs one adapter inside a transaction. The blocking deletes acquire a shared statement, run
 * it in a transaction and release it. Reads bind their arguments to a RoomSQLiteQuery and pass it
 * to __queryList for an immediate list or to __pagedFactory for paging, and both turn cursor rows
 * into Task objects with __convertRows.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrovo.quachatho.data.models.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Task rows are keyed by their String id, so inserts replace a row with the same id. Date ranges
 * are half-open: from is included, to is not.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDao_Impl implements TaskDao {
  // Every adapter, shared statement, query and transaction in this class runs against this
  // database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Task> __insertionAdapterOfTask;

  private final EntityDeletionOrUpdateAdapter<Task> __deletionAdapterOfTask;

  private final EntityDeletionOrUpdateAdapter<Task> __updateAdapterOfTask;

  // Each shared statement is compiled once and then reused by every call to its delete method.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRabbit;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public TaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds all six columns through bindTask. With OR REPLACE, a task whose id is already stored
    // overwrites that row instead of failing.
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Task` (`id`,`rabbitId`,`taskType`,`date`,`note`,`done`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        bindTask(stmt, value);
      }
    };
    // Only the id is bound, so a task matches the stored row by id alone, whatever its other
    // fields hold.
    this.__deletionAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Task` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict throw. Since handle runs inside update's
        // transaction, the throw skips setTransactionSuccessful and nothing is written.
        return "UPDATE OR ABORT `Task` SET `id` = ?,`rabbitId` = ?,`taskType` = ?,`date` = ?,`note` = ?,`done` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        bindTask(stmt, value);
        // The WHERE id at position 7 is the same value as the SET id at position 1. An update
        // therefore never changes a task's id, and a task whose id is not stored updates no row.
        stmt.bindString(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteRabbit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Task WHERE rabbitId = ?";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Task WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Task";
      }
    };
  }

  // Columns 1..6 in table order; shared by insert and update.
  private static void bindTask(SupportSQLiteStatement stmt, Task value) {
    stmt.bindString(1, value.getId());
    // rabbitId is a nullable Integer, so a task with no rabbit is stored as NULL rather than
    // unboxed.
    if (value.getRabbitId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, value.getRabbitId());
    }
    stmt.bindLong(3, value.getTaskType());
    stmt.bindLong(4, value.getDate());
    stmt.bindString(5, value.getNote());
    // done is stored as 1 or 0, and __convertRows reads any nonzero value back as true.
    stmt.bindLong(6, value.getDone() ? 1 : 0);
  }

  @Override
  public Object insert(final Task task, final Continuation<? super Long> continuation) {
    // The true flag runs the callable on Room's transaction executor, so the caller suspends
    // instead of blocking while the row is written.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields SQLite's row id for the written row, a Long that is distinct
          // from the task's String id.
          final Long _result = __insertionAdapterOfTask.insertAndReturnId(task);
          // Marking success before endTransaction commits the write. If the adapter throws, this
          // line is skipped and endTransaction rolls the transaction back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertList(final Task[] taskList, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every task in the array goes in under one transaction, so a failure on any one of them
          // leaves none stored. An empty array commits nothing.
          __insertionAdapterOfTask.insert(taskList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Task task, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes by the task's id. When no row has that id, the statement changes nothing and
          // raises no error.
          __deletionAdapterOfTask.handle(task);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Task task, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTask.handle(task);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteRabbit(final int rabbitId) {
    // Throws when the thread is inside a suspending Room transaction, because this blocking call
    // must not be mixed into one.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one when another call holds it.
    // The release in the finally block returns it for reuse after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRabbit.acquire();
    _stmt.bindLong(1, rabbitId);
    __db.beginTransaction();
    try {
      // Removes every task whose rabbitId equals the argument. Tasks with a NULL rabbitId never
      // match.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRabbit.release(_stmt);
    }
  }

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null id binds NULL, and id = NULL is never true in SQL, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause, every task row is removed in one statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public List<Task> getTaskByDate(final long date, final long endDate) {
    // Example: date 1000 and endDate 2000 return tasks dated 1000 through 1999 in ascending date
    // order. A task dated 2000 falls into the next range, and equal bounds return an empty list.
    final String _sql = "SELECT * FROM Task WHERE date >= ? AND date < ? ORDER BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, date);
    _statement.bindLong(2, endDate);
    return __queryList(_statement);
  }

  @Override
  public List<Task> getAllTask() {
    final String _sql = "SELECT * FROM Task";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // There is no ORDER BY, so the list comes back in whatever order SQLite scans the table.
    return __queryList(_statement);
  }

  @Override
  public List<Task> getAllTaskByRabbit(final int rabbitId) {
    final String _sql = "SELECT * FROM Task WHERE rabbitId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, rabbitId);
    return __queryList(_statement);
  }

  @Override
  public Task getTask(final String id) {
    final String _sql = "SELECT * FROM Task WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final List<Task> _list = __queryList(_statement);
    // Returns only the first matching row, or null when none match. A null id always gives null
    // here.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public DataSource.Factory<Integer, Task> getAll() {
    // Pages every task with the oldest date first.
    final String _sql = "SELECT * FROM Task ORDER BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __pagedFactory(_statement);
  }

  /**
   * A null rabbitId or taskType matches every row.
   */
  @Override
  public DataSource.Factory<Integer, Task> getTask(final long dateFrom, final long dateTo,
      final Integer rabbitId, final Integer taskType) {
    // Each nullable filter is bound twice: once for the IS NULL test and once for the comparison.
    // With rabbitId 5, the test 5 IS NULL is false, so rabbitId = 5 must hold. With rabbitId null,
    // NULL IS NULL is true and the rabbit condition drops out. taskType works the same way at
    // positions 5 and 6.
    final String _sql = "SELECT * FROM Task WHERE date >= ? AND date < ? AND (? IS NULL OR rabbitId = ?) AND (? IS NULL OR taskType = ?) ORDER BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    _statement.bindLong(1, dateFrom);
    _statement.bindLong(2, dateTo);
    for (int _argIndex = 3; _argIndex <= 4; _argIndex++) {
      if (rabbitId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, rabbitId);
      }
    }
    for (int _argIndex = 5; _argIndex <= 6; _argIndex++) {
      if (taskType == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, taskType);
      }
    }
    return __pagedFactory(_statement);
  }

  @Override
  public DataSource.Factory<Integer, Task> getTaskByRabbit(final int rabbitId) {
    // Pages with the newest date first, the reverse of getAll and the date-range getTask.
    final String _sql = "SELECT * FROM Task WHERE rabbitId = ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, rabbitId);
    return __pagedFactory(_statement);
  }

  // Blocking read on the calling thread; the query is released afterwards.
  private List<Task> __queryList(final RoomSQLiteQuery _statement) {
    // Throws inside a suspending Room transaction, as the other blocking calls do. The finally
    // block closes the cursor even if __convertRows throws.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __convertRows(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every source the factory creates observes the Task table, so writes reload the pages.
  private DataSource.Factory<Integer, Task> __pagedFactory(final RoomSQLiteQuery _statement) {
    // The query is kept, not released, because every source this factory creates reads through it.
    // Each source counts the rows and loads pages with LIMIT and OFFSET over that same query.
    return new DataSource.Factory<Integer, Task>() {
      @Override
      public LimitOffsetDataSource<Task> create() {
        // false loads each page outside a transaction. true registers the Task table observer as
        // soon as the source is built, rather than on its first load.
        return new LimitOffsetDataSource<Task>(__db, _statement, false, true, "Task") {
          @Override
          protected List<Task> convertRows(Cursor cursor) {
            return __convertRows(cursor);
          }
        };
      }
    };
  }

  private static List<Task> __convertRows(Cursor cursor) {
    // Column positions are looked up by name once per cursor, and a missing column throws instead
    // of reading a wrong index.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitId");
    final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(cursor, "taskType");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
    final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(cursor, "done");
    // The cursor's row count sizes the list up front. An empty cursor yields an empty list, never
    // null.
    final List<Task> _result = new ArrayList<Task>(cursor.getCount());
    while (cursor.moveToNext()) {
      final Task _item = new Task();
      _item.setId(cursor.getString(_cursorIndexOfId));
      // A NULL rabbitId stays null instead of being read as 0.
      _item.setRabbitId(cursor.isNull(_cursorIndexOfRabbitId) ? null : cursor.getInt(_cursorIndexOfRabbitId));
      _item.setTaskType(cursor.getInt(_cursorIndexOfTaskType));
      _item.setDate(cursor.getLong(_cursorIndexOfDate));
      _item.setNote(cursor.getString(_cursorIndexOfNote));
      _item.setDone(cursor.getInt(_cursorIndexOfDone) != 0);
      _result.add(_item);
    }
    return _result;
  }

  // Returns an empty list because every column maps directly to a String, an integer or a boolean,
  // so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
