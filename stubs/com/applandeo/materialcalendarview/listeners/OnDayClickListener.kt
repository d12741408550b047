// Stand-in for applandeo material-calendar-view's OnDayClickListener: told the day tapped.
package com.applandeo.materialcalendarview.listeners

import com.applandeo.materialcalendarview.EventDay

fun interface OnDayClickListener {
    fun onDayClick(eventDay: EventDay)
}
