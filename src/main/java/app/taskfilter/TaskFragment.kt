/*
 * Shows a paged list of tasks, either for one day or for one rabbit, picked by the fragment
 * arguments. onCreate reads the arguments into fields. initView uses those fields to set the
 * header and the view model source, and observeData then binds the matching LiveData, which
 * showTasks pushes into the adapter. In day mode, the date arrows and EventFilterTask events each
 * build a new FilterTask for the view model. Menu actions update or delete a task in the local
 * database and the remote task reference from a background coroutine. The EventBus subscription
 * lasts from onCreate until onDestroy.
 */
package app.taskfilter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager

import app.base.BaseFragment

import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.EventFilterTask
import com.dorrovo.quachatho.data.models.FilterTask
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.Task
import com.dorrovo.quachatho.ui.rabbit_detail.DetailRabbitActivity
import com.dorrovo.quachatho.ui.task.calendar.CalendarActivity

import app.binding.TaskByDateBinding

import logging.Logger

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.mating.save.MatingAddDataFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.ui.diseaseprevent.DiseasePreventAddDataFragment

import app.helpers.DialogUtils
import app.helpers.FirebaseRefs
import app.helpers.PagedListUtils
import app.helpers.Utils2

import app.weight.WeightAddDataFragment

/**
 * Acts as the click listener for every header button and the FAB, and as the adapter's callback
 * for item taps.
 */
class TaskFragment : BaseFragment(), View.OnClickListener, TaskAdapter.OnAdapterListener {

