package firebase.auth.internal;

/**
 * Stateless eager singleton captured by AuthStatusPersister.
 */
public final class UserCache {
    private static final UserCache instance = new UserCache();

    private UserCache() {
    }

    public static UserCache getInstance() {
        return instance;
    }
}
