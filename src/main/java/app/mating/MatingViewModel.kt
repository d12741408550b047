package app.mating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Mating
import com.dorrovo.quachatho.data.models.Rabbit

/**
 * Pages the matings of one list (all matings, pregnancies, births, or one rabbit's). Each load
 * swaps the query behind one LiveData, so an observer set before or after a load sees it.
 */
class MatingViewModel : ViewModel() {

    private val matingDao = AppDatabase.getInstance(BaseApplication.getInstance()!!).matingDao()

    private val loading = MutableLiveData(false)
    private val query = MutableLiveData<DataSource.Factory<Int, Mating>>()
    private val matings = MediatorLiveData<PagedList<Mating>>().apply {
        addSource(Transformations.switchMap(query) { LivePagedListBuilder(it, 20).build() }) {
            loading.value = false
            value = it
        }
    }

    private fun load(factory: DataSource.Factory<Int, Mating>) {
        loading.value = true
        query.value = factory
    }

    /** A buck (type 2) lists the matings where it is the male; any other rabbit where it is the female. */
    fun loadMatingsOfRabbit(rabbit: Rabbit) = load(
        if (rabbit.rabbitType == 2) matingDao.getAllDataFatherRabbit(rabbit.id)
        else matingDao.getAllDataMotherRabbit(rabbit.id)
    )

    fun loadGivingBirthsOfRabbit(rabbitId: Int) = load(matingDao.getAllDataDetailFemaleRabbitByResult(rabbitId, 4))

    fun loadPregnanciesOfRabbit(rabbitId: Int) = load(matingDao.getAllDataDetailFemaleRabbitByResult(rabbitId, 2))

    fun loadAllMatings() = load(matingDao.getAll())

    fun loadAllPregnancies() = load(matingDao.getAllDataPregnancy(2))

    fun loadAllGivingBirths() = load(matingDao.getAllDataGivingBirth(4))

    fun getLoading(): LiveData<Boolean> = loading

    fun getMatings(): LiveData<PagedList<Mating>> = matings
}
