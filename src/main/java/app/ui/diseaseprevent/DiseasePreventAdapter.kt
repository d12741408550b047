/*
 * Shows disease-prevention records from a paged list in a RecyclerView, one row per record, with
 * its date, an optional note and a badge naming the linked rabbit. Each bind launches a coroutine
 * in the given scope that reads the rabbit through AppDatabase on the IO dispatcher, then switches
 * to Main to fill the row. onCreateViewHolder stores the context and one Calendar that every
 * holder's bind later uses, so binding relies on a holder having been created first. Clicks and
 * long clicks are passed to the listener with the bound record.
 */
package app.ui.diseaseprevent

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.binding.ItemDiseasePreventBinding
import app.helpers.Utils2
import com.dorrovo.quachatho.base.BaseApplication
import app.base.BaseViewHolder
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.DiseasePrevent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

class DiseasePreventAdapter(
    val scope: CoroutineScope,
    private val listener: OnItemClickListener,
) :
    PagedListAdapter<DiseasePrevent, DiseasePreventAdapter.ViewHolder>(DIFF_CALLBACK) {

    private lateinit var mContext: Context
    private lateinit var mCalendar: Calendar
    /**
     * Read at each bind, so a change shows only on rows bound again afterwards.
     */
    var showBadge = false

    interface OnItemClickListener {
        fun onItemClick(view: View, prevent: DiseasePrevent)
        fun onItemLongClick(prevent: DiseasePrevent): Boolean
    }

    inner class ViewHolder(
        viewBinding: ItemDiseasePreventBinding,
    ) : BaseViewHolder<ItemDiseasePreventBinding>(viewBinding) {

        override fun bind(position: Int) {
            super.bind(position)
            // Stops the load from an earlier bind of this recycled holder, so a slow query for an
            // old record cannot fill the row now showing another one.
            job?.cancel()

            // A null item, such as a paging placeholder, returns before a load is launched or
            // listeners are set.
            val prevent = getItem(position) ?: return

            // load rabbit
            job = scope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
                // With no rabbit id the coroutine ends before any view is set, so date and note
                // are not written either.
                val rabbitId = prevent.rabbitId ?: return@launch

                val rabbitDao = AppDatabase.getInstance(mContext).rabbitDao()
                val rabbit = rabbitDao.getRabbitById(rabbitId)

                val displayText = Utils2.getRabbitTypeName(mContext, rabbit.rabbitType) + " " + rabbit.rabbitCode

                withContext(Dispatchers.Main) {
                    with(mBinding) {
                        tvBadge.visibility = if (showBadge) View.VISIBLE else View.GONE

                        // init date
                        mCalendar.timeInMillis = prevent.date
                        // One Calendar is shared by all holders; setting and formatting it
                        // together on Main keeps the binds from interleaving.
                        tvDate.text = Utils2.formatCalendarTime(mCalendar)
                        tvBadge.text = displayText

                        // A null or empty note hides the view instead of showing blank text.
                        if (!TextUtils.isEmpty(prevent.note)) {
                            tvNote.text = prevent.note
                            tvNote.visibility = View.VISIBLE
                        } else {
                            tvNote.visibility = View.GONE
                        }
                    }
                }
            }

            // init event
            mBinding.item.setOnClickListener { listener.onItemClick(mBinding.item, prevent) }
            // The listener's result tells the view whether the long click was consumed.
            mBinding.item.setOnLongClickListener {
                listener.onItemLongClick(prevent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Kept in fields because bind reads both and has no other access to a context.
        mContext = parent.context
        mCalendar = Calendar.getInstance()

        val binding = ItemDiseasePreventBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    companion object {

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<DiseasePrevent> =
            object : DiffUtil.ItemCallback<DiseasePrevent>() {
                override fun areItemsTheSame(
                    oldItem: DiseasePrevent,
                    newItem: DiseasePrevent,
                ): Boolean {
                    // Rows are matched by id, and the row is redrawn when equals on the two
                    // records returns false.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: DiseasePrevent,
                    newItem: DiseasePrevent,
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
