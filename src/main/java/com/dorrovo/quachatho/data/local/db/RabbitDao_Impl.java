/*
 * Maps rows of the Rabbit table in a Room database to Rabbit objects and back, implementing the
 * RabbitDao queries. The constructor builds three entity adapters and one shared DELETE statement
 * against the same database. Every write runs inside a database transaction, so a failure partway
 * through rolls the whole call back. Reads come in three shapes: suspend methods that run their
 * cursor work through CoroutinesRoom, blocking methods that run on the calling thread, and
 * DataSource.Factory methods that hand a bound query to LimitOffsetDataSource for paged loading
 * that reacts to table changes. Each read that returns rabbits turns every cursor row into a
 * Rabbit with the same twelve-column mapping, reading the ten nullable-typed columns as null
 * rather than zero.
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

import com.dorrovo.quachatho.data.models.Rabbit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Keeps no per-call state in fields. The database handle and the four write statements are fixed
 * at construction, and each read builds its own RoomSQLiteQuery for that call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RabbitDao_Impl implements RabbitDao {
  // Database that every statement and query here runs against. It also supplies beginTransaction,
  // setTransactionSuccessful and endTransaction, which wrap each write.
  private final RoomDatabase __db;

  // Binds a Rabbit to the twelve-column INSERT OR REPLACE. insert, insertAll and insertList all
  // use it, so the three share the same conflict and id rules.
  private final EntityInsertionAdapter<Rabbit> __insertionAdapterOfRabbit;

  // Deletes by primary key only, so the other eleven fields of the Rabbit passed to delete play no
  // part.
  private final EntityDeletionOrUpdateAdapter<Rabbit> __deletionAdapterOfRabbit;

  // Rewrites all twelve columns of the row whose id equals the Rabbit's id. Only update uses it.
  private final EntityDeletionOrUpdateAdapter<Rabbit> __updateAdapterOfRabbit;

  // Reusable compiled DELETE with no arguments. The acquire and release calls in deleteAllData
  // hand it out and take it back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  // Builds the statement objects only. Each createQuery string is compiled when its statement is
  // first acquired, so a bad column name surfaces on first use, not here.
  public RabbitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRabbit = new EntityInsertionAdapter<Rabbit>(__db) {
      @Override
      public String createQuery() {
        // Under INSERT OR REPLACE, a row that collides on a unique key, such as the same id, is
        // deleted and the new one is written in its place. nullif(?, 0) turns an id of 0 into
        // NULL. With id as the integer primary key, SQLite then picks the next free key, so a
        // Rabbit built with id 0 gets a fresh id instead of targeting a row 0.
        return "INSERT OR REPLACE INTO `Rabbit` (`id`,`rabbitCode`,`rabbitType`,`motherRabbitId`,`fatherRabbitId`,`birthday`,`cageCode`,`lastMatingDate`,`weight`,`note`,`pathLocalImage`,`urlImage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Rabbit value) {
        // Placeholders are positional: indexes 1 to 12 must follow the column list in createQuery
        // exactly. Otherwise values land in the wrong columns, and SQLite's loose typing raises no
        // error.
        statement.bindLong(1, value.getId());
        // Boxed fields are checked first because bindString, bindLong and bindDouble take non-null
        // values. Passing a null boxed value would fail instead of storing NULL.
        if (value.getRabbitCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getRabbitCode());
        }
        // id and rabbitType are bound without a null check, so they are always written as numbers
        // and never as NULL.
        statement.bindLong(3, value.getRabbitType());
        if (value.getMotherRabbitId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getMotherRabbitId());
        }
        if (value.getFatherRabbitId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getFatherRabbitId());
        }
        if (value.getBirthday() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getBirthday());
        }
        if (value.getCageCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCageCode());
        }
        if (value.getLastMatingDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getLastMatingDate());
        }
        if (value.getWeight() == null) {
          statement.bindNull(9);
        } else {
          // weight goes in through bindDouble but every read takes it back with getFloat, so only
          // float precision survives a round trip. For example, 70.123456789 comes back as about
          // 70.12346.
          statement.bindDouble(9, value.getWeight());
        }
        if (value.getNote() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getNote());
        }
        if (value.getPathLocalImage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPathLocalImage());
        }
        if (value.getUrlImage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getUrlImage());
        }
      }
    };
    this.__deletionAdapterOfRabbit = new EntityDeletionOrUpdateAdapter<Rabbit>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Rabbit` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Rabbit value) {
        // Only the id is bound, so handle removes the row with that id even if the passed object's
        // other fields are stale. An id with no matching row deletes nothing and raises no error.
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRabbit = new EntityDeletionOrUpdateAdapter<Rabbit>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops this statement and throws on a constraint violation, such as a
        // unique or NOT NULL rule on the table. The exception then skips setTransactionSuccessful
        // in update, which rolls the change back.
        return "UPDATE OR ABORT `Rabbit` SET `id` = ?,`rabbitCode` = ?,`rabbitType` = ?,`motherRabbitId` = ?,`fatherRabbitId` = ?,`birthday` = ?,`cageCode` = ?,`lastMatingDate` = ?,`weight` = ?,`note` = ?,`pathLocalImage` = ?,`urlImage` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Rabbit value) {
        // Position 1 sets id to the same value that position 13 matches on, so update never moves
        // a row to a different id.
        statement.bindLong(1, value.getId());
        if (value.getRabbitCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getRabbitCode());
        }
        statement.bindLong(3, value.getRabbitType());
        if (value.getMotherRabbitId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getMotherRabbitId());
        }
        if (value.getFatherRabbitId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getFatherRabbitId());
        }
        if (value.getBirthday() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getBirthday());
        }
        if (value.getCageCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCageCode());
        }
        if (value.getLastMatingDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getLastMatingDate());
        }
        if (value.getWeight() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, value.getWeight());
        }
        if (value.getNote() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getNote());
        }
        if (value.getPathLocalImage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPathLocalImage());
        }
        if (value.getUrlImage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getUrlImage());
        }
        // Binding the id again at 13 fills the WHERE clause. An id that matches no row updates
        // nothing and raises no error.
        statement.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes no arguments, so one compiled copy can be shared across every deleteAllData call.
        return "DELETE FROM Rabbit";
      }
    };
  }

  // Suspends the caller while the insert runs and resumes with the row id. An Object return with a
  // trailing Continuation is how a Kotlin suspend function appears from Java.
  @Override
  public Object insert(final Rabbit rabbit, Continuation<? super Long> continuation) {
    // Passing true makes CoroutinesRoom run the callable on Room's transaction dispatcher, off the
    // caller's thread. If the current thread already holds an open transaction, it calls the
    // callable directly instead.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The begin/end pair brackets the write. Unless setTransactionSuccessful is reached in
        // between, endTransaction discards everything done inside it.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the SQLite rowid of the written row. With nullif, an id of 0
          // yields the newly assigned key, while a non-zero id yields that same id after a
          // replace.
          final Long _result = __insertionAdapterOfRabbit.insertAndReturnId(rabbit);
          // Marking success must come after the write and before endTransaction. If
          // insertAndReturnId throws, this line is skipped and the finally block rolls the insert
          // back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on both success and failure, so the transaction is always closed and any
          // exception still reaches the suspended caller.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes every element of the array in one transaction. If any row fails, none of the rows from
  // this call stay written. An empty array commits an empty transaction and changes nothing.
  @Override
  public Object insertAll(final Rabbit[] rabbits, Continuation<? super Unit> continuation) {
    // true again: the whole batch runs on the transaction dispatcher, so the rows are written as a
    // single unit off the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter reuses one compiled statement for all elements and rebinds it for each
          // Rabbit. Every element follows the same OR REPLACE and id-0 rules as insert.
          __insertionAdapterOfRabbit.insert(rabbits);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same statement, transaction and rollback behaviour as insertAll; the two methods differ only
  // in name.
  @Override
  public Object insertList(final Rabbit[] rabbit, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRabbit.insert(rabbit);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspends until the delete commits. The Rabbit is matched by id alone.
  @Override
  public Object delete(final Rabbit rabbit, Continuation<? super Unit> continuation) {
    // The DELETE runs inside a transaction on the transaction dispatcher, so a concurrent write is
    // not interleaved with it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the id and runs the DELETE. The affected-row count it returns is not
          // passed on, so the caller cannot tell whether a row was actually removed.
          __deletionAdapterOfRabbit.handle(rabbit);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspends until the update commits. Matching is by the Rabbit's id, so the object must carry
  // the id of an existing row to change anything.
  @Override
  public Object update(final Rabbit rabbit, Continuation<? super Unit> continuation) {
    // Like the other writes, this runs through the transaction dispatcher, and a thrown abort
    // leaves the previous row values in place.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, but that result is discarded and the caller
          // gets Unit.
          __updateAdapterOfRabbit.handle(rabbit);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking, not suspend: it runs the DELETE on the calling thread and returns only after the
  // commit.
  @Override
  public void deleteAllData() {
    // Throws if called while a suspending coroutine transaction is active, where a blocking call
    // like this one is not allowed.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It must be matched by the release in the
    // finally block; otherwise later calls get a newly compiled copy instead of the cached one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete removes every row of Rabbit and returns how many rows went. That count
      // is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so this call keeps the statement until the transaction has
      // fully closed, whether or not it succeeded.
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  // Suspend counterpart of getListRabbit: same SELECT and row mapping, but the cursor work runs
  // through CoroutinesRoom instead of on the calling thread.
  @Override
  public Object getAll(Continuation<? super List<Rabbit>> continuation) {
    final String _sql = "SELECT * FROM Rabbit";
    // Takes a pooled RoomSQLiteQuery with room for 0 arguments. The callable's finally block
    // releases it once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: the read is not wrapped in a transaction and runs on Room's query dispatcher instead
    // of the transaction one.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Rabbit>>() {
      @Override
      public List<Rabbit> call() throws Exception {
        // The two trailing arguments mean no copy of the cursor is made and no cancellation signal
        // is attached to this query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop, not per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column,
          // for example after a schema change that dropped it.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRabbitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rabbitCode");
          final int _cursorIndexOfRabbitType = CursorUtil.getColumnIndexOrThrow(_cursor, "rabbitType");
          final int _cursorIndexOfMotherRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "motherRabbitId");
          final int _cursorIndexOfFatherRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherRabbitId");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfCageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cageCode");
          final int _cursorIndexOfLastMatingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMatingDate");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfPathLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "pathLocalImage");
          final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImage");
          // Presized to the row count. An empty table gives an empty list, never null.
          final List<Rabbit> _result = new ArrayList<Rabbit>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Rabbit _item;
            final int _tmpId;
            // id and rabbitType are read with getInt and no isNull check because they fill
            // primitive int parameters. An Android cursor returns 0 for a NULL read this way.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpRabbitCode;
            if (_cursor.isNull(_cursorIndexOfRabbitCode)) {
              _tmpRabbitCode = null;
            } else {
              _tmpRabbitCode = _cursor.getString(_cursorIndexOfRabbitCode);
            }
            final int _tmpRabbitType;
            _tmpRabbitType = _cursor.getInt(_cursorIndexOfRabbitType);
            final Integer _tmpMotherRabbitId;
            if (_cursor.isNull(_cursorIndexOfMotherRabbitId)) {
              _tmpMotherRabbitId = null;
            } else {
              // Parent ids are boxed so a NULL column stays null. A rabbit with no recorded mother
              // gets motherRabbitId null, while a stored 0 stays 0.
              _tmpMotherRabbitId = _cursor.getInt(_cursorIndexOfMotherRabbitId);
            }
            final Integer _tmpFatherRabbitId;
            if (_cursor.isNull(_cursorIndexOfFatherRabbitId)) {
              _tmpFatherRabbitId = null;
            } else {
              _tmpFatherRabbitId = _cursor.getInt(_cursorIndexOfFatherRabbitId);
            }
            final Long _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              // birthday and lastMatingDate are read as 64-bit longs, matching how bindLong wrote
              // them.
              _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
            }
            final String _tmpCageCode;
            if (_cursor.isNull(_cursorIndexOfCageCode)) {
              _tmpCageCode = null;
            } else {
              _tmpCageCode = _cursor.getString(_cursorIndexOfCageCode);
            }
            final Long _tmpLastMatingDate;
            if (_cursor.isNull(_cursorIndexOfLastMatingDate)) {
              _tmpLastMatingDate = null;
            } else {
              _tmpLastMatingDate = _cursor.getLong(_cursorIndexOfLastMatingDate);
            }
            final Float _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              // getFloat narrows the stored REAL to float, which is the read side of the
              // bindDouble in the insertion and update adapters.
              _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final String _tmpPathLocalImage;
            if (_cursor.isNull(_cursorIndexOfPathLocalImage)) {
              _tmpPathLocalImage = null;
            } else {
              _tmpPathLocalImage = _cursor.getString(_cursorIndexOfPathLocalImage);
            }
            final String _tmpUrlImage;
            if (_cursor.isNull(_cursorIndexOfUrlImage)) {
              _tmpUrlImage = null;
            } else {
              _tmpUrlImage = _cursor.getString(_cursorIndexOfUrlImage);
            }
            // Argument order must match the Rabbit constructor's parameters. Swapping two values
            // of the same type, such as cageCode and note, would compile and silently mix the
            // fields.
            _item = new Rabbit(_tmpId,_tmpRabbitCode,_tmpRabbitType,_tmpMotherRabbitId,_tmpFatherRabbitId,_tmpBirthday,_tmpCageCode,_tmpLastMatingDate,_tmpWeight,_tmpNote,_tmpPathLocalImage,_tmpUrlImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both run even when mapping throws, so the cursor is not leaked and the pooled query
          // object goes back to Room's pool for other calls.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Blocking read of the rows whose rabbitType is 1. The order is not guaranteed because the query
  // has no ORDER BY.
  @Override
  public List<Rabbit> getAllFemaleRabbitList() {
    final String _sql = "SELECT * FROM Rabbit WHERE rabbitType = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Must not be called from inside a suspending transaction. DBUtil.query below then runs on the
    // caller's own thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRabbitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rabbitCode");
      final int _cursorIndexOfRabbitType = CursorUtil.getColumnIndexOrThrow(_cursor, "rabbitType");
      final int _cursorIndexOfMotherRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "motherRabbitId");
      final int _cursorIndexOfFatherRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherRabbitId");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfCageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cageCode");
      final int _cursorIndexOfLastMatingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMatingDate");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfPathLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "pathLocalImage");
      final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImage");
      final List<Rabbit> _result = new ArrayList<Rabbit>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Rabbit _item;
        final int _tmpId;
        // Same per-row mapping as getAll. A second row with the same content becomes a separate
        // Rabbit object; nothing here deduplicates.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpRabbitCode;
        if (_cursor.isNull(_cursorIndexOfRabbitCode)) {
          _tmpRabbitCode = null;
        } else {
          _tmpRabbitCode = _cursor.getString(_cursorIndexOfRabbitCode);
        }
        final int _tmpRabbitType;
        _tmpRabbitType = _cursor.getInt(_cursorIndexOfRabbitType);
        final Integer _tmpMotherRabbitId;
        if (_cursor.isNull(_cursorIndexOfMotherRabbitId)) {
          _tmpMotherRabbitId = null;
        } else {
          _tmpMotherRabbitId = _cursor.getInt(_cursorIndexOfMotherRabbitId);
        }
        final Integer _tmpFatherRabbitId;
        if (_cursor.isNull(_cursorIndexOfFatherRabbitId)) {
          _tmpFatherRabbitId = null;
        } else {
          _tmpFatherRabbitId = _cursor.getInt(_cursorIndexOfFatherRabbitId);
        }
        final Long _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
        }
        final String _tmpCageCode;
        if (_cursor.isNull(_cursorIndexOfCageCode)) {
          _tmpCageCode = null;
        } else {
          _tmpCageCode = _cursor.getString(_cursorIndexOfCageCode);
        }
        final Long _tmpLastMatingDate;
        if (_cursor.isNull(_cursorIndexOfLastMatingDate)) {
          _tmpLastMatingDate = null;
        } else {
          _tmpLastMatingDate = _cursor.getLong(_cursorIndexOfLastMatingDate);
        }
        final Float _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpPathLocalImage;
        if (_cursor.isNull(_cursorIndexOfPathLocalImage)) {
          _tmpPathLocalImage = null;
        } else {
          _tmpPathLocalImage = _cursor.getString(_cursorIndexOfPathLocalImage);
        }
        final String _tmpUrlImage;
        if (_cursor.isNull(_cursorIndexOfUrlImage)) {
          _tmpUrlImage = null;
        } else {
          _tmpUrlImage = _cursor.getString(_cursorIndexOfUrlImage);
        }
        _item = new Rabbit(_tmpId,_tmpRabbitCode,_tmpRabbitType,_tmpMotherRabbitId,_tmpFatherRabbitId,_tmpBirthday,_tmpCageCode,_tmpLastMatingDate,_tmpWeight,_tmpNote,_tmpPathLocalImage,_tmpUrlImage);
        _result.add(_item);
      }
      // Returns a list built once from this cursor. Later changes to the table are not reflected
      // in it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking counterpart of getAll: every row, no filter, unspecified order, read on the calling
  // thread.
  @Override
  public List<Rabbit> getListRabbit() {
    final String _sql = "SELECT * FROM Rabbit";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRabbitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rabbitCode");
      final int _cursorIndexOfRabbitType = CursorUtil.getColumnIndexOrThrow(_cursor, "rabbitType");
      final int _cursorIndexOfMotherRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "motherRabbitId");
      final int _cursorIndexOfFatherRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherRabbitId");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfCageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cageCode");
      final int _cursorIndexOfLastMatingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMatingDate");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfPathLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "pathLocalImage");
      final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImage");
      final List<Rabbit> _result = new ArrayList<Rabbit>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Rabbit _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpRabbitCode;
        if (_cursor.isNull(_cursorIndexOfRabbitCode)) {
          _tmpRabbitCode = null;
        } else {
          _tmpRabbitCode = _cursor.getString(_cursorIndexOfRabbitCode);
        }
        final int _tmpRabbitType;
        _tmpRabbitType = _cursor.getInt(_cursorIndexOfRabbitType);
        final Integer _tmpMotherRabbitId;
        if (_cursor.isNull(_cursorIndexOfMotherRabbitId)) {
          _tmpMotherRabbitId = null;
        } else {
          _tmpMotherRabbitId = _cursor.getInt(_cursorIndexOfMotherRabbitId);
        }
        final Integer _tmpFatherRabbitId;
        if (_cursor.isNull(_cursorIndexOfFatherRabbitId)) {
          _tmpFatherRabbitId = null;
        } else {
          _tmpFatherRabbitId = _cursor.getInt(_cursorIndexOfFatherRabbitId);
        }
        final Long _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
        }
        final String _tmpCageCode;
        if (_cursor.isNull(_cursorIndexOfCageCode)) {
          _tmpCageCode = null;
        } else {
          _tmpCageCode = _cursor.getString(_cursorIndexOfCageCode);
        }
        final Long _tmpLastMatingDate;
        if (_cursor.isNull(_cursorIndexOfLastMatingDate)) {
          _tmpLastMatingDate = null;
        } else {
          _tmpLastMatingDate = _cursor.getLong(_cursorIndexOfLastMatingDate);
        }
        final Float _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpPathLocalImage;
        if (_cursor.isNull(_cursorIndexOfPathLocalImage)) {
          _tmpPathLocalImage = null;
        } else {
          _tmpPathLocalImage = _cursor.getString(_cursorIndexOfPathLocalImage);
        }
        final String _tmpUrlImage;
        if (_cursor.isNull(_cursorIndexOfUrlImage)) {
          _tmpUrlImage = null;
        } else {
          _tmpUrlImage = _cursor.getString(_cursorIndexOfUrlImage);
        }
        _item = new Rabbit(_tmpId,_tmpRabbitCode,_tmpRabbitType,_tmpMotherRabbitId,_tmpFatherRabbitId,_tmpBirthday,_tmpCageCode,_tmpLastMatingDate,_tmpWeight,_tmpNote,_tmpPathLocalImage,_tmpUrlImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking count of all rows; an empty table gives 0.
  @Override
  public int getNumberRabbit() {
    // SQLite table names are case-insensitive, so lowercase rabbit names the same table as Rabbit.
    // COUNT(id) counts only rows with a non-NULL id.
    final String _sql = "SELECT COUNT(id) FROM rabbit";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always produces one row, so the fallback to 0 applies only if the cursor
      // unexpectedly has no first row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking count of rows whose rabbitType is 2. With no such rows, COUNT gives 0.
  @Override
  public int getNumberMaleRabbit() {
    final String _sql = "SELECT COUNT(id) FROM rabbit WHERE rabbitType = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rabbitType 1, the same filter getAllFemaleRabbitList uses. Its result equals that
  // list's size as long as no write runs between the two calls.
  @Override
  public int getNumberFemaleRabbit() {
    final String _sql = "SELECT COUNT(id) FROM rabbit WHERE rabbitType = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspends and returns the first Rabbit whose rabbitCode matches code under LIKE, or null when
  // none matches.
  @Override
  public Object getRabbitByCode(final String code, Continuation<? super Rabbit> continuation) {
    // With no added wildcards, LIKE acts as a whole-value match that ignores ASCII case, so code
    // r01 finds a row stored as R01. A % or _ inside code still works as a wildcard. With several
    // matches, the row returned depends on SQLite's scan order.
    final String _sql = "SELECT * FROM Rabbit WHERE rabbitCode LIKE ?";
    // The query is acquired and bound here on the caller's thread, before execute, so the argument
    // is fixed at call time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and rabbitCode LIKE NULL is never true, so the call resolves to
    // null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a read-only lookup that runs on the query dispatcher without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Rabbit>() {
      @Override
      public Rabbit call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRabbitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rabbitCode");
          final int _cursorIndexOfRabbitType = CursorUtil.getColumnIndexOrThrow(_cursor, "rabbitType");
          final int _cursorIndexOfMotherRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "motherRabbitId");
          final int _cursorIndexOfFatherRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherRabbitId");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfCageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cageCode");
          final int _cursorIndexOfLastMatingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMatingDate");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfPathLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "pathLocalImage");
          final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImage");
          final Rabbit _result;
          // Only the first row is mapped; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpRabbitCode;
            if (_cursor.isNull(_cursorIndexOfRabbitCode)) {
              _tmpRabbitCode = null;
            } else {
              _tmpRabbitCode = _cursor.getString(_cursorIndexOfRabbitCode);
            }
            final int _tmpRabbitType;
            _tmpRabbitType = _cursor.getInt(_cursorIndexOfRabbitType);
            final Integer _tmpMotherRabbitId;
            if (_cursor.isNull(_cursorIndexOfMotherRabbitId)) {
              _tmpMotherRabbitId = null;
            } else {
              _tmpMotherRabbitId = _cursor.getInt(_cursorIndexOfMotherRabbitId);
            }
            final Integer _tmpFatherRabbitId;
            if (_cursor.isNull(_cursorIndexOfFatherRabbitId)) {
              _tmpFatherRabbitId = null;
            } else {
              _tmpFatherRabbitId = _cursor.getInt(_cursorIndexOfFatherRabbitId);
            }
            final Long _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
            }
            final String _tmpCageCode;
            if (_cursor.isNull(_cursorIndexOfCageCode)) {
              _tmpCageCode = null;
            } else {
              _tmpCageCode = _cursor.getString(_cursorIndexOfCageCode);
            }
            final Long _tmpLastMatingDate;
            if (_cursor.isNull(_cursorIndexOfLastMatingDate)) {
              _tmpLastMatingDate = null;
            } else {
              _tmpLastMatingDate = _cursor.getLong(_cursorIndexOfLastMatingDate);
            }
            final Float _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final String _tmpPathLocalImage;
            if (_cursor.isNull(_cursorIndexOfPathLocalImage)) {
              _tmpPathLocalImage = null;
            } else {
              _tmpPathLocalImage = _cursor.getString(_cursorIndexOfPathLocalImage);
            }
            final String _tmpUrlImage;
            if (_cursor.isNull(_cursorIndexOfUrlImage)) {
              _tmpUrlImage = null;
            } else {
              _tmpUrlImage = _cursor.getString(_cursorIndexOfUrlImage);
            }
            _result = new Rabbit(_tmpId,_tmpRabbitCode,_tmpRabbitType,_tmpMotherRabbitId,_tmpFatherRabbitId,_tmpBirthday,_tmpCageCode,_tmpLastMatingDate,_tmpWeight,_tmpNote,_tmpPathLocalImage,_tmpUrlImage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Suspends and returns the Rabbit with this id, or null if no row has it.
  @Override
  public Object getRabbitById(final int id, Continuation<? super Rabbit> continuation) {
    final String _sql = "SELECT * FROM Rabbit WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding; every int value fits.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs on the query dispatcher like the other suspend reads. The statement was already bound
    // before the coroutine suspended.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Rabbit>() {
      @Override
      public Rabbit call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRabbitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rabbitCode");
          final int _cursorIndexOfRabbitType = CursorUtil.getColumnIndexOrThrow(_cursor, "rabbitType");
          final int _cursorIndexOfMotherRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "motherRabbitId");
          final int _cursorIndexOfFatherRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherRabbitId");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfCageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cageCode");
          final int _cursorIndexOfLastMatingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMatingDate");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfPathLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "pathLocalImage");
          final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImage");
          final Rabbit _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpRabbitCode;
            if (_cursor.isNull(_cursorIndexOfRabbitCode)) {
              _tmpRabbitCode = null;
            } else {
              _tmpRabbitCode = _cursor.getString(_cursorIndexOfRabbitCode);
            }
            final int _tmpRabbitType;
            _tmpRabbitType = _cursor.getInt(_cursorIndexOfRabbitType);
            final Integer _tmpMotherRabbitId;
            if (_cursor.isNull(_cursorIndexOfMotherRabbitId)) {
              _tmpMotherRabbitId = null;
            } else {
              _tmpMotherRabbitId = _cursor.getInt(_cursorIndexOfMotherRabbitId);
            }
            final Integer _tmpFatherRabbitId;
            if (_cursor.isNull(_cursorIndexOfFatherRabbitId)) {
              _tmpFatherRabbitId = null;
            } else {
              _tmpFatherRabbitId = _cursor.getInt(_cursorIndexOfFatherRabbitId);
            }
            final Long _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
            }
            final String _tmpCageCode;
            if (_cursor.isNull(_cursorIndexOfCageCode)) {
              _tmpCageCode = null;
            } else {
              _tmpCageCode = _cursor.getString(_cursorIndexOfCageCode);
            }
            final Long _tmpLastMatingDate;
            if (_cursor.isNull(_cursorIndexOfLastMatingDate)) {
              _tmpLastMatingDate = null;
            } else {
              _tmpLastMatingDate = _cursor.getLong(_cursorIndexOfLastMatingDate);
            }
            final Float _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final String _tmpPathLocalImage;
            if (_cursor.isNull(_cursorIndexOfPathLocalImage)) {
              _tmpPathLocalImage = null;
            } else {
              _tmpPathLocalImage = _cursor.getString(_cursorIndexOfPathLocalImage);
            }
            final String _tmpUrlImage;
            if (_cursor.isNull(_cursorIndexOfUrlImage)) {
              _tmpUrlImage = null;
            } else {
              _tmpUrlImage = _cursor.getString(_cursorIndexOfUrlImage);
            }
            _result = new Rabbit(_tmpId,_tmpRabbitCode,_tmpRabbitType,_tmpMotherRabbitId,_tmpFatherRabbitId,_tmpBirthday,_tmpCageCode,_tmpLastMatingDate,_tmpWeight,_tmpNote,_tmpPathLocalImage,_tmpUrlImage);
          } else {
            // When no row has that id, the caller receives null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a paging factory over all rows ordered by rabbitCode. No query runs until a DataSource
  // is created and asked for data.
  @Override
  public DataSource.Factory<Integer, Rabbit> getAllRabbit() {
    final String _sql = "SELECT * FROM Rabbit ORDER BY rabbitCode";
    // One query object, acquired when the factory is made, backs every DataSource this factory
    // creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The paging library calls create again after each invalidation, so each new DataSource
    // re-runs the query against current data.
    return new DataSource.Factory<Integer, Rabbit>() {
      @Override
      public LimitOffsetDataSource<Rabbit> create() {
        // false runs the count and page queries without a transaction, and true registers the
        // invalidation observer at construction. The table array names Rabbit, so any write to
        // that table invalidates this source. LimitOffsetDataSource wraps the SQL to count rows
        // and to load pages with LIMIT and OFFSET.
        return new LimitOffsetDataSource<Rabbit>(__db, _statement, false, true, new String[]{"Rabbit"}) {
          @Override
          protected List<Rabbit> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfRabbitCode = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitCode");
            final int _cursorIndexOfRabbitType = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitType");
            final int _cursorIndexOfMotherRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "motherRabbitId");
            final int _cursorIndexOfFatherRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "fatherRabbitId");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
            final int _cursorIndexOfCageCode = CursorUtil.getColumnIndexOrThrow(cursor, "cageCode");
            final int _cursorIndexOfLastMatingDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastMatingDate");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            final int _cursorIndexOfPathLocalImage = CursorUtil.getColumnIndexOrThrow(cursor, "pathLocalImage");
            final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(cursor, "urlImage");
            // Sized to this page's row count, which LIMIT caps at the requested load size.
            final List<Rabbit> _result = new ArrayList<Rabbit>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Rabbit _item;
              final int _tmpId;
              // Same per-row mapping as the non-paged reads: id and rabbitType are read directly,
              // and the ten others go through isNull checks.
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpRabbitCode;
              if (cursor.isNull(_cursorIndexOfRabbitCode)) {
                _tmpRabbitCode = null;
              } else {
                _tmpRabbitCode = cursor.getString(_cursorIndexOfRabbitCode);
              }
              final int _tmpRabbitType;
              _tmpRabbitType = cursor.getInt(_cursorIndexOfRabbitType);
              final Integer _tmpMotherRabbitId;
              if (cursor.isNull(_cursorIndexOfMotherRabbitId)) {
                _tmpMotherRabbitId = null;
              } else {
                _tmpMotherRabbitId = cursor.getInt(_cursorIndexOfMotherRabbitId);
              }
              final Integer _tmpFatherRabbitId;
              if (cursor.isNull(_cursorIndexOfFatherRabbitId)) {
                _tmpFatherRabbitId = null;
              } else {
                _tmpFatherRabbitId = cursor.getInt(_cursorIndexOfFatherRabbitId);
              }
              final Long _tmpBirthday;
              if (cursor.isNull(_cursorIndexOfBirthday)) {
                _tmpBirthday = null;
              } else {
                _tmpBirthday = cursor.getLong(_cursorIndexOfBirthday);
              }
              final String _tmpCageCode;
              if (cursor.isNull(_cursorIndexOfCageCode)) {
                _tmpCageCode = null;
              } else {
                _tmpCageCode = cursor.getString(_cursorIndexOfCageCode);
              }
              final Long _tmpLastMatingDate;
              if (cursor.isNull(_cursorIndexOfLastMatingDate)) {
                _tmpLastMatingDate = null;
              } else {
                _tmpLastMatingDate = cursor.getLong(_cursorIndexOfLastMatingDate);
              }
              final Float _tmpWeight;
              if (cursor.isNull(_cursorIndexOfWeight)) {
                _tmpWeight = null;
              } else {
                _tmpWeight = cursor.getFloat(_cursorIndexOfWeight);
              }
              final String _tmpNote;
              if (cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = cursor.getString(_cursorIndexOfNote);
              }
              final String _tmpPathLocalImage;
              if (cursor.isNull(_cursorIndexOfPathLocalImage)) {
                _tmpPathLocalImage = null;
              } else {
                _tmpPathLocalImage = cursor.getString(_cursorIndexOfPathLocalImage);
              }
              final String _tmpUrlImage;
              if (cursor.isNull(_cursorIndexOfUrlImage)) {
                _tmpUrlImage = null;
              } else {
                _tmpUrlImage = cursor.getString(_cursorIndexOfUrlImage);
              }
              _item = new Rabbit(_tmpId,_tmpRabbitCode,_tmpRabbitType,_tmpMotherRabbitId,_tmpFatherRabbitId,_tmpBirthday,_tmpCageCode,_tmpLastMatingDate,_tmpWeight,_tmpNote,_tmpPathLocalImage,_tmpUrlImage);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Paged rows, optionally filtered by rabbitType and ordered by lastMatingDate ascending. In
  // SQLite's ascending order, rows with a NULL lastMatingDate come first.
  @Override
  public DataSource.Factory<Integer, Rabbit> getListRabbitLastMating(final Integer type) {
    // (? IS NULL OR rabbitType LIKE ?) makes the type filter optional: a null type makes the first
    // test true and returns every row. For a non-null type, LIKE compares the text forms, so type
    // 2 matches rows with rabbitType 2 but not 12, since there is no wildcard.
    final String _sql = "SELECT * FROM Rabbit WHERE(? IS NULL OR rabbitType LIKE ?) ORDER BY lastMatingDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same value is bound twice because each anonymous ? is a separate parameter. Slot 1 feeds
    // the IS NULL test and slot 2 the comparison.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, type);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, type);
    }
    // The binds above happen once, when the factory is built, not when pages load.
    return new DataSource.Factory<Integer, Rabbit>() {
      @Override
      public LimitOffsetDataSource<Rabbit> create() {
        // Every DataSource from this factory reuses the statement bound above, so the type filter
        // chosen at call time stays fixed across invalidations.
        return new LimitOffsetDataSource<Rabbit>(__db, _statement, false, true, new String[]{"Rabbit"}) {
          @Override
          protected List<Rabbit> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfRabbitCode = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitCode");
            final int _cursorIndexOfRabbitType = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitType");
            final int _cursorIndexOfMotherRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "motherRabbitId");
            final int _cursorIndexOfFatherRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "fatherRabbitId");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
            final int _cursorIndexOfCageCode = CursorUtil.getColumnIndexOrThrow(cursor, "cageCode");
            final int _cursorIndexOfLastMatingDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastMatingDate");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            final int _cursorIndexOfPathLocalImage = CursorUtil.getColumnIndexOrThrow(cursor, "pathLocalImage");
            final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(cursor, "urlImage");
            final List<Rabbit> _result = new ArrayList<Rabbit>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Rabbit _item;
              final int _tmpId;
              // Rows are mapped in lastMatingDate order, and that order is kept in the returned
              // page list.
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpRabbitCode;
              if (cursor.isNull(_cursorIndexOfRabbitCode)) {
                _tmpRabbitCode = null;
              } else {
                _tmpRabbitCode = cursor.getString(_cursorIndexOfRabbitCode);
              }
              final int _tmpRabbitType;
              _tmpRabbitType = cursor.getInt(_cursorIndexOfRabbitType);
              final Integer _tmpMotherRabbitId;
              if (cursor.isNull(_cursorIndexOfMotherRabbitId)) {
                _tmpMotherRabbitId = null;
              } else {
                _tmpMotherRabbitId = cursor.getInt(_cursorIndexOfMotherRabbitId);
              }
              final Integer _tmpFatherRabbitId;
              if (cursor.isNull(_cursorIndexOfFatherRabbitId)) {
                _tmpFatherRabbitId = null;
              } else {
                _tmpFatherRabbitId = cursor.getInt(_cursorIndexOfFatherRabbitId);
              }
              final Long _tmpBirthday;
              if (cursor.isNull(_cursorIndexOfBirthday)) {
                _tmpBirthday = null;
              } else {
                _tmpBirthday = cursor.getLong(_cursorIndexOfBirthday);
              }
              final String _tmpCageCode;
              if (cursor.isNull(_cursorIndexOfCageCode)) {
                _tmpCageCode = null;
              } else {
                _tmpCageCode = cursor.getString(_cursorIndexOfCageCode);
              }
              final Long _tmpLastMatingDate;
              if (cursor.isNull(_cursorIndexOfLastMatingDate)) {
                _tmpLastMatingDate = null;
              } else {
                _tmpLastMatingDate = cursor.getLong(_cursorIndexOfLastMatingDate);
              }
              final Float _tmpWeight;
              if (cursor.isNull(_cursorIndexOfWeight)) {
                _tmpWeight = null;
              } else {
                _tmpWeight = cursor.getFloat(_cursorIndexOfWeight);
              }
              final String _tmpNote;
              if (cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = cursor.getString(_cursorIndexOfNote);
              }
              final String _tmpPathLocalImage;
              if (cursor.isNull(_cursorIndexOfPathLocalImage)) {
                _tmpPathLocalImage = null;
              } else {
                _tmpPathLocalImage = cursor.getString(_cursorIndexOfPathLocalImage);
              }
              final String _tmpUrlImage;
              if (cursor.isNull(_cursorIndexOfUrlImage)) {
                _tmpUrlImage = null;
              } else {
                _tmpUrlImage = cursor.getString(_cursorIndexOfUrlImage);
              }
              _item = new Rabbit(_tmpId,_tmpRabbitCode,_tmpRabbitType,_tmpMotherRabbitId,_tmpFatherRabbitId,_tmpBirthday,_tmpCageCode,_tmpLastMatingDate,_tmpWeight,_tmpNote,_tmpPathLocalImage,_tmpUrlImage);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same optional type filter as getListRabbitLastMating, but pages are ordered by rabbitCode. A
  // null type pages through every rabbit.
  @Override
  public DataSource.Factory<Integer, Rabbit> getListRabbit(final Integer type) {
    // ORDER BY rabbitCode compares text values character by character, so R10 sorts before R2.
    final String _sql = "SELECT * FROM Rabbit WHERE(? IS NULL OR rabbitType LIKE ?) ORDER BY rabbitCode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, type);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, type);
    }
    // A new filter value needs a new call to this method. The returned factory always reuses the
    // type bound above.
    return new DataSource.Factory<Integer, Rabbit>() {
      @Override
      public LimitOffsetDataSource<Rabbit> create() {
        // Invalidates on any change to the Rabbit table, not only to rows matching the filter, so
        // any write reloads the current pages.
        return new LimitOffsetDataSource<Rabbit>(__db, _statement, false, true, new String[]{"Rabbit"}) {
          @Override
          protected List<Rabbit> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfRabbitCode = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitCode");
            final int _cursorIndexOfRabbitType = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitType");
            final int _cursorIndexOfMotherRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "motherRabbitId");
            final int _cursorIndexOfFatherRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "fatherRabbitId");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
            final int _cursorIndexOfCageCode = CursorUtil.getColumnIndexOrThrow(cursor, "cageCode");
            final int _cursorIndexOfLastMatingDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastMatingDate");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            final int _cursorIndexOfPathLocalImage = CursorUtil.getColumnIndexOrThrow(cursor, "pathLocalImage");
            final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(cursor, "urlImage");
            final List<Rabbit> _result = new ArrayList<Rabbit>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Rabbit _item;
              final int _tmpId;
              // Mapping here is identical to the other paged reads, so a change to Rabbit's
              // columns must be repeated in every convertRows body.
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpRabbitCode;
              if (cursor.isNull(_cursorIndexOfRabbitCode)) {
                _tmpRabbitCode = null;
              } else {
                _tmpRabbitCode = cursor.getString(_cursorIndexOfRabbitCode);
              }
              final int _tmpRabbitType;
              _tmpRabbitType = cursor.getInt(_cursorIndexOfRabbitType);
              final Integer _tmpMotherRabbitId;
              if (cursor.isNull(_cursorIndexOfMotherRabbitId)) {
                _tmpMotherRabbitId = null;
              } else {
                _tmpMotherRabbitId = cursor.getInt(_cursorIndexOfMotherRabbitId);
              }
              final Integer _tmpFatherRabbitId;
              if (cursor.isNull(_cursorIndexOfFatherRabbitId)) {
                _tmpFatherRabbitId = null;
              } else {
                _tmpFatherRabbitId = cursor.getInt(_cursorIndexOfFatherRabbitId);
              }
              final Long _tmpBirthday;
              if (cursor.isNull(_cursorIndexOfBirthday)) {
                _tmpBirthday = null;
              } else {
                _tmpBirthday = cursor.getLong(_cursorIndexOfBirthday);
              }
              final String _tmpCageCode;
              if (cursor.isNull(_cursorIndexOfCageCode)) {
                _tmpCageCode = null;
              } else {
                _tmpCageCode = cursor.getString(_cursorIndexOfCageCode);
              }
              final Long _tmpLastMatingDate;
              if (cursor.isNull(_cursorIndexOfLastMatingDate)) {
                _tmpLastMatingDate = null;
              } else {
                _tmpLastMatingDate = cursor.getLong(_cursorIndexOfLastMatingDate);
              }
              final Float _tmpWeight;
              if (cursor.isNull(_cursorIndexOfWeight)) {
                _tmpWeight = null;
              } else {
                _tmpWeight = cursor.getFloat(_cursorIndexOfWeight);
              }
              final String _tmpNote;
              if (cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = cursor.getString(_cursorIndexOfNote);
              }
              final String _tmpPathLocalImage;
              if (cursor.isNull(_cursorIndexOfPathLocalImage)) {
                _tmpPathLocalImage = null;
              } else {
                _tmpPathLocalImage = cursor.getString(_cursorIndexOfPathLocalImage);
              }
              final String _tmpUrlImage;
              if (cursor.isNull(_cursorIndexOfUrlImage)) {
                _tmpUrlImage = null;
              } else {
                _tmpUrlImage = cursor.getString(_cursorIndexOfUrlImage);
              }
              _item = new Rabbit(_tmpId,_tmpRabbitCode,_tmpRabbitType,_tmpMotherRabbitId,_tmpFatherRabbitId,_tmpBirthday,_tmpCageCode,_tmpLastMatingDate,_tmpWeight,_tmpNote,_tmpPathLocalImage,_tmpUrlImage);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Pages through every row of Rabbit ordered by rabbitCode. The SQL has no WHERE clause, so rows
  // of every rabbitType are included.
  @Override
  public DataSource.Factory<Integer, Rabbit> getMotherRabbitListPaging() {
    // Same SQL as getAllRabbit, so the two factories produce identical pages.
    final String _sql = "SELECT * FROM Rabbit ORDER BY rabbitCode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Rabbit>() {
      @Override
      public LimitOffsetDataSource<Rabbit> create() {
        // Shares the Rabbit-table invalidation and the LIMIT/OFFSET loading of the other paged
        // factories.
        return new LimitOffsetDataSource<Rabbit>(__db, _statement, false, true, new String[]{"Rabbit"}) {
          @Override
          protected List<Rabbit> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfRabbitCode = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitCode");
            final int _cursorIndexOfRabbitType = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitType");
            final int _cursorIndexOfMotherRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "motherRabbitId");
            final int _cursorIndexOfFatherRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "fatherRabbitId");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
            final int _cursorIndexOfCageCode = CursorUtil.getColumnIndexOrThrow(cursor, "cageCode");
            final int _cursorIndexOfLastMatingDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastMatingDate");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            final int _cursorIndexOfPathLocalImage = CursorUtil.getColumnIndexOrThrow(cursor, "pathLocalImage");
            final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(cursor, "urlImage");
            final List<Rabbit> _result = new ArrayList<Rabbit>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Rabbit _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpRabbitCode;
              if (cursor.isNull(_cursorIndexOfRabbitCode)) {
                _tmpRabbitCode = null;
              } else {
                _tmpRabbitCode = cursor.getString(_cursorIndexOfRabbitCode);
              }
              // rabbitType is read but not filtered on, so each Rabbit in these pages keeps its
              // own stored type.
              final int _tmpRabbitType;
              _tmpRabbitType = cursor.getInt(_cursorIndexOfRabbitType);
              final Integer _tmpMotherRabbitId;
              if (cursor.isNull(_cursorIndexOfMotherRabbitId)) {
                _tmpMotherRabbitId = null;
              } else {
                _tmpMotherRabbitId = cursor.getInt(_cursorIndexOfMotherRabbitId);
              }
              final Integer _tmpFatherRabbitId;
              if (cursor.isNull(_cursorIndexOfFatherRabbitId)) {
                _tmpFatherRabbitId = null;
              } else {
                _tmpFatherRabbitId = cursor.getInt(_cursorIndexOfFatherRabbitId);
              }
              final Long _tmpBirthday;
              if (cursor.isNull(_cursorIndexOfBirthday)) {
                _tmpBirthday = null;
              } else {
                _tmpBirthday = cursor.getLong(_cursorIndexOfBirthday);
              }
              final String _tmpCageCode;
              if (cursor.isNull(_cursorIndexOfCageCode)) {
                _tmpCageCode = null;
              } else {
                _tmpCageCode = cursor.getString(_cursorIndexOfCageCode);
              }
              final Long _tmpLastMatingDate;
              if (cursor.isNull(_cursorIndexOfLastMatingDate)) {
                _tmpLastMatingDate = null;
              } else {
                _tmpLastMatingDate = cursor.getLong(_cursorIndexOfLastMatingDate);
              }
              final Float _tmpWeight;
              if (cursor.isNull(_cursorIndexOfWeight)) {
                _tmpWeight = null;
              } else {
                _tmpWeight = cursor.getFloat(_cursorIndexOfWeight);
              }
              final String _tmpNote;
              if (cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = cursor.getString(_cursorIndexOfNote);
              }
              final String _tmpPathLocalImage;
              if (cursor.isNull(_cursorIndexOfPathLocalImage)) {
                _tmpPathLocalImage = null;
              } else {
                _tmpPathLocalImage = cursor.getString(_cursorIndexOfPathLocalImage);
              }
              final String _tmpUrlImage;
              if (cursor.isNull(_cursorIndexOfUrlImage)) {
                _tmpUrlImage = null;
              } else {
                _tmpUrlImage = cursor.getString(_cursorIndexOfUrlImage);
              }
              _item = new Rabbit(_tmpId,_tmpRabbitCode,_tmpRabbitType,_tmpMotherRabbitId,_tmpFatherRabbitId,_tmpBirthday,_tmpCageCode,_tmpLastMatingDate,_tmpWeight,_tmpNote,_tmpPathLocalImage,_tmpUrlImage);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Paged substring search on rabbitCode, in no specified order since the SQL has no ORDER BY.
  @Override
  public DataSource.Factory<Integer, Rabbit> searchRabbitListByCode(final String code) {
    // '%' || ? || '%' wraps the argument in wildcards inside SQL, so code 12 matches R12, 120A and
    // A12B. Matching ignores ASCII case, and any % or _ in code also act as wildcards.
    final String _sql = "SELECT * FROM Rabbit WHERE rabbitCode LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code makes the concatenation NULL, and LIKE NULL matches nothing, so the pages come
    // back empty.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // The search text is fixed in the bound statement, so each new search needs a new call and a
    // new factory.
    return new DataSource.Factory<Integer, Rabbit>() {
      @Override
      public LimitOffsetDataSource<Rabbit> create() {
        return new LimitOffsetDataSource<Rabbit>(__db, _statement, false, true, new String[]{"Rabbit"}) {
          @Override
          protected List<Rabbit> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfRabbitCode = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitCode");
            final int _cursorIndexOfRabbitType = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitType");
            final int _cursorIndexOfMotherRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "motherRabbitId");
            final int _cursorIndexOfFatherRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "fatherRabbitId");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
            final int _cursorIndexOfCageCode = CursorUtil.getColumnIndexOrThrow(cursor, "cageCode");
            final int _cursorIndexOfLastMatingDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastMatingDate");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            final int _cursorIndexOfPathLocalImage = CursorUtil.getColumnIndexOrThrow(cursor, "pathLocalImage");
            final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(cursor, "urlImage");
            final List<Rabbit> _result = new ArrayList<Rabbit>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Rabbit _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpRabbitCode;
              if (cursor.isNull(_cursorIndexOfRabbitCode)) {
                _tmpRabbitCode = null;
              } else {
                _tmpRabbitCode = cursor.getString(_cursorIndexOfRabbitCode);
              }
              // Rows are mapped the same way whichever part of rabbitCode matched.
              final int _tmpRabbitType;
              _tmpRabbitType = cursor.getInt(_cursorIndexOfRabbitType);
              final Integer _tmpMotherRabbitId;
              if (cursor.isNull(_cursorIndexOfMotherRabbitId)) {
                _tmpMotherRabbitId = null;
              } else {
                _tmpMotherRabbitId = cursor.getInt(_cursorIndexOfMotherRabbitId);
              }
              final Integer _tmpFatherRabbitId;
              if (cursor.isNull(_cursorIndexOfFatherRabbitId)) {
                _tmpFatherRabbitId = null;
              } else {
                _tmpFatherRabbitId = cursor.getInt(_cursorIndexOfFatherRabbitId);
              }
              final Long _tmpBirthday;
              if (cursor.isNull(_cursorIndexOfBirthday)) {
                _tmpBirthday = null;
              } else {
                _tmpBirthday = cursor.getLong(_cursorIndexOfBirthday);
              }
              final String _tmpCageCode;
              if (cursor.isNull(_cursorIndexOfCageCode)) {
                _tmpCageCode = null;
              } else {
                _tmpCageCode = cursor.getString(_cursorIndexOfCageCode);
              }
              final Long _tmpLastMatingDate;
              if (cursor.isNull(_cursorIndexOfLastMatingDate)) {
                _tmpLastMatingDate = null;
              } else {
                _tmpLastMatingDate = cursor.getLong(_cursorIndexOfLastMatingDate);
              }
              final Float _tmpWeight;
              if (cursor.isNull(_cursorIndexOfWeight)) {
                _tmpWeight = null;
              } else {
                _tmpWeight = cursor.getFloat(_cursorIndexOfWeight);
              }
              final String _tmpNote;
              if (cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = cursor.getString(_cursorIndexOfNote);
              }
              final String _tmpPathLocalImage;
              if (cursor.isNull(_cursorIndexOfPathLocalImage)) {
                _tmpPathLocalImage = null;
              } else {
                _tmpPathLocalImage = cursor.getString(_cursorIndexOfPathLocalImage);
              }
              final String _tmpUrlImage;
              if (cursor.isNull(_cursorIndexOfUrlImage)) {
                _tmpUrlImage = null;
              } else {
                _tmpUrlImage = cursor.getString(_cursorIndexOfUrlImage);
              }
              _item = new Rabbit(_tmpId,_tmpRabbitCode,_tmpRabbitType,_tmpMotherRabbitId,_tmpFatherRabbitId,_tmpBirthday,_tmpCageCode,_tmpLastMatingDate,_tmpWeight,_tmpNote,_tmpPathLocalImage,_tmpUrlImage);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Paged filter that combines a substring search over two columns with an optional exact type
  // match, ordered by rabbitCode.
  @Override
  public DataSource.Factory<Integer, Rabbit> filterRabbit(final String code,
      final Integer type) {
    // A row passes when code is null or appears inside rabbitCode or inside cageCode, and when
    // type is null or equals rabbitType. For example, code C3 with type 1 keeps a row with
    // rabbitCode R10, cageCode C3-B and rabbitType 1 through the cage match. It drops that row if
    // its rabbitType is 2, and with code null it keeps every type-1 row.
    final String _sql = "SELECT * FROM Rabbit WHERE ((? IS NULL OR  rabbitCode LIKE '%' || ? || '%') OR (? IS NULL OR  cageCode LIKE '%' || ? || '%')) AND (? IS NULL OR  rabbitType =?) ORDER BY rabbitCode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // code fills slots 1 to 4 (each IS NULL test and each LIKE), and type fills slots 5 and 6, in
    // the order the ? marks appear in the SQL. Reordering the SQL means moving these binds with
    // it.
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 3;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 4;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // Unlike getListRabbit, type is compared with = here, which is an exact numeric match.
    _argIndex = 5;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, type);
    }
    _argIndex = 6;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, type);
    }
    // Both arguments are bound into one statement before the factory exists, so every DataSource
    // it creates applies the same code and type.
    return new DataSource.Factory<Integer, Rabbit>() {
      @Override
      public LimitOffsetDataSource<Rabbit> create() {
        // The Rabbit-table observer invalidates this source on any write, and the next create
        // reuses the same bound code and type.
        return new LimitOffsetDataSource<Rabbit>(__db, _statement, false, true, new String[]{"Rabbit"}) {
          @Override
          protected List<Rabbit> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfRabbitCode = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitCode");
            final int _cursorIndexOfRabbitType = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitType");
            final int _cursorIndexOfMotherRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "motherRabbitId");
            final int _cursorIndexOfFatherRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "fatherRabbitId");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
            final int _cursorIndexOfCageCode = CursorUtil.getColumnIndexOrThrow(cursor, "cageCode");
            final int _cursorIndexOfLastMatingDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastMatingDate");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            final int _cursorIndexOfPathLocalImage = CursorUtil.getColumnIndexOrThrow(cursor, "pathLocalImage");
            final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(cursor, "urlImage");
            final List<Rabbit> _result = new ArrayList<Rabbit>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Rabbit _item;
              final int _tmpId;
              // Rows matched through cageCode are mapped like any other; nothing records which
              // column matched.
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpRabbitCode;
              if (cursor.isNull(_cursorIndexOfRabbitCode)) {
                _tmpRabbitCode = null;
              } else {
                _tmpRabbitCode = cursor.getString(_cursorIndexOfRabbitCode);
              }
              final int _tmpRabbitType;
              _tmpRabbitType = cursor.getInt(_cursorIndexOfRabbitType);
              final Integer _tmpMotherRabbitId;
              if (cursor.isNull(_cursorIndexOfMotherRabbitId)) {
                _tmpMotherRabbitId = null;
              } else {
                _tmpMotherRabbitId = cursor.getInt(_cursorIndexOfMotherRabbitId);
              }
              final Integer _tmpFatherRabbitId;
              if (cursor.isNull(_cursorIndexOfFatherRabbitId)) {
                _tmpFatherRabbitId = null;
              } else {
                _tmpFatherRabbitId = cursor.getInt(_cursorIndexOfFatherRabbitId);
              }
              final Long _tmpBirthday;
              if (cursor.isNull(_cursorIndexOfBirthday)) {
                _tmpBirthday = null;
              } else {
                _tmpBirthday = cursor.getLong(_cursorIndexOfBirthday);
              }
              final String _tmpCageCode;
              if (cursor.isNull(_cursorIndexOfCageCode)) {
                _tmpCageCode = null;
              } else {
                _tmpCageCode = cursor.getString(_cursorIndexOfCageCode);
              }
              final Long _tmpLastMatingDate;
              if (cursor.isNull(_cursorIndexOfLastMatingDate)) {
                _tmpLastMatingDate = null;
              } else {
                _tmpLastMatingDate = cursor.getLong(_cursorIndexOfLastMatingDate);
              }
              final Float _tmpWeight;
              if (cursor.isNull(_cursorIndexOfWeight)) {
                _tmpWeight = null;
              } else {
                _tmpWeight = cursor.getFloat(_cursorIndexOfWeight);
              }
              final String _tmpNote;
              if (cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = cursor.getString(_cursorIndexOfNote);
              }
              final String _tmpPathLocalImage;
              if (cursor.isNull(_cursorIndexOfPathLocalImage)) {
                _tmpPathLocalImage = null;
              } else {
                _tmpPathLocalImage = cursor.getString(_cursorIndexOfPathLocalImage);
              }
              final String _tmpUrlImage;
              if (cursor.isNull(_cursorIndexOfUrlImage)) {
                _tmpUrlImage = null;
              } else {
                _tmpUrlImage = cursor.getString(_cursorIndexOfUrlImage);
              }
              _item = new Rabbit(_tmpId,_tmpRabbitCode,_tmpRabbitType,_tmpMotherRabbitId,_tmpFatherRabbitId,_tmpBirthday,_tmpCageCode,_tmpLastMatingDate,_tmpWeight,_tmpNote,_tmpPathLocalImage,_tmpUrlImage);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Blocking list of rows whose rabbitType matches type under LIKE, ordered by rabbitCode. A type
  // with no rows gives an empty list.
  @Override
  public List<Rabbit> getListRabbitByType(final int type) {
    final String _sql = "SELECT * FROM Rabbit WHERE rabbitType LIKE ? ORDER BY rabbitCode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // type is bound as an integer, and LIKE compares its text form, so the match is whole-value:
    // type 1 does not match 11.
    _statement.bindLong(_argIndex, type);
    // Must not be called from inside a suspending transaction. The query runs on the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRabbitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rabbitCode");
      final int _cursorIndexOfRabbitType = CursorUtil.getColumnIndexOrThrow(_cursor, "rabbitType");
      final int _cursorIndexOfMotherRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "motherRabbitId");
      final int _cursorIndexOfFatherRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherRabbitId");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfCageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cageCode");
      final int _cursorIndexOfLastMatingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMatingDate");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfPathLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "pathLocalImage");
      final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImage");
      // Presized to the matching row count; the list keeps the rabbitCode order from the query.
      final List<Rabbit> _result = new ArrayList<Rabbit>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Rabbit _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpRabbitCode;
        if (_cursor.isNull(_cursorIndexOfRabbitCode)) {
          _tmpRabbitCode = null;
        } else {
          _tmpRabbitCode = _cursor.getString(_cursorIndexOfRabbitCode);
        }
        final int _tmpRabbitType;
        _tmpRabbitType = _cursor.getInt(_cursorIndexOfRabbitType);
        final Integer _tmpMotherRabbitId;
        if (_cursor.isNull(_cursorIndexOfMotherRabbitId)) {
          _tmpMotherRabbitId = null;
        } else {
          _tmpMotherRabbitId = _cursor.getInt(_cursorIndexOfMotherRabbitId);
        }
        final Integer _tmpFatherRabbitId;
        if (_cursor.isNull(_cursorIndexOfFatherRabbitId)) {
          _tmpFatherRabbitId = null;
        } else {
          _tmpFatherRabbitId = _cursor.getInt(_cursorIndexOfFatherRabbitId);
        }
        final Long _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
        }
        final String _tmpCageCode;
        if (_cursor.isNull(_cursorIndexOfCageCode)) {
          _tmpCageCode = null;
        } else {
          _tmpCageCode = _cursor.getString(_cursorIndexOfCageCode);
        }
        final Long _tmpLastMatingDate;
        if (_cursor.isNull(_cursorIndexOfLastMatingDate)) {
          _tmpLastMatingDate = null;
        } else {
          _tmpLastMatingDate = _cursor.getLong(_cursorIndexOfLastMatingDate);
        }
        final Float _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpPathLocalImage;
        if (_cursor.isNull(_cursorIndexOfPathLocalImage)) {
          _tmpPathLocalImage = null;
        } else {
          _tmpPathLocalImage = _cursor.getString(_cursorIndexOfPathLocalImage);
        }
        final String _tmpUrlImage;
        if (_cursor.isNull(_cursorIndexOfUrlImage)) {
          _tmpUrlImage = null;
        } else {
          _tmpUrlImage = _cursor.getString(_cursorIndexOfUrlImage);
        }
        _item = new Rabbit(_tmpId,_tmpRabbitCode,_tmpRabbitType,_tmpMotherRabbitId,_tmpFatherRabbitId,_tmpBirthday,_tmpCageCode,_tmpLastMatingDate,_tmpWeight,_tmpNote,_tmpPathLocalImage,_tmpUrlImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Tells Room this DAO needs no type converters, since every Rabbit field is bound as a string,
  // long or double and read back with a built-in cursor getter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
