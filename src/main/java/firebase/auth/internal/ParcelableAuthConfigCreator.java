package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads fields 1 to 3 as ParcelableAuthConfig.writeToParcel writes them. When fields 1 and 2 are
 * absent (written from the boolean-only constructor) the boolean-only constructor is used again.
 */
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
