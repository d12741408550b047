package app.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job

/**
 * Super class ViewHolder over a view binding. Subclasses fill their row in bind(position).
 */
abstract class BaseViewHolder<VB : ViewBinding>(val mBinding: VB) : RecyclerView.ViewHolder(mBinding.root) {

    val binding: VB
        get() = mBinding

    /** The background work of the last bind; a rebind cancels it so that it cannot fill the reused row. */
    var job: Job? = null

    open fun bind(position: Int) {
    }
}
