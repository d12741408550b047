// Stand-in for Firebase Auth's internal creator of the parcel that the UserProfileParcel
// writes (firebase-auth, not served here): it reads displayName (field 1), email (field 2) and
// providerData (field 3) back.
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.List;

/**
 * Fields that never appear stay null, ids other than 1 to 3 are skipped, and a field id seen twice
 * keeps its last value, since each case simply overwrites its local.
 */
public final class UserProfileParcelCreator implements Parcelable.Creator<UserProfileParcel> {
    @Override
    public UserProfileParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String displayName = null;
        String email = null;
        List<PhoneMultiFactorInfo> providerData = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    providerData = SafeParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new UserProfileParcel(displayName, email, providerData);
    }

    @Override
    public UserProfileParcel[] newArray(int size) {
        return new UserProfileParcel[size];
    }
}
