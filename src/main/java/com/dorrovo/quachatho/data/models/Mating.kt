/*
 * Holds one mating record for a doe and buck, with dates, result and litter counts, and makes it
 * Parcelable. writeToParcel and Creator.createFromParcel must keep the same field order and types,
 * because a Parcel has no field names and is read back in sequence.
 */
package com.dorrovo.quachatho.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so an empty record can be built with no arguments; only the three
 * nullable fields need presence flags.
 */
data class Mating(
    var id: Int = 0,
    var femaleRabbitId: Int = -1,
    var maleRabbitId: Int = -1,
    var matingDate: Long = 0,
    var pregnancyCheckDate: Long = 0,
    var result: Int = 0,
    var childBirthDate: Long = 0,
    var numberChild: Int? = null,
    var numberLiveChild: Int? = null,
    var weaningDate: Long? = null,
    var note: String = "",
    var checked: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(femaleRabbitId)
        parcel.writeInt(maleRabbitId)
        parcel.writeLong(matingDate)
        parcel.writeLong(pregnancyCheckDate)
        parcel.writeInt(result)
        parcel.writeLong(childBirthDate)
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        if (numberChild == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(numberChild!!)
        }
        if (numberLiveChild == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(numberLiveChild!!)
        }
        if (weaningDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(weaningDate!!)
        }
        // The note is never null here, and createFromParcel asserts it non-null with !! when
        // reading.
        parcel.writeString(note)
        // Stored as 1 or 0; the reader treats any non-zero value as true.
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Mating> {
        override fun createFromParcel(parcel: Parcel): Mating {
            // Arguments read in exact write order; for example, a null weaningDate was written as
            // a lone 0, so the read sees 0 and skips readLong.
            return Mating(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Mating?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Mating> = Creator()
    }
}
