/*
 * Binds each weight to a row showing its date, its weight in kg and its note, and hides the note
 * when it is empty. A tap on the row's content asks listener.shouldShowMenu first, and only when
 * that returns true does it call onWeightMenuRequested with the content view. Rows are matched by
 * id and redrawn when equals differs.
 */
package app.weight

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.binding.WeightItemBinding
import app.helpers.Utils2
import com.dorrovo.quachatho.data.models.Weight

/**
 * Paged rows of a rabbit's weights; a tap on a row asks the listener for its menu.
 */
class WeightAdapter(private val listener: WeightItemListener) :
    PagedListAdapter<Weight, WeightAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * shouldShowMenu decides whether a tap opens the menu, and onWeightMenuRequested receives the
     * view to show the menu on.
     */
    interface WeightItemListener {
        fun onWeightMenuRequested(view: View, weightData: Weight)
        fun shouldShowMenu(weight: Weight): Boolean
    }

    inner class ViewHolder(binding: WeightItemBinding) : BaseViewHolder<WeightItemBinding>(binding) {

        override fun bind(position: Int) {
            super.bind(position)
            // A null item (a paging placeholder) leaves the row as it is.
            val weight = getItem(position) ?: return
            with(mBinding) {
                tvDate.text = Utils2.formatTimeMillis(weight.date)
                // For example, a weight of 2.5 shows as "2.5 kg".
                tvWeight.text = "${weight.weight} kg"
                // TextUtils.isEmpty is true for both null and "", so either one hides the note.
                if (!TextUtils.isEmpty(weight.note)) {
                    tvNote.text = weight.note
                    tvNote.visibility = View.VISIBLE
                } else {
                    tvNote.visibility = View.GONE
                }
                // Set again on every bind, so a recycled row acts on the weight it now shows.
                content.setOnClickListener {
                    if (listener.shouldShowMenu(weight)) {
                        listener.onWeightMenuRequested(content, weight)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = WeightItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Weight>() {
            override fun areItemsTheSame(oldItem: Weight, newItem: Weight): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Weight, newItem: Weight): Boolean =
                oldItem == newItem
        }
    }
}
