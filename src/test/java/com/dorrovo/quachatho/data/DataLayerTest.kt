/*
 * Exercises the Room DAOs of AppDatabase against a real database file under Robolectric. It covers
 * first-open seeding and inserts and queries for rabbits, matings, tasks, task types, task dates,
 * weights, disease preventions and history. Most tests run through onIo. Paged queries are read by
 * creating the DataSource from its Factory and loading one fixed range of rows. The migration test
 * calls reset() instead of seeding, then writes a version 1 file by hand before
 * AppDatabase.getInstance opens and upgrades it.
 */
package com.dorrovo.quachatho.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.paging.DataSource
import androidx.room.paging.LimitOffsetDataSource
import com.dorrovo.quachatho.AppTest
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class DataLayerTest : AppTest() {
    /**
     * This is a getter, so each read asks Robolectric for the current Application rather than
     * holding one from construction.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** On a fresh database, once seeded: Room refuses blocking queries on the main thread (the test's). */
    private fun onIo(block: suspend () -> Unit) { seeded(); io(block) }

    /**
     * The cast to LimitOffsetDataSource allows a direct loadRange call. Starting at 0 and loading
     * 100 covers every row these tests insert, so the result is the whole query in its SQL order.
     */
    private fun <T> rows(f: DataSource.Factory<Int, T>) = (f.create() as LimitOffsetDataSource<T>).loadRange(0, 100)

    /**
     * The id is 0 and every optional field is null, so insert hands back the generated row id that
     * the rabbit test reads back.
     */
    private fun rabbit(code: String, type: Int) = Rabbit(0, code, type, null, null, null, null, null, null, null, null, null)

    @Test
    fun firstOpenSeedsSevenTaskTypesAndSixRabbitTypesOnce() = onIo {
        // The seed yields task types 1 through 7 and rabbit types 1 through 6, in that order.
        assertEquals((1..7).toList(), db.taskTypeDao().getAllTaskType().map { it.type })
        assertEquals((1..6).toList(), db.rabbitTypeDao().getListType().map { it.type })
        assertTrue(ApplicationModules.instant.preferencesHelper.isInitDataFirstTime)
        // Only ids 1 to 6 come back as root tasks, so the seventh seeded task type is not a root.
        assertEquals(listOf(1, 2, 3, 4, 5, 6), db.taskTypeDao().getAllRootTask().map { it.id })
    }

    @Test
    fun rabbitQueriesAndPagedListSeeInserts() = onIo {
        val dao = db.rabbitDao()
        val factory = dao.getAllRabbit()
        // This data source is created before any insert so that its invalidation can be checked
        // afterwards.
        val first = factory.create() as LimitOffsetDataSource<Rabbit>
        assertEquals(0, first.countItems())
        val doeId = dao.insert(rabbit("DOE-1", 1)).toInt()
        dao.insertList(rabbit("BUCK-1", 2), rabbit("KIT-1", 3))
        // Inserts through the same DAO mark the earlier data source invalid, so a paged list built
        // on it would have to reload.
        assertTrue(first.isInvalid)
        assertEquals(setOf("DOE-1", "BUCK-1", "KIT-1"), rows(factory).map { it.rabbitCode }.toSet())
        assertEquals("DOE-1", dao.getRabbitById(doeId).rabbitCode)
        // The code lookup ignores case: "buck-1" finds BUCK-1, whose type is 2.
        assertEquals(2, dao.getRabbitByCode("buck-1")!!.rabbitType)
        assertNull(dao.getRabbitByCode("nobody"))
        // The counts are female, male and total. DOE-1 of type 1 counts as the one female, BUCK-1
        // of type 2 as the one male, and all three rabbits count toward the total.
        assertEquals(listOf(1, 1, 3), listOf(dao.getNumberFemaleRabbit(), dao.getNumberMaleRabbit(), dao.getNumberRabbit()))
        assertEquals(listOf("DOE-1"), dao.getAllFemaleRabbitList().map { it.rabbitCode })
        assertEquals(listOf("KIT-1"), rows(dao.filterRabbit("KIT", 3)).map { it.rabbitCode })
        dao.delete(dao.getRabbitById(doeId))
        assertEquals(2, dao.getAll().size)
    }

    @Test
    fun matingQueriesCountBirthsAndLiveChildrenInTheRange() = onIo {
        val dao = db.matingDao()
        // One day in milliseconds. Every date below is a whole number of days from the epoch.
        val day = 86_400_000L
        dao.insertList(
            Mating(femaleRabbitId = 5, maleRabbitId = 9, matingDate = 10 * day, result = 4, childBirthDate = 40 * day, numberLiveChild = 6),
            Mating(femaleRabbitId = 5, maleRabbitId = 9, matingDate = 50 * day, result = 4, childBirthDate = 80 * day, numberLiveChild = 4),
            Mating(femaleRabbitId = 5, maleRabbitId = 8, matingDate = 90 * day, result = 2))
        // This mating for doe 6 has no result or birth fields. Its returned row id is read back to
        // check the lookup.
        val id = dao.insert(Mating(femaleRabbitId = 6, maleRabbitId = 8, matingDate = 5 * day)).toInt()
        assertEquals(6, dao.getMatingById(id)!!.femaleRabbitId)
        assertEquals(3, dao.getFemaleRabbitMating(5).size)
        assertEquals(1, dao.getExistFemaleRabbitMatingDat(5))
        assertEquals(0, dao.getExistMaleRabbitMatingDat(7))
        assertEquals(90 * day, dao.getLastMatingFemaleRabbit(5))
        // Only doe 5's two matings with result 4 count as births, and their birth days 40 and 80
        // both fall inside 0 to 100 days. Their live children sum to 6 + 4 = 10.
        assertEquals(2, dao.getNumberOfGivingBirth(5, 0, 100 * day))
        assertEquals(10, dao.getSumOfNumberLiveChildren(5, 0, 100 * day))
        // A 60-day bound still holds both mating dates (10 and 50) but only the day-40 birth, and
        // one birth is counted. The range therefore applies to the birth date.
        assertEquals(1, dao.getNumberOfGivingBirth(5, 0, 60 * day))
        // Two rows carry result 4, so the giving-birth list for result 4 holds both.
        assertEquals(2, rows(dao.getAllDataGivingBirth(4)).size)
    }

    @Test
    fun tasksTaskTypesAndTaskDates() = onIo {
        val tasks = db.taskDao()
        tasks.insert(Task("A2", 5, 2, 1_000, "check", false, false))
        tasks.insert(Task("A3", 5, 3, 2_000, "", false, false))
        tasks.insert(Task("B2", 6, 2, 1_500, "", true, false))
        // Inserting id A2 again replaces the earlier row, so its note and done flag take the new
        // values.
        tasks.insert(Task("A2", 5, 2, 1_000, "edited", true, false))
        assertEquals("edited", tasks.getTask("A2")!!.note)
        assertTrue(tasks.getTask("A2")!!.done)
        assertEquals(setOf("A2", "A3"), tasks.getAllTaskByRabbit(5).map { it.id }.toSet())
        // With a null rabbit and a null type, the range from 1000 to 2000 returns A2 at 1000 and
        // B2 at 1500 in date order. A3, dated exactly 2000, is not returned.
        assertEquals(listOf("A2", "B2"), rows(tasks.getTask(1_000, 2_000, null, null)).map { it.id })
        // Rabbit 5 with type 2 narrows the wide range to A2 alone.
        assertEquals(listOf("A2"), rows(tasks.getTask(0, 5_000, 5, 2)).map { it.id })
        tasks.delete("A3")
        assertNull(tasks.getTask("A3"))

        val types = db.taskTypeDao()
        types.insertList(TaskType(0, 99, "Vaccine", 3, 20), TaskType(0, 99, "Ear tag", 3, 7))
        // "Ear tag" comes before "Vaccine" although it was inserted after it.
        assertEquals(listOf("Ear tag", "Vaccine"), types.getAllTaskTypeByTaskRoot(3).map { it.name })
        // The name lookup ignores case.
        assertEquals(99, types.getTaskTypeByName("vaccine")!!.type)
        assertNull(types.getTaskTypeByName("none"))

        // Date 3 is inserted twice but listed once, and the dates come back in ascending order.
        db.dateTaskDao().insertList(DateTask(3), DateTask(1), DateTask(3))
        assertEquals(listOf(1L, 3L), db.dateTaskDao().getAllTaskDate().map { it.date })
    }

    @Test
    fun weightsAndDiseasePreventsPerRabbit() = onIo {
        db.weightDao().insertList(Weight(0, 7, 100, 1.5f, null, false), Weight(0, 7, 300, 2.5f, "x", false), Weight(0, 8, 200, 3f, null, false))
        // Rabbit 7's weights come newest first, date 300 (2.5) before date 100 (1.5). Rabbit 8's
        // row is left out.
        assertEquals(listOf(2.5f, 1.5f), db.weightDao().getAllDataByRabbitAndOrder(7).map { it.weight })
        assertEquals(listOf(300L, 100L), rows(db.weightDao().getData(7)).map { it.date })
        // Every row of rabbit 7 is removed, leaving only rabbit 8's row.
        db.weightDao().deleteRabbit(7)
        assertEquals(1, db.weightDao().getAll().size)

        // insertList returns one row id for each inserted entity.
        val ids = db.diseasePreventDao().insertList(DiseasePrevent(0, 7, 10, "a", false), DiseasePrevent(0, 8, 20, null, false))
        assertEquals(2, ids.size)
        assertEquals(listOf("a"), db.diseasePreventDao().getAllData(7).map { it.note })
        // Without a rabbit id, the paged list holds every rabbit's rows, newest date first.
        assertEquals(listOf(20L, 10L), rows(db.diseasePreventDao().getAllData()).map { it.date })
    }

    @Test
    fun historySearchAndClear() = onIo {
        val dao = db.historyDao()
        dao.insertAll(listOf(History(0, "u1", "Apple pie", 1), History(0, "u2", "Banana", 2), History(0, "u1", "Apple tart", 3)))
        // Apple pie is gone because the later row with uuid u1 took its place. The two rows left
        // come in creation order.
        assertEquals(listOf("Banana", "Apple tart"), rows(dao.getHistoriesPaging()).map { it.title })
        // The search matches a fragment inside the title: "tar" finds "Apple tart" only.
        assertEquals(listOf("Apple tart"), rows(dao.searchHistoryWithTitle("tar")).map { it.title })
        dao.deleteAll()
        assertTrue(rows(dao.getHistoriesPaging()).isEmpty())
    }

    @Test
    fun migrationsOneToFourKeepRowsAndSkipTheSeed() { reset(); io {
        // This is the file name AppDatabase opens. The parent folder may not exist yet in a fresh
        // test, so it is created first.
        val file = app.getDatabasePath("QLCN_THO").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE Rabbit (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, rabbitCode TEXT NOT NULL, rabbitType INTEGER NOT NULL, motherRabbitId INTEGER, fatherRabbitId INTEGER, birthday INTEGER, cageCode TEXT, lastMatingDate INTEGER, weight REAL, note TEXT)")
            // Version 1 Mating has no result or numberLiveChild columns, so the upgrade has to
            // supply them.
            execSQL("CREATE TABLE Mating (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, femaleRabbitId INTEGER NOT NULL, maleRabbitId INTEGER NOT NULL, matingDate INTEGER NOT NULL, pregnancyCheckDate INTEGER NOT NULL, childBirthDate INTEGER NOT NULL, note TEXT NOT NULL)")
            execSQL("CREATE TABLE TaskType (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, type INTEGER NOT NULL, name TEXT NOT NULL)")
            for (t in listOf("RabbitType (id INTEGER PRIMARY KEY, type INTEGER, name TEXT)", "Task (id TEXT PRIMARY KEY, rabbitId INTEGER, taskType INTEGER, date INTEGER, note TEXT, done INTEGER)",
                    "PregnancyCheck (id INTEGER PRIMARY KEY, rabbitId INTEGER, date INTEGER, note TEXT)", "PregnancyCheckPredict (id INTEGER PRIMARY KEY, rabbitId INTEGER, date INTEGER)",
                    "GivingBirth (id INTEGER PRIMARY KEY, rabbitId INTEGER, date INTEGER, numberChild INTEGER, numberLiveChild INTEGER, dateWeaning INTEGER, note TEXT)",
                    "GivingBirthPredict (id INTEGER PRIMARY KEY, rabbit INTEGER, date INTEGER)", "DiseasePrevent (id INTEGER PRIMARY KEY, rabbitId INTEGER, date INTEGER, note TEXT)",
                    "TaskDate (date INTEGER PRIMARY KEY)", "Weight (id INTEGER PRIMARY KEY, rabbitId INTEGER, date INTEGER, weight REAL, note TEXT)",
                    "History (id INTEGER PRIMARY KEY, uuid TEXT, title TEXT, created INTEGER)")) execSQL("CREATE TABLE $t")
            execSQL("CREATE UNIQUE INDEX index_History_uuid ON History (uuid)")
            // One mating and one task type are stored to check that old rows survive the upgrade.
            execSQL("INSERT INTO Mating VALUES (1, 5, 9, 100, 200, 300, 'old')")
            execSQL("INSERT INTO TaskType VALUES (8, 99, 'Old type')")
            // Setting user_version to 1 makes Room treat the file as version 1 and run its
            // migrations from there.
            version = 1
            close()
        }
        val db = AppDatabase.getInstance(app)
        val mating = db.matingDao().getMatingById(1)!!
        // After the upgrade, the old mating reads result 0 and numberLiveChild null.
        assertEquals(listOf(0, null), listOf(mating.result, mating.numberLiveChild))
        assertEquals(listOf(listOf(8, 99, "Old type", -1, 0)),
            db.taskTypeDao().getAllTaskType().map { listOf(it.id, it.type, it.name, it.rootTask, it.numberDayAfter) })
        // The upgraded file gets no rabbit types, unlike the seeded fresh database.
        assertEquals(0, db.rabbitTypeDao().getAll().size)
    } }
}
