package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Written as displayName in field 1, email in field 2 and providerData in field 3. The reading
 * creator must use the same numbers.
 */
public final class UserProfileParcel extends com.google.firebase.auth.z_2 {
    public static final Parcelable.Creator<UserProfileParcel> CREATOR = new UserProfileParcelCreator();
    private String displayName;
    private String email;
    private List<com.google.firebase.auth.e0_2> providerData;

    /**
     * displayName stays null. Only non-null e0_2 entries are copied into a fresh list, so the
     * caller's list is not shared.
     */
    public static UserProfileParcel fromProviderList(List<com.google.firebase.auth.x_2> providers, String email) {
        k5.s_2.j(providers);
        k5.s_2.f(email);
        UserProfileParcel userProfileParcel = new UserProfileParcel();
        userProfileParcel.providerData = new ArrayList<>();
        for (com.google.firebase.auth.x_2 next : providers) {
            if (next instanceof com.google.firebase.auth.e0_2) {
                userProfileParcel.providerData.add((com.google.firebase.auth.e0_2) next);
            }
        }
        userProfileParcel.email = email;
        return userProfileParcel;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = l5.c_2.a(parcel);
        l5.c_2.n(parcel, 1, this.displayName, false);
        l5.c_2.n(parcel, 2, this.email, false);
        l5.c_2.q(parcel, 3, this.providerData, false);
        l5.c_2.b(parcel, start);
    }

    /**
     * Used only by fromProviderList, which fills the fields itself.
     */
    private UserProfileParcel() {
    }

    /**
     * Keeps the given list as is, without copying it.
     */
    UserProfileParcel(String displayName, String email, List<com.google.firebase.auth.e0_2> providerData) {
        this.displayName = displayName;
        this.email = email;
        this.providerData = providerData;
    }
}
