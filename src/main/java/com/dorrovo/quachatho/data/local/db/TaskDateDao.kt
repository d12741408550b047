package com.dorrovo.quachatho.data.local.db

import com.dorrovo.quachatho.data.models.DateTask

/**
 * Days that hold at least one task (table TaskDate, one row per day start).
 */
interface TaskDateDao {
    suspend fun insert(dateTask: DateTask)

    suspend fun insertList(vararg dateTasks: DateTask)

    fun getAllTaskDate(): List<DateTask>

    fun deleteAllData()
}
