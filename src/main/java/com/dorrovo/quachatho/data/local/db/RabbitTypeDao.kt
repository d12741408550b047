package com.dorrovo.quachatho.data.local.db

import androidx.paging.DataSource

import com.dorrovo.quachatho.data.models.RabbitType

/**
 * getRabbitType, getRabbitTypeByName, getAll, getListType and deleteAllData are not suspend
 * and block the calling thread.
 */
interface RabbitTypeDao {

    suspend fun insert(rabbitType: RabbitType): Long

    suspend fun insertList(vararg rabbitTypes: RabbitType)

    suspend fun delete(rabbitType: RabbitType)

    suspend fun update(rabbitType: RabbitType)

    fun getAllData(): DataSource.Factory<Int, RabbitType>

    fun getRabbitType(id: Int): RabbitType?

    fun getRabbitTypeByName(name: String?): RabbitType?

    fun deleteAllData()

    fun getAll(): List<RabbitType>

    fun getListType(): List<RabbitType>
}
