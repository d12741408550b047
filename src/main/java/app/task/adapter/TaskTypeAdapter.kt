/*
 * A RecyclerView adapter that shows one row per TaskType. Each bind starts a coroutine on the IO
 * dispatcher to look up the task's label, then switches to the Main dispatcher to fill the row's
 * text views. While showDates is true, it also works out each row's date as selectedTimeMillis
 * plus the task's numberDayAfter days. Both updateData and setSelectedTime change that base time
 * and redraw every row.
 */
package app.task.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTaskAfterBinding
import app.helpers.Utils2
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.models.TaskType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

class TaskTypeAdapter(val context: Context, val scope: CoroutineScope) :
    RecyclerView.Adapter<TaskTypeAdapter.TaskTypeViewHolder>() {
    /**
     * Public and mutable, but updateData refills it in place, so the adapter keeps the same list
     * object.
     */
    var taskTypes = mutableListOf<TaskType>()
    /**
     * One Calendar is shared by all rows and is only touched on the Main dispatcher. Each bind
     * resets it from selectedTimeMillis before adding days, so one row's offset never carries into
     * the next.
     */
    private var rootCalendar = Calendar.getInstance()
    private var showDates = true
    /**
     * Stays at 0L, the epoch, until updateData or setSelectedTime is called, so dates shown before
     * then count from 1970.
     */
    private var selectedTimeMillis: Long = 0L
    override fun onBindViewHolder(holder: TaskTypeViewHolder, position: Int) {
        holder.bind(taskTypes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskTypeViewHolder {
        val binding =
            ItemTaskAfterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskTypeViewHolder(binding)
    }

    fun updateData(data: List<TaskType>, timeMillis: Long) {
        taskTypes.clear()
        taskTypes.addAll(data)

        this.selectedTimeMillis = timeMillis
        // This rebinds every row, which cancels and restarts each visible row's label lookup.
        notifyDataSetChanged()
    }

    fun setSelectedTime(timeMillis: Long) {
        this.selectedTimeMillis = timeMillis
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return taskTypes.size
    }

    inner class TaskTypeViewHolder(val binding: ItemTaskAfterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /** The last bind's lookup; a rebind cancels it so that it cannot fill the reused row. */
        private var job: Job? = null

        fun bind(taskType: TaskType) {
            var label = ""
            this.job?.cancel()
            // Runs in the scope passed in by the caller, so cancelling that scope stops pending
            // lookups. The !! throws if BaseApplication has no instance.
            this.job = scope.launch(
                Dispatchers.IO
                        + BaseApplication.getInstance()!!.exceptionHandler
            ) {
                label = Utils2.getTaskLabel(context, taskType.id)
                withContext(Dispatchers.Main) {
                    binding.tvTaskName.text = label
                    if (showDates) {
                        // For example, a base time of 1 March and numberDayAfter 10 gives 11
                        // March; add rolls over month and year ends.
                        rootCalendar.timeInMillis = selectedTimeMillis
                        rootCalendar.add(
                            Calendar.DAY_OF_MONTH,
                            taskType.numberDayAfter
                        )

                        binding.tvNumberDayAfter.text =
                            "" + taskType.numberDayAfter + " " + context.getString(R.string.txt_day)
                        binding.tvTaskDate.text = Utils2.formatCalendarTime(rootCalendar)
                        binding.tvDate.text = context.getString(R.string.txt_date) + ":"
                        binding.tvAfter.text = context.getString(R.string.txt_after) + ":"
                    }
                }
            }
        }
    }
}