    companion object {
        /**
         * Bundle keys shared by the three factories and onCreate.
         */
        private const val ARG_DATE_TASK = "ARG_DATE_TASK"
        private const val ARG_RABBIT = "ARG_RABBIT"
        private const val ARG_FROM_CALENDAR = "ARG_FROM_CALENDAR"

        /**
         * Day mode: only a date is stored, so fromCalendar stays false and the calendar icon is
         * shown.
         */
        fun newInstanceByDate(date: Long): TaskFragment {
            val args = Bundle()
            args.putLong(ARG_DATE_TASK, date)
            val fragment = TaskFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Rabbit mode: the rabbit travels as a Parcelable, and onCreate derives rabbitId from it.
         */
        fun newInstanceByRabbit(rabbit: Rabbit): TaskFragment {
            val args = Bundle()
            args.putParcelable(ARG_RABBIT, rabbit)
            val fragment = TaskFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Same date as newInstanceByDate plus the flag. onCreate only checks that the key is
         * present, so the stored boolean value is never read.
         */
        fun newInstanceFromCalendar(date: Long): TaskFragment {
            val args = Bundle()
            args.putLong(ARG_DATE_TASK, date)
            args.putBoolean(ARG_FROM_CALENDAR, true)
            val fragment = TaskFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mBinding: TaskByDateBinding
    private lateinit var mViewModel: TaskViewModel

    /**
     * Non-null selects rabbit mode in initView and observeData. onEvent can also overwrite it,
     * where it then acts only as a filter value.
     */
    private var rabbitId: Int? = null
    /**
     * Null in rabbit mode. changeDate, onEvent and the add popup all branch on it or dereference
     * it.
     */
    private var dateMillis: Long? = null
    /**
     * Set only by onEvent and carried into every later FilterTask.
     */
    private var taskType: Int? = null
    private var rabbitType: Int? = null
    private var rabbit: Rabbit? = null
    private var fromCalendar = false
    private var adapter: TaskAdapter? = null
    /**
     * Starts at the current time, so in rabbit mode tvDate shows today. changeDate does not update
     * it.
     */
    private var mCalendarDate = Calendar.getInstance()
    /**
     * Reset to true on every date change but only ever logged.
     */
    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = arguments
        // With no arguments neither mode is set, and initView gives the view model no filter or
        // rabbit id.
        if (data != null) {
            if (data.containsKey(ARG_DATE_TASK))
                dateMillis = data.getLong(ARG_DATE_TASK)
            if (data.containsKey(ARG_RABBIT)) {
                rabbit = data.getParcelable(ARG_RABBIT)
                rabbitId = rabbit?.id
            }
            if (data.containsKey(ARG_FROM_CALENDAR))
                fromCalendar = true
        }
        // Registered here and unregistered in onDestroy, so filter events still arrive while only
        // the view is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated from the fragment's own layoutInflater and not attached to the container,
        // because the fragment manager attaches the returned root.
        mBinding = TaskByDateBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        FirebaseRefs.logEvent(requireContext(), "EVENT_OPEN_TASK_FRAGMENT")
        mViewModel = getViewModel(TaskViewModel::class.java)
        adapter = TaskAdapter(lifecycleScope, this@TaskFragment)
        if (rabbitId != null) {
            // The rabbit type name is resolved off the main thread, and only the final text
            // assignment switches back to Main.
            lifecycleScope.launch(Dispatchers.Default + BaseApplication.getInstance()!!.getExceptionHandler()) {
                val typeRabbit = Utils2.getRabbitTypeName(requireContext(), rabbit!!.rabbitType)
                val title = "$typeRabbit ${rabbit?.rabbitCode} ${getString(R.string.txt_task)}"
                withContext(Dispatchers.Main) {
                    mBinding.tvTitle.text = title
                }
            }
            // Rabbit mode hides filtering, calendar and date navigation, since the list is bound
            // to one rabbit rather than a day.
            mBinding.ivFilter.visibility = View.GONE
            mBinding.ivCalendar.visibility = View.GONE
            mBinding.rlDate.visibility = View.GONE
            mBinding.tvDate.text = if (context != null) Utils2.formatCalendarTime(mCalendarDate) else null
            // Points the view model at the rabbit's tasks. The adapter shows each row's date
            // because rows can span many days.
            mViewModel.setRabbitId(rabbitId!!)
            adapter?.setShowDate(true)
        } else {
            if (dateMillis != null) {
                mCalendarDate.timeInMillis = dateMillis!!
                mBinding.tvDate.text = if (context != null) Utils2.formatCalendarTime(mCalendarDate) else null
                // Initial day filter: only the date is set, and the type and rabbit filters start
                // empty.
                mViewModel.setFilter(FilterTask(dateMillis!!, null, null, null))
                mBinding.ivFilter.visibility = View.VISIBLE
                mBinding.ivCalendar.visibility = View.VISIBLE
                mBinding.rlDate.visibility = View.VISIBLE
                adapter?.setShowDate(false)
            }
        }
        mBinding.rcvData.layoutManager = LinearLayoutManager(mContext)
        mBinding.rcvData.adapter = adapter
        registerForContextMenu(mBinding.rcvData)

        observeData()

        mBinding.floatingActionButton.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener(this)
        mBinding.ivBackDate.setOnClickListener(this)
        mBinding.ivNextDate.setOnClickListener(this)
        mBinding.ivFilter.setOnClickListener(this)
        mBinding.ivCalendar.setOnClickListener(this)

        // Auto-mirroring flips the arrow drawables in right-to-left layouts, so back and next keep
        // their visual direction.
        val drawablePrev = ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_arrow_back_ios_new_24)
        drawablePrev?.setAutoMirrored(true)
        mBinding.ivBackDate.setImageDrawable(drawablePrev)

        val drawableNext = ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_arrow_forward_ios_24)
        drawableNext?.setAutoMirrored(true)
        mBinding.ivNextDate.setImageDrawable(drawableNext)
        // Runs after the branch above and overrides the calendar icon visibility set in day mode
        // whenever the screen was opened from the calendar.
        mBinding.ivCalendar.visibility = if (fromCalendar || rabbitId != null) View.GONE else View.VISIBLE
        Utils2.hideFabOnScroll(mBinding.rcvData, mBinding.floatingActionButton)
    }

    /**
     * Moves dateMillis one calendar day while keeping the time of day. For example, 31 January
     * plus one gives 1 February because Calendar.add rolls the month. It needs dateMillis, and it
     * is reachable only from the date arrows, which are hidden in rabbit mode.
     */
    private fun changeDate(isNext: Boolean) {
        firstLoad = true
        val currentCal = Calendar.getInstance()
        currentCal.timeInMillis = dateMillis!!
        if (isNext)
            currentCal.add(Calendar.DAY_OF_MONTH, 1)
        else
            currentCal.add(Calendar.DAY_OF_MONTH, -1)
        dateMillis = currentCal.timeInMillis
        mBinding.tvDate.text = if (context != null) Utils2.formatCalendarTime(currentCal) else null

        // Keeps the current type and rabbit filters, so paging through days does not clear them.
        val filterTask = FilterTask(dateMillis!!, rabbitType = rabbitType, rabbitId = rabbitId, taskType = taskType)
        mViewModel.setFilter(filterTask)
    }

    /**
     * Each of the four entries opens an add screen. It prefers the current date and falls back to
     * the rabbit when no date is set. If neither is set, nothing opens.
     */
    private fun showAddPopup() {
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        val popupView: View = layoutInflater.inflate(R.layout.layout_popup_add_data, null)
        dialogBuilder.setView(popupView)
        val alertDialog = dialogBuilder.create()
        // Here the dismiss sits inside the click gate, so a rejected click leaves the dialog open.
        // The other three entries dismiss in either case.
        popupView.findViewById<TextView>(R.id.tvAddTask)!!.setOnClickListener {
            if (Utils2.isClickAllowed()) {
                if (dateMillis != null)
                    FragmentUtils.add(requireActivity().supportFragmentManager, AddTaskFragment.newInstanceByDate(dateMillis!!), R.id.container, true, R.anim.fade_in, R.anim.fade_out)
                else if (rabbit != null) {
                    FragmentUtils.add(requireActivity().supportFragmentManager, AddTaskFragment.newInstanceByRabbit(rabbit!!), R.id.container, true, R.anim.fade_in, R.anim.fade_out)
                }
                alertDialog.dismiss()
            }
        }
        popupView.findViewById<TextView>(R.id.tvAddMating)!!.setOnClickListener {
            if (Utils2.isClickAllowed()) {
                if (dateMillis != null)
                    FragmentUtils.add(requireActivity().supportFragmentManager, MatingAddDataFragment.newInstanceWithDate(dateMillis!!), R.id.container, true, R.anim.fade_in, R.anim.fade_out)
                else if (rabbit != null)
                    FragmentUtils.add(requireActivity().supportFragmentManager, MatingAddDataFragment.newInstanceWithRabbit(rabbit!!), R.id.container, true, R.anim.fade_in, R.anim.fade_out)
            }
            alertDialog.dismiss()
        }
        popupView.findViewById<TextView>(R.id.tvAddPreventTreatment)!!.setOnClickListener {
            if (Utils2.isClickAllowed()) {
                if (dateMillis != null)
                    FragmentUtils.add(requireActivity().supportFragmentManager, DiseasePreventAddDataFragment.newInstanceWithDate(dateMillis!!), R.id.container, true, R.anim.fade_in, R.anim.fade_out)
                else if (rabbit != null)
                    FragmentUtils.add(requireActivity().supportFragmentManager, DiseasePreventAddDataFragment.newInstanceForRabbit(rabbit!!), R.id.container, true, R.anim.fade_in, R.anim.fade_out)
            }
            alertDialog.dismiss()
        }
        popupView.findViewById<TextView>(R.id.tvAddWeightCheck)!!.setOnClickListener {
            if (Utils2.isClickAllowed()) {
                if (dateMillis != null)
                    FragmentUtils.add(requireActivity().supportFragmentManager, WeightAddDataFragment.newInstanceForDate(dateMillis!!), R.id.container, true, R.anim.fade_in, R.anim.fade_out)
                else if (rabbit != null)
                    FragmentUtils.add(requireActivity().supportFragmentManager, WeightAddDataFragment.newInstanceForRabbit(rabbit!!), R.id.container, true, R.anim.fade_in, R.anim.fade_out)
            }
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    private fun openCalendar() {
        val intent = Intent(requireContext(), CalendarActivity::class.java)
        startActivity(intent)
    }

    /**
     * Passes the current filter values so the filter screen can start from them. Results come back
     * through onEvent.
     */
    private fun openFilter() {
        val event = EventFilterTask(rabbitType, rabbitId, taskType)
        FragmentUtils.add(requireActivity().supportFragmentManager, FilterTaskFragment.newInstance(event), R.id.container, true, R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * The list source is chosen once, from rabbitId at the time this runs. A later rabbitId set by
     * onEvent only changes the FilterTask, not which LiveData is observed.
     */
    private fun observeData() {
        mViewModel.getLoading().observe(viewLifecycleOwner) { visible ->
            mBinding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        }
        if (rabbitId != null)
            // getRabbitTasks may return null, and in that case no task list is observed.
            mViewModel.getRabbitTasks()?.observe(viewLifecycleOwner) {
                showTasks(it)
            }
        else
            mViewModel.getDateTasks().observe(viewLifecycleOwner) {
                showTasks(it)
            }
    }

    /**
     * Hides the progress bar on every delivery, whatever the loading LiveData last said. INVISIBLE
     * keeps the empty-state view's layout space.
     */
    private fun showTasks(pagedList: PagedList<Task>) {
        adapter?.submitList(pagedList)
        mBinding.progressBar.visibility = View.GONE
        if (!PagedListUtils.isEmpty(pagedList)) {
            mBinding.tvNoData.visibility = View.INVISIBLE
            Logger.log("MinhScroll: $firstLoad")
        } else {
            mBinding.tvNoData.visibility = View.VISIBLE
        }
    }

    /**
     * Returning true consumes the long press, so it triggers nothing further.
     */
    override fun onItemLongClick(task: Task): Boolean = true

    override fun onItemClick(view: View, task: Task, pos: Int) {
        if (Utils2.isClickAllowed())
            showTaskMenu(view, task, pos)
    }

    /**
     * Menu items are addressed by position, so indices 0 and 3 depend on the order in
     * menu_edit_task.
     */
    private fun showTaskMenu(view: View, task: Task, pos: Int) {
        val popup = PopupMenu(context, view)
        popup.inflate(R.menu.menu_edit_task)

        val doneString = if (task.done) mContext.getString(R.string.txt_undone_task) else mContext.getString(R.string.txt_done_task)

        popup.menu.getItem(0).title = doneString.uppercase()
        // The go-to-detail entry appears only for a task linked to a rabbit and only outside
        // rabbit mode, where the rabbit is already the subject.
        popup.menu.getItem(3).isVisible = task.rabbitId != null && rabbit == null
        popup.setOnMenuItemClickListener { item ->
            when (item!!.itemId) {
                R.id.done_task -> {
                    // The flag is flipped in memory and the row redrawn at once, while the
                    // local and remote writes run in the background. The row can therefore show
                    // the new state before it is stored.
                    task.done = !task.done
                    // GlobalScope lets the writes outlive the fragment. The local update finishes
                    // before the remote write is issued.
                    GlobalScope.launch(Dispatchers.Default + BaseApplication.getInstance()!!.getExceptionHandler()) {
                        AppDatabase.getInstance(mContext).taskDao().update(task)
                        FirebaseRefs.getTaskRef().child(task.id).setValue(task)
                    }
                    // Redraws just the tapped row, using the adapter position passed to
                    // onItemClick.
                    adapter?.notifyItemChanged(pos)
                }
                R.id.edit -> {
                    if (Utils2.isClickAllowed())
                        FragmentUtils.add(requireActivity().supportFragmentManager, AddTaskFragment.newInstanceForEdit(task), R.id.container, true, R.anim.fade_in, R.anim.fade_out)
                }
                R.id.goToDetail -> {
                    // activity is checked because the menu callback can fire after the fragment is
                    // detached.
                    if (activity != null && task.rabbitId != null) {
                        val intent = Intent(requireContext(), DetailRabbitActivity::class.java)
                        intent.putExtra("ARG_RABBIT_ID", task.rabbitId!!)
                        startActivity(intent)
                    }
                }
                // Deletion runs only from the confirm button. No adapter call follows, so the row
                // goes away only if the observed list changes.
                R.id.delete -> {
                    if (Utils2.isClickAllowed())
                        DialogUtils.showYesNoDialog(
                            mContext,
                            null,
                            getString(R.string.txt_msg_delete_data),
                            { materialDialog, dialogAction ->
                                GlobalScope.launch(Dispatchers.Default + BaseApplication.getInstance()!!.getExceptionHandler()) {
                                    // Local row first, then the remote node under the same task
                                    // id.
                                    AppDatabase.getInstance(mContext).taskDao().delete(task)
                                    FirebaseRefs.getTaskRef()
                                        .child(task.id)
                                        .removeValue()
                                }
                                materialDialog.cancel()
                            },
                            { materialDialog, dialogAction ->
                                materialDialog.cancel()
                            })
                }
            }
            // Returning true marks every item click as handled, including unmatched ids.
            true
        }
        popup.show()
    }

    override fun onClick(view: View) {
        // One gate covers every button, so a rejected click is dropped before the id is checked.
        if (!Utils2.isClickAllowed()) return
        when (view.id) {
            R.id.floatingActionButton -> {
                showAddPopup()
            }
            R.id.iv_back_date -> {
                changeDate(false)
            }
            R.id.iv_next_date -> {
                changeDate(true)
            }
            R.id.iv_back -> {
                activity?.onBackPressed()
            }
            R.id.ivCalendar -> {
                openCalendar()
            }
            R.id.ivFilter -> {
                openFilter()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventFilterTask) {
        // Filter events are ignored in rabbit mode, where dateMillis is null.
        if (dateMillis == null) return
        taskType = event.taskType
        rabbitId = event.rabbitId
        rabbitType = event.rabbitType
        // The icon reflects only rabbitId and taskType. An event carrying just rabbitType 2 shows
        // the "off" icon while the list is still filtered by that type.
        mBinding.ivFilter.setImageResource(if (rabbitId == null && taskType == null) R.drawable.ic_filter_off else R.drawable.ic_filter_on)
        // Reuses the current day, so filtering never moves the date.
        val filterTask = FilterTask(dateMillis!!, rabbitType = rabbitType, rabbitId = rabbitId, taskType = taskType)
        mViewModel.setFilter(filterTask)
    }
}
