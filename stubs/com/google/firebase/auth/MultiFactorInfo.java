// Stand-in for Firebase Auth: MultiFactorInfo, the base of enrolled second factors (firebase-auth is not served).
package com.google.firebase.auth;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class MultiFactorInfo extends AbstractSafeParcelable {
}
