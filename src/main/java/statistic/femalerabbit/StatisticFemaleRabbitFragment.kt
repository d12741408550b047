/*
 * Lists each female rabbit with the number of births and live children recorded inside a chosen
 * date range, plus live children per birth, sorted by that ratio. setupViews restores the range
 * and the sort direction from preferences, builds the two date pickers and the adapter, then calls
 * loadData. loadData queries the database on the IO dispatcher, then on Main stores the rows in
 * statisticList, toggles the empty-state views, sorts and submits a copy. Picking a date saves it
 * to preferences and reloads. The sort button flips the saved direction and re-sorts the stored
 * rows without querying again.
 */
package statistic.femalerabbit

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.StatisticFemaleRabbitBinding
import app.helpers.Utils2
import logging.Logger
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.ApplicationModules
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.StatisticFemaleData
import java.util.Calendar
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StatisticFemaleRabbitFragment : BaseFragment(), View.OnClickListener {
    companion object {
        fun newInstance(): StatisticFemaleRabbitFragment {
            return StatisticFemaleRabbitFragment()
        }
    }

    private lateinit var binding: StatisticFemaleRabbitBinding
    private lateinit var startDatePicker: DatePickerDialog
    private lateinit var endDatePicker: DatePickerDialog
    private var adapter: StatisticFemaleAdapter? = null
    /**
     * The selected range: both are set to the start of a day in setupViews, and only their year,
     * month and day change afterwards, so queries start at midnight.
     */
    private var startCalendar = Calendar.getInstance()
    private var endCalendar = Calendar.getInstance()
    /**
     * Rows from the latest finished load, kept so the sort button can reorder them without a new
     * query; empty until the first load returns.
     */
    private var statisticList: MutableList<StatisticFemaleData> = mutableListOf()

    // So sánh theo tỉ lệ sinh trên con cái
    val ascendingComparator = Comparator<StatisticFemaleData> { o1, o2 ->
        compareByRatioAscending(o1, o2)
    }
    /**
     * Same key as the ascending comparator with the operands swapped, so higher ratios come first.
     */
    val descendingComparator = Comparator<StatisticFemaleData> { o1, o2 ->
        compareByRatioDescending(o1, o2)
    }

    /**
     * Ratios are scaled by 100 and truncated to Int before subtracting, e.g. 3.5 against 2.0 gives
     * 350 - 200 = 150, so 3.5 sorts after 2.0.
     */
    private fun compareByRatioAscending(o1 : StatisticFemaleData, o2: StatisticFemaleData) : Int {
        return (o1.ratioNumberChildren * 100).toInt() - (o2.ratioNumberChildren * 100).toInt()
    }

    private fun compareByRatioDescending(o1 : StatisticFemaleData, o2: StatisticFemaleData) : Int {
        return (o2.ratioNumberChildren * 100).toInt() - (o1.ratioNumberChildren * 100).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StatisticFemaleRabbitBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() = binding.apply {
        this.tvStartDate.setOnClickListener(this@StatisticFemaleRabbitFragment)
        this.tvEndDate.setOnClickListener(this@StatisticFemaleRabbitFragment)
        this.ivSort.setOnClickListener(this@StatisticFemaleRabbitFragment)
        this.tvNumberGivingBirth.text = getString(R.string.txt_giving_birth) + " (3)"
        this.tvNumberChild.text = getString(R.string.txt_number_children) + " (4)"
        updateSortIcon(isDecreasing())

        // Normalises both calendars to midnight; a saved time below replaces this value.
        Utils2.startOfDay(startCalendar)
        Utils2.startOfDay(endCalendar)

        // setupViews treats 0 as no saved start, so the range then opens at the start of the
        // current year.
        val startTime = getStartTimeMillis()
        if (startTime == 0L) {
            Utils2.startOfYear(startCalendar)
        } else {
            startCalendar.timeInMillis = startTime
        }
        this.tvStartDate.text = Utils2.formatTimeWithPattern(startCalendar.timeInMillis, "dd MMM yyyy")

        // With no saved end, the range ends at the start of today.
        val endTime = getEndTimeMillis()
        if (endTime == 0L) {
            Utils2.startOfDay(endCalendar)
        } else {
            endCalendar.timeInMillis = endTime
        }
        this.tvEndDate.text = Utils2.formatTimeWithPattern(endCalendar.timeInMillis, "dd MMM yyyy")

        // The pickers are built once with the initial dates; onClick moves them to the current
        // calendar values before each show.
        startDatePicker = DatePickerDialog(
            requireContext(),
            ::onStartDateSet,
            startCalendar.get(Calendar.YEAR),
            startCalendar.get(Calendar.MONTH),
            startCalendar.get(Calendar.DATE)
        )

        endDatePicker = DatePickerDialog(
            requireContext(),
            ::onEndDateSet,
            endCalendar.get(Calendar.YEAR),
            endCalendar.get(Calendar.MONTH),
            endCalendar.get(Calendar.DATE)
        )

        this.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = StatisticFemaleAdapter()
        this.recyclerView.adapter = adapter

        loadData()
    }

    /**
     * Only the date fields change, so the time of day already in startCalendar is kept. The new
     * value is saved so the next setupViews restores it, then the list is reloaded.
     */
    private fun onStartDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        startCalendar.set(Calendar.YEAR, year)
        startCalendar.set(Calendar.MONTH, month)
        startCalendar.set(Calendar.DATE, dayOfMonth)
        ApplicationModules.getInstant().preferencesHelper.startTimeGetDataStatisticFemaleRabbit = startCalendar.timeInMillis
        binding.tvStartDate.text = Utils2.formatTimeWithPattern(startCalendar.timeInMillis, "dd MMM yyyy")
        loadData()
    }

    /**
     * Mirrors onStartDateSet for the end of the range, saving under the end-time preference.
     */
    private fun onEndDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        endCalendar.set(Calendar.YEAR, year)
        endCalendar.set(Calendar.MONTH, month)
        endCalendar.set(Calendar.DATE, dayOfMonth)
        ApplicationModules.getInstant().preferencesHelper.endTimeGetDataStatisticFemaleRabbit = endCalendar.timeInMillis
        binding.tvEndDate.text = Utils2.formatTimeWithPattern(endCalendar.timeInMillis, "dd MMM yyyy")
        loadData()
    }

    private fun loadData() {
        showLoading()
        // Database queries run on the IO dispatcher; view updates switch back to Main below. The
        // rows are built in a list of this load's own and shown on Main, where sorting also runs.
        lifecycleScope.launch(Dispatchers.IO) {
            // A local list, so a slower earlier load cannot add rows to the one being built; the
            // field is replaced only on Main.
            val statisticList = mutableListOf<StatisticFemaleData>()
            val allFemaleList = AppDatabase.getInstance(requireContext()).rabbitDao().getAllFemaleRabbitList()
            for (rabbit in allFemaleList) {
                // The end date is inclusive, so the range extends one day past it
                val givingBirthTime = AppDatabase.getInstance(requireContext()).matingDao().getNumberOfGivingBirth(rabbit.id, startCalendar.timeInMillis, endCalendar.timeInMillis + DateUtils.DAY_IN_MILLIS)
                val numberLiveChildren = AppDatabase.getInstance(requireContext()).matingDao().getSumOfNumberLiveChildren(rabbit.id, startCalendar.timeInMillis, endCalendar.timeInMillis + DateUtils.DAY_IN_MILLIS)
                // Rounded to one decimal: 7 live children over 3 births gives 7 / 3 * 10 = 23.33,
                // rounded to 23, divided by 10 to give 2.3. With no births the ratio is 0, which
                // avoids dividing by zero.
                val ratio = if (givingBirthTime > 0) (Math.round(numberLiveChildren / givingBirthTime.toFloat() * 10.0) / 10.0).toFloat() else 0f
                // A rabbit without a birthday shows 0 months.
                val months = if (rabbit.birthday != null) Utils2.getMonthsAgo(rabbit.birthday!!) else 0f
                statisticList.add(StatisticFemaleData(rabbit.rabbitCode, months, givingBirthTime, numberLiveChildren, ratio))
            }

            withContext(Dispatchers.Main) {
                // Publishing the rows here, on Main, lets the sort button reorder the latest load.
                this@StatisticFemaleRabbitFragment.statisticList = statisticList
                dismissLoadingDialog()
                // An empty result hides the data block with INVISIBLE rather than GONE, so it
                // keeps its space in the layout.
                if (statisticList.isEmpty()) {
                    binding.tvHaveNoData.visibility = View.VISIBLE
                    binding.llData.visibility = View.INVISIBLE
                } else {
                    binding.tvHaveNoData.visibility = View.INVISIBLE
                    binding.llData.visibility = View.VISIBLE
                }

                if (isDecreasing()) {
                    Collections.sort(statisticList, descendingComparator)
                } else {
                    Collections.sort(statisticList, ascendingComparator)
                }
                // toList hands the adapter a separate list, so later in-place sorts of
                // statisticList do not change the list the adapter already holds.
                adapter?.submitList(statisticList.toList())
            }
        }
    }

    /**
     * Read from preferences on each call; true means descending order by ratio.
     */
    private fun isDecreasing() : Boolean {
        return ApplicationModules.getInstant().preferencesHelper.isDecreaseDataStatisticFemaleRabbit
    }

    override fun onClick(view: View?) {
        if (!Utils2.isClickAllowed()) return
        when (view?.id) {
            binding.tvStartDate.id -> {
                // Shows the stored start date, and caps it one day before the end. For example, an
                // end of 10 March allows a start no later than 9 March, so the start stays
                // strictly before the end.
                startDatePicker.updateDate(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DATE))
                startDatePicker.datePicker.maxDate = endCalendar.timeInMillis - DateUtils.DAY_IN_MILLIS
                Logger.log("Lumo: Max date: ${Utils2.formatTimeMillis(endCalendar.timeInMillis - DateUtils.DAY_IN_MILLIS)}")
                startDatePicker.show()
            }
            binding.tvEndDate.id -> {
                // The end can fall from one day after the start up to the current moment.
                endDatePicker.updateDate(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE))
                endDatePicker.datePicker.maxDate = Calendar.getInstance().timeInMillis
                endDatePicker.datePicker.minDate = startCalendar.timeInMillis + DateUtils.DAY_IN_MILLIS
                endDatePicker.show()
            }
            binding.ivSort.id -> {
                // The new direction is applied to the icon and to preferences before sorting, so a
                // later loadData or setupViews uses the same order.
                val decreasing = !isDecreasing()
                updateSortIcon(decreasing)
                ApplicationModules.getInstant().preferencesHelper.setIsDecreaseDataStatisticFemaleRabbit(decreasing)
                if (decreasing) {
                    Collections.sort(statisticList, descendingComparator)
                } else {
                    Collections.sort(statisticList, ascendingComparator)
                }
                adapter?.submitList(statisticList.toList())
            }
        }

    }

    /**
     * Returns the saved start of the range; setupViews treats 0 as nothing saved.
     */
    private fun getStartTimeMillis() : Long {
        return ApplicationModules.getInstant().preferencesHelper.startTimeGetDataStatisticFemaleRabbit
    }

    /**
     * Returns the saved end of the range; setupViews treats 0 as nothing saved.
     */
    private fun getEndTimeMillis() : Long {
        return ApplicationModules.getInstant().preferencesHelper.endTimeGetDataStatisticFemaleRabbit
    }

    private fun updateSortIcon(decreasing: Boolean) {
        // Descending order shows the upward arrow and ascending order the downward one.
        binding.ivSort.setImageResource(if (decreasing) R.drawable.ic_arrow_upward else R.drawable.ic_arrow_downward)
    }
}
