package com.dorrovo.quachatho.data.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Room entity for history entries. The unique index on uuid prevents two rows from sharing a uuid.
 */
@Entity(tableName = "History",
        indices = [Index("uuid", unique = true)])
data class History (
        @PrimaryKey(autoGenerate = true) val id: Int,
        val uuid: String,
        var title: String,
        val created: Long
): Serializable
