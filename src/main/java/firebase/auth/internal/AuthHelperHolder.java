/*
 * Stateless eager singleton; getInstance() returns the single instance created at class load.
 */
package firebase.auth.internal;

public final class AuthHelperHolder {
    private static final AuthHelperHolder instance = new AuthHelperHolder();

    private AuthHelperHolder() {
    }

    public static AuthHelperHolder getInstance() {
        return instance;
    }
}
