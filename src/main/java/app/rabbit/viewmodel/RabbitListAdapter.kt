/*
 * Binds paged Rabbit records into list rows. The paging adapter diffs incoming pages with
 * DIFF_CALLBACK. onCreateViewHolder inflates a row binding and stores the parent's context in
 * mContext, which every holder then shares. Each bind launches a coroutine on the supplied scope:
 * it builds the label on the IO dispatcher, then fills the views and click handlers on the main
 * thread. Row and image taps are forwarded to the ClickListener.
 */
package app.rabbit.viewmodel

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.binding.RabbitItemBinding
import app.helpers.Utils2
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.models.Rabbit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RabbitListAdapter(val context: Context,
                        val coroutineScope: CoroutineScope,
                        val showImages: Boolean,
                        private var onClickListener: ClickListener)
    : PagedListAdapter<Rabbit, RabbitListAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Set only in onCreateViewHolder; reading it before any holder has been created throws because
     * it is lateinit.
     */
    private lateinit var mContext: Context

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Rabbit>() {
            // Matching on id lets an edited rabbit keep its row and be rebound in place, rather
            // than being removed and inserted.
            override fun areItemsTheSame(old: Rabbit, new: Rabbit) = old.id == new.id
            override fun areContentsTheSame(oldRabbit: Rabbit, newRabbit: Rabbit) = oldRabbit == newRabbit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: RabbitItemBinding
        mContext = parent.context
        binding = RabbitItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }


    inner class ViewHolder(viewBinding: RabbitItemBinding) : BaseViewHolder<RabbitItemBinding>(viewBinding) {

        override fun bind(position: Int) {
            super.bind(position)
            val rabbit = getItem(position)

            val appContext = BaseApplication.instance!!
            // Cancelling the previous job keeps a bind started for an earlier position of this
            // recycled holder from writing into views that now show another rabbit.
            job?.cancel()
            job = coroutineScope.launch(Dispatchers.IO + appContext.exceptionHandler) {
                // Built on the IO dispatcher as the type name, a space, then the code.
                val label = Utils2.getRabbitTypeName(mContext, rabbit!!.rabbitType) + " " + rabbit.rabbitCode

                // View properties are only set after switching back to the main thread.
                withContext(Dispatchers.Main) {
                    mBinding.tvLabel.text = label
                    // Missing values show the three-dash string; a birthday is shown as a month
                    // count from Utils2.getMonthsAgo.
                    mBinding.tvCageCode.text = if (!TextUtils.isEmpty(rabbit.cageCode)) rabbit.cageCode else mContext.getString(R.string.txt_three_dash)
                    mBinding.tvWeight.text = if (rabbit.weight != null) rabbit.weight.toString() else mContext.getString(R.string.txt_three_dash)
                    mBinding.tvBirthday.text = if (rabbit.birthday != null) Utils2.getMonthsAgo(rabbit.birthday!!).toString() else mContext.getString(R.string.txt_three_dash)

                    // Show or hide the image
                    mBinding.ivRabbit.visibility = if (showImages) View.VISIBLE else View.GONE
                    if (showImages) Utils2.loadRabbitImage(context, rabbit, mBinding.ivRabbit)


                    // Mating info
                    val showLastMatingInfo = rabbit.rabbitType == 1 || rabbit.rabbitType == 2;
                    if (showLastMatingInfo) {
                        mBinding.layoutMating.visibility = View.VISIBLE
                        // A date that is null or not above zero shows dashes; positive millis are
                        // formatted with the pattern "MMM d".
                        mBinding.tvLastMatingDate.text = if (rabbit.lastMatingDate != null && rabbit.lastMatingDate!! > 0) Utils2.run { rabbit.lastMatingDate!!.formatMillis("MMM d") } else mContext.getString(R.string.txt_three_dash)
                    } else {
                        mBinding.layoutMating.visibility = View.GONE
                    }

                    // Listeners are set again on every bind so that they capture this row's
                    // current rabbit, not one from an earlier position.
                    mBinding.item.setOnClickListener { view -> onClickListener.onItemClick(mBinding.item, rabbit) }
                    mBinding.ivRabbit.setOnClickListener { onClickListener.onImageClick(rabbit) }
                }
            }
        }
    }

    interface ClickListener {
        fun onItemClick(view: View, rabbit: Rabbit)
        fun onImageClick(rabbit: Rabbit)
    }

}
