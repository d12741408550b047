/*
 * Shows a paged list of task types, one row each, and passes a tapped row's view and item to the
 * given listener. Paged items are matched by id and counted as changed when they stop being equal.
 * A row with a stored name shows it; otherwise a label is fetched in the given scope on the IO
 * dispatcher and set on the main thread.
 */
package ui.task_type

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.binding.ItemTypeBinding
import app.helpers.Utils2
import com.dorrovo.quachatho.data.models.TaskType
import app.base.BaseViewHolder
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaskTypeAdapter(
    val scope: CoroutineScope,
    private var onClickListener: OnClickListener
) : PagedListAdapter<TaskType, TaskTypeAdapter.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<TaskType>() {
            // Matching ids mark the same row even when other fields differ; areContentsTheSame
            // then decides whether that row is rebound.
            override fun areItemsTheSame(oldItem: TaskType, newItem: TaskType) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: TaskType, newItem: TaskType) = oldItem == newItem
        }
    }

    private var initialized = true
    private lateinit var mContext: Context
    private lateinit var calendar: Calendar

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The context is kept for the background label lookup in bind and is reset from the parent
        // each time a holder is created.
        mContext = parent.context
        calendar = Calendar.getInstance()
        val binding = ItemTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(position)

    inner class ViewHolder(viewBinding: ItemTypeBinding) : BaseViewHolder<ItemTypeBinding>(viewBinding) {

        override fun bind(position: Int) = with(mBinding) {
            super.bind(position)
            // getItem can return null for a placeholder row of the paged list, hence the nullable
            // type.
            val type = getItem(position)
            itemLayout.visibility = View.VISIBLE
            // A lookup still running for the row's previous item must not fill it.
            job?.cancel()

            if (TextUtils.isEmpty(type?.name)) {
                // No name stored: look up the label in the background, then show it on the main thread
                job = scope.launch(Dispatchers.IO) {
                    val name = Utils2.getTaskLabel(mContext, type?.id!!)
                    withContext(Dispatchers.Main) {
                        tvType.text = name
                    }
                }
            } else
                tvType.text = type?.name

            itemLayout.setOnClickListener {
                // The item is captured at bind time, so a click reports the item the row held when
                // last bound.
                onClickListener.onItemClick(itemLayout, type!!)
            }
        }
    }

    interface OnClickListener {
        fun onItemClick(view: View, item: TaskType)
    }
}
