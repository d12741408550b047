package com.dorrovo.quachatho.data.models

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Room entity holding a predicted birth date for a rabbit. The rabbit column is a foreign key to
 * Rabbit id.
 */
@Entity(tableName = "GivingBirthPredict",
        foreignKeys = arrayOf(
        ForeignKey(entity = Rabbit::class, parentColumns = arrayOf("id"), childColumns = arrayOf("rabbit"))))
data class GivingBirthPredict (
        @PrimaryKey(autoGenerate = true) var id: Int,
        var rabbit: Int,
        var date: Long)
