/*
 * A plain, non-Parcelable record that pairs an id and a rabbit id with a date.
 */
package com.dorrovo.quachatho.data.models

data class PregnancyCheckPredict(
    var id: Int,
    var rabbitId: Int,
    var date: Long
)
