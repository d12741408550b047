/*
 * Maps DiseasePrevent objects to and from the DiseasePrevent table through Room. The constructor
 * prepares reusable insert, delete, update and bulk-delete statements tied to one RoomDatabase.
 * Each method either runs one of those statements inside a transaction or reads rows back into new
 * DiseasePrevent objects. insert, insertList, delete, update and getAll are suspending and deliver
 * results through a Continuation, while deleteRabbit, deleteAllData and getAllData(Integer) block
 * the calling thread. The three DataSource.Factory methods return paged, newest-first views that
 * are invalidated after writes to the tables they name.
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

import com.dorrovo.quachatho.data.models.DiseasePrevent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class DiseasePreventDao_Impl implements DiseasePreventDao {
    /**
     * Every statement and query below runs against this database, and its begin/setSuccessful/end
     * calls frame each write.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DiseasePrevent> __insertionAdapterOfDiseasePrevent;

    private final EntityDeletionOrUpdateAdapter<DiseasePrevent> __deletionAdapterOfDiseasePrevent;

    private final EntityDeletionOrUpdateAdapter<DiseasePrevent> __updateAdapterOfDiseasePrevent;

    /**
     * Shared statements are compiled once and lent out by acquire. Each caller releases the
     * statement in a finally block so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteRabbit;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

    public DiseasePreventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDiseasePrevent = new EntityInsertionAdapter<DiseasePrevent>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL. For example, an item with id 0 inserts with a
                // NULL id, while id 7 inserts as 7 and, through OR REPLACE, replaces any row it
                // conflicts with on a unique key.
                return "INSERT OR REPLACE INTO `DiseasePrevent` (`id`,`rabbitId`,`date`,`note`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DiseasePrevent value) {
                // Slots follow the column list: 1 id, 2 rabbitId, 3 date, 4 note. Only note can be
                // null, so it alone needs the bindNull branch.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getRabbitId());
                statement.bindLong(3, value.getDate());
                if (value.getNote() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getNote());
                }
            }
        };
        this.__deletionAdapterOfDiseasePrevent = new EntityDeletionOrUpdateAdapter<DiseasePrevent>(__db) {
            @Override
            public String createQuery() {
                // The match is on id only, so the item's other fields are ignored, and an id that
                // matches no row deletes nothing.
                return "DELETE FROM `DiseasePrevent` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DiseasePrevent value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfDiseasePrevent = new EntityDeletionOrUpdateAdapter<DiseasePrevent>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw. Inside update's transaction, that
                // leaves the transaction unmarked, so it rolls back.
                return "UPDATE OR ABORT `DiseasePrevent` SET `id` = ?,`rabbitId` = ?,`date` = ?,`note` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DiseasePrevent value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getRabbitId());
                statement.bindLong(3, value.getDate());
                if (value.getNote() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getNote());
                }
                // Slot 5 is the WHERE key and reuses the item's id, so slot 1 rewrites the same id
                // and the row keeps its key.
                statement.bindLong(5, value.getId());
            }
        };
        this.__preparedStmtOfDeleteRabbit = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM DiseasePrevent WHERE rabbitId = ?";
            }
        };
        this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM DiseasePrevent";
            }
        };
    }

    @Override
    public Object insert(final DiseasePrevent item, Continuation<? super Long> continuation) {
        // true makes Room run the callable on its transaction dispatcher. The return value is
        // either the suspension marker or the result itself, as with any suspend call made from
        // Java.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // setTransactionSuccessful runs only after the adapter returns. If the adapter
                // throws, endTransaction in the finally block rolls the write back.
                __db.beginTransaction();
                try {
                    // insertAndReturnId gives the rowid of the written row; for an id of 0, that
                    // is the key SQLite assigned.
                    final Long _result = __insertionAdapterOfDiseasePrevent.insertAndReturnId(item);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertList(final DiseasePrevent[] items,
                             Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    // Returns one id per item in array order. All inserts share this transaction,
                    // so a failure on any item rolls back the whole array.
                    final List<Long> _result = __insertionAdapterOfDiseasePrevent.insertAndReturnIdsList(items);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final DiseasePrevent item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds the item's id and runs the delete. Unit is returned because the
                    // Kotlin side declares a Unit result.
                    __deletionAdapterOfDiseasePrevent.handle(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final DiseasePrevent item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // A thrown constraint error skips setTransactionSuccessful, so the update is
                    // rolled back.
                    __updateAdapterOfDiseasePrevent.handle(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void deleteRabbit(Integer rabbitId) {
        // Guards against calling this blocking method from inside a suspending Room transaction.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteRabbit.acquire();
        // SQL's rabbitId = NULL is never true, so a null argument removes no rows. An argument of
        // 3 removes every record whose rabbitId is 3.
        if (rabbitId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, rabbitId.intValue());
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release follows endTransaction in the finally block, so the shared statement is
            // returned even when execution throws.
            this.__preparedStmtOfDeleteRabbit.release(_stmt);
        }
    }

    @Override
    public void deleteAllData() {
        this.__db.assertNotSuspendingTransaction();
        // A single unfiltered DELETE empties the table in one statement, inside a transaction,
        // while the table itself remains.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllData.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllData.release(_stmt);
        }
    }

    @Override
    public Object getAll(Continuation<? super List<DiseasePrevent>> continuation) {
        // A zero-argument query taken from Room's pool. It is released only in the callable's
        // finally block, so it stays valid until the read ends.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM DiseasePrevent", 0);
        // The signal goes to CoroutinesRoom, so cancelling the calling coroutine can cancel the
        // running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs the read without a transaction, on Room's query dispatcher.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<DiseasePrevent>>() {
            @Override
            public List<DiseasePrevent> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
                try {
                    // Column positions are looked up by name once per cursor.
                    // getColumnIndexOrThrow throws if a column is absent, so a mismatched schema
                    // fails here instead of mapping wrong columns.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "rabbitId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    // The row count is used as the initial capacity, so the list does not grow
                    // during the loop.
                    final List<DiseasePrevent> _result = new ArrayList<DiseasePrevent>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DiseasePrevent _item;
                        _item = new DiseasePrevent();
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
                        // note is the only column checked for NULL; the other columns go through
                        // primitive getters and setters.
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
                    // Closing the cursor before releasing the query returns both resources whether
                    // mapping succeeds or throws.
                    _cursor.close();
                    _sql.release();
                }
            }
        }, continuation);
    }

    @Override
    public List<DiseasePrevent> getAllData(Integer rabbitId) {
        final String _sql = "SELECT * FROM DiseasePrevent WHERE rabbitId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null rabbitId yields an empty list, for the same NULL-comparison reason as in
        // deleteRabbit.
        if (rabbitId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, rabbitId.intValue());
        }
        // The check runs after binding but before the blocking query touches the database.
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRabbitId = CursorUtil.getColumnIndexOrThrow(_cursor, "rabbitId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final List<DiseasePrevent> _result = new ArrayList<DiseasePrevent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DiseasePrevent _item;
                _item = new DiseasePrevent();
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
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DataSource.Factory<Integer, DiseasePrevent> getAllData() {
        // The statement is acquired once per factory and shared by every DataSource the factory
        // creates.
        final String _sql = "SELECT * FROM DiseasePrevent ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, DiseasePrevent>() {
            @Override
            public LimitOffsetDataSource<DiseasePrevent> create() {
                // Listing DiseasePrevent makes each data source invalid after any write to that
                // table. Paging then calls create for a fresh one.
                return new LimitOffsetDataSource<DiseasePrevent>(__db, _statement, false, true, new String[]{"DiseasePrevent"}) {
                    @Override
                    protected List<DiseasePrevent> convertRows(Cursor cursor) {
                        // convertRows receives the cursor for one page and maps it with the same
                        // by-name lookup that getAll uses.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitId");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                        final List<DiseasePrevent> _result = new ArrayList<DiseasePrevent>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final DiseasePrevent _item;
                            _item = new DiseasePrevent();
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

    @Override
    public DataSource.Factory<Integer, DiseasePrevent> getData(Integer rabbitId) {
        // The rabbitId is bound once, when the factory is built, so every data source created from
        // this factory filters on that same value.
        final String _sql = "SELECT * FROM DiseasePrevent WHERE rabbitId = ? ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (rabbitId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, rabbitId.intValue());
        }
        return new DataSource.Factory<Integer, DiseasePrevent>() {
            @Override
            public LimitOffsetDataSource<DiseasePrevent> create() {
                return new LimitOffsetDataSource<DiseasePrevent>(__db, _statement, false, true, new String[]{"DiseasePrevent"}) {
                    @Override
                    protected List<DiseasePrevent> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfRabbitId = CursorUtil.getColumnIndexOrThrow(cursor, "rabbitId");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                        final List<DiseasePrevent> _result = new ArrayList<DiseasePrevent>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final DiseasePrevent _item;
                            _item = new DiseasePrevent();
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
     * An empty list means no type converters are needed, since every column maps to an int, long
     * or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public DataSource.Factory<Integer, DiseasePrevent> getDataByRabbitType(Integer rabbitType) {
        // Records of the rabbits of one type, newest first; a write to either table refreshes it.
        final String _sql = "SELECT DiseasePrevent.* FROM DiseasePrevent INNER JOIN Rabbit ON Rabbit.id = DiseasePrevent.rabbitId WHERE Rabbit.rabbitType = ? ORDER BY DiseasePrevent.date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (rabbitType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, rabbitType.intValue());
        }
        return new DataSource.Factory<Integer, DiseasePrevent>() {
            @Override
            public LimitOffsetDataSource<DiseasePrevent> create() {
                // Rabbit is listed because the join reads it, so changes to a rabbit's type also
                // invalidate the page.
                return new LimitOffsetDataSource<DiseasePrevent>(__db, _statement, false, true, new String[]{"DiseasePrevent", "Rabbit"}) {
                    @Override
                    protected List<DiseasePrevent> convertRows(Cursor cursor) {
                        final List<DiseasePrevent> _result = new ArrayList<DiseasePrevent>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Columns are read by position. DiseasePrevent.* returns the table's
                            // columns in table order, which this code takes to be id, rabbitId,
                            // date, note; position 3 (note) is the only one checked for NULL.
                            final String _tmpNote = cursor.isNull(3) ? null : cursor.getString(3);
                            _result.add(new DiseasePrevent(cursor.getInt(0), cursor.getInt(1), cursor.getLong(2), _tmpNote, false));
                        }
                        return _result;
                    }
                };
            }
        };
    }
}
