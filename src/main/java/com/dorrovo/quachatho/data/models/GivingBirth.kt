package com.dorrovo.quachatho.data.models

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Room entity recording one birth for a rabbit. Under the foreign key, rabbitId must match an
 * existing Rabbit id. Parcelize lets it travel between components. checked is marked Ignore, so
 * Room neither stores nor loads it.
 */
@Parcelize
@Entity(tableName = "GivingBirth",
        foreignKeys = arrayOf(
        ForeignKey(entity = Rabbit::class, parentColumns = arrayOf("id"), childColumns = arrayOf("rabbitId"))))
data class GivingBirth (
        @PrimaryKey(autoGenerate = true) var id: Int = 0,
        var rabbitId: Int = 0,
        @ColumnInfo var date: Long = 0, // TIME
        var numberChild: Int? = null,
        var numberLiveChild: Int? = null,
        var dateWeaning: Long = 0,
        var note: String? = null,
        @Ignore var checked: Boolean = false
): Parcelable
