/*
 * Lists History rows as a LiveData, as a paged source of all rows or a paged title search, inserts
 * a batch, and updates or deletes rows through suspend calls.
 */
package com.dorrovo.quachatho.data.local.db

import androidx.lifecycle.LiveData
import androidx.paging.DataSource

import com.dorrovo.quachatho.data.models.History

/**
 * HistoryDao_Impl carries these out.
 */
interface HistoryDao {
    fun getHistories(): LiveData<List<History>>

    fun getHistoriesPaging(): DataSource.Factory<Int, History>

    /** Rows whose title contains query. */
    fun searchHistoryWithTitle(query: String): DataSource.Factory<Int, History>

    fun insertAll(histories: List<History>)

    suspend fun deleteAll()

    suspend fun update(history: History)
}
