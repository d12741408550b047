/*
 * Seeds the local database with random test records: rabbits, matings, weights, disease-prevention
 * entries, dated tasks. initTestData fixes the order. Rabbits are inserted first because the
 * mating, weight and disease seeders read rabbits back from the database and create rows per
 * rabbit. Each seeder fetches the database via AppDatabase.getInstance for every DAO call and logs
 * its run time in whole seconds.
 */
package app.helpers

import android.content.Context
import android.text.format.DateUtils
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.DateTask
import com.dorrovo.quachatho.data.models.DiseasePrevent
import com.dorrovo.quachatho.data.models.Mating
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.Task
import com.dorrovo.quachatho.data.models.Weight
import logging.Logger
import java.util.Calendar
import java.util.UUID
import kotlin.random.Random

object TestUtils {
    /**
     * Epoch-millisecond bounds for the day loop in initTaskData; startTime is included and endTime
     * is excluded.
     */
    private val startTime = 1622480400000
    private val endTime = 1640970000000

    suspend fun initDiseasePreventData(context: Context) {
        val rabbitList = AppDatabase.getInstance(context).rabbitDao().getAll()
        rabbitList.forEach {
            val loop = Random.nextInt(5, 7) //from 5 to 6
            // The range is inclusive, so each rabbit gets loop + 1 records, that is 6 or 7.
            for (t in 0..loop) {
                val time =
                    Utils2.getToday() - Random.nextInt(1, 8) * DateUtils.DAY_IN_MILLIS * 30;
                val diseasePrevent = DiseasePrevent(
                    0,
                    it.id,
                    time,
                    "Note abc disease prevent",
                    false
                )
                AppDatabase.getInstance(context).diseasePreventDao().insert(diseasePrevent)
            }
        }
    }

    suspend fun initTaskData(context: Context) {
        val start = System.currentTimeMillis()
        var time: Long =
            startTime
        // Steps one day at a time, writing a DateTask row and its tasks for every day in the
        // range.
        while (time < endTime) {
            Logger.log("AlexDate: ${Utils2.formatTimeMillis(time)}")

            val dateTask = DateTask(date = time)
            AppDatabase.getInstance(context).dateTaskDao().insert(dateTask)

            val taskDao = AppDatabase.getInstance(context).taskDao()
            // Inclusive range, so 31 tasks are stored for each day, each with a fresh random UUID.
            for (i in 0..30) {
                val uuid = UUID.randomUUID().toString()
                val task = Task(
                    uuid,
                    Random.nextInt(0, 99),
                    7, time, "This is Task ${i}\nHave a good day ${i}",
                    false, false
                )
                taskDao.insert(task)
            }

            time += DateUtils.DAY_IN_MILLIS
        }

        Logger.log("Alex Time excute: ${(System.currentTimeMillis() - start) / 1000}")
    }

    /**
     * The order matters: rabbits must exist before the mating, weight and disease seeders query
     * them.
     */
    suspend fun initTestData(context: Context) {
        initTestRabbitData(context)
        initTestMatingData(context)
        initWeightData(context)
        initTaskData(context)
        initDiseasePreventData(context)
        Logger.log("Alex finish init test data")
    }

    suspend fun initTestMatingData(context: Context) {
        val start = System.currentTimeMillis()
        val femaleRabbitList =
            AppDatabase.getInstance(context).rabbitDao().getAllFemaleRabbitList()
        femaleRabbitList.forEach {
            val loop = Random.nextInt(6, 8)
            // nextInt(6, 8) gives 6 or 7, so each female gets 7 or 8 matings.
            for (t in 0..loop) {
                // 7 or 8 children, of which up to two may not live.
                val numberChild = Random.nextInt(7, 9)
                val numberLiveChild: Int =
                    numberChild - Random.nextInt(0, 3)
                // Mating is dated 35 days ago, so the pregnancy check (30 days later) is 5 days in
                // the past and the birth date (60 days later) is 25 days ahead.
                val startDate = Calendar.getInstance().timeInMillis - 35 * DateUtils.DAY_IN_MILLIS
                val mating = Mating(
                    0,
                    it.id,
                    result = 0,
                    matingDate = startDate,
                    pregnancyCheckDate = startDate + 30 * DateUtils.DAY_IN_MILLIS,
                    numberChild = numberChild,
                    numberLiveChild = numberLiveChild,
                    childBirthDate = startDate + 60 * DateUtils.DAY_IN_MILLIS,
                    note = "ABC",
                    checked = false
                )
                AppDatabase.getInstance(context).matingDao().insert(mating)
            }
        }
        Logger.log("Alex init mating done: ${(System.currentTimeMillis() - start) / 1000}")
    }

    suspend fun initTestRabbitData(context: Context) {
        val start = System.currentTimeMillis()
        // Inclusive range: 101 rabbits with ids 100 to 200, each named after its id.
        for (i in 100..200) {
            val time =
                Utils2.getToday() - Random.nextInt(8, 24) * 2592000000L;
            val rabbit =
                Rabbit(i, "${i}", 1, null, null, time, null, null, null, null, null, null)
            Logger.log("Alex: ${Utils2.formatTimeMillis(time)} ${Utils2.getToday()} ${time} ${Utils2.getToday() - time}")
            AppDatabase.getInstance(context).rabbitDao().insert(rabbit)
        }

        Logger.log("Alex Time excute: ${(System.currentTimeMillis() - start) / 1000}")
    }

    suspend fun initWeightData(context: Context) {
        val rabbitList = AppDatabase.getInstance(context).rabbitDao().getAll()
        rabbitList.forEach {
            val loop = Random.nextInt(5, 7) //from 5 to 6
            for (t in 0..loop) {
                val time =
                    Utils2.getToday() - Random.nextInt(1, 8) * DateUtils.DAY_IN_MILLIS * 30;
                // Weight is drawn from 1.0 up to, but not including, 3.0 and then stored as a
                // Float.
                val kg = Random.nextDouble(1.0, 3.0)
                val weight = Weight(
                    0,
                    it.id,
                    time,
                    kg.toFloat(),
                    "Note abc",
                    false
                )
                AppDatabase.getInstance(context).weightDao().insert(weight)
            }
        }
    }
}
