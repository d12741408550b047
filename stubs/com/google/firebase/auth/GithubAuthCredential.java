// Stand-in for Firebase Auth: GithubAuthCredential ("github.com") and its conversion to a sign-in request (firebase-auth is not served).
package com.google.firebase.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

public class GithubAuthCredential extends AuthCredential {
    private final String token;

    public GithubAuthCredential(String token) {
        this.token = token;
    }

    public static VerifyAssertionRequest toVerifyAssertionRequest(GithubAuthCredential credential, String tenantId) {
        return new VerifyAssertionRequest("github.com", null, credential.token, tenantId);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, token, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
