package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.s0_2;

import java.util.ArrayList;

/**
 * Rebuilds a UserCredentialPayload from fields 1 to 5, matching writeToParcel. Any field not found
 * stays null. A missing field 1 leaves factors null, which the constructor's loop cannot iterate.
 */
public final class UserCredentialPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = l5.b_2.u(parcel);
        ArrayList factors = null;
        UserProfileParcel profileData = null;
        String uid = null;
        s0_2 credential = null;
        UserPayload owner = null;
        while (parcel.dataPosition() < end) {
            int header = l5.b_2.n(parcel);
            switch (l5.b_2.i(header)) {
                case 1:
                    factors = l5.b_2.g(parcel, header, com.google.firebase.auth.e0_2.CREATOR);
                    break;
                case 2:
                    profileData = l5.b_2.c(parcel, header, UserProfileParcel.CREATOR);
                    break;
                case 3:
                    uid = l5.b_2.d(parcel, header);
                    break;
                case 4:
                    credential = l5.b_2.c(parcel, header, s0_2.CREATOR);
                    break;
                case 5:
                    owner = l5.b_2.c(parcel, header, UserPayload.CREATOR);
                    break;
                // Unknown field numbers land here instead of failing the read.
                default:
                    l5.b_2.t(parcel, header);
                    break;
            }
        }
        l5.b_2.h(parcel, end);
        // Argument order must follow the constructor, not the field numbers.
        return new UserCredentialPayload(factors, profileData, uid, credential, owner);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserCredentialPayload[size];
    }
}
