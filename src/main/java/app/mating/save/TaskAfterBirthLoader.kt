package app.mating.save

import logging.Logger
import com.dorrovo.quachatho.data.models.TaskType

/**
 * Logs the task count and hands the tasks to the after-birth adapter,
 * based on the giving-birth date.
 */
internal class TaskAfterBirthLoader(
    private val list: List<TaskType>,
    private val fragment: MatingAddDataFragment,
) {
    operator fun invoke() {
        Logger.log("Alex ListTask: ${list.size}")
        // The adapter gets the giving-birth time in milliseconds, so mCalendarGivingBirth must be
        // set before this runs.
        fragment.mAdapterTaskAfterGivingBirth.updateData(list, fragment.mCalendarGivingBirth.timeInMillis)
    }
}
