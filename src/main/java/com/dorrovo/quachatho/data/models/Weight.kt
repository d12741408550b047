package com.dorrovo.quachatho.data.models

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * One weighing of a rabbit, in kg. With autoGenerate, an id of 0 gets a new id on insert.
 */
@Parcelize
@Entity(tableName = "Weight")
data class Weight(
        @PrimaryKey(autoGenerate = true) var id: Int = 0,
        var rabbitId: Int = 0,
        var date: Long = 0,
        var weight: Float = 0f,
        var note: String? = null,
        @Ignore var checked: Boolean = false
) : Parcelable
