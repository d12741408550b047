/*
 * Rebuilds a LongPair from a safe-parcel object holding two long fields with ids 1 and 2; newArray
 * supplies typed arrays for the Parcelable framework.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LongPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel stays 0, and unknown ids are skipped, so a parcel
        // carrying extra fields still decodes.
        long first = 0;
        long second = first;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    first = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the object's declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LongPair(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LongPair[size];
    }
}
