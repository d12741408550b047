/*
 * Holds a dated pregnancy check for one rabbit, with a note and a checked flag, and makes it
 * Parcelable so it can be passed inside a Parcel.
 */
package com.dorrovo.quachatho.data.models

import android.os.Parcel
import android.os.Parcelable

data class PregnancyCheck(
    var id: Int = 0,
    var rabbitId: Int = -1,
    var date: Long = 0,
    var note: String = "",
    var checked: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(rabbitId)
        parcel.writeLong(date)
        parcel.writeString(note)
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PregnancyCheck> {
        override fun createFromParcel(parcel: Parcel): PregnancyCheck {
            // Reads in the same order writeToParcel writes: id, rabbitId, date, note, then checked
            // stored as 1 or 0.
            return PregnancyCheck(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PregnancyCheck?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PregnancyCheck> = Creator()
    }
}
