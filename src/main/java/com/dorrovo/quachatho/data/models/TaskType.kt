package com.dorrovo.quachatho.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A kind of task. rootTask is -1 for a top-level type, otherwise the type it follows, and
 * numberDayAfter is the day offset from that root task.
 * Not a data class: TaskTypeAdapter redraws a row whose reloaded item is another object.
 */
@Entity(tableName = "TaskType")
class TaskType @JvmOverloads constructor(
        @PrimaryKey(autoGenerate = true) var id: Int = 0,
        var type: Int = 0,
        var name: String = "",
        var rootTask: Int = -1,
        var numberDayAfter: Int = 0
)
