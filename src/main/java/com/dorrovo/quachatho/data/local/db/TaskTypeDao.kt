package com.dorrovo.quachatho.data.local.db

import androidx.paging.DataSource

import com.dorrovo.quachatho.data.models.TaskType

/**
 * TaskTypeDao_Impl carries these out.
 */
interface TaskTypeDao {
    suspend fun insert(taskType: TaskType): Long

    suspend fun insertList(vararg taskTypes: TaskType)

    suspend fun delete(taskType: TaskType)

    suspend fun update(taskType: TaskType)

    fun deleteAllData()

    fun getAll(): DataSource.Factory<Int, TaskType>

    /** Every type except id 7 and the user types (type 99). */
    fun getAllRootTask(): List<TaskType>

    fun getAllTaskType(): List<TaskType>

    /** The types that follow rootTask id, by numberDayAfter. */
    fun getAllTaskTypeByTaskRoot(id: Int): List<TaskType>

    fun getTaskType(id: Int): TaskType?

    fun getTaskTypeByName(search: String?): TaskType?
}
