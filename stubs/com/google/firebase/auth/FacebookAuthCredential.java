// Stand-in for Firebase Auth: FacebookAuthCredential ("facebook.com") and its conversion to a sign-in request (firebase-auth is not served).
package com.google.firebase.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

/**
 * Has none of the CREATOR field that Firebase Auth's class has, so it can be written to a Parcel
 * but not read back.
 */
public class FacebookAuthCredential extends AuthCredential {
    private final String accessToken;

    public FacebookAuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }

    public static VerifyAssertionRequest toVerifyAssertionRequest(FacebookAuthCredential credential, String tenantId) {
        return new VerifyAssertionRequest("facebook.com", null, credential.accessToken, tenantId);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, accessToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
