// Stand-in for Firebase Auth: MultiFactorResolver, the parcelable state of a sign-in that needs a second factor
// (firebase-auth is not served).
package com.google.firebase.auth;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class MultiFactorResolver extends AbstractSafeParcelable {
}
