/*
 * Shows per-doe statistics rows in a RecyclerView through ListAdapter, which diffs each submitted
 * list against the current one using DIFF_CALLBACK. Rows are matched by doe code and rebound when
 * equals reports a change. Each ViewHolder reads its item by position from the adapter's current
 * list.
 */
package statistic.femalerabbit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.base.BaseViewHolder
import app.binding.ItemStatisticFemaleRabbitBinding
import com.dorrovo.quachatho.data.models.StatisticFemaleData

/**
 * One row per doe: code (1), age in months (2), births (3), live children (4) and children per
 * birth (5) in the chosen range.
 */
class StatisticFemaleAdapter :
    ListAdapter<StatisticFemaleData, StatisticFemaleAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<StatisticFemaleData> =
            object : DiffUtil.ItemCallback<StatisticFemaleData>() {
                // Entries with the same code count as one row, so changed counts animate as an
                // update instead of a removal and an insertion.
                override fun areItemsTheSame(oldObj: StatisticFemaleData, newObj: StatisticFemaleData): Boolean {
                    // One row per doe code.
                    return oldObj.femaleRabbitCode == newObj.femaleRabbitCode
                }

                override fun areContentsTheSame(oldObj: StatisticFemaleData, newObj: StatisticFemaleData): Boolean {
                    return oldObj == newObj
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemStatisticFemaleRabbitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Declared inner so that bind can call the outer adapter's getItem.
     */
    inner class ViewHolder(viewBinding: ItemStatisticFemaleRabbitBinding) :
        BaseViewHolder<ItemStatisticFemaleRabbitBinding>(viewBinding) {
        override fun bind(position: Int) {
            super.bind(position)
            // getItem reads the list last submitted, so the position must be valid for that list.
            val item = getItem(position)
            mBinding.tvRabbitCode.text = item.femaleRabbitCode
            mBinding.tvAge.text = item.age.toString()
            mBinding.tvNumberGivingBirth.text = item.numberGivingBirth.toString()
            mBinding.tvNumberChildren.text = item.numberChildren.toString()
            mBinding.tvRatioChildrenGivingBirth.text = item.ratioNumberChildren.toString()
        }
    }
}
