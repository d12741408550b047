// Stand-in for Firebase Auth: the internal sign-in request a credential is converted into (firebase-auth is not served).
package com.google.android.gms.internal.firebase_auth_api;

public final class VerifyAssertionRequest {
    private final String providerId;
    private final String idToken;
    private final String accessToken;
    private final String tenantId;

    public VerifyAssertionRequest(String providerId, String idToken, String accessToken, String tenantId) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.tenantId = tenantId;
    }
}
