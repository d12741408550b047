// Stand-in for Firebase Auth: AuthCredential, the base of all sign-in credentials (firebase-auth is not served).
package com.google.firebase.auth;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class AuthCredential extends AbstractSafeParcelable {
}
