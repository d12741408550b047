/*
 * Shows mating records in a paged RecyclerView list. Each bind starts an IO coroutine on the given
 * scope that looks up the male and female rabbits, then switches to Main to fill the row according
 * to the three public flags. The context and calendar are set in onCreateViewHolder, so they exist
 * before any bind reads them. Clicks forward the row's mating to the OnMatingClickListener. When
 * neither rabbit is found, a separate global coroutine deletes tasks for that mating's id.
 */
package app.mating

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.binding.ItemMatingBinding
import app.helpers.Utils2
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Mating
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MatingPagingAdapter(
    private val coroutineScope: CoroutineScope,
    private var onClickListener: OnMatingClickListener
) : PagedListAdapter<Mating, MatingPagingAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Overwritten on every onCreateViewHolder with the parent's context, then used for database
     * access and string lookups in bind.
     */
    private lateinit var mContext: Context

    /**
     * One calendar for all rows. A bind sets and reads it in the same Main block with no
     * suspension between, so rows cannot mix dates.
     */
    private lateinit var mCalendar: Calendar
    /**
     * The flags are read only at bind time, so changing them redraws nothing until rows are bound
     * again.
     */
    var isFemaleVisible = false
    var isMaleVisible = false
    /**
     * 0 shows the mating date plus full check and birth details, 1 shows the mating date only, and
     * 2 shows the birth date and child counts when the result is 4.
     */
    var statusFilter = 0

    companion object {
        /**
         * Rows are matched by id, and a row is rebound only when Mating equality reports a change.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Mating>() {
            override fun areItemsTheSame(oldMating: Mating, newMating: Mating): Boolean {
                return oldMating.id == newMating.id
            }

            override fun areContentsTheSame(oldMating: Mating, newMating: Mating): Boolean {
                return oldMating == newMating
            }
        }
    }

    interface OnMatingClickListener {
        fun onItemClick(view: View, mating: Mating)
        /**
         * The returned value becomes the long-click listener's result, so returning true consumes
         * the press.
         */
        fun onItemLongClick(mating: Mating): Boolean
    }

    inner class ViewHolder(viewBinding: ItemMatingBinding) :
        BaseViewHolder<ItemMatingBinding>(viewBinding) {

        override fun bind(position: Int) {
            super.bind(position)
            val mating = getItem(position)
            // Cancels the lookup started for this holder's previous item, so that result is not
            // drawn into the row now showing a different mating.
            job?.cancel()
            // Database lookups run on IO, with failures routed to the application's exception
            // handler.
            job = coroutineScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
                val maleRabbit = AppDatabase.getInstance(mContext).rabbitDao()
                    .getRabbitById(mating!!.maleRabbitId)
                val femaleRabbit = AppDatabase.getInstance(mContext).rabbitDao()
                    .getRabbitById(mating!!.femaleRabbitId)

                // All view changes happen on Main, after both lookups have finished.
                withContext(Dispatchers.Main) {
                    if (isFemaleVisible)
                        mBinding.tvFemaleRabbit.visibility = View.VISIBLE
                    else mBinding.tvFemaleRabbit.visibility = View.GONE
                    if (isMaleVisible)
                        mBinding.tvMaleRabbit.visibility = View.VISIBLE
                    else mBinding.tvMaleRabbit.visibility = View.GONE
                    mCalendar.timeInMillis = mating!!.matingDate
                    // When both flags are false, no text is set and both labels stay hidden by the
                    // visibility lines above.
                    if (isFemaleVisible && !isMaleVisible) {
                        // With only the female flag on, the label gets the "mating with" prefix
                        // and shows only if the rabbit was found.
                        mBinding.tvFemaleRabbit.text =
                            "${mContext.getString(R.string.txt_mating_with)} ${mContext.getString(R.string.txt_female_rabbit)} ${femaleRabbit?.rabbitCode}"
                        mBinding.tvFemaleRabbit.visibility =
                            if (femaleRabbit != null) View.VISIBLE else View.GONE
                        mBinding.tvMaleRabbit.visibility = View.GONE
                    } else if (isMaleVisible && !isFemaleVisible) {
                        mBinding.tvMaleRabbit.text =
                            "${mContext.getString(R.string.txt_mating_with)} ${mContext.getString(R.string.txt_male_rabbit)} ${maleRabbit?.rabbitCode}"
                        mBinding.tvMaleRabbit.visibility =
                            if (maleRabbit != null) View.VISIBLE else View.GONE
                        mBinding.tvFemaleRabbit.visibility = View.GONE
                    } else if (isMaleVisible && isFemaleVisible) {
                        mBinding.tvFemaleRabbit.text =
                            "${mContext.getString(R.string.txt_female_rabbit)} ${femaleRabbit?.rabbitCode}"
                        mBinding.tvMaleRabbit.text =
                            "${mContext.getString(R.string.txt_male_rabbit)} ${maleRabbit?.rabbitCode}"
                    }
                    // TextUtils.isEmpty treats null as empty, so a missing note also hides the
                    // label.
                    if (!TextUtils.isEmpty(mating.note)) {
                        mBinding.tvNote.text = mating.note
                        mBinding.tvNote.visibility = View.VISIBLE
                    } else mBinding.tvNote.visibility = View.GONE

                    // Listeners are set again on every bind so they capture this row's mating, not
                    // a recycled one.
                    mBinding.item.setOnClickListener {
                        onClickListener.onItemClick(mBinding.item, mating)
                    }
                    mBinding.item.setOnLongClickListener {
                        onClickListener.onItemLongClick(mating)
                    }
                    // A rabbit that was not found hides its label whatever the flags say.
                    if (maleRabbit == null) {
                        mBinding.tvMaleRabbit.visibility = View.GONE
                    }

                    if (femaleRabbit == null)
                        mBinding.tvFemaleRabbit.visibility = View.GONE
                    // For filter 2 this line is skipped, and the date label is set below only when
                    // the result is 4.
                    if (statusFilter == 0 || statusFilter == 1) {
                        mBinding.tvDate.text =
                            "${mContext.getString(R.string.txt_mating_date)}: ${
                                Utils2.formatCalendarTime(
                                    mCalendar
                                )
                            }"
                    }
                    // A recycled row may have hidden its detail; the branches below hide it again when empty.
                    mBinding.tvDetail.visibility = View.VISIBLE
                    // Example: result 4 with numberChild 6, numberLiveChild 5 and no weaning date
                    // gives five lines: check date, result, birth date, child count and live
                    // count.
                    if (statusFilter == 0) {
                        var resultString =
                            "${mContext.getString(R.string.txt_antenatal_check_date)}: ${
                                Utils2.formatTimeMillis(
                                    mating!!.pregnancyCheckDate
                                )
                            }\n" +
                                    "${mContext.getString(R.string.txt_result_mating)}: ${
                                        Utils2.getPregnancyStatusText(
                                            mContext,
                                            mating.result!!
                                        )
                                    }"
                        // Results 2 and 4 add the birth date, and only 4 adds the counts and the
                        // weaning date, each when present.
                        if (mating.result!! == 2 || mating.result!! == 4) {
                            resultString += "\n${mContext.getString(R.string.txt_give_birth_date)}: ${
                                Utils2.formatTimeMillis(
                                    mating!!.childBirthDate
                                )
                            }"
                        }
                        if (mating.result!! == 4) {
                            if (mating.numberChild != null) {
                                resultString += "\n${mContext.getString(R.string.txt_number_children)}: ${mating.numberChild}"
                            }
                            if (mating.numberLiveChild != null) {
                                resultString += "\n${mContext.getString(R.string.txt_number_child_live_not_required)}: ${mating.numberLiveChild}"

                            }
                            if (mating.weaningDate != null) {
                                resultString += "\n${mContext.getString(R.string.txt_weaning_date)}: ${
                                    Utils2.formatTimeMillis(
                                        mating.weaningDate!!
                                    )
                                }"
                            }
                        }
                        mBinding.tvDetail.text = resultString
                    } else if (statusFilter == 2) {
                        // Starts empty, so for a result other than 4 the detail text is cleared.
                        var resultString = ""
                        if (mating.result!! == 4) {
                            mBinding.tvDate.text =
                                "${mContext.getString(R.string.txt_give_birth_date)}: ${
                                    Utils2.formatTimeMillis(
                                        mating.childBirthDate
                                    )
                                }"
                            if (mating.numberChild != null) {
                                resultString += "${mContext.getString(R.string.txt_number_children)}: ${mating.numberChild}"
                            }
                            if (mating.numberLiveChild != null) {
                                resultString += "\n${mContext.getString(R.string.txt_number_child_live_not_required)}: ${mating.numberLiveChild}"

                            }
                            // With both counts missing there is nothing to show, so the detail is
                            // hidden.
                            if (mating.numberChild == null && mating.numberLiveChild == null) {
                                mBinding.tvDetail.visibility = View.GONE
                            }
                        }
                        mBinding.tvDetail.text = resultString
                    } else if (statusFilter == 1)
                        // Filter 1 shows only the mating date, so the detail is hidden.
                        mBinding.tvDetail.visibility = View.GONE
                    // Neither rabbit of this mating is found any more
                    if (maleRabbit == null && femaleRabbit == null) {
                        // GlobalScope keeps this deletion outside the adapter's scope and this
                        // holder's job, so it still runs after the row is rebound. It passes the
                        // mating's id.
                        GlobalScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
                            Utils2.deleteTasksByRabbit(mContext, mating.id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every holder reads the same context and calendar, which each new holder replaces with fresh
     * ones.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        mCalendar = Calendar.getInstance()
        // attachToParent is false because RecyclerView adds the item view to the list itself.
        return ViewHolder(ItemMatingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // All row work is done asynchronously inside bind, so this returns before the row is
        // filled.
        holder.bind(position)
    }
}
