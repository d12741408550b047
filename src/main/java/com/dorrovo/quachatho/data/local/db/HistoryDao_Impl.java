/*
 * Carries out HistoryDao on a Room database handed in from outside. The constructor prepares the
 * insert, update and delete-all statements once, and the methods reuse them. insertAll blocks its
 * caller, while update and deleteAll suspend and run through CoroutinesRoom; each of the three
 * writes in one transaction. Every read maps rows through __convertRows, and the paged reads share
 * __pagedFactory, whose sources reload when History changes.
 */
package com.dorrovo.quachatho.data.local.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

import com.dorrovo.quachatho.data.models.History;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * uuid is unique, so inserting a row with a stored uuid replaces that row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<History> __insertionAdapterOfHistory;

  private final EntityDeletionOrUpdateAdapter<History> __updateAdapterOfHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next id. A History with id 0
        // becomes a new row, while one with id 7 replaces row 7 if it exists.
        return "INSERT OR REPLACE INTO `History` (`id`,`uuid`,`title`,`created`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getUuid());
        stmt.bindString(3, value.getTitle());
        stmt.bindLong(4, value.getCreated());
      }
    };
    this.__updateAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause binds the id a second time, at position 5, so only the row with that id
        // changes; an id with no row changes nothing. OR ABORT fails the statement if the new uuid
        // is already used by another row.
        return "UPDATE OR ABORT `History` SET `id` = ?,`uuid` = ?,`title` = ?,`created` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getUuid());
        stmt.bindString(3, value.getTitle());
        stmt.bindLong(4, value.getCreated());
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM History";
      }
    };
  }

  @Override
  public void insertAll(final List<History> histories) {
    // The blocking insert refuses to run inside a coroutine transaction. The whole list is one
    // transaction, so if one row fails none are kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistory.insert(histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final History history, final Continuation<? super Unit> continuation) {
    // The true flag makes CoroutinesRoom run the callable on Room's transaction executor, so the
    // caller suspends instead of blocking.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfHistory.handle(history);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is reused across calls and must be released in the finally below,
        // or the next acquire compiles a fresh one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // The LiveData re-runs the query whenever the History table changes while it is observed.
  @Override
  public LiveData<List<History>> getHistories() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM History ORDER BY id", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"History"}, false, new Callable<List<History>>() {
      @Override
      public List<History> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __convertRows(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The query object is kept for every re-run of the LiveData, so it is released only when the
      // callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, History> getHistoriesPaging() {
    // Rows come in ascending id order, so newly inserted rows appear at the end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM History ORDER BY id", 0);
    return __pagedFactory(_statement);
  }

  @Override
  public DataSource.Factory<Integer, History> searchHistoryWithTitle(final String query) {
    // The text is wrapped in % on both sides, so "ab" matches a title like "Cabin". SQLite's LIKE
    // ignores ASCII case, and % or _ inside query act as wildcards. A null query binds NULL, the
    // LIKE yields NULL, and no rows match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM History WHERE title LIKE '%' || ? || '%' ORDER BY id", 1);
    if (query == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, query);
    }
    return __pagedFactory(_statement);
  }

  private DataSource.Factory<Integer, History> __pagedFactory(final RoomSQLiteQuery _statement) {
    return new DataSource.Factory<Integer, History>() {
      @Override
      public LimitOffsetDataSource<History> create() {
        // Each create call returns a new source over the same statement. The flags mean no
        // wrapping transaction and an immediate observer on History, so a write invalidates the
        // source and the paging library asks the factory for another.
        return new LimitOffsetDataSource<History>(__db, _statement, false, true, "History") {
          @Override
          protected List<History> convertRows(Cursor cursor) {
            return __convertRows(cursor);
          }
        };
      }
    };
  }

  private static List<History> __convertRows(Cursor cursor) {
    // Columns are looked up by name once per cursor, which throws if the query lacks one, and the
    // list is sized from the row count.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
    final List<History> _result = new ArrayList<History>(cursor.getCount());
    while (cursor.moveToNext()) {
      _result.add(new History(cursor.getInt(_cursorIndexOfId), cursor.getString(_cursorIndexOfUuid),
          cursor.getString(_cursorIndexOfTitle), cursor.getLong(_cursorIndexOfCreated)));
    }
    return _result;
  }

  // Every History column maps to a plain number or string, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
