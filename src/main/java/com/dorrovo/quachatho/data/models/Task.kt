package com.dorrovo.quachatho.data.models

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A planned job. The id is a String so the same key names the Room row and the Firebase child;
 * taskType is a TaskType.type (1..7) or a user TaskType.id. checked is not stored.
 */
@Parcelize
@Entity(tableName = "Task")
data class Task(
        @PrimaryKey var id: String = "",
        var rabbitId: Int? = null,
        var taskType: Int = 0,
        var date: Long = 0,
        var note: String = "",
        var done: Boolean = false,
        @Ignore var checked: Boolean = false
) : Parcelable
