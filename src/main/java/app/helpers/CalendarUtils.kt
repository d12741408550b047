package app.helpers

import java.util.Calendar

/**
 * The day-start helpers under the names some callers use; the work is Utils2's.
 */
object CalendarUtils {
    fun dayStartMillis(dateInMillis: Long): Long = Utils2.startOfDay(dateInMillis)

    fun startOfDayMillis(cal: Calendar): Long = Utils2.startOfDay(cal)

    fun setupCalendar(cal: Calendar) {
        Utils2.startOfDay(cal)
    }
}
