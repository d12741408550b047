package com.dorrovo.quachatho.data.models

/**
 * What the day's task list shows: the tasks of the day holding dateMillis that match the set
 * fields (a null field matches every task).
 */
data class FilterTask(
        var dateMillis: Long,
        var rabbitType: Int?,
        var rabbitId: Int?,
        var taskType: Int?
)
