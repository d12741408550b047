/*
 * Sets up the app's SQLite database through Room and hands out one lazily built DAO per entity.
 * createOpenHelper supplies the table DDL, the open and migration hooks and the schema check that
 * Room runs on every open. createInvalidationTracker names every table, so the DAOs' LiveData and
 * paged sources learn of writes to any of them. clearAllTables empties every table in one
 * transaction and then compacts the file. The remaining overrides report converters and automatic
 * migrations, and each DAO accessor shares the database instance as its lock.
 */
package com.dorrovo.quachatho.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase (loaded by Room.databaseBuilder through its name). The
 * schema is version 4 with 13 tables; the identity hash is written to room_master_table on
 * create and checked on every open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is filled once by its accessor below; volatile lets the
  // unlocked first read see a fully built instance.
  private volatile RabbitDao _rabbitDao;

  private volatile RabbitTypeDao _rabbitTypeDao;

  private volatile TaskDao _taskDao;

  private volatile TaskTypeDao _taskTypeDao;

  private volatile MatingDao _matingDao;

  private volatile PregnancyCheckDao _pregnancyCheckDao;

  private volatile GivingBirthDao _givingBirthDao;

  private volatile GivingBirthPredictDao _givingBirthPredictDao;

  private volatile PregnancyCheckPredictDao _pregnancyCheckPredictDao;

  private volatile DiseasePreventDao _diseasePreventDao;

  private volatile TaskDateDao _dateTaskDao;

  private volatile WeightDao _weightDao;

  private volatile HistoryDao _historyDao;

  // Columns each table must have after create or migration; checked in onValidateSchema.
  private static final String[][] __expectedColumns = {
      {"Rabbit", "id", "rabbitCode", "rabbitType", "motherRabbitId", "fatherRabbitId", "birthday", "cageCode", "lastMatingDate", "weight", "note", "pathLocalImage", "urlImage"},
      {"RabbitType", "id", "type", "name"},
      {"Task", "id", "rabbitId", "taskType", "date", "note", "done"},
      {"TaskType", "id", "type", "name", "rootTask", "numberDayAfter"},
      {"Mating", "id", "femaleRabbitId", "maleRabbitId", "matingDate", "pregnancyCheckDate", "result", "childBirthDate", "numberChild", "numberLiveChild", "weaningDate", "note"},
      {"PregnancyCheck", "id", "rabbitId", "date", "note"},
      {"PregnancyCheckPredict", "id", "rabbitId", "date"},
      {"GivingBirth", "id", "rabbitId", "date", "numberChild", "numberLiveChild", "dateWeaning", "note"},
      {"GivingBirthPredict", "id", "rabbit", "date"},
      {"DiseasePrevent", "id", "rabbitId", "date", "note"},
      {"TaskDate", "date"},
      {"Weight", "id", "rabbitId", "date", "weight", "note"},
      {"History", "id", "uuid", "title", "created"},
  };

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(4) is the schema version Room compares with the file's user_version to decide
    // between create, migrate or plain open; the two strings are the identity hash checked against
    // room_master_table, and Room rejects a file whose stored hash matches neither.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Rabbit ids use AUTOINCREMENT, so SQLite never hands out an id again after its row is
        // deleted; the same holds for every table declared this way here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Rabbit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rabbitCode` TEXT NOT NULL, `rabbitType` INTEGER NOT NULL, `motherRabbitId` INTEGER, `fatherRabbitId` INTEGER, `birthday` INTEGER, `cageCode` TEXT, `lastMatingDate` INTEGER, `weight` REAL, `note` TEXT, `pathLocalImage` TEXT, `urlImage` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RabbitType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL)");
        // Task is keyed by a TEXT id with no automatic value, so each caller must supply a
        // distinct id string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Task` (`id` TEXT NOT NULL, `rabbitId` INTEGER, `taskType` INTEGER NOT NULL, `date` INTEGER NOT NULL, `note` TEXT NOT NULL, `done` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `rootTask` INTEGER NOT NULL, `numberDayAfter` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Mating` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `femaleRabbitId` INTEGER NOT NULL, `maleRabbitId` INTEGER NOT NULL, `matingDate` INTEGER NOT NULL, `pregnancyCheckDate` INTEGER NOT NULL, `result` INTEGER NOT NULL, `childBirthDate` INTEGER NOT NULL, `numberChild` INTEGER, `numberLiveChild` INTEGER, `weaningDate` INTEGER, `note` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PregnancyCheck` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rabbitId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `note` TEXT NOT NULL)");
        // PregnancyCheckPredict has a plain INTEGER primary key without AUTOINCREMENT, so after
        // deletes SQLite may reuse an old id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PregnancyCheckPredict` (`id` INTEGER NOT NULL, `rabbitId` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Foreign keys here are only enforced once onOpen switches them on; with NO ACTION,
        // deleting a Rabbit that still has GivingBirth rows fails rather than cascading.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GivingBirth` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rabbitId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `numberChild` INTEGER, `numberLiveChild` INTEGER, `dateWeaning` INTEGER NOT NULL, `note` TEXT, FOREIGN KEY(`rabbitId`) REFERENCES `Rabbit`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GivingBirthPredict` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rabbit` INTEGER NOT NULL, `date` INTEGER NOT NULL, FOREIGN KEY(`rabbit`) REFERENCES `Rabbit`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DiseasePrevent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rabbitId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `note` TEXT)");
        // TaskDate's only column is its key, so it holds at most one row per distinct date value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskDate` (`date` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Weight` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rabbitId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `weight` REAL NOT NULL, `note` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `History` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `created` INTEGER NOT NULL)");
        // onValidateSchema checks that this index exists and is unique after a migration.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_History_uuid` ON `History` (`uuid`)");
        // The single row with id 42 holds the hash; INSERT OR REPLACE keeps it to one row if this
        // runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '632750ddb8406873650c67db6d90cb66')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room runs this on a destructive migration, after which createAllTables rebuilds an empty
        // schema; registered callbacks hear of it only after every table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `Rabbit`");
        _db.execSQL("DROP TABLE IF EXISTS `RabbitType`");
        _db.execSQL("DROP TABLE IF EXISTS `Task`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskType`");
        _db.execSQL("DROP TABLE IF EXISTS `Mating`");
        _db.execSQL("DROP TABLE IF EXISTS `PregnancyCheck`");
        _db.execSQL("DROP TABLE IF EXISTS `PregnancyCheckPredict`");
        _db.execSQL("DROP TABLE IF EXISTS `GivingBirth`");
        _db.execSQL("DROP TABLE IF EXISTS `GivingBirthPredict`");
        _db.execSQL("DROP TABLE IF EXISTS `DiseasePrevent`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskDate`");
        _db.execSQL("DROP TABLE IF EXISTS `Weight`");
        _db.execSQL("DROP TABLE IF EXISTS `History`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the file is first created; AppDatabase's callback seeds the type tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder registered no callback, so each loop over it is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before anything else so the invalidation tracker and the callbacks
        // below see the open connection.
        mDatabase = _db;
        // GivingBirth and GivingBirthPredict reference Rabbit(id).
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker is wired up before the callbacks run, so writes made in a callback's onOpen
        // already notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // This schema declares no FTS tables, so only triggers matching Room's FTS naming would be
        // removed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after migrations; validation runs separately through onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // After a migration every table must exist with every column, and History keeps its
      // unique uuid index.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Only the presence of each named column is checked, not its type, nullability or key. If
        // a migration leaves Weight without note, TableInfo.read finds no such column and the
        // result is false with a message naming Weight and note. A missing table reads as having
        // no columns, so it fails on its first expected column. Extra columns pass.
        for (String[] _table : __expectedColumns) {
          final TableInfo _existing = TableInfo.read(_db, _table[0]);
          for (int _i = 1; _i < _table.length; _i++) {
            if (!_existing.columns.containsKey(_table[_i])) {
              return new RoomOpenHelper.ValidationResult(false, _table[0] + "(" + _table[0] + ").\n Expected column: " + _table[_i] + "\n Found:\n" + _existing);
            }
          }
        }
        // A null index set counts as a failure. The comparison matches name, uniqueness and column
        // list, so a non-unique index named index_History_uuid is rejected too.
        final Set<TableInfo.Index> _indices = TableInfo.read(_db, "History").indices;
        if (_indices == null || !_indices.contains(new TableInfo.Index("index_History_uuid", true, Arrays.asList("uuid")))) {
          return new RoomOpenHelper.ValidationResult(false, "History(com.dorrovo.quachatho.data.models.History).\n Expected index: index_History_uuid");
        }
        // Returned only when every table and the History index passed, which lets Room go on to
        // write the new identity hash.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "632750ddb8406873650c67db6d90cb66", "632750ddb8406873650c67db6d90cb66");
    // A null configuration.name gives an in-memory database; otherwise the name is the file opened
    // or created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Every table is observed, so paged lists and LiveData over any of them refresh on writes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Rabbit", "RabbitType", "Task", "TaskType", "Mating", "PregnancyCheck", "PregnancyCheckPredict", "GivingBirth", "GivingBirthPredict", "DiseasePrevent", "TaskDate", "Weight", "History");
  }

  @Override
  public void clearAllTables() {
    // This throws if called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Rabbit is emptied while GivingBirth and GivingBirthPredict still point at it; only the
      // deferral or the disabled check above lets this order commit.
      _db.execSQL("DELETE FROM `Rabbit`");
      _db.execSQL("DELETE FROM `RabbitType`");
      _db.execSQL("DELETE FROM `Task`");
      _db.execSQL("DELETE FROM `TaskType`");
      _db.execSQL("DELETE FROM `Mating`");
      _db.execSQL("DELETE FROM `PregnancyCheck`");
      _db.execSQL("DELETE FROM `PregnancyCheckPredict`");
      _db.execSQL("DELETE FROM `GivingBirth`");
      _db.execSQL("DELETE FROM `GivingBirthPredict`");
      _db.execSQL("DELETE FROM `DiseasePrevent`");
      _db.execSQL("DELETE FROM `TaskDate`");
      _db.execSQL("DELETE FROM `Weight`");
      _db.execSQL("DELETE FROM `History`");
      super.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful was not reached, ending the transaction rolls every delete
      // back, and foreign keys are restored on older devices either way.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The checkpoint writes the WAL back into the main file, and its cursor is closed at once.
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reads. Room compares
    // these with the builder's converters, and each list here comes from the matching DAO class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RabbitDao.class, RabbitDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RabbitTypeDao.class, RabbitTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskDao.class, TaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskTypeDao.class, TaskTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MatingDao.class, MatingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PregnancyCheckDao.class, PregnancyCheckDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GivingBirthDao.class, GivingBirthDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GivingBirthPredictDao.class, GivingBirthPredictDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PregnancyCheckPredictDao.class, PregnancyCheckPredictDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DiseasePreventDao.class, DiseasePreventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskDateDao.class, TaskDateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeightDao.class, WeightDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No automatic migration specs are declared, so none have to be supplied when the database is
    // built.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // With no automatic migrations, an older file can only reach version 4 through migrations or
    // fallbacks set on the builder.
    return Arrays.asList();
  }

  @Override
  public RabbitDao rabbitDao() {
    // Double-checked locking, repeated in every accessor below: the volatile read skips the lock
    // once the DAO exists, and the second null check inside the lock stops two threads from each
    // building one.
    if (_rabbitDao != null) {
      return _rabbitDao;
    } else {
      synchronized(this) {
        if(_rabbitDao == null) {
          _rabbitDao = new RabbitDao_Impl(this);
        }
        return _rabbitDao;
      }
    }
  }

  @Override
  public RabbitTypeDao rabbitTypeDao() {
    if (_rabbitTypeDao != null) {
      return _rabbitTypeDao;
    } else {
      synchronized(this) {
        if(_rabbitTypeDao == null) {
          _rabbitTypeDao = new RabbitTypeDao_Impl(this);
        }
        return _rabbitTypeDao;
      }
    }
  }

  @Override
  public TaskDao taskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }

  @Override
  public TaskTypeDao taskTypeDao() {
    if (_taskTypeDao != null) {
      return _taskTypeDao;
    } else {
      synchronized(this) {
        if(_taskTypeDao == null) {
          _taskTypeDao = new TaskTypeDao_Impl(this);
        }
        return _taskTypeDao;
      }
    }
  }

  @Override
  public MatingDao matingDao() {
    if (_matingDao != null) {
      return _matingDao;
    } else {
      synchronized(this) {
        if(_matingDao == null) {
          _matingDao = new MatingDao_Impl(this);
        }
        return _matingDao;
      }
    }
  }

  @Override
  public PregnancyCheckDao pregnancyCheckDao() {
    if (_pregnancyCheckDao != null) {
      return _pregnancyCheckDao;
    } else {
      synchronized(this) {
        if(_pregnancyCheckDao == null) {
          _pregnancyCheckDao = new PregnancyCheckDao_Impl(this);
        }
        return _pregnancyCheckDao;
      }
    }
  }

  @Override
  public GivingBirthDao givingBirthDao() {
    if (_givingBirthDao != null) {
      return _givingBirthDao;
    } else {
      synchronized(this) {
        if(_givingBirthDao == null) {
          _givingBirthDao = new GivingBirthDao_Impl(this);
        }
        return _givingBirthDao;
      }
    }
  }

  @Override
  public GivingBirthPredictDao givingBirthPredictDao() {
    if (_givingBirthPredictDao != null) {
      return _givingBirthPredictDao;
    } else {
      synchronized(this) {
        if(_givingBirthPredictDao == null) {
          _givingBirthPredictDao = new GivingBirthPredictDao_Impl(this);
        }
        return _givingBirthPredictDao;
      }
    }
  }

  @Override
  public PregnancyCheckPredictDao pregnancyCheckPredictDao() {
    if (_pregnancyCheckPredictDao != null) {
      return _pregnancyCheckPredictDao;
    } else {
      synchronized(this) {
        if(_pregnancyCheckPredictDao == null) {
          _pregnancyCheckPredictDao = new PregnancyCheckPredictDao_Impl(this);
        }
        return _pregnancyCheckPredictDao;
      }
    }
  }

  @Override
  public DiseasePreventDao diseasePreventDao() {
    if (_diseasePreventDao != null) {
      return _diseasePreventDao;
    } else {
      synchronized(this) {
        if(_diseasePreventDao == null) {
          _diseasePreventDao = new DiseasePreventDao_Impl(this);
        }
        return _diseasePreventDao;
      }
    }
  }

  // The accessor and its field are named dateTaskDao and _dateTaskDao, but they build and return a
  // TaskDateDao.
  @Override
  public TaskDateDao dateTaskDao() {
    if (_dateTaskDao != null) {
      return _dateTaskDao;
    } else {
      synchronized(this) {
        if(_dateTaskDao == null) {
          _dateTaskDao = new TaskDateDao_Impl(this);
        }
        return _dateTaskDao;
      }
    }
  }

  @Override
  public WeightDao weightDao() {
    if (_weightDao != null) {
      return _weightDao;
    } else {
      synchronized(this) {
        if(_weightDao == null) {
          _weightDao = new WeightDao_Impl(this);
        }
        return _weightDao;
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
