/*
 * Reads and writes rows of the Mating table as Mating objects, using Room on top of SQLite.
 * Inserts, batch inserts, deletes and updates use statement adapters built once in the
 * constructor. They run as suspend calls, each inside its own transaction on Room's executor.
 * deleteAllData and all lookups except getAllData are blocking calls on the caller's thread. Paged
 * queries return DataSource.Factory objects whose data sources read one LIMIT/OFFSET page at a
 * time and are replaced when the Mating table changes. Each full-row query turns rows into new
 * Mating objects by looking up columns by name, and nullable columns stay null.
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

import com.dorrovo.quachatho.data.models.Mating;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds no row data of its own; all state lives in the database reached through the single
 * RoomDatabase passed in, and every adapter, statement and query below runs against it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MatingDao_Impl implements MatingDao {
  // The same object starts and ends every transaction in this class, so the writes, their
  // begin/end calls and the invalidation observers of the paged sources all act on one database.
  private final RoomDatabase __db;

  // Serves both insert and insertList, so the INSERT OR REPLACE conflict rule applies to single
  // and batch inserts alike.
  private final EntityInsertionAdapter<Mating> __insertionAdapterOfMating;

  // Deletes by primary key only; no other Mating field is read for a delete.
  private final EntityDeletionOrUpdateAdapter<Mating> __deletionAdapterOfMating;

  // Binds all eleven columns and then the id once more for the WHERE clause, twelve parameters in
  // all.
  private final EntityDeletionOrUpdateAdapter<Mating> __updateAdapterOfMating;

  // One reusable compiled DELETE; deleteAllData must pair each acquire with a release so the next
  // call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  // Only builds the adapters; the constructor runs no SQL. Each createQuery supplies the text that
  // its adapter compiles when it is used.
  public MatingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous subclass supplies the SQL and copies one Mating's fields into the statement;
    // the adapter is reused for every insert made through this object.
    this.__insertionAdapterOfMating = new EntityInsertionAdapter<Mating>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so an unsaved Mating gets a key chosen by
        // SQLite. A nonzero id that already exists replaces that row instead of raising a
        // conflict. Example: id 0 becomes NULL and a new row is created; id 12 when row 12 exists
        // deletes that row and writes the new values under 12.
        return "INSERT OR REPLACE INTO `Mating` (`id`,`femaleRabbitId`,`maleRabbitId`,`matingDate`,`pregnancyCheckDate`,`result`,`childBirthDate`,`numberChild`,`numberLiveChild`,`weaningDate`,`note`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mating value) {
        // Positions 1 to 11 follow the column list in createQuery; reordering the columns there
        // means renumbering every bind here.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFemaleRabbitId());
        stmt.bindLong(3, value.getMaleRabbitId());
        // Dates are bound as raw longs; this class never converts or checks their units.
        stmt.bindLong(4, value.getMatingDate());
        stmt.bindLong(5, value.getPregnancyCheckDate());
        stmt.bindLong(6, value.getResult());
        stmt.bindLong(7, value.getChildBirthDate());
        // Only the four boxed or String fields can be null, and they become SQL NULL; the
        // primitive fields above are always bound as numbers.
        if (value.getNumberChild() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getNumberChild());
        }
        if (value.getNumberLiveChild() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getNumberLiveChild());
        }
        if (value.getWeaningDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getWeaningDate());
        }
        if (value.getNote() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNote());
        }
      }
    };
    // Created once like the insertion adapter; its statement text depends only on the id column.
    this.__deletionAdapterOfMating = new EntityDeletionOrUpdateAdapter<Mating>(__db) {
      @Override
      public String createQuery() {
        // A Mating whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `Mating` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mating value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Used only by update; the key is matched by id, so the Mating passed in must carry the id of
    // an existing row to change anything.
    this.__updateAdapterOfMating = new EntityDeletionOrUpdateAdapter<Mating>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT throws if a constraint fails, which makes the caller's transaction end
        // without commit. The id is both set and matched, so the row keeps its key. A Mating whose
        // id matches no row changes nothing.
        return "UPDATE OR ABORT `Mating` SET `id` = ?,`femaleRabbitId` = ?,`maleRabbitId` = ?,`matingDate` = ?,`pregnancyCheckDate` = ?,`result` = ?,`childBirthDate` = ?,`numberChild` = ?,`numberLiveChild` = ?,`weaningDate` = ?,`note` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mating value) {
        // Indices 1 to 11 mirror the insert binding; keep the two in step when Mating gains a
        // column.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFemaleRabbitId());
        stmt.bindLong(3, value.getMaleRabbitId());
        stmt.bindLong(4, value.getMatingDate());
        stmt.bindLong(5, value.getPregnancyCheckDate());
        stmt.bindLong(6, value.getResult());
        stmt.bindLong(7, value.getChildBirthDate());
        if (value.getNumberChild() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getNumberChild());
        }
        if (value.getNumberLiveChild() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getNumberLiveChild());
        }
        if (value.getWeaningDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getWeaningDate());
        }
        if (value.getNote() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNote());
        }
        // Index 12 fills the WHERE id placeholder from the same getter as index 1.
        stmt.bindLong(12, value.getId());
      }
    };
    // The statement has no placeholders, so the shared compiled copy can be reused without
    // rebinding anything.
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of Mating; the table itself remains.
        return "DELETE FROM Mating";
      }
    };
  }

  @Override
  public Object insert(final Mating mating, final Continuation<? super Long> continuation) {
    // Passing true runs the Callable on Room's transaction executor and resumes continuation with its
    // value. The returned Object is either that value or the suspension marker, following Kotlin's
    // suspend calling convention.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful must run before endTransaction, or the insert is rolled back
        // when the transaction closes.
        __db.beginTransaction();
        try {
          // insertAndReturnId gives back the row id the insert produced, so a caller that passed
          // id 0 learns the new key from the suspend result.
          long _result = __insertionAdapterOfMating.insertAndReturnId(mating);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs even when the insert throws; nothing is committed then, and the exception reaches
          // the suspended caller.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole array in one transaction: if any element fails, none of the rows are
  // committed. An empty array commits an empty transaction. Unlike insert, no row ids come back.
  @Override
  public Object insertList(final Mating[] mating, final Continuation<? super Unit> continuation) {
    // Same executor path as insert; the Unit result only signals that the batch finished.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element goes through the same INSERT OR REPLACE binding, so a later element with
          // a repeated nonzero id replaces the row written by an earlier one within this batch.
          __insertionAdapterOfMating.insert(mating);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspends until the delete-by-id commits on Room's transaction executor.
  @Override
  public Object delete(final Mating mating, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns how many rows were removed, and that count is dropped here, so callers
          // cannot tell whether the id existed.
          __deletionAdapterOfMating.handle(mating);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspends until the update commits; the whole Mating is written over the row with the same id.
  @Override
  public Object update(final Mating mating, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count is dropped, so updating an id that is not stored completes
          // without error.
          __updateAdapterOfMating.handle(mating);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Unlike the suspend writes, this runs on the calling thread and clears the whole table in one
  // transaction.
  @Override
  public void deleteAllData() {
    // Room check that throws if this blocking call is made from the context of a suspending
    // transaction, where it would run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; the release in the finally block must
    // follow every acquire.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction comes before release, so the statement is returned only after the
      // transaction has ended, on success or on failure.
      __db.endTransaction();
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  // Returns a paged view of every Mating, newest matingDate first. The query object is built once
  // here and shared by every data source the factory creates.
  @Override
  public DataSource.Factory<Integer, Mating> getAll() {
    final String _sql = "SELECT * FROM Mating ORDER BY matingDate DESC";
    // Zero arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Mating>() {
      @Override
      public LimitOffsetDataSource<Mating> create() {
        // The flags ask for no wrapping transaction and for the table observer to be registered at
        // once. Any write to Mating then invalidates this data source, and the paging library
        // calls create again for a fresh one.
        return new LimitOffsetDataSource<Mating>(__db, _statement, false, true, "Mating") {
          @Override
          protected List<Mating> convertRows(Cursor cursor) {
            // Columns are found by name for each page, so the mapping does not depend on the
            // column order of SELECT *. A renamed or missing column makes getColumnIndexOrThrow
            // throw IllegalArgumentException here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfFemaleRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "femaleRabbitId");
            final int _cursorIndexOfMaleRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "maleRabbitId");
            final int _cursorIndexOfMatingDate = CursorUtil.getColumnIndexOrThrow(cursor, "matingDate");
            final int _cursorIndexOfPregnancyCheckDate = CursorUtil.getColumnIndexOrThrow(cursor, "pregnancyCheckDate");
            final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(cursor, "result");
            final int _cursorIndexOfChildBirthDate = CursorUtil.getColumnIndexOrThrow(cursor, "childBirthDate");
            final int _cursorIndexOfNumberChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberChild");
            final int _cursorIndexOfNumberLiveChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberLiveChild");
            final int _cursorIndexOfWeaningDate = CursorUtil.getColumnIndexOrThrow(cursor, "weaningDate");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            // Sized to the row count of this cursor, which holds one page rather than the whole
            // table.
            final List<Mating> _result = new ArrayList<Mating>(cursor.getCount());
            // The cursor starts before its first row, so each row is visited once, and an empty
            // page yields an empty list.
            while(cursor.moveToNext()) {
              final Mating _item;
              _item = new Mating();
              final int _tmpId;
              // Columns mapped to primitive fields are read directly; on Android's SQLite cursor a
              // NULL there would read as 0.
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpFemaleRabbitId;
              _tmpFemaleRabbitId = cursor.getInt(_cursorIndexOfFemaleRabbitId);
              _item.setFemaleRabbitId(_tmpFemaleRabbitId);
              final int _tmpMaleRabbitId;
              _tmpMaleRabbitId = cursor.getInt(_cursorIndexOfMaleRabbitId);
              _item.setMaleRabbitId(_tmpMaleRabbitId);
              final long _tmpMatingDate;
              _tmpMatingDate = cursor.getLong(_cursorIndexOfMatingDate);
              _item.setMatingDate(_tmpMatingDate);
              final long _tmpPregnancyCheckDate;
              _tmpPregnancyCheckDate = cursor.getLong(_cursorIndexOfPregnancyCheckDate);
              _item.setPregnancyCheckDate(_tmpPregnancyCheckDate);
              final int _tmpResult;
              _tmpResult = cursor.getInt(_cursorIndexOfResult);
              _item.setResult(_tmpResult);
              final long _tmpChildBirthDate;
              _tmpChildBirthDate = cursor.getLong(_cursorIndexOfChildBirthDate);
              _item.setChildBirthDate(_tmpChildBirthDate);
              final Integer _tmpNumberChild;
              // isNull is checked first so that an unknown count stays null, not 0, which would
              // look the same as a recorded count of zero.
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
              final Long _tmpWeaningDate;
              if (cursor.isNull(_cursorIndexOfWeaningDate)) {
                _tmpWeaningDate = null;
              } else {
                _tmpWeaningDate = cursor.getLong(_cursorIndexOfWeaningDate);
              }
              _item.setWeaningDate(_tmpWeaningDate);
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

  // Suspend, unpaged form of getAll: same SQL and order, but the whole table is read into one list
  // on Room's query executor.
  @Override
  public Object getAllData(final Continuation<? super List<Mating>> continuation) {
    final String _sql = "SELECT * FROM Mating ORDER BY matingDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A fresh signal is made for each call and handed to CoroutinesRoom.execute together with the
    // callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction wraps the read, and the single SELECT runs on its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Mating>>() {
      @Override
      public List<Mating> call() throws Exception {
        // With maybeCopy false the live cursor comes back, and the finally block below closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFemaleRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "femaleRabbitId");
          final int _cursorIndexOfMaleRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "maleRabbitId");
          final int _cursorIndexOfMatingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "matingDate");
          final int _cursorIndexOfPregnancyCheckDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancyCheckDate");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfChildBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "childBirthDate");
          final int _cursorIndexOfNumberChild = CursorUtil.getColumnIndexOrThrow(_cursor, "numberChild");
          final int _cursorIndexOfNumberLiveChild = CursorUtil.getColumnIndexOrThrow(_cursor, "numberLiveChild");
          final int _cursorIndexOfWeaningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "weaningDate");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          // Sized to the full result, since this cursor covers every row of the table.
          final List<Mating> _result = new ArrayList<Mating>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Mating _item;
            _item = new Mating();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpFemaleRabbitId;
            _tmpFemaleRabbitId = _cursor.getInt(_cursorIndexOfFemaleRabbitId);
            _item.setFemaleRabbitId(_tmpFemaleRabbitId);
            final int _tmpMaleRabbitId;
            _tmpMaleRabbitId = _cursor.getInt(_cursorIndexOfMaleRabbitId);
            _item.setMaleRabbitId(_tmpMaleRabbitId);
            final long _tmpMatingDate;
            _tmpMatingDate = _cursor.getLong(_cursorIndexOfMatingDate);
            _item.setMatingDate(_tmpMatingDate);
            final long _tmpPregnancyCheckDate;
            _tmpPregnancyCheckDate = _cursor.getLong(_cursorIndexOfPregnancyCheckDate);
            _item.setPregnancyCheckDate(_tmpPregnancyCheckDate);
            final int _tmpResult;
            _tmpResult = _cursor.getInt(_cursorIndexOfResult);
            _item.setResult(_tmpResult);
            final long _tmpChildBirthDate;
            _tmpChildBirthDate = _cursor.getLong(_cursorIndexOfChildBirthDate);
            _item.setChildBirthDate(_tmpChildBirthDate);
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
            final Long _tmpWeaningDate;
            if (_cursor.isNull(_cursorIndexOfWeaningDate)) {
              _tmpWeaningDate = null;
            } else {
              _tmpWeaningDate = _cursor.getLong(_cursorIndexOfWeaningDate);
            }
            _item.setWeaningDate(_tmpWeaningDate);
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
          // The cursor is closed and the pooled query released even when mapping throws; the
          // statement is not touched after this.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Blocking lookup by primary key: returns a fully mapped Mating, or null when no row has that
  // id.
  @Override
  public Mating getMatingById(final int id) {
    final String _sql = "SELECT * FROM Mating WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Same transaction check as deleteAllData; the query then runs on the caller's thread, and
    // Room normally refuses that on the main thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFemaleRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "femaleRabbitId");
      final int _cursorIndexOfMaleRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "maleRabbitId");
      final int _cursorIndexOfMatingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "matingDate");
      final int _cursorIndexOfPregnancyCheckDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancyCheckDate");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfChildBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "childBirthDate");
      final int _cursorIndexOfNumberChild = CursorUtil.getColumnIndexOrThrow(_cursor, "numberChild");
      final int _cursorIndexOfNumberLiveChild = CursorUtil.getColumnIndexOrThrow(_cursor, "numberLiveChild");
      final int _cursorIndexOfWeaningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "weaningDate");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final Mating _result;
      // Only the first row is read. An empty cursor takes the null branch, so a missing id returns
      // null instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new Mating();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpFemaleRabbitId;
        _tmpFemaleRabbitId = _cursor.getInt(_cursorIndexOfFemaleRabbitId);
        _result.setFemaleRabbitId(_tmpFemaleRabbitId);
        final int _tmpMaleRabbitId;
        _tmpMaleRabbitId = _cursor.getInt(_cursorIndexOfMaleRabbitId);
        _result.setMaleRabbitId(_tmpMaleRabbitId);
        final long _tmpMatingDate;
        _tmpMatingDate = _cursor.getLong(_cursorIndexOfMatingDate);
        _result.setMatingDate(_tmpMatingDate);
        final long _tmpPregnancyCheckDate;
        _tmpPregnancyCheckDate = _cursor.getLong(_cursorIndexOfPregnancyCheckDate);
        _result.setPregnancyCheckDate(_tmpPregnancyCheckDate);
        final int _tmpResult;
        _tmpResult = _cursor.getInt(_cursorIndexOfResult);
        _result.setResult(_tmpResult);
        final long _tmpChildBirthDate;
        _tmpChildBirthDate = _cursor.getLong(_cursorIndexOfChildBirthDate);
        _result.setChildBirthDate(_tmpChildBirthDate);
        final Integer _tmpNumberChild;
        if (_cursor.isNull(_cursorIndexOfNumberChild)) {
          _tmpNumberChild = null;
        } else {
          _tmpNumberChild = _cursor.getInt(_cursorIndexOfNumberChild);
        }
        _result.setNumberChild(_tmpNumberChild);
        final Integer _tmpNumberLiveChild;
        if (_cursor.isNull(_cursorIndexOfNumberLiveChild)) {
          _tmpNumberLiveChild = null;
        } else {
          _tmpNumberLiveChild = _cursor.getInt(_cursorIndexOfNumberLiveChild);
        }
        _result.setNumberLiveChild(_tmpNumberLiveChild);
        final Long _tmpWeaningDate;
        if (_cursor.isNull(_cursorIndexOfWeaningDate)) {
          _tmpWeaningDate = null;
        } else {
          _tmpWeaningDate = _cursor.getLong(_cursorIndexOfWeaningDate);
        }
        _result.setWeaningDate(_tmpWeaningDate);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking list of all matings whose maleRabbitId matches. There is no ORDER BY, so the order is
  // left to SQLite. An unknown id gives an empty list, not null.
  @Override
  public List<Mating> getMaleRabbitMating(final int rabbitId) {
    final String _sql = "SELECT * FROM Mating WHERE maleRabbitId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rabbitId);
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread under the same rules as getMatingById.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFemaleRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "femaleRabbitId");
      final int _cursorIndexOfMaleRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "maleRabbitId");
      final int _cursorIndexOfMatingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "matingDate");
      final int _cursorIndexOfPregnancyCheckDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancyCheckDate");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfChildBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "childBirthDate");
      final int _cursorIndexOfNumberChild = CursorUtil.getColumnIndexOrThrow(_cursor, "numberChild");
      final int _cursorIndexOfNumberLiveChild = CursorUtil.getColumnIndexOrThrow(_cursor, "numberLiveChild");
      final int _cursorIndexOfWeaningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "weaningDate");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final List<Mating> _result = new ArrayList<Mating>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mating _item;
        _item = new Mating();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpFemaleRabbitId;
        _tmpFemaleRabbitId = _cursor.getInt(_cursorIndexOfFemaleRabbitId);
        _item.setFemaleRabbitId(_tmpFemaleRabbitId);
        final int _tmpMaleRabbitId;
        _tmpMaleRabbitId = _cursor.getInt(_cursorIndexOfMaleRabbitId);
        _item.setMaleRabbitId(_tmpMaleRabbitId);
        final long _tmpMatingDate;
        _tmpMatingDate = _cursor.getLong(_cursorIndexOfMatingDate);
        _item.setMatingDate(_tmpMatingDate);
        final long _tmpPregnancyCheckDate;
        _tmpPregnancyCheckDate = _cursor.getLong(_cursorIndexOfPregnancyCheckDate);
        _item.setPregnancyCheckDate(_tmpPregnancyCheckDate);
        final int _tmpResult;
        _tmpResult = _cursor.getInt(_cursorIndexOfResult);
        _item.setResult(_tmpResult);
        final long _tmpChildBirthDate;
        _tmpChildBirthDate = _cursor.getLong(_cursorIndexOfChildBirthDate);
        _item.setChildBirthDate(_tmpChildBirthDate);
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
        final Long _tmpWeaningDate;
        if (_cursor.isNull(_cursorIndexOfWeaningDate)) {
          _tmpWeaningDate = null;
        } else {
          _tmpWeaningDate = _cursor.getLong(_cursorIndexOfWeaningDate);
        }
        _item.setWeaningDate(_tmpWeaningDate);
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
      _cursor.close();
      _statement.release();
    }
  }

  // Same as getMaleRabbitMating but matches on femaleRabbitId; again unordered, and empty rather
  // than null when nothing matches.
  @Override
  public List<Mating> getFemaleRabbitMating(final int rabbitId) {
    final String _sql = "SELECT * FROM Mating WHERE femaleRabbitId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rabbitId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFemaleRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "femaleRabbitId");
      final int _cursorIndexOfMaleRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "maleRabbitId");
      final int _cursorIndexOfMatingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "matingDate");
      final int _cursorIndexOfPregnancyCheckDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancyCheckDate");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfChildBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "childBirthDate");
      final int _cursorIndexOfNumberChild = CursorUtil.getColumnIndexOrThrow(_cursor, "numberChild");
      final int _cursorIndexOfNumberLiveChild = CursorUtil.getColumnIndexOrThrow(_cursor, "numberLiveChild");
      final int _cursorIndexOfWeaningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "weaningDate");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      // Unpaged, so the list holds every match at once; for a large history the paged
      // getAllDataMotherRabbit reads less per call.
      final List<Mating> _result = new ArrayList<Mating>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mating _item;
        _item = new Mating();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpFemaleRabbitId;
        _tmpFemaleRabbitId = _cursor.getInt(_cursorIndexOfFemaleRabbitId);
        _item.setFemaleRabbitId(_tmpFemaleRabbitId);
        final int _tmpMaleRabbitId;
        _tmpMaleRabbitId = _cursor.getInt(_cursorIndexOfMaleRabbitId);
        _item.setMaleRabbitId(_tmpMaleRabbitId);
        final long _tmpMatingDate;
        _tmpMatingDate = _cursor.getLong(_cursorIndexOfMatingDate);
        _item.setMatingDate(_tmpMatingDate);
        final long _tmpPregnancyCheckDate;
        _tmpPregnancyCheckDate = _cursor.getLong(_cursorIndexOfPregnancyCheckDate);
        _item.setPregnancyCheckDate(_tmpPregnancyCheckDate);
        final int _tmpResult;
        _tmpResult = _cursor.getInt(_cursorIndexOfResult);
        _item.setResult(_tmpResult);
        final long _tmpChildBirthDate;
        _tmpChildBirthDate = _cursor.getLong(_cursorIndexOfChildBirthDate);
        _item.setChildBirthDate(_tmpChildBirthDate);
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
        final Long _tmpWeaningDate;
        if (_cursor.isNull(_cursorIndexOfWeaningDate)) {
          _tmpWeaningDate = null;
        } else {
          _tmpWeaningDate = _cursor.getLong(_cursorIndexOfWeaningDate);
        }
        _item.setWeaningDate(_tmpWeaningDate);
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
      _cursor.close();
      _statement.release();
    }
  }

  // Returns 1 when at least one row has this femaleRabbitId and 0 otherwise, as an int rather than
  // a boolean.
  @Override
  public int getExistFemaleRabbitMatingDat(final int femaleId) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM Mating WHERE femaleRabbitId =?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, femaleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A SELECT EXISTS with no FROM yields exactly one row, so the else branch matters only if
      // the cursor comes back empty.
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

  // Male counterpart of getExistFemaleRabbitMatingDat: 1 when any row has this maleRabbitId, 0
  // when none does.
  @Override
  public int getExistMaleRabbitMatingDat(final int maleId) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM Mating WHERE maleRabbitId =?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, maleId);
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

  // Paged rows for one female with one result value, newest childBirthDate first. Both arguments
  // are bound once, when the factory is made. Every data source it creates, including those made
  // after invalidation, repeats the same filter, so a different filter needs a new call.
  @Override
  public DataSource.Factory<Integer, Mating> getAllDataDetailFemaleRabbitByResult(
      final int femaleId, final int result) {
    final String _sql = "SELECT * FROM Mating WHERE femaleRabbitId =? AND result =? ORDER BY childBirthDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, femaleId);
    _argIndex = 2;
    // Parameter 2 is the result value; the bind order must match the order of the placeholders in
    // the SQL.
    _statement.bindLong(_argIndex, result);
    return new DataSource.Factory<Integer, Mating>() {
      @Override
      public LimitOffsetDataSource<Mating> create() {
        return new LimitOffsetDataSource<Mating>(__db, _statement, false, true, "Mating") {
          @Override
          protected List<Mating> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfFemaleRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "femaleRabbitId");
            final int _cursorIndexOfMaleRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "maleRabbitId");
            final int _cursorIndexOfMatingDate = CursorUtil.getColumnIndexOrThrow(cursor, "matingDate");
            final int _cursorIndexOfPregnancyCheckDate = CursorUtil.getColumnIndexOrThrow(cursor, "pregnancyCheckDate");
            final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(cursor, "result");
            final int _cursorIndexOfChildBirthDate = CursorUtil.getColumnIndexOrThrow(cursor, "childBirthDate");
            final int _cursorIndexOfNumberChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberChild");
            final int _cursorIndexOfNumberLiveChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberLiveChild");
            final int _cursorIndexOfWeaningDate = CursorUtil.getColumnIndexOrThrow(cursor, "weaningDate");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            final List<Mating> _result = new ArrayList<Mating>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Mating _item;
              _item = new Mating();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpFemaleRabbitId;
              _tmpFemaleRabbitId = cursor.getInt(_cursorIndexOfFemaleRabbitId);
              _item.setFemaleRabbitId(_tmpFemaleRabbitId);
              final int _tmpMaleRabbitId;
              _tmpMaleRabbitId = cursor.getInt(_cursorIndexOfMaleRabbitId);
              _item.setMaleRabbitId(_tmpMaleRabbitId);
              final long _tmpMatingDate;
              _tmpMatingDate = cursor.getLong(_cursorIndexOfMatingDate);
              _item.setMatingDate(_tmpMatingDate);
              final long _tmpPregnancyCheckDate;
              _tmpPregnancyCheckDate = cursor.getLong(_cursorIndexOfPregnancyCheckDate);
              _item.setPregnancyCheckDate(_tmpPregnancyCheckDate);
              final int _tmpResult;
              _tmpResult = cursor.getInt(_cursorIndexOfResult);
              _item.setResult(_tmpResult);
              final long _tmpChildBirthDate;
              _tmpChildBirthDate = cursor.getLong(_cursorIndexOfChildBirthDate);
              _item.setChildBirthDate(_tmpChildBirthDate);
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
              final Long _tmpWeaningDate;
              if (cursor.isNull(_cursorIndexOfWeaningDate)) {
                _tmpWeaningDate = null;
              } else {
                _tmpWeaningDate = cursor.getLong(_cursorIndexOfWeaningDate);
              }
              _item.setWeaningDate(_tmpWeaningDate);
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

  // Paged rows for one femaleRabbitId, newest matingDate first; the filter is fixed when the
  // factory is created.
  @Override
  public DataSource.Factory<Integer, Mating> getAllDataMotherRabbit(final int femaleId) {
    final String _sql = "SELECT * FROM Mating WHERE femaleRabbitId =? ORDER BY matingDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, femaleId);
    return new DataSource.Factory<Integer, Mating>() {
      @Override
      public LimitOffsetDataSource<Mating> create() {
        return new LimitOffsetDataSource<Mating>(__db, _statement, false, true, "Mating") {
          // Same column-by-name mapping as getAll. Each paged query keeps its own copy, so all of
          // them must change together when Mating gains a column.
          @Override
          protected List<Mating> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfFemaleRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "femaleRabbitId");
            final int _cursorIndexOfMaleRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "maleRabbitId");
            final int _cursorIndexOfMatingDate = CursorUtil.getColumnIndexOrThrow(cursor, "matingDate");
            final int _cursorIndexOfPregnancyCheckDate = CursorUtil.getColumnIndexOrThrow(cursor, "pregnancyCheckDate");
            final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(cursor, "result");
            final int _cursorIndexOfChildBirthDate = CursorUtil.getColumnIndexOrThrow(cursor, "childBirthDate");
            final int _cursorIndexOfNumberChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberChild");
            final int _cursorIndexOfNumberLiveChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberLiveChild");
            final int _cursorIndexOfWeaningDate = CursorUtil.getColumnIndexOrThrow(cursor, "weaningDate");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            final List<Mating> _result = new ArrayList<Mating>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Mating _item;
              _item = new Mating();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpFemaleRabbitId;
              _tmpFemaleRabbitId = cursor.getInt(_cursorIndexOfFemaleRabbitId);
              _item.setFemaleRabbitId(_tmpFemaleRabbitId);
              final int _tmpMaleRabbitId;
              _tmpMaleRabbitId = cursor.getInt(_cursorIndexOfMaleRabbitId);
              _item.setMaleRabbitId(_tmpMaleRabbitId);
              final long _tmpMatingDate;
              _tmpMatingDate = cursor.getLong(_cursorIndexOfMatingDate);
              _item.setMatingDate(_tmpMatingDate);
              final long _tmpPregnancyCheckDate;
              _tmpPregnancyCheckDate = cursor.getLong(_cursorIndexOfPregnancyCheckDate);
              _item.setPregnancyCheckDate(_tmpPregnancyCheckDate);
              final int _tmpResult;
              _tmpResult = cursor.getInt(_cursorIndexOfResult);
              _item.setResult(_tmpResult);
              final long _tmpChildBirthDate;
              _tmpChildBirthDate = cursor.getLong(_cursorIndexOfChildBirthDate);
              _item.setChildBirthDate(_tmpChildBirthDate);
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
              final Long _tmpWeaningDate;
              if (cursor.isNull(_cursorIndexOfWeaningDate)) {
                _tmpWeaningDate = null;
              } else {
                _tmpWeaningDate = cursor.getLong(_cursorIndexOfWeaningDate);
              }
              _item.setWeaningDate(_tmpWeaningDate);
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

  // Paged counterpart of getMaleRabbitMating, ordered by matingDate descending, with the male id
  // fixed at factory creation.
  @Override
  public DataSource.Factory<Integer, Mating> getAllDataFatherRabbit(final int maleId) {
    final String _sql = "SELECT * FROM Mating WHERE maleRabbitId = ? ORDER BY matingDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, maleId);
    return new DataSource.Factory<Integer, Mating>() {
      @Override
      public LimitOffsetDataSource<Mating> create() {
        return new LimitOffsetDataSource<Mating>(__db, _statement, false, true, "Mating") {
          @Override
          protected List<Mating> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfFemaleRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "femaleRabbitId");
            final int _cursorIndexOfMaleRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "maleRabbitId");
            final int _cursorIndexOfMatingDate = CursorUtil.getColumnIndexOrThrow(cursor, "matingDate");
            final int _cursorIndexOfPregnancyCheckDate = CursorUtil.getColumnIndexOrThrow(cursor, "pregnancyCheckDate");
            final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(cursor, "result");
            final int _cursorIndexOfChildBirthDate = CursorUtil.getColumnIndexOrThrow(cursor, "childBirthDate");
            final int _cursorIndexOfNumberChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberChild");
            final int _cursorIndexOfNumberLiveChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberLiveChild");
            final int _cursorIndexOfWeaningDate = CursorUtil.getColumnIndexOrThrow(cursor, "weaningDate");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            final List<Mating> _result = new ArrayList<Mating>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Mating _item;
              _item = new Mating();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpFemaleRabbitId;
              _tmpFemaleRabbitId = cursor.getInt(_cursorIndexOfFemaleRabbitId);
              _item.setFemaleRabbitId(_tmpFemaleRabbitId);
              final int _tmpMaleRabbitId;
              _tmpMaleRabbitId = cursor.getInt(_cursorIndexOfMaleRabbitId);
              _item.setMaleRabbitId(_tmpMaleRabbitId);
              final long _tmpMatingDate;
              _tmpMatingDate = cursor.getLong(_cursorIndexOfMatingDate);
              _item.setMatingDate(_tmpMatingDate);
              final long _tmpPregnancyCheckDate;
              _tmpPregnancyCheckDate = cursor.getLong(_cursorIndexOfPregnancyCheckDate);
              _item.setPregnancyCheckDate(_tmpPregnancyCheckDate);
              final int _tmpResult;
              _tmpResult = cursor.getInt(_cursorIndexOfResult);
              _item.setResult(_tmpResult);
              final long _tmpChildBirthDate;
              _tmpChildBirthDate = cursor.getLong(_cursorIndexOfChildBirthDate);
              _item.setChildBirthDate(_tmpChildBirthDate);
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
              final Long _tmpWeaningDate;
              if (cursor.isNull(_cursorIndexOfWeaningDate)) {
                _tmpWeaningDate = null;
              } else {
                _tmpWeaningDate = cursor.getLong(_cursorIndexOfWeaningDate);
              }
              _item.setWeaningDate(_tmpWeaningDate);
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

  // Paged rows across all rabbits whose result equals the given value, newest matingDate first; no
  // rabbit filter is applied.
  @Override
  public DataSource.Factory<Integer, Mating> getAllDataPregnancy(final int result) {
    final String _sql = "SELECT * FROM Mating WHERE result =? ORDER BY matingDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, result);
    return new DataSource.Factory<Integer, Mating>() {
      @Override
      public LimitOffsetDataSource<Mating> create() {
        return new LimitOffsetDataSource<Mating>(__db, _statement, false, true, "Mating") {
          @Override
          protected List<Mating> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfFemaleRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "femaleRabbitId");
            final int _cursorIndexOfMaleRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "maleRabbitId");
            final int _cursorIndexOfMatingDate = CursorUtil.getColumnIndexOrThrow(cursor, "matingDate");
            final int _cursorIndexOfPregnancyCheckDate = CursorUtil.getColumnIndexOrThrow(cursor, "pregnancyCheckDate");
            final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(cursor, "result");
            final int _cursorIndexOfChildBirthDate = CursorUtil.getColumnIndexOrThrow(cursor, "childBirthDate");
            final int _cursorIndexOfNumberChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberChild");
            final int _cursorIndexOfNumberLiveChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberLiveChild");
            final int _cursorIndexOfWeaningDate = CursorUtil.getColumnIndexOrThrow(cursor, "weaningDate");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            final List<Mating> _result = new ArrayList<Mating>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Mating _item;
              _item = new Mating();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpFemaleRabbitId;
              _tmpFemaleRabbitId = cursor.getInt(_cursorIndexOfFemaleRabbitId);
              _item.setFemaleRabbitId(_tmpFemaleRabbitId);
              final int _tmpMaleRabbitId;
              _tmpMaleRabbitId = cursor.getInt(_cursorIndexOfMaleRabbitId);
              _item.setMaleRabbitId(_tmpMaleRabbitId);
              final long _tmpMatingDate;
              _tmpMatingDate = cursor.getLong(_cursorIndexOfMatingDate);
              _item.setMatingDate(_tmpMatingDate);
              final long _tmpPregnancyCheckDate;
              _tmpPregnancyCheckDate = cursor.getLong(_cursorIndexOfPregnancyCheckDate);
              _item.setPregnancyCheckDate(_tmpPregnancyCheckDate);
              final int _tmpResult;
              _tmpResult = cursor.getInt(_cursorIndexOfResult);
              _item.setResult(_tmpResult);
              final long _tmpChildBirthDate;
              _tmpChildBirthDate = cursor.getLong(_cursorIndexOfChildBirthDate);
              _item.setChildBirthDate(_tmpChildBirthDate);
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
              final Long _tmpWeaningDate;
              if (cursor.isNull(_cursorIndexOfWeaningDate)) {
                _tmpWeaningDate = null;
              } else {
                _tmpWeaningDate = cursor.getLong(_cursorIndexOfWeaningDate);
              }
              _item.setWeaningDate(_tmpWeaningDate);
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

  // Same filter as getAllDataPregnancy; the two differ only in sorting by childBirthDate instead
  // of matingDate.
  @Override
  public DataSource.Factory<Integer, Mating> getAllDataGivingBirth(final int result) {
    final String _sql = "SELECT * FROM Mating WHERE result =? ORDER BY childBirthDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, result);
    return new DataSource.Factory<Integer, Mating>() {
      @Override
      public LimitOffsetDataSource<Mating> create() {
        return new LimitOffsetDataSource<Mating>(__db, _statement, false, true, "Mating") {
          @Override
          protected List<Mating> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfFemaleRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "femaleRabbitId");
            final int _cursorIndexOfMaleRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "maleRabbitId");
            final int _cursorIndexOfMatingDate = CursorUtil.getColumnIndexOrThrow(cursor, "matingDate");
            final int _cursorIndexOfPregnancyCheckDate = CursorUtil.getColumnIndexOrThrow(cursor, "pregnancyCheckDate");
            final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(cursor, "result");
            final int _cursorIndexOfChildBirthDate = CursorUtil.getColumnIndexOrThrow(cursor, "childBirthDate");
            final int _cursorIndexOfNumberChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberChild");
            final int _cursorIndexOfNumberLiveChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberLiveChild");
            final int _cursorIndexOfWeaningDate = CursorUtil.getColumnIndexOrThrow(cursor, "weaningDate");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            final List<Mating> _result = new ArrayList<Mating>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Mating _item;
              _item = new Mating();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpFemaleRabbitId;
              _tmpFemaleRabbitId = cursor.getInt(_cursorIndexOfFemaleRabbitId);
              _item.setFemaleRabbitId(_tmpFemaleRabbitId);
              final int _tmpMaleRabbitId;
              _tmpMaleRabbitId = cursor.getInt(_cursorIndexOfMaleRabbitId);
              _item.setMaleRabbitId(_tmpMaleRabbitId);
              final long _tmpMatingDate;
              _tmpMatingDate = cursor.getLong(_cursorIndexOfMatingDate);
              _item.setMatingDate(_tmpMatingDate);
              final long _tmpPregnancyCheckDate;
              _tmpPregnancyCheckDate = cursor.getLong(_cursorIndexOfPregnancyCheckDate);
              _item.setPregnancyCheckDate(_tmpPregnancyCheckDate);
              final int _tmpResult;
              _tmpResult = cursor.getInt(_cursorIndexOfResult);
              _item.setResult(_tmpResult);
              final long _tmpChildBirthDate;
              _tmpChildBirthDate = cursor.getLong(_cursorIndexOfChildBirthDate);
              _item.setChildBirthDate(_tmpChildBirthDate);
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
              final Long _tmpWeaningDate;
              if (cursor.isNull(_cursorIndexOfWeaningDate)) {
                _tmpWeaningDate = null;
              } else {
                _tmpWeaningDate = cursor.getLong(_cursorIndexOfWeaningDate);
              }
              _item.setWeaningDate(_tmpWeaningDate);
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

  // Paged rows for one female and one result value, like getAllDataDetailFemaleRabbitByResult but
  // without ORDER BY, so the row order from page to page is left to SQLite.
  @Override
  public DataSource.Factory<Integer, Mating> getFemaleMatingDataByResult(final int femaleId,
      final int result) {
    final String _sql = "SELECT * FROM Mating WHERE femaleRabbitId =? AND result =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, femaleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, result);
    return new DataSource.Factory<Integer, Mating>() {
      @Override
      public LimitOffsetDataSource<Mating> create() {
        return new LimitOffsetDataSource<Mating>(__db, _statement, false, true, "Mating") {
          @Override
          protected List<Mating> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfFemaleRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "femaleRabbitId");
            final int _cursorIndexOfMaleRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "maleRabbitId");
            final int _cursorIndexOfMatingDate = CursorUtil.getColumnIndexOrThrow(cursor, "matingDate");
            final int _cursorIndexOfPregnancyCheckDate = CursorUtil.getColumnIndexOrThrow(cursor, "pregnancyCheckDate");
            final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(cursor, "result");
            final int _cursorIndexOfChildBirthDate = CursorUtil.getColumnIndexOrThrow(cursor, "childBirthDate");
            final int _cursorIndexOfNumberChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberChild");
            final int _cursorIndexOfNumberLiveChild = CursorUtil.getColumnIndexOrThrow(cursor, "numberLiveChild");
            final int _cursorIndexOfWeaningDate = CursorUtil.getColumnIndexOrThrow(cursor, "weaningDate");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            final List<Mating> _result = new ArrayList<Mating>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Mating _item;
              _item = new Mating();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpFemaleRabbitId;
              _tmpFemaleRabbitId = cursor.getInt(_cursorIndexOfFemaleRabbitId);
              _item.setFemaleRabbitId(_tmpFemaleRabbitId);
              final int _tmpMaleRabbitId;
              _tmpMaleRabbitId = cursor.getInt(_cursorIndexOfMaleRabbitId);
              _item.setMaleRabbitId(_tmpMaleRabbitId);
              final long _tmpMatingDate;
              _tmpMatingDate = cursor.getLong(_cursorIndexOfMatingDate);
              _item.setMatingDate(_tmpMatingDate);
              final long _tmpPregnancyCheckDate;
              _tmpPregnancyCheckDate = cursor.getLong(_cursorIndexOfPregnancyCheckDate);
              _item.setPregnancyCheckDate(_tmpPregnancyCheckDate);
              final int _tmpResult;
              _tmpResult = cursor.getInt(_cursorIndexOfResult);
              _item.setResult(_tmpResult);
              final long _tmpChildBirthDate;
              _tmpChildBirthDate = cursor.getLong(_cursorIndexOfChildBirthDate);
              _item.setChildBirthDate(_tmpChildBirthDate);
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
              final Long _tmpWeaningDate;
              if (cursor.isNull(_cursorIndexOfWeaningDate)) {
                _tmpWeaningDate = null;
              } else {
                _tmpWeaningDate = cursor.getLong(_cursorIndexOfWeaningDate);
              }
              _item.setWeaningDate(_tmpWeaningDate);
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

  // Returns the largest matingDate among this female's rows, or 0 when she has none. The HAVING
  // clause keeps only her group, so no rows come back when she has no matings. Example: rows with
  // matingDate 100 and 250 for femaleId 3 give 250; femaleId 9 with no rows gives 0.
  @Override
  public long getLastMatingFemaleRabbit(final int femaleId) {
    final String _sql = "SELECT MAX(matingDate) FROM Mating GROUP BY femaleRabbitId HAVING femaleRabbitId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, femaleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // The 0 used for no rows cannot be told apart from a stored matingDate of 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Male form of getLastMatingFemaleRabbit. Example: maleId 5 with matingDate 40, 90 and 70 gives
  // 90; a male with no rows gives 0.
  @Override
  public long getLastMatingMaleRabbit(final int maleId) {
    final String _sql = "SELECT MAX(matingDate) FROM Mating GROUP BY maleRabbitId HAVING maleRabbitId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, maleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts this female's rows whose result equals 4 and whose childBirthDate falls between
  // startDate and endDate, both bounds included. COUNT with no GROUP BY returns one row, holding 0
  // when nothing matches. Example: startDate 1000 and endDate 2000 with result-4 rows at 1000,
  // 1500 and 2001 give 2.
  @Override
  public int getNumberOfGivingBirth(final int femaleRabbitId, final long startDate,
      final long endDate) {
    final String _sql = "SELECT COUNT(id) FROM Mating WHERE femaleRabbitId =? AND result = 4 AND childBirthDate >= ? AND childBirthDate <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, femaleRabbitId);
    _argIndex = 2;
    // If startDate is greater than endDate, no row can meet both bounds and the count is 0.
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endDate);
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

  // Adds numberLiveChild over this female's rows with childBirthDate in the inclusive range, with
  // no filter on result. SUM skips NULL counts. When no row matches or every count is NULL, the
  // SQL result is NULL, which getInt reads as 0 on Android's cursor. Example: counts 5, NULL and 3
  // in range give 8.
  @Override
  public int getSumOfNumberLiveChildren(final int femaleId, final long startDate,
      final long endDate) {
    // MATING in upper case names the same table as Mating, since SQLite table names are
    // case-insensitive.
    final String _sql = "SELECT SUM(numberLiveChild) FROM MATING WHERE femaleRabbitId =? AND childBirthDate >= ? AND childBirthDate <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, femaleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endDate);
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

  // Reports that no type converters are needed; every Mating column maps to a primitive, a boxed
  // number or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
