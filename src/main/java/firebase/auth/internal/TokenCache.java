package firebase.auth.internal;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Eager singleton that AuthStatusPersister delegates to: it keeps the application context it is
 * initialized with and the FirebaseAuth attached to it.
 */
public final class TokenCache {
    private static final TokenCache instance = new TokenCache();
    private Context context;
    private FirebaseAuth auth;

    private TokenCache() {
    }

    public static TokenCache getInstance() {
        return instance;
    }

    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void attachAuth(FirebaseAuth firebaseAuth) {
        this.auth = firebaseAuth;
    }
}
