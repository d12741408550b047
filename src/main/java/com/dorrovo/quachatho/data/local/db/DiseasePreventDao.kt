package com.dorrovo.quachatho.data.local.db

import com.dorrovo.quachatho.data.models.DiseasePrevent

import androidx.paging.DataSource

/**
 * Suspend methods complete asynchronously; the others block the calling
 * thread.
 */
interface DiseasePreventDao {
    suspend fun getAll(): List<DiseasePrevent>

    fun getAllData(rabbitId: Int?): List<DiseasePrevent>

    /**
     * Every rabbit's rows, paged, newest date first; the Integer overload returns one rabbit's
     * rows unpaged.
     */
    fun getAllData(): DataSource.Factory<Int, DiseasePrevent>

    fun getData(rabbitId: Int?): DataSource.Factory<Int, DiseasePrevent>

    suspend fun delete(diseasePrevent: DiseasePrevent)

    suspend fun insert(diseasePrevent: DiseasePrevent): Long

    suspend fun insertList(vararg diseasePrevents: DiseasePrevent): List<Long>

    suspend fun update(diseasePrevent: DiseasePrevent)

    fun deleteRabbit(rabbitId: Int?)

    fun deleteAllData()

    /** One rabbit type's records, paged, newest date first (the disease-prevention list's type filter). */
    fun getDataByRabbitType(rabbitType: Int?): DataSource.Factory<Int, DiseasePrevent>
}
