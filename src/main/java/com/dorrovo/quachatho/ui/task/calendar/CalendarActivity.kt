package com.dorrovo.quachatho.ui.task.calendar

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.binding.TaskDateBinding
import app.helpers.Utils2
import app.taskfilter.TaskFragment
import com.applandeo.materialcalendarview.EventDay
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The task calendar: a month view that marks every day holding tasks (the date-task rows) and
 * opens that day's task list for a tapped day. The layout sits in a frame with the id container,
 * so the day's list and the forms it opens go over the calendar.
 */
class CalendarActivity : BaseActivity() {
    private lateinit var mBinding: TaskDateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = TaskDateBinding.inflate(layoutInflater)
        val container = FrameLayout(this)
        container.id = R.id.container
        container.addView(mBinding.root)
        setContentView(container)
        mBinding.tvTitle.text = getString(R.string.txt_calendar_task)
        mBinding.ivBack.setOnClickListener { onBackPressed() }
        mBinding.calendarView.setOnDayClickListener { eventDay ->
            if (Utils2.isClickAllowed())
                FragmentUtils.add(
                    supportFragmentManager,
                    TaskFragment.newInstanceFromCalendar(Utils2.startOfDay(eventDay.calendar.timeInMillis)),
                    R.id.container, true, R.anim.fade_in, R.anim.fade_out
                )
        }
        loadDates()
    }

    private fun loadDates() {
        mBinding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
            val events = AppDatabase.getInstance(this@CalendarActivity).dateTaskDao().getAllTaskDate().map {
                val day = Calendar.getInstance()
                day.timeInMillis = it.date
                EventDay(day, R.drawable.ic_task_mark)
            }
            withContext(Dispatchers.Main) {
                mBinding.calendarView.setEvents(events)
                mBinding.progressBar.visibility = View.GONE
            }
        }
    }
}
