/*
 * Records an auth Status in private shared preferences and forwards setup calls to the TokenCache
 * singleton. saveStatusOnDeath() stores the status code, its message and the current time.
 * initialize() and attachAuth() delegate to tokenCache.
 */
package firebase.auth.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.DefaultClock;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Eager singleton. The private constructor captures the TokenCache and UserCache instances
 * once.
 */
public final class AuthStatusPersister {
    private static final AuthStatusPersister instance = new AuthStatusPersister();
    private final TokenCache tokenCache;
    private final UserCache userCache;

    /**
     * commit() writes synchronously, unlike apply(), so the values are stored before this returns;
     * a later call overwrites all three keys.
     */
    public final void saveStatusOnDeath(Context context, Status status) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", Context.MODE_PRIVATE).edit();
        edit.putInt("statusCode", status.getStatusCode());
        edit.putString("statusMessage", status.getStatusMessage());
        edit.putLong("timestamp", DefaultClock.getInstance().currentTimeMillis());
        edit.commit();
    }

    private AuthStatusPersister() {
        this.tokenCache = TokenCache.getInstance();
        this.userCache = UserCache.getInstance();
    }

    public static AuthStatusPersister getInstance() {
        return instance;
    }

    public final void initialize(Context context) {
        this.tokenCache.initialize(context);
    }

    public final void attachAuth(FirebaseAuth firebaseAuth) {
        this.tokenCache.attachAuth(firebaseAuth);
    }
}
