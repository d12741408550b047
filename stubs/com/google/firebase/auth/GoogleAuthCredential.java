// Stand-in for Firebase Auth: GoogleAuthCredential ("google.com") and its conversion to a sign-in request (firebase-auth is not served).
package com.google.firebase.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

public class GoogleAuthCredential extends AuthCredential {
    private final String idToken;
    private final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public static VerifyAssertionRequest toVerifyAssertionRequest(GoogleAuthCredential credential, String tenantId) {
        return new VerifyAssertionRequest("google.com", credential.idToken, credential.accessToken, tenantId);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, idToken, false);
        SafeParcelWriter.writeString(parcel, 2, accessToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
