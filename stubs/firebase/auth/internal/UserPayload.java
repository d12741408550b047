// Stand-in for Firebase Auth's internal signed-in user (firebase-auth, not served here), as the
// classes of this package use it: UserCredentialPayload carries it in a parcel (field 5) and
// ProviderInfoList asks it for its enrolled factors.
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a UserPayload from field 1 alone, as a typed list of PhoneMultiFactorInfo, skipping every
 * other field id, and writes back only that field; when field 1 is absent the list stays empty,
 * not null, and getProviderInfos hands out a new list over those factors.
 */
public final class UserPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserPayload> CREATOR = new Parcelable.Creator<UserPayload>() {
        @Override
        public UserPayload createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            List<PhoneMultiFactorInfo> factors = new ArrayList<>();
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 1) {
                    factors = SafeParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new UserPayload(factors);
        }

        @Override
        public UserPayload[] newArray(int size) {
            return new UserPayload[size];
        }
    };

    private final List<PhoneMultiFactorInfo> factors;

    private UserPayload(List<PhoneMultiFactorInfo> factors) {
        this.factors = factors;
    }

    public List<MultiFactorInfo> getProviderInfos() {
        return new ArrayList<MultiFactorInfo>(factors);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, this.factors, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
