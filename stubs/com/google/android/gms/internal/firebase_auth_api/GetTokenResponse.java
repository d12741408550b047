// Stand-in for Firebase Auth: the internal token response handed to credential callbacks (firebase-auth is not served).
package com.google.android.gms.internal.firebase_auth_api;

public final class GetTokenResponse {
}
