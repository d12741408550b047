/*
 * Parcelable rabbit type record with an id, numeric type and name.
 */
package com.dorrovo.quachatho.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RabbitType(
    var id: Int,
    var type: Int,
    var name: String
) : Parcelable {
    /**
     * Placeholder record with type -1.
     */
    constructor() : this(0,-1,"")
}
