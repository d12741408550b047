/*
 * Exposes task types as paged LiveData. loadTaskTypes pages the DAO's full query, and
 * loadTaskTypesByRoot wraps the list for one root in a PositionalDataSource. A load method must
 * run before getTaskTypes, which returns null until then. Each load replaces the LiveData, so
 * observers must read it again.
 */
package ui.task_type

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.paging.toLiveData
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.TaskType

/**
 * The paged task-type list of TaskTypeFragment: all types, or the types that follow one root task.
 */
class TaskTypeViewModel : ViewModel() {
    private val taskTypeDao = AppDatabase.getInstance(BaseApplication.getInstance()!!).taskTypeDao()
    private var taskTypes: LiveData<PagedList<TaskType>>? = null

    fun loadTaskTypes() {
        taskTypes = taskTypeDao.getAll().toLiveData(20)
    }

    /**
     * The DAO reads a root's types only as a list, so that list is served as pages.
     */
    fun loadTaskTypesByRoot(rootTask: Int) {
        taskTypes = object : DataSource.Factory<Int, TaskType>() {
            override fun create(): DataSource<Int, TaskType> = object : PositionalDataSource<TaskType>() {
                override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<TaskType>) {
                    // Each load rereads the whole list for the root and slices it, so the page
                    // size of 20 limits what is handed over, not what is queried.
                    val list = taskTypeDao.getAllTaskTypeByTaskRoot(rootTask)
                    // These calls clamp the requested start and size to the list length. With 25
                    // items and a 20-item request at 0, the first 20 are delivered and a total of
                    // 25 is reported.
                    val position = computeInitialLoadPosition(params, list.size)
                    val size = computeInitialLoadSize(params, position, list.size)
                    callback.onResult(list.subList(position, position + size), position, list.size)
                }

                override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<TaskType>) {
                    val list = taskTypeDao.getAllTaskTypeByTaskRoot(rootTask)
                    // minOf keeps the end in range on the last page: with start 20 and load size
                    // 20 on 25 items, the slice is subList(20, 25).
                    callback.onResult(list.subList(params.startPosition, minOf(list.size, params.startPosition + params.loadSize)))
                }
            }
        }.toLiveData(20)
    }

    fun getTaskTypes(): LiveData<PagedList<TaskType>>? = taskTypes
}
