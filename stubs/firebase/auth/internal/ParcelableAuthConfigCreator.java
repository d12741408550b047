// Stand-in for Firebase Auth's internal creator of the parcel that the ParcelableAuthConfig
// writes (firebase-auth, not served here): it reads fields 1 to 3 back as ParcelableAuthConfig
// writes them, and takes the boolean-only constructor again when fields 1 and 2 are absent.
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableAuthConfigCreator implements Parcelable.Creator<ParcelableAuthConfig> {
    @Override
    public ParcelableAuthConfig createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String apiKey = null;
        String providerId = null;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    apiKey = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    providerId = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        if (apiKey == null && providerId == null) {
            return new ParcelableAuthConfig(enabled);
        }
        return new ParcelableAuthConfig(apiKey, providerId, enabled);
    }

    @Override
    public ParcelableAuthConfig[] newArray(int size) {
        return new ParcelableAuthConfig[size];
    }
}
