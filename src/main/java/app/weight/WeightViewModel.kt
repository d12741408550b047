/*
 * Holds a loading flag and a paged weight list for one rabbit. Each loadWeights call builds a new
 * LiveData object, so observers must subscribe again after each call.
 */
package app.weight

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Weight

/**
 * Pages one rabbit's weights, newest first (WeightDao.getData).
 */
class WeightViewModel : ViewModel() {

    private val weightDao = AppDatabase.getInstance(BaseApplication.getInstance()!!).weightDao()

    private val loading = MutableLiveData<Boolean>()

    private var weightList: LiveData<PagedList<Weight>>? = null

    /**
     * Call before getWeightList(): it builds the list that getWeightList() returns.
     */
    fun loadWeights(rabbitId: Int) {
        // This class only ever sets the flag to true.
        loading.value = true
        // Pages of 20 rows come from the DAO's source for this rabbit.
        weightList = LivePagedListBuilder(weightDao.getData(rabbitId), 20).build()
    }

    fun isLoading(): LiveData<Boolean> = loading

    fun getWeightList(): LiveData<PagedList<Weight>>? = weightList
}
