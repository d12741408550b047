/*
 * Binds paged tasks to rows. The tick and the date are set at once, while the label text is built
 * on IO in the adapter's scope and then posted back to the row. Clicks and long clicks pass the
 * row's task to OnAdapterListener. showDate is read at bind time, so setShowDate affects only rows
 * bound after the call.
 */
package app.taskfilter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.binding.ItemTaskBinding
import app.helpers.Utils2
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Task rows: a tick for done, the task type label with the rabbit and the note, and the date
 * when the list spans several days (setShowDate).
 */
class TaskAdapter(
    val scope: CoroutineScope,
    private val listener: OnAdapterListener
) : PagedListAdapter<Task, TaskAdapter.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Task>() {
            // Rows count as the same task when their ids match, and a row is redrawn only when
            // equals reports a change.
            override fun areItemsTheSame(oldItem: Task, newItem: Task) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Task, newItem: Task) = oldItem == newItem
        }
    }

    private var showDate = false
    /**
     * Set in onCreateViewHolder, so it is ready before any bind, because a holder always exists
     * before it is bound.
     */
    private lateinit var mContext: Context

    fun setShowDate(show: Boolean) {
        showDate = show
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = ItemTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(position)

    inner class ViewHolder(viewBinding: ItemTaskBinding) : BaseViewHolder<ItemTaskBinding>(viewBinding) {

        override fun bind(position: Int) {
            super.bind(position)
            // A null item is a paging placeholder and leaves the row as it is.
            val task = getItem(position) ?: return
            bindTask(task)
        }

        private fun bindTask(task: Task) = with(mBinding) {
            checkbox.setImageResource(
                if (task.done) android.R.drawable.checkbox_on_background
                else android.R.drawable.checkbox_off_background
            )
            tvDate.visibility = if (showDate) View.VISIBLE else View.GONE
            tvDate.text = Utils2.formatTimeMillis(task.date)
            // Cleared first so that a recycled row does not show the previous task's text while
            // the lookup runs.
            tvTask.text = ""
            // The label and the rabbit are read from the database, then shown on Main.
            scope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
                var text = Utils2.getTaskLabel(mContext, task.taskType)
                if (task.rabbitId != null) {
                    val rabbit = AppDatabase.getInstance(mContext).rabbitDao().getRabbitById(task.rabbitId!!) as Rabbit?
                    if (rabbit != null)
                        // For example, a label "Feed", type name "NZ" and code "A3" give "Feed -
                        // NZ A3", and a note adds a second line.
                        text += " - " + Utils2.getRabbitTypeName(mContext, rabbit.rabbitType) + " " + rabbit.rabbitCode
                }
                if (task.note.isNotEmpty()) text += "\n" + task.note
                withContext(Dispatchers.Main) {
                    tvTask.text = text
                }
            }
            taskCard.setOnClickListener {
                // bindingAdapterPosition is read when the click happens, so it gives the row's
                // position at that moment.
                listener.onItemClick(it, task, bindingAdapterPosition)
            }
            taskCard.setOnLongClickListener {
                // The returned Boolean tells the view whether the long click was consumed.
                listener.onItemLongClick(task)
            }
        }
    }

    interface OnAdapterListener {
        fun onItemClick(view: View, task: Task, pos: Int)
        fun onItemLongClick(task: Task): Boolean
    }
}
