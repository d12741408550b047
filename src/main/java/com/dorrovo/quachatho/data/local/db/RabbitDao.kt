package com.dorrovo.quachatho.data.local.db

import androidx.paging.DataSource

import com.dorrovo.quachatho.data.models.Rabbit

/**
 * Suspend methods run off the calling thread; the others block the calling thread until the query
 * finishes.
 */
interface RabbitDao {

    /**
     * Resumes with a Long, Room's row id for the inserted rabbit.
     */
    suspend fun insert(rabbit: Rabbit): Long

    suspend fun insertList(vararg rabbits: Rabbit)

    suspend fun insertAll(vararg rabbits: Rabbit)

    suspend fun delete(rabbit: Rabbit)

    suspend fun update(rabbit: Rabbit)

    suspend fun getAll(): List<Rabbit>

    /**
     * rabbitTypeId is a boxed Integer, so the type permits null.
     */
    fun getListRabbit(rabbitTypeId: Int?): DataSource.Factory<Int, Rabbit>

    fun getListRabbit(): List<Rabbit>

    fun filterRabbit(code: String?, typeId: Int?): DataSource.Factory<Int, Rabbit>

    suspend fun getRabbitByCode(code: String?): Rabbit?

    suspend fun getRabbitById(id: Int): Rabbit

    fun searchRabbitListByCode(code: String?): DataSource.Factory<Int, Rabbit>

    fun getMotherRabbitListPaging(): DataSource.Factory<Int, Rabbit>

    fun getListRabbitLastMating(rabbitTypeId: Int?): DataSource.Factory<Int, Rabbit>

    fun getAllRabbit(): DataSource.Factory<Int, Rabbit>

    fun getNumberRabbit(): Int

    /**
     * Số lượng thỏ cái
     */
    fun getNumberFemaleRabbit(): Int

    /**
     * Số lượng thỏ đực
     */
    fun getNumberMaleRabbit(): Int

    fun getListRabbitByType(typeId: Int): List<Rabbit>

    /**
     * Lấy danh sách thỏ cái
     */
    fun getAllFemaleRabbitList(): List<Rabbit>

    fun deleteAllData()
}
