/*
 * Holds the history screen's state: a paged list of all rows, a paged title search driven by a
 * query, and a loading flag. Each setSearchQuery call flows through queryParams into switchMap,
 * which builds a new paged search. initData seeds the table off the main thread and clears loading
 * when the insert finishes.
 */
package ui.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import logging.Logger
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.local.db.HistoryDao
import com.dorrovo.quachatho.data.models.History
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

class HistoryViewModel : ViewModel() {

    private val queryRelay = PublishRelay.create<String>()
    private val disposables = CompositeDisposable()

    private val historyDao: HistoryDao

    /**
     * Property initializers and init blocks run in declaration order, so historyDao is set before
     * the DAO-backed properties below read it.
     */
    init {
        historyDao = AppDatabase.getInstance(BaseApplication.getInstance()!!).historyDao()
    }

    private val searchQuery = MutableLiveData<String>()

    private val queryParams = MediatorLiveData<Boolean>()

    /**
     * emitSource forwards the DAO's LiveData once this builder starts on first observation.
     */
    private val histories = liveData {
        emitSource(historyDao.getHistories())
    }

    private val historiesPaging = historyDao.getHistoriesPaging().toLiveData(
        pageSize = 20
    )

    /**
     * setupSearchResults needs searchQuery and queryParams, which are declared above it, so it
     * sees them initialized.
     */
    private val searchResults = setupSearchResults()

    private val loading = MutableLiveData<Boolean>()


    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    private fun setupSearchResults(): LiveData<PagedList<History>> {
        queryParams.addSource(searchQuery) {
            Logger.log("cp22 $it")
            // The value is always true and only signals a change, so switchMap runs again.
            queryParams.value = true
        }

        // Re-run the title search whenever the query changes
        return Transformations.switchMap(queryParams) {
            // While no query has been set the lambda returns null, so searchResults gets no source
            // and no value.
            searchQuery.value?.let {
                historyDao.searchHistoryWithTitle(searchQuery.value!!)
                    .toLiveData(pageSize = 20)
            }
        }
    }

    init {
        loading.value = false
    }

    fun initData() {
        loading.value = true

        viewModelScope.launch {
            insertTempItem()

            // This runs after withContext returns, so setting loading happens back on
            // viewModelScope's dispatcher.
            loading.value = false
        }
    }

    private suspend fun insertTempItem() {
        withContext(Dispatchers.IO) {
            val items = mutableListOf<History>()
            // 0..10000 is inclusive, giving 10001 rows, each with its own random uuid.
            for (i in 0..10000) {
                items.add(
                    History(
                        id = 0,
                        title = "History item $i",
                        uuid = UUID.randomUUID().toString(),
                        created = System.currentTimeMillis()
                    )
                )
            }

            historyDao.insertAll(items)
        }
    }

    fun clearData() {
        viewModelScope.launch {
            historyDao.deleteAll()
        }
    }

    fun getHistoriesPaging() = historiesPaging

    fun getSearchResults() = searchResults

    fun getLoading(): LiveData<Boolean> = loading

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }
}
