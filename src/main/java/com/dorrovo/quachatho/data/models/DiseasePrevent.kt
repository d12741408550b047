package com.dorrovo.quachatho.data.models

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * One disease-prevention (treatment) record of a rabbit. With autoGenerate, an id of 0 gets a new
 * id on insert; checked is a list-selection flag and is not stored.
 */
@Parcelize
@Entity(tableName = "DiseasePrevent")
data class DiseasePrevent(
        @PrimaryKey(autoGenerate = true) var id: Int = 0,
        var rabbitId: Int = 0,
        var date: Long = 0,
        var note: String? = null,
        @Ignore var checked: Boolean = false
) : Parcelable
