// Stand-in for Firebase Auth's internal token cache (firebase-auth, not served here): the singleton
// that the AuthStatusPersister hands the context and the FirebaseAuth to. There is no
// token service here, so it keeps neither.
package firebase.auth.internal;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

public final class TokenCache {
    private static final TokenCache instance = new TokenCache();

    public static TokenCache getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }

    public void attachAuth(FirebaseAuth firebaseAuth) {
    }
}
