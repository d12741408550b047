/*
 * Rebuilds a CloudMessage from a SafeParcel-encoded Parcel. It reads field headers up to the
 * object's end, keeps field 1 as an Intent and skips any other field. newArray supplies typed
 * CloudMessage arrays.
 */
package g5;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CloudMessageCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // If field 1 appears twice, the last one wins; if it is absent, the intent stays null.
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
                continue;
            }
            intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CloudMessage(intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CloudMessage[size];
    }
}
