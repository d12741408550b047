/*
 * Decodes the safe parcel written by UserCredentialPayload.writeToParcel, reading each field by
 * its id into a local and building the payload through its public constructor. Unknown field ids
 * are skipped, and ensureAtEnd throws if reading does not finish exactly at the object's end.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.DefaultOAuthCredential;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;

public final class UserCredentialPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each local stays null if its field is absent, e.g. when the writer left out a null
        // credential or owner.
        ArrayList factors = null;
        UserProfileParcel profileData = null;
        String uid = null;
        DefaultOAuthCredential credential = null;
        UserPayload owner = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    factors = SafeParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                    break;
                case 2:
                    profileData = SafeParcelReader.createParcelable(parcel, header, UserProfileParcel.CREATOR);
                    break;
                case 3:
                    uid = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    credential = SafeParcelReader.createParcelable(parcel, header, DefaultOAuthCredential.CREATOR);
                    break;
                case 5:
                    owner = SafeParcelReader.createParcelable(parcel, header, UserPayload.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A missing field 1 leaves factors null, which the constructor's loop cannot iterate, and
        // a missing field 2 or 3 fails its precondition check.
        return new UserCredentialPayload(factors, profileData, uid, credential, owner);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserCredentialPayload[size];
    }
}
