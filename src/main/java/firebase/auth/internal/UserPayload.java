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
 * The signed-in user as carried in a parcel: its uid (field 1) and its enrolled factors (field 2).
 */
public final class UserPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserPayload> CREATOR = new Parcelable.Creator<UserPayload>() {
        @Override
        public UserPayload createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String uid = null;
            List<PhoneMultiFactorInfo> factors = new ArrayList<>();
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        uid = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        factors = SafeParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new UserPayload(uid, factors);
        }

        @Override
        public UserPayload[] newArray(int size) {
            return new UserPayload[size];
        }
    };

    private final String uid;
    private final List<PhoneMultiFactorInfo> factors;

    public UserPayload(String uid, List<PhoneMultiFactorInfo> factors) {
        this.uid = uid;
        this.factors = factors;
    }

    public String getUid() {
        return uid;
    }

    public List<MultiFactorInfo> getProviderInfos() {
        return new ArrayList<MultiFactorInfo>(factors);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.uid, false);
        SafeParcelWriter.writeTypedList(parcel, 2, this.factors, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
