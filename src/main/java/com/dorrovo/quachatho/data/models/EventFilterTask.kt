package com.dorrovo.quachatho.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The filter chosen on the task filter screen, posted on EventBus to the task list. A null field
 * means "all".
 */
@Parcelize
data class EventFilterTask(
        var rabbitType: Int?,
        var rabbitId: Int?,
        var taskType: Int?
) : Parcelable
