// Stand-in for applandeo material-calendar-view's CalendarView (the library's resources need
// ConstraintLayout, which aapt v1 cannot compile): a month grid with previous / next month
// arrows. Days given by setEvents show their drawable under the number; a tapped day goes to the
// OnDayClickListener.
package com.applandeo.materialcalendarview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import java.text.SimpleDateFormat
import java.util.Calendar

class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val page: Calendar = Calendar.getInstance()
    private var events: List<EventDay> = emptyList()
    private var onDayClickListener: OnDayClickListener? = null
    private val title = TextView(context)
    private val grid = LinearLayout(context)

    init {
        orientation = VERTICAL
        val header = LinearLayout(context)
        header.gravity = Gravity.CENTER_VERTICAL
        val previous = ImageButton(context)
        previous.setImageResource(android.R.drawable.ic_media_previous)
        previous.setOnClickListener { page.add(Calendar.MONTH, -1); showPage() }
        val next = ImageButton(context)
        next.setImageResource(android.R.drawable.ic_media_next)
        next.setOnClickListener { page.add(Calendar.MONTH, 1); showPage() }
        title.gravity = Gravity.CENTER
        header.addView(previous)
        header.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(next)
        addView(header)
        grid.orientation = VERTICAL
        addView(grid)
        showPage()
    }

    fun setEvents(eventDays: List<EventDay>) {
        events = eventDays
        showPage()
    }

    fun setOnDayClickListener(listener: OnDayClickListener) {
        onDayClickListener = listener
    }

    /**
     * Cells before the first and after the last day stay blank and take no taps, while the library
     * fills them with greyed days of the neighbouring months.
     */
    private fun showPage() {
        page.set(Calendar.DAY_OF_MONTH, 1)
        title.text = SimpleDateFormat("MMMM yyyy").format(page.time)
        grid.removeAllViews()
        val offset = (page.get(Calendar.DAY_OF_WEEK) - page.firstDayOfWeek + 7) % 7
        val days = page.getActualMaximum(Calendar.DAY_OF_MONTH)
        var row = LinearLayout(context)
        for (cell in 0 until ((offset + days + 6) / 7) * 7) {
            if (cell % 7 == 0) {
                row = LinearLayout(context)
                grid.addView(row)
            }
            val dayView = TextView(context)
            dayView.gravity = Gravity.CENTER
            val dayOfMonth = cell - offset + 1
            if (dayOfMonth in 1..days) {
                val day = page.clone() as Calendar
                day.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                dayView.text = dayOfMonth.toString()
                val event = events.firstOrNull { sameDay(it.calendar, day) }
                val eventDay = event ?: EventDay(day)
                if (event != null && event.imageDrawable != 0)
                    dayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, event.imageDrawable)
                // A tap is only reported: no day is drawn as selected, unlike the library, which
                // highlights the clicked day by default.
                dayView.setOnClickListener { onDayClickListener?.onDayClick(eventDay) }
            }
            row.addView(dayView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun sameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
