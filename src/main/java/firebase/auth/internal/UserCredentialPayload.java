/*
 * Bundles phone second factors, a UserProfileParcel, a uid, an optional DefaultOAuthCredential and
 * an owning UserPayload into a MultiFactorResolver sent as a safe parcel.
 * UserCredentialPayloadCreator reads fields 1 to 5 back under the same ids writeToParcel uses. It
 * passes them to the constructor, which filters the factors and checks profileData and uid.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.DefaultOAuthCredential;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.MultiFactorResolver;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;
import java.util.List;

public final class UserCredentialPayload extends MultiFactorResolver {
    public static final Parcelable.Creator<UserCredentialPayload> CREATOR = new UserCredentialPayloadCreator();
    private final UserPayload owner;
    /**
     * Filled once by the constructor and never replaced, this list is separate from the caller's
     * list.
     */
    private final List<PhoneMultiFactorInfo> factors = new ArrayList<>();
    private final UserProfileParcel profileData;
    private final String uid;
    private final DefaultOAuthCredential credential;

    public UserCredentialPayload(List<PhoneMultiFactorInfo> factors,
                                 UserProfileParcel profileData,
                                 String uid,
                                 DefaultOAuthCredential credential,
                                 UserPayload owner) {
        // factors must not be null, or this loop throws. Null entries fail instanceof and are
        // dropped, and only PhoneMultiFactorInfo entries go into this object's own list.
        for (MultiFactorInfo next : factors) {
            if (next instanceof PhoneMultiFactorInfo) {
                this.factors.add((PhoneMultiFactorInfo) next);
            }
        }
        // A null profileData or an empty uid throws here, after the factors loop has already run.
        this.profileData = Preconditions.checkNotNull(profileData);
        this.uid = Preconditions.checkNotEmpty(uid);
        // credential and owner may be null; writeToParcel then leaves out fields 4 and 5 because
        // writeNull is false.
        this.credential = credential;
        this.owner = owner;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, this.factors, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.profileData, flags, false);
        SafeParcelWriter.writeString(parcel, 3, this.uid, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.credential, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 5, this.owner, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
