/*
 * Provides the app's single Room database, with thirteen entity tables at schema version 4 and one
 * DAO accessor per table. Callers go through getInstance, which builds the database lazily under
 * double-checked locking on the companion object. buildDatabase registers the three step
 * migrations, TRUNCATE journaling and a creation callback. When Room first creates the database
 * file, that callback calls initTypeDataFirstTime. It seeds the task-type and rabbit-type tables
 * on an IO coroutine, once per preferences flag.
 */
package com.dorrovo.quachatho.data.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomDatabase.JournalMode
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.ApplicationModules
import com.dorrovo.quachatho.data.models.DiseasePrevent
import com.dorrovo.quachatho.data.models.GivingBirth
import com.dorrovo.quachatho.data.models.GivingBirthPredict
import com.dorrovo.quachatho.data.models.History
import com.dorrovo.quachatho.data.models.Mating
import com.dorrovo.quachatho.data.models.PregnancyCheck
import com.dorrovo.quachatho.data.models.PregnancyCheckPredict
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.RabbitType
import com.dorrovo.quachatho.data.models.Task
import com.dorrovo.quachatho.data.models.DateTask
import com.dorrovo.quachatho.data.models.TaskType
import com.dorrovo.quachatho.data.models.Weight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger

@Database(
        entities = [Rabbit::class, RabbitType::class, Task::class, TaskType::class,
            Mating::class, PregnancyCheck::class, PregnancyCheckPredict::class,
            GivingBirth::class, GivingBirthPredict::class, DiseasePrevent::class, DateTask::class,
            Weight::class, History::class],
        version = 4,
        exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * Volatile makes an instance written under the lock visible to other threads at the
         * unlocked first check.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            if (instance == null) {
                synchronized(this) {
                    // The second check stops two threads that both passed the first check from
                    // each building a database.
                    if (instance == null) {
                        instance = buildDatabase(context)
                    }
                }
            }
            // Either the outer check found an instance or one was just assigned under the lock, so
            // the value is not null here.
            return instance!!
        }

        /**
         * result is NOT NULL, so it needs DEFAULT 0 to give existing Mating rows a value. The
         * other three columns are nullable and start as NULL.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Mating ADD COLUMN result INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Mating ADD COLUMN numberChild INTEGER")
                database.execSQL("ALTER TABLE Mating ADD COLUMN numberLiveChild INTEGER")
                database.execSQL("ALTER TABLE Mating ADD COLUMN weaningDate INTEGER")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both image columns are nullable text, so existing Rabbit rows get NULL and need
                // no data copy.
                database.execSQL("ALTER TABLE Rabbit ADD COLUMN pathLocalImage TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE Rabbit ADD COLUMN urlImage TEXT DEFAULT NULL")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing TaskType rows receive rootTask -1 and numberDayAfter 0, because both
                // columns are NOT NULL and an ALTER on a non-empty table needs defaults.
                database.execSQL("ALTER TABLE TaskType ADD COLUMN rootTask INTEGER NOT NULL DEFAULT -1")
                database.execSQL("ALTER TABLE TaskType ADD COLUMN numberDayAfter INTEGER NOT NULL DEFAULT 0")
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            // The application context keeps the long-lived singleton from holding an activity.
            // Room chains the migrations, so a version 2 file runs 2→3 and then 3→4 to reach
            // version 4.
            return Room.databaseBuilder(context.applicationContext,
                    AppDatabase::class.java, "QLCN_THO")
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                    .setJournalMode(JournalMode.TRUNCATE)
                    .addCallback(object : RoomDatabase.Callback() {
                        // Room calls onCreate only when it creates the database file fresh. It
                        // does not call it when opening an existing file or after a migration.
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            super.onCreate(db)
                            Logger.log("Alex initTypeDataFirstTime")
                            initTypeDataFirstTime(context)
                        }
                    })
                    .build()
        }

        /**
         * The preferences flag is read and then set before any insert. Every later call sees true
         * and returns without inserting.
         */
        fun initTypeDataFirstTime(context: Context) {
            val application = BaseApplication.getInstance()!!
            // The work runs on Dispatchers.IO because Room rejects queries on the main thread by
            // default. The application's exceptionHandler receives anything thrown inside the
            // coroutine.
            GlobalScope.launch(Dispatchers.IO + application.exceptionHandler) {
                val isFirstTime = ApplicationModules.getInstant().preferencesHelper.isInitDataFirstTime
                if (isFirstTime) return@launch
                ApplicationModules.getInstant().preferencesHelper.isInitDataFirstTime = true
                val taskTypes = listOf(
                        TaskType(0, 1, ""),
                        TaskType(0, 2, ""),
                        TaskType(0, 3, ""),
                        TaskType(0, 4, ""),
                        TaskType(0, 5, ""),
                        TaskType(0, 6, ""),
                        TaskType(0, 7, "")
                ).toTypedArray()
                // The spread operator passes the array as the vararg of insertList.
                getInstance(context).taskTypeDao().insertList(*taskTypes)

                val rabbitTypes = listOf(
                        RabbitType(0, 1, ""),
                        RabbitType(0, 2, ""),
                        RabbitType(0, 3, ""),
                        RabbitType(0, 4, ""),
                        RabbitType(0, 5, ""),
                        RabbitType(0, 6, "")
                ).toTypedArray()
                getInstance(context).rabbitTypeDao().insertList(*rabbitTypes)

                Logger.log("Alex initTypeDataFirstTime done")
            }
        }
    }

    /**
     * Room's generated subclass implements these accessors.
     */
    abstract fun rabbitDao(): RabbitDao
    abstract fun rabbitTypeDao(): RabbitTypeDao
    abstract fun taskDao(): TaskDao
    abstract fun taskTypeDao(): TaskTypeDao
    abstract fun matingDao(): MatingDao
    abstract fun pregnancyCheckDao(): PregnancyCheckDao
    abstract fun givingBirthDao(): GivingBirthDao
    abstract fun givingBirthPredictDao(): GivingBirthPredictDao
    abstract fun pregnancyCheckPredictDao(): PregnancyCheckPredictDao
    abstract fun diseasePreventDao(): DiseasePreventDao
    abstract fun dateTaskDao(): TaskDateDao
    abstract fun weightDao(): WeightDao
    abstract fun historyDao(): HistoryDao
}
