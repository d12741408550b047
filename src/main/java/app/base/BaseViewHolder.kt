package app.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Super class ViewHolder over a view binding. Subclasses fill their row in bind(position).
 */
abstract class BaseViewHolder<VB : ViewBinding>(val mBinding: VB) : RecyclerView.ViewHolder(mBinding.root) {

    val binding: VB
        get() = mBinding

    open fun bind(position: Int) {
    }
}
