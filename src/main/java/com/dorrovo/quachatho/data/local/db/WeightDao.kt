package com.dorrovo.quachatho.data.local.db

import androidx.paging.DataSource

import com.dorrovo.quachatho.data.models.Weight

/**
 * Suspend methods are the Kotlin form of the ones ending in a continuation; the rest return their
 * results directly.
 */
interface WeightDao {
    fun getAllData(): DataSource.Factory<Int, Weight>

    fun getAll(): List<Weight>

    fun getAllDataByRabbit(rabbitId: Int?): List<Weight>

    fun getAllDataByRabbitAndOrder(rabbitId: Int): List<Weight>

    fun getData(rabbitId: Int?): DataSource.Factory<Int, Weight>

    suspend fun insertList(vararg weight: Weight)

    suspend fun insert(weight: Weight): Long

    suspend fun delete(weight: Weight)

    suspend fun update(weight: Weight)

    fun deleteAllData()

    fun deleteRabbit(rabbitId: Int?)
}
