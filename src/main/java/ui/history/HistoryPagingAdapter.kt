package ui.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.binding.ItemHistoryBinding
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.History
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryPagingAdapter :
    PagedListAdapter<History, HistoryPagingAdapter.HistoryViewHolder>(diffCallback) {

    private lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        // Kept for changeHistoryTitle, which needs a Context to open the database; clicks only
        // come from holders created here, so it is set by then.
        mContext = parent.context
        val binding =
            ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class HistoryViewHolder(viewBinding: ItemHistoryBinding) :
        BaseViewHolder<ItemHistoryBinding>(viewBinding) {
        override fun bind(position: Int) {
            super.bind(position)

            // getItem returns null for a placeholder that hasn't loaded yet; the title then shows
            // the position instead.
            val item = getItem(position)
            binding.title.text = item?.title ?: "Item $position is NULL"

            // The item and position are captured at bind time; a click on a null placeholder does
            // nothing.
            binding.title.setOnClickListener { changeHistoryTitle(item, position) }
        }
    }

    private fun changeHistoryTitle(history: History?, position: Int) {
        GlobalScope.launch(Dispatchers.Main + BaseApplication.getInstance()!!.exceptionHandler) {
            history.apply {
                this?.let {
                    //Title can be updated by clicking the item or whatever
                    it.title += " clicked"

                    //Do update in db then let paging know it
                    val historyDao = AppDatabase.getInstance(mContext).historyDao()
                    // The item is changed on the main thread, where rows read it; the suspend
                    // update runs on Room's own executor, off the main thread.
                    historyDao.update(it)

                    // Adapter notifications must run on the main thread.
                    withContext(Dispatchers.Main) {
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<History>() {
            override fun areItemsTheSame(oldHistory: History, newHistory: History): Boolean {
                return (oldHistory.uuid == newHistory.uuid)
            }

            override fun areContentsTheSame(oldHistory: History, newHistory: History): Boolean {

                //To prevent update or fake update for items that don't need to
                return oldHistory == newHistory
            }
        }
    }
}
