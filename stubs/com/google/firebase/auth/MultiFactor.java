// Stand-in for Firebase Auth: MultiFactor, a user's enrolled second factors (firebase-auth is not served).
package com.google.firebase.auth;

import java.util.List;

public abstract class MultiFactor {
    public abstract List<MultiFactorInfo> getEnrolledFactors();
}
