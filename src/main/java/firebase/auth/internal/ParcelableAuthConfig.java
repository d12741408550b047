/*
 * Carries an API key, a provider id and an enabled flag as a safe parcel. The three-argument
 * constructor requires a non-empty key and provider id and derives configMap by parsing providerId
 * with MapParser. The one-argument form leaves all three null. writeToParcel writes only fields 1
 * to 3, so configMap is not part of the parcel.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Map;

public final class ParcelableAuthConfig implements SafeParcelable {
    public static final Parcelable.Creator<ParcelableAuthConfig> CREATOR = new ParcelableAuthConfigCreator();
    private final String apiKey;

    private final String providerId;

    private final Map<String, Object> configMap;

    private final boolean enabled;

    public ParcelableAuthConfig(
            String apiKey,
            String providerId,
            boolean enabled) {
        Preconditions.checkNotEmpty(apiKey);
        Preconditions.checkNotEmpty(providerId);
        this.apiKey = apiKey;
        this.providerId = providerId;
        this.configMap = MapParser.parse(providerId);
        this.enabled = enabled;
    }

    public ParcelableAuthConfig(boolean enabled) {
        this.enabled = enabled;
        this.providerId = null;
        this.apiKey = null;
        this.configMap = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, the null key and provider id from the one-argument constructor are
        // left out of the parcel rather than written as null markers.
        SafeParcelWriter.writeString(parcel, 1, this.apiKey, false);
        SafeParcelWriter.writeString(parcel, 2, this.providerId, false);
        SafeParcelWriter.writeBoolean(parcel, 3, this.enabled);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
