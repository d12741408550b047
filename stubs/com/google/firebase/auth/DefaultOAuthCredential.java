// Stand-in for Firebase Auth: the default OAuth credential (provider id, id token, access token), parcelable, and its
// conversion to a sign-in request (firebase-auth is not served).
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

/**
 * Extends AuthCredential directly and keeps only the provider id and the id and access tokens,
 * whereas Firebase Auth's default credential is an OAuthCredential that also carries the secret of
 * OAuth 1.0 providers.
 */
public class DefaultOAuthCredential extends AuthCredential {
    public static final Parcelable.Creator<DefaultOAuthCredential> CREATOR = new Parcelable.Creator<DefaultOAuthCredential>() {
        @Override
        public DefaultOAuthCredential createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String providerId = null;
            String idToken = null;
            String accessToken = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        providerId = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        idToken = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        accessToken = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new DefaultOAuthCredential(providerId, idToken, accessToken);
        }

        @Override
        public DefaultOAuthCredential[] newArray(int size) {
            return new DefaultOAuthCredential[size];
        }
    };

    private final String providerId;
    private final String idToken;
    private final String accessToken;

    public DefaultOAuthCredential(String providerId, String idToken, String accessToken) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public static VerifyAssertionRequest toVerifyAssertionRequest(DefaultOAuthCredential credential, String tenantId) {
        return new VerifyAssertionRequest(credential.providerId, credential.idToken, credential.accessToken, tenantId);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, providerId, false);
        SafeParcelWriter.writeString(parcel, 2, idToken, false);
        SafeParcelWriter.writeString(parcel, 3, accessToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
