/*
 * Declares the calls for pregnancy-check records. The four writes and getAll are suspend
 * functions, and deleteRabbit blocks the calling thread. getAllPregnancyCheck and getMotherRabbit
 * return factories of paged sources keyed by Int.
 */
package com.dorrovo.quachatho.data.local.db

import androidx.paging.DataSource

import com.dorrovo.quachatho.data.models.PregnancyCheck

/**
 * PregnancyCheckDao_Impl carries these out.
 */
interface PregnancyCheckDao {
    suspend fun insert(pregnancyCheck: PregnancyCheck)

    suspend fun insertList(vararg pregnancyCheck: PregnancyCheck)

    suspend fun delete(pregnancyCheck: PregnancyCheck)

    suspend fun update(pregnancyCheck: PregnancyCheck)

    fun deleteRabbit(rabbitId: Int)

    fun getAllPregnancyCheck(): DataSource.Factory<Int, PregnancyCheck>

    suspend fun getAll(): List<PregnancyCheck>

    fun getMotherRabbit(rabbitId: Int): DataSource.Factory<Int, PregnancyCheck>
}
