package com.dorrovo.quachatho.data.local.db

import androidx.paging.DataSource

import com.dorrovo.quachatho.data.models.Mating

/**
 * MatingDao_Impl carries these out. Suspend methods run off the calling thread; the others block
 * it until the query finishes.
 */
interface MatingDao {
    suspend fun insert(mating: Mating): Long

    suspend fun insertList(vararg mating: Mating)

    suspend fun delete(mating: Mating)

    suspend fun update(mating: Mating)

    suspend fun getAllData(): List<Mating>

    fun deleteAllData()

    fun getAll(): DataSource.Factory<Int, Mating>

    fun getMatingById(id: Int): Mating?

    fun getMaleRabbitMating(rabbitId: Int): List<Mating>

    fun getFemaleRabbitMating(rabbitId: Int): List<Mating>

    /** 1 when the female has a mating row, else 0. */
    fun getExistFemaleRabbitMatingDat(femaleId: Int): Int

    /** 1 when the male has a mating row, else 0. */
    fun getExistMaleRabbitMatingDat(maleId: Int): Int

    fun getAllDataDetailFemaleRabbitByResult(femaleId: Int, result: Int): DataSource.Factory<Int, Mating>

    fun getAllDataMotherRabbit(femaleId: Int): DataSource.Factory<Int, Mating>

    fun getAllDataFatherRabbit(maleId: Int): DataSource.Factory<Int, Mating>

    fun getAllDataPregnancy(result: Int): DataSource.Factory<Int, Mating>

    fun getAllDataGivingBirth(result: Int): DataSource.Factory<Int, Mating>

    fun getFemaleMatingDataByResult(femaleId: Int, result: Int): DataSource.Factory<Int, Mating>

    fun getLastMatingFemaleRabbit(femaleId: Int): Long

    fun getLastMatingMaleRabbit(maleId: Int): Long

    fun getNumberOfGivingBirth(femaleRabbitId: Int, startDate: Long, endDate: Long): Int

    fun getSumOfNumberLiveChildren(femaleId: Int, startDate: Long, endDate: Long): Int
}
