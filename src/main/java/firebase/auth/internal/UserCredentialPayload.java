package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.s0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * writeToParcel field numbers 1 to 5 must match the cases in UserCredentialPayloadCreator.
 */
public final class UserCredentialPayload extends com.google.firebase.auth.y_2 {
    public static final Parcelable.Creator<UserCredentialPayload> CREATOR = new UserCredentialPayloadCreator();
    private final UserPayload owner;
    private final List<com.google.firebase.auth.e0_2> factors = new ArrayList<>();
    private final UserProfileParcel profileData;
    private final String uid;
    private final s0_2 credential;

    public UserCredentialPayload(List<com.google.firebase.auth.e0_2> factors,
                                 UserProfileParcel profileData,
                                 String uid,
                                 s0_2 credential,
                                 UserPayload owner) {
        // factors must not be null, or this loop throws. Null entries fail instanceof and are
        // dropped, and only e0_2 entries go into this object's own list.
        for (com.google.firebase.auth.x_2 next : factors) {
            if (next instanceof com.google.firebase.auth.e0_2) {
                this.factors.add((com.google.firebase.auth.e0_2) next);
            }
        }
        this.profileData = k5.s_2.j(profileData);
        this.uid = k5.s_2.f(uid);
        // credential and owner may be null, and writeToParcel writes them as they are.
        this.credential = credential;
        this.owner = owner;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = l5.c_2.a(parcel);
        l5.c_2.q(parcel, 1, this.factors, false);
        l5.c_2.m(parcel, 2, this.profileData, flags, false);
        l5.c_2.n(parcel, 3, this.uid, false);
        l5.c_2.m(parcel, 4, this.credential, flags, false);
        l5.c_2.m(parcel, 5, this.owner, flags, false);
        l5.c_2.b(parcel, start);
    }
}
