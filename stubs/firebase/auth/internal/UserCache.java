// Stand-in for Firebase Auth's internal user cache (firebase-auth, not served here): the singleton
// that the AuthStatusPersister takes hold of.
package firebase.auth.internal;

public final class UserCache {
    private static final UserCache instance = new UserCache();

    public static UserCache getInstance() {
        return instance;
    }
}
