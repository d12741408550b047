package app.rabbit.type

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.RabbitType

/**
 * The paged list of rabbit types shown by RabbitTypeFragment. Room's paged source follows the
 * RabbitType table, so added, renamed and deleted types show up without a new load.
 */
class RabbitTypeViewModel : ViewModel() {
    private val rabbitTypeDao = AppDatabase.getInstance(BaseApplication.getInstance()!!).rabbitTypeDao()
    private var types: LiveData<PagedList<RabbitType>>? = null

    fun loadData() {
        types = LivePagedListBuilder(rabbitTypeDao.getAllData(), 20)
            .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
            .build()
    }

    /**
     * Null until loadData has run.
     */
    fun getTypes(): LiveData<PagedList<RabbitType>>? = types
}
