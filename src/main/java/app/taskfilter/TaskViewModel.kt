package app.taskfilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.FilterTask
import com.dorrovo.quachatho.data.models.Task
import java.util.Calendar

/**
 * The task lists of TaskFragment: one rabbit's tasks, or the tasks of one day that match a
 * FilterTask. Each new rabbit id or filter runs a new paged query.
 */
class TaskViewModel : ViewModel() {
    private val taskDao = AppDatabase.getInstance(BaseApplication.getInstance()!!).taskDao()
    private val loading = MutableLiveData(false)
    private val rabbitId = MutableLiveData<Int>()
    private val filter = MutableLiveData<FilterTask>()

    private val rabbitTasks: LiveData<PagedList<Task>> = Transformations.switchMap(rabbitId) {
        taskDao.getTaskByRabbit(it).toLiveData(20)
    }

    // The day runs from its local midnight to the next one; the task type takes the DAO's last
    // parameter. No rabbit-type input exists on the filter screen, so rabbitType is not queried.
    private val dateTasks: LiveData<PagedList<Task>> = Transformations.switchMap(filter) {
        val dayStart = Calendar.getInstance()
        dayStart.timeInMillis = it.dateMillis
        dayStart.set(Calendar.HOUR_OF_DAY, 0)
        dayStart.set(Calendar.MINUTE, 0)
        dayStart.set(Calendar.SECOND, 0)
        dayStart.set(Calendar.MILLISECOND, 0)
        val dayEnd = dayStart.clone() as Calendar
        dayEnd.add(Calendar.DAY_OF_MONTH, 1)
        taskDao.getTask(dayStart.timeInMillis, dayEnd.timeInMillis, it.rabbitId, it.taskType).toLiveData(20)
    }

    fun setRabbitId(id: Int) {
        loading.value = true
        rabbitId.value = id
    }

    fun setFilter(filterTask: FilterTask) {
        loading.value = true
        filter.value = filterTask
    }

    fun getLoading(): LiveData<Boolean> = loading

    fun getRabbitTasks(): LiveData<PagedList<Task>>? = rabbitTasks

    fun getDateTasks(): LiveData<PagedList<Task>> = dateTasks
}
