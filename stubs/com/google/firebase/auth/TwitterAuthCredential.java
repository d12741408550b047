// Stand-in for Firebase Auth: TwitterAuthCredential ("twitter.com") and its conversion to a sign-in request (firebase-auth is not served).
package com.google.firebase.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

public class TwitterAuthCredential extends AuthCredential {
    private final String token;
    private final String secret;

    public TwitterAuthCredential(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    public static VerifyAssertionRequest toVerifyAssertionRequest(TwitterAuthCredential credential, String tenantId) {
        // The secret is not passed on here, though Firebase's Twitter sign-in sends the OAuth
        // token secret too.
        return new VerifyAssertionRequest("twitter.com", null, credential.token, tenantId);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, token, false);
        SafeParcelWriter.writeString(parcel, 2, secret, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
