/*
 * Holds a display name, an email and a list of phone second factors as a MultiFactorSession sent
 * as a safe parcel with fields 1 to 3. Instances come from fromProviderList(), which filters the
 * list and requires an email, or from the package-private constructor, which stores its arguments
 * as given.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.MultiFactorSession;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;
import java.util.List;

public final class UserProfileParcel extends MultiFactorSession {
    public static final Parcelable.Creator<UserProfileParcel> CREATOR = new UserProfileParcelCreator();
    private String displayName;
    private String email;
    private List<PhoneMultiFactorInfo> providerData;

    /**
     * displayName stays null. Only non-null PhoneMultiFactorInfo entries are copied into a fresh list, so the
     * caller's list is not shared.
     */
    public static UserProfileParcel fromProviderList(List<MultiFactorInfo> providers, String email) {
        Preconditions.checkNotNull(providers);
        // providers must be non-null and email non-empty, otherwise the precondition throws before
        // any object is built.
        Preconditions.checkNotEmpty(email);
        UserProfileParcel userProfileParcel = new UserProfileParcel();
        userProfileParcel.providerData = new ArrayList<>();
        for (MultiFactorInfo next : providers) {
            if (next instanceof PhoneMultiFactorInfo) {
                userProfileParcel.providerData.add((PhoneMultiFactorInfo) next);
            }
        }
        userProfileParcel.email = email;
        return userProfileParcel;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // A displayName from fromProviderList() is null, so with writeNull false field 1 is left
        // out of the parcel.
        SafeParcelWriter.writeString(parcel, 1, this.displayName, false);
        SafeParcelWriter.writeString(parcel, 2, this.email, false);
        SafeParcelWriter.writeTypedList(parcel, 3, this.providerData, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    private UserProfileParcel() {
    }

    /**
     * Keeps the given list itself, so the instance shares it with the caller, and checks no
     * argument.
     */
    UserProfileParcel(String displayName, String email, List<PhoneMultiFactorInfo> providerData) {
        this.displayName = displayName;
        this.email = email;
        this.providerData = providerData;
    }
}
