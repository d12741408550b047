// Stand-in for Firebase Auth: PlayGamesAuthCredential ("playgames.google.com") and its conversion to a sign-in request (firebase-auth is not served).
package com.google.firebase.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

public class PlayGamesAuthCredential extends AuthCredential {
    private final String serverAuthCode;

    public PlayGamesAuthCredential(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }

    public static VerifyAssertionRequest toVerifyAssertionRequest(PlayGamesAuthCredential credential, String tenantId) {
        return new VerifyAssertionRequest("playgames.google.com", credential.serverAuthCode, null, tenantId);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, serverAuthCode, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
