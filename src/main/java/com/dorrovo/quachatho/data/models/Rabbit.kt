/*
 * Holds one rabbit's record. The nullable fields can stay unset, and the class is Parcelable so it
 * can be passed between Android components.
 */
package com.dorrovo.quachatho.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Rabbit(
    var id: Int,
    var rabbitCode: String,
    var rabbitType: Int,
    var motherRabbitId: Int?,
    var fatherRabbitId: Int?,
    var birthday: Long?,
    var cageCode: String?,
    var lastMatingDate: Long?,
    var weight: Float?,
    var note: String?,
    var pathLocalImage: String?,
    var urlImage: String?,
) : Parcelable {
    // empty rabbit: no id, no code and no type yet
    constructor() : this(0, "", -1, null, null, null, null, null, null, null, null, null)
}
