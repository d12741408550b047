// Stand-in for Firebase Auth: MultiFactorSession, the parcelable session of a second-factor flow (firebase-auth is not
// served).
package com.google.firebase.auth;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class MultiFactorSession extends AbstractSafeParcelable {
}
