package app.ui.diseaseprevent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.DiseasePrevent

/**
 * The disease-prevention list model: pages all records, one rabbit's, or those of one rabbit type,
 * newest first.
 */
class DiseasePreventViewModel : ViewModel() {

    private val diseasePreventDao =
        AppDatabase.getInstance(BaseApplication.getInstance()!!).diseasePreventDao()

    private val loading = MutableLiveData<Boolean>()

    /** What to list: a rabbit id, a rabbit type, or neither (all records). */
    private data class Query(val rabbitId: Int? = null, val rabbitType: Int? = null)

    private val query = MutableLiveData<Query>()

    // Each new query replaces the paged list while observers stay on this one LiveData.
    private val diseasePrevents: LiveData<PagedList<DiseasePrevent>> =
        Transformations.switchMap(query) {
            val factory = when {
                it.rabbitId != null -> diseasePreventDao.getData(it.rabbitId)
                it.rabbitType != null -> diseasePreventDao.getDataByRabbitType(it.rabbitType)
                else -> diseasePreventDao.getAllData()
            }
            LivePagedListBuilder(factory, 20).build()
        }

    fun loadByRabbitId(rabbitId: Int) = load(Query(rabbitId = rabbitId))

    fun loadAll() = load(Query())

    fun loadByRabbitType(rabbitType: Int) = load(Query(rabbitType = rabbitType))

    private fun load(newQuery: Query) {
        // Selecting the same filter again keeps the current list.
        if (query.value == newQuery) return
        loading.value = true
        query.value = newQuery
    }

    fun getLoading(): LiveData<Boolean> = loading

    fun getDiseasePrevents(): LiveData<PagedList<DiseasePrevent>>? = diseasePrevents
}
