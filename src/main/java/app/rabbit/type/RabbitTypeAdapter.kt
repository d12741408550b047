/*
 * Shows a paged list of rabbit types in a RecyclerView, one row per type showing its name and
 * reporting clicks. PagedListAdapter diffs incoming pages with DIFF_CALLBACK, onCreateViewHolder
 * inflates each row and keeps the parent's context, and onBindViewHolder hands off to the holder's
 * bind. When a type has no stored name, bind looks it up on the IO dispatcher in the shared
 * coroutine scope and writes it back on the main thread. Clicks go to the listener given at
 * construction.
 */
package app.rabbit.type

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.binding.ItemTypeBinding
import app.helpers.Utils2
import com.dorrovo.quachatho.data.models.RabbitType
import app.base.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

class RabbitTypeAdapter(
    val coroutineScope: CoroutineScope,
    private var onClickListener: OnRabbitTypeClickListener
) :
    PagedListAdapter<RabbitType, RabbitTypeAdapter.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Set in onCreateViewHolder, so it is ready before any bind runs; bind passes it to the
     * background name lookup.
     */
    private lateinit var mContext: Context

    companion object {
        /**
         * Rows match by id, and contents are compared with ==, so a changed name under the same id
         * rebinds the existing row instead of replacing it.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<RabbitType> =
            object : DiffUtil.ItemCallback<RabbitType>() {
                override fun areItemsTheSame(oldType: RabbitType, newType: RabbitType): Boolean {
                    return oldType.id == newType.id
                }

                override fun areContentsTheSame(oldType: RabbitType, newType: RabbitType): Boolean {
                    return oldType == newType
                }
            }
    }

    inner class ViewHolder(viewBinding: ItemTypeBinding) :
        BaseViewHolder<ItemTypeBinding>(viewBinding) {
        override fun bind(position: Int) {
            super.bind(position)
            val item = getItem(position)
            // Cancels this reused holder's earlier lookup, so a late result for a previous item
            // cannot overwrite this row; withContext checks for cancellation before switching to
            // Main.
            job?.cancel()

            // True for a null or zero-length name, which takes the lookup path; any other name is
            // shown directly.
            if (TextUtils.isEmpty(item?.name)) {
                // No name stored: look it up in the background, then show it on the main thread
                job = coroutineScope.launch(Dispatchers.IO) {
                    val rabbitTypeName = Utils2.getRabbitTypeName(mContext, item?.id!!)

                    withContext(Dispatchers.Main) {
                        mBinding.tvType.text = rabbitTypeName
                    }
                }
            } else {
                mBinding.tvType.text = item?.name
            }

            // Set again on every bind, so a click reports the item this holder shows now, together
            // with the row layout view.
            mBinding.itemLayout.setOnClickListener { view: View? ->
                onClickListener.onItemClick(mBinding.itemLayout, item!!)
            }
        }
    }

    interface OnRabbitTypeClickListener {
        fun onItemClick(view: View, rabbitType: RabbitType)
    }

    private var firstLoad = true
    private lateinit var calendar: Calendar

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        calendar = Calendar.getInstance()
        return ViewHolder(
            ItemTypeBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }
}
