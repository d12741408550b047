// Stand-in for Firebase Auth: PhoneMultiFactorInfo (uid, phone number), parcelable (firebase-auth is not served).
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PhoneMultiFactorInfo extends MultiFactorInfo {
    public static final Parcelable.Creator<PhoneMultiFactorInfo> CREATOR = new Parcelable.Creator<PhoneMultiFactorInfo>() {
        @Override
        public PhoneMultiFactorInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String uid = null;
            String phoneNumber = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        uid = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        phoneNumber = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new PhoneMultiFactorInfo(uid, phoneNumber);
        }

        @Override
        public PhoneMultiFactorInfo[] newArray(int size) {
            return new PhoneMultiFactorInfo[size];
        }
    };

    /**
     * Only a uid and a phone number are kept here; Firebase's PhoneMultiFactorInfo also carries a
     * display name and an enrollment timestamp, which this stub neither stores nor parcels.
     */
    private final String uid;
    private final String phoneNumber;

    public PhoneMultiFactorInfo(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, uid, false);
        SafeParcelWriter.writeString(parcel, 2, phoneNumber, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
