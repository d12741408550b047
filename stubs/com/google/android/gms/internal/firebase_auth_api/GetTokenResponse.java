// Stand-in for Firebase Auth: the internal token response handed to credential callbacks (firebase-auth is not served).
package com.google.android.gms.internal.firebase_auth_api;

public final class GetTokenResponse {
    private final String idToken;
    private final String refreshToken;

    public GetTokenResponse(String idToken, String refreshToken) {
        this.idToken = idToken;
        this.refreshToken = refreshToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
