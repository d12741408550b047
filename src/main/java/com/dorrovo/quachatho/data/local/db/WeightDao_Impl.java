/*
 * Stores and reads Weight rows through Room, as plain lists or as paged sources that reload when
 * the Weight table changes. The constructor builds the insert, delete and update adapters and two
 * shared delete statements once, and insert and update bind the same five columns through
 * bindWeight. Suspend writes run one adapter inside a transaction via CoroutinesRoom.execute. The
 * blocking deletes acquire a shared statement, run it in a transaction and release it. Reads bind
 * a RoomSQLiteQuery and send it to __queryList for an immediate list or to __pagedFactory for
 * paging, and both convert rows with __convertRows.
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

import com.dorrovo.quachatho.data.models.Weight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * An id of 0 becomes NULL through nullif on insert, so SQLite assigns a new id; lists are newest
 * date first except getAll and getAllDataByRabbit, which have no order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WeightDao_Impl implements WeightDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Weight> __insertionAdapterOfWeight;

  private final EntityDeletionOrUpdateAdapter<Weight> __deletionAdapterOfWeight;

  private final EntityDeletionOrUpdateAdapter<Weight> __updateAdapterOfWeight;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRabbit;

  public WeightDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeight = new EntityInsertionAdapter<Weight>(__db) {
      @Override
      public String createQuery() {
        // Example: a weight with id 0 binds NULL for id, and SQLite picks a fresh id. A weight
        // with id 12 replaces whatever row already has id 12.
        return "INSERT OR REPLACE INTO `Weight` (`id`,`rabbitId`,`date`,`weight`,`note`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Weight value) {
        bindWeight(stmt, value);
      }
    };
    this.__deletionAdapterOfWeight = new EntityDeletionOrUpdateAdapter<Weight>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Weight` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Weight value) {
        // Matches the stored row by id alone and ignores the other fields of the passed weight.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWeight = new EntityDeletionOrUpdateAdapter<Weight>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT throws on a constraint conflict. The throw skips
        // setTransactionSuccessful in update, so nothing is written.
        return "UPDATE OR ABORT `Weight` SET `id` = ?,`rabbitId` = ?,`date` = ?,`weight` = ?,`note` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Weight value) {
        bindWeight(stmt, value);
        // The WHERE id equals the SET id at position 1, so an update keeps the id. A weight whose
        // id is not stored changes no row.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Weight";
      }
    };
    this.__preparedStmtOfDeleteRabbit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Weight WHERE rabbitId = ?";
      }
    };
  }

  // Columns 1..5 in table order; shared by insert and update.
  private static void bindWeight(SupportSQLiteStatement stmt, Weight value) {
    // The id is bound as it is. The insert statement's nullif turns 0 into NULL, while the update
    // statement stores it unchanged.
    stmt.bindLong(1, value.getId());
    // rabbitId is bound as a number with no NULL branch, unlike note.
    stmt.bindLong(2, value.getRabbitId());
    stmt.bindLong(3, value.getDate());
    // The weight is bound as a double and read back with getFloat in __convertRows, so it returns
    // at float precision.
    stmt.bindDouble(4, value.getWeight());
    // A missing note is stored as NULL, and __convertRows restores it as null.
    if (value.getNote() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getNote());
    }
  }

  @Override
  public Object insert(final Weight weight, final Continuation<? super Long> continuation) {
    // The true flag runs the callable on Room's transaction executor, so the caller suspends
    // instead of blocking.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // When the weight was passed with id 0, the returned row id is the id SQLite assigned,
          // which lets the caller learn the new key.
          final Long _result = __insertionAdapterOfWeight.insertAndReturnId(weight);
          // Success is marked only after the write returns. A throw skips it, and endTransaction
          // rolls the transaction back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertList(final Weight[] weight, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All weights are written in one transaction, so a failure on any of them leaves none
          // stored. Each weight with id 0 gets its own fresh id.
          __insertionAdapterOfWeight.insert(weight);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Weight weight, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // When no row has the weight's id, nothing is deleted and no error is raised.
          __deletionAdapterOfWeight.handle(weight);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Weight weight, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfWeight.handle(weight);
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
    // Throws when reached from inside a suspending Room transaction, because this delete blocks
    // the calling thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause, every weight row is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public void deleteRabbit(final Integer rabbitId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRabbit.acquire();
    // A null rabbitId binds NULL, and rabbitId = NULL is never true, so no rows are deleted.
    if (rabbitId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, rabbitId);
    }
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
  public List<Weight> getAll() {
    // There is no ORDER BY, so the order is whatever SQLite's scan gives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Weight", 0);
    return __queryList(_statement);
  }

  @Override
  public List<Weight> getAllDataByRabbit(final Integer rabbitId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Weight WHERE rabbitId = ?", 1);
    // As in deleteRabbit, a null rabbitId matches no row, so the result is an empty list.
    if (rabbitId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, rabbitId);
    }
    return __queryList(_statement);
  }

  /**
   * The rabbit's weights, newest date first, so element 0 is the latest weighing.
   */
  @Override
  public List<Weight> getAllDataByRabbitAndOrder(final int rabbitId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Weight WHERE rabbitId = ? ORDER BY date DESC", 1);
    _statement.bindLong(1, rabbitId);
    return __queryList(_statement);
  }

  @Override
  public DataSource.Factory<Integer, Weight> getAllData() {
    // Pages all weights with the newest date first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Weight ORDER BY date DESC", 0);
    return __pagedFactory(_statement);
  }

  @Override
  public DataSource.Factory<Integer, Weight> getData(final Integer rabbitId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Weight WHERE rabbitId = ? ORDER BY date DESC", 1);
    // A null rabbitId gives a factory whose sources hold no rows.
    if (rabbitId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, rabbitId);
    }
    return __pagedFactory(_statement);
  }

  private List<Weight> __queryList(final RoomSQLiteQuery _statement) {
    // The finally block closes the cursor and releases the query even when conversion throws, so
    // the query must not be used after this call.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __convertRows(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private DataSource.Factory<Integer, Weight> __pagedFactory(final RoomSQLiteQuery _statement) {
    // The query is kept, not released, because every source this factory creates reads through it.
    // Each source counts the rows and loads pages with LIMIT and OFFSET.
    return new DataSource.Factory<Integer, Weight>() {
      @Override
      public LimitOffsetDataSource<Weight> create() {
        // false loads pages outside a transaction. true registers the Weight table observer as
        // soon as the source exists, so any write invalidates the source and the list reloads.
        return new LimitOffsetDataSource<Weight>(__db, _statement, false, true, "Weight") {
          @Override
          protected List<Weight> convertRows(Cursor cursor) {
            return __convertRows(cursor);
          }
        };
      }
    };
  }

  private static List<Weight> __convertRows(Cursor cursor) {
    // Column positions are found by name once per cursor, and a missing column throws rather than
    // reading a wrong index.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitId");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
    // The cursor's row count sizes the list, and an empty cursor gives an empty list.
    final List<Weight> _result = new ArrayList<Weight>(cursor.getCount());
    while (cursor.moveToNext()) {
      final Weight _item = new Weight();
      _item.setId(cursor.getInt(_cursorIndexOfId));
      _item.setRabbitId(cursor.getInt(_cursorIndexOfRabbitId));
      _item.setDate(cursor.getLong(_cursorIndexOfDate));
      _item.setWeight(cursor.getFloat(_cursorIndexOfWeight));
      _item.setNote(cursor.isNull(_cursorIndexOfNote) ? null : cursor.getString(_cursorIndexOfNote));
      _result.add(_item);
    }
    return _result;
  }

  // Every column maps to a number or a String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
