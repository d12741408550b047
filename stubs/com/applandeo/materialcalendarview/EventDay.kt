// Stand-in for applandeo material-calendar-view's EventDay (the library's resources need
// ConstraintLayout, which aapt v1 cannot compile): a day of the calendar with the drawable that
// marks it.
package com.applandeo.materialcalendarview

import java.util.Calendar

open class EventDay @JvmOverloads constructor(val calendar: Calendar, val imageDrawable: Int = 0)
