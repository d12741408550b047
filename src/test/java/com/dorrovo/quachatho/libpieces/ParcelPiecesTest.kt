/*
 * Sends Parcelable types through an android.os.Parcel under Robolectric. LongPairCreator reads a
 * hand-written SafeParcel object. UserCredentialPayload is written, read back through its CREATOR
 * and written again to the same bytes, and CloudMessage must keep its Intent action and extra. The
 * rewound helper rewinds each parcel before reading and recycles it afterwards.
 */
package com.dorrovo.quachatho.libpieces

import android.content.Intent
import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.firebase.auth.PhoneMultiFactorInfo
import firebase.auth.internal.LongPair
import firebase.auth.internal.LongPairCreator
import firebase.auth.internal.UserCredentialPayload
import firebase.auth.internal.UserProfileParcel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelPiecesTest {
    /**
     * Rewinding to 0 starts the read at the object header. The finally block returns the parcel to
     * the pool even if the block throws.
     */
    private fun <T> Parcel.rewound(block: (Parcel) -> T): T = try {
        setDataPosition(0); block(this)
    } finally {
        recycle()
    }

    @Test
    fun longPairCreatorReadsFieldsByNumberAndSkipsUnknownOnes() {
        val parcel = Parcel.obtain()
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        // Fields are written out of order, 2 before 1, with an extra field 7 between them. The
        // creator must place fields by number and skip 7.
        SafeParcelWriter.writeLong(parcel, 2, 22L)
        SafeParcelWriter.writeString(parcel, 7, "ignored", false)
        SafeParcelWriter.writeLong(parcel, 1, 11L)
        SafeParcelWriter.finishObjectHeader(parcel, start)
        val pair = parcel.rewound { LongPairCreator().createFromParcel(it) } as LongPair
        assertEquals(11L, pair.first)
        assertEquals(22L, pair.second)
    }

    @Test
    fun userCredentialPayloadRoundTripsThroughItsCreator() {
        val factors = listOf(PhoneMultiFactorInfo("f1", "+100"))
        val profile = UserProfileParcel.fromProviderList(factors, "a@b.c")
        val payload = UserCredentialPayload(factors, profile, "uid-1", null, null)
        val first = Parcel.obtain().also { payload.writeToParcel(it, 0) }
        // The bytes are taken before rewound recycles this parcel.
        val bytes = first.marshall()
        val copy = first.rewound { UserCredentialPayload.CREATOR.createFromParcel(it) }
        val again = Parcel.obtain().also { copy.writeToParcel(it, 0) }
        // Writing the copy must give exactly the same bytes, so one read loses or changes nothing.
        assertArrayEquals(bytes, again.rewound { it.marshall() })
    }

    @Test
    fun cloudMessageKeepsItsIntentThroughAParcel() {
        val message = g5.CloudMessage(Intent("act.ion").putExtra("k", "v"))
        val parcel = Parcel.obtain().also { message.writeToParcel(it, 0) }
        val copy = parcel.rewound { g5.CloudMessage.CREATOR.createFromParcel(it) }
        assertEquals("act.ion", copy.intent.action)
        assertEquals("v", copy.intent.getStringExtra("k"))
    }
}
