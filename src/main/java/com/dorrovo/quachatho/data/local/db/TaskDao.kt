/*
 * Task storage for the task screens: blocking reads give lists or single tasks, paged factories
 * feed the task lists, and writes are suspend. Single lookups and deletes key tasks by a String
 * id.
 */
package com.dorrovo.quachatho.data.local.db

import com.dorrovo.quachatho.data.models.Task

interface TaskDao {
    fun getTaskByDate(date: Long, endDate: Long): List<Task>

    fun getAll(): androidx.paging.DataSource.Factory<Int, Task>

    fun getAllTask(): List<Task>

    fun getAllTaskByRabbit(rabbitId: Int): List<Task>

    fun getTask(id: String): Task?

    fun deleteRabbit(rabbitId: Int)

    fun delete(id: String)

    fun deleteAllData()

    /**
     * TaskViewModel passes a local midnight and the next midnight as dateFrom and dateTo.
     */
    fun getTask(dateFrom: Long, dateTo: Long, rabbitId: Int?, taskType: Int?): androidx.paging.DataSource.Factory<Int, Task>

    fun getTaskByRabbit(rabbitId: Int): androidx.paging.DataSource.Factory<Int, Task>

    /**
     * The write methods are suspend functions, unlike the blocking
     * reads above.
     */
    suspend fun insert(task: Task): Long

    suspend fun update(task: Task)

    suspend fun delete(task: Task)

    suspend fun insertList(vararg taskList: Task)
}
